/*
 * Connects PlatformFragment's 26 view fields to views under the given root and sends clicks on six
 * container layouts (quyu, area, zujin, more, leixing, juese) to the fragment's onClick. Every
 * other field is only looked up. unbind nulls all 26 fields and removes the six listeners, after
 * which the binding can't be used again.
 */
package com.lanrarex.shopexpert.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class PlatformFragment_ViewBinding implements Unbinder {
  private PlatformFragment target;

  /**
   * Only the six clickable containers are kept here, so unbind can detach their listeners later.
   */
  private View llQuyuView;
  private View llAreaView;
  private View llZujinView;
  private View llMoreView;
  private View llLeixingView;
  private View llJueseView;

  @UiThread
  public PlatformFragment_ViewBinding(final PlatformFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view isn't of the stated class, and
    // the message names the field so the mismatch can be traced.
    target.tv_base_pave_title = Utils.findRequiredViewAsType(source, R.id.tv_base_pave_title, "field 'tv_base_pave_title'", TextView.class);
    target.img_base_pave_finish = Utils.findRequiredViewAsType(source, R.id.img_base_pave_finish, "field 'img_base_pave_finish'", ImageView.class);
    target.mTvQuyu = Utils.findRequiredViewAsType(source, R.id.tv_quyu, "field 'mTvQuyu'", TextView.class);
    target.mIvQuyu = Utils.findRequiredViewAsType(source, R.id.iv_quyu, "field 'mIvQuyu'", ImageView.class);
    // Clickable views use two steps, a plain find followed by a cast, because the same view is
    // also needed untyped for the listener and for llQuyuView.
    view = Utils.findRequiredView(source, R.id.ll_quyu, "field 'mLlQuyu' and method 'onClick'");
    target.mLlQuyu = Utils.castView(view, R.id.ll_quyu, "field 'mLlQuyu'", LinearLayout.class);
    llQuyuView = view;
    // Clicks are debounced so that rapid repeat taps reach onClick only once. All six containers
    // share the single onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onClick'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvZujin = Utils.findRequiredViewAsType(source, R.id.tv_zujin, "field 'mTvZujin'", TextView.class);
    target.mIvZujin = Utils.findRequiredViewAsType(source, R.id.iv_zujin, "field 'mIvZujin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zujin, "field 'mLlZujin' and method 'onClick'");
    target.mLlZujin = Utils.castView(view, R.id.ll_zujin, "field 'mLlZujin'", LinearLayout.class);
    llZujinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLlMore' and method 'onClick'");
    target.mLlMore = Utils.castView(view, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mode row, list, footer, refresh layout and loading layout get no listeners here, so the
    // fragment attaches any behaviour they need itself.
    target.mLlMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'mLlMode'", LinearLayout.class);
    target.mRcvPave = Utils.findRequiredViewAsType(source, R.id.rcv_pave, "field 'mRcvPave'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_leixing, "field 'll_leixing' and method 'onClick'");
    target.ll_leixing = Utils.castView(view, R.id.ll_leixing, "field 'll_leixing'", LinearLayout.class);
    llLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
    target.iv_leixing = Utils.findRequiredViewAsType(source, R.id.iv_leixing, "field 'iv_leixing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_juese, "field 'll_juese' and method 'onClick'");
    target.ll_juese = Utils.castView(view, R.id.ll_juese, "field 'll_juese'", LinearLayout.class);
    llJueseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_juese = Utils.findRequiredViewAsType(source, R.id.tv_juese, "field 'tv_juese'", TextView.class);
    target.iv_juese = Utils.findRequiredViewAsType(source, R.id.iv_juese, "field 'iv_juese'", ImageView.class);
    target.edt_platform_search = Utils.findRequiredViewAsType(source, R.id.edt_platform_search, "field 'edt_platform_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_base_pave_title = null;
    target.img_base_pave_finish = null;
    target.mTvQuyu = null;
    target.mIvQuyu = null;
    target.mLlQuyu = null;
    target.mTvArea = null;
    target.mIvArea = null;
    target.mLlArea = null;
    target.mTvZujin = null;
    target.mIvZujin = null;
    target.mLlZujin = null;
    target.mTvMore = null;
    target.mIvMore = null;
    target.mLlMore = null;
    target.mLlMode = null;
    target.mRcvPave = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.ll_leixing = null;
    target.tv_leixing = null;
    target.iv_leixing = null;
    target.ll_juese = null;
    target.tv_juese = null;
    target.iv_juese = null;
    target.edt_platform_search = null;

    // Each listener captures the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    llQuyuView.setOnClickListener(null);
    llQuyuView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llZujinView.setOnClickListener(null);
    llZujinView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llLeixingView.setOnClickListener(null);
    llLeixingView = null;
    llJueseView.setOnClickListener(null);
    llJueseView = null;
  }
}
