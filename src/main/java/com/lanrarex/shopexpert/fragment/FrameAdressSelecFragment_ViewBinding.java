/*
 * Binds the fields of FrameAdressSelecFragment to views in its layout and routes clicks on four
 * row containers to the fragment's onClick. The constructor looks up each id in source and casts
 * it to the field's type; for ll_quyu, ll_area, ll_zujin and ll_more it also installs a listener
 * that forwards the clicked view. unbind undoes both steps and throws if it has already run.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;

public class FrameAdressSelecFragment_ViewBinding implements Unbinder {
  private FrameAdressSelecFragment target;

  /**
   * Holds the ll_quyu view so unbind can remove its listener after the fragment's field is nulled;
   * view2131296995, view2131297068 and view2131297039 do the same for ll_area, ll_zujin and
   * ll_more.
   */
  private View view2131297053;

  private View view2131296995;

  private View view2131297068;

  private View view2131297039;

  @UiThread
  public FrameAdressSelecFragment_ViewBinding(final FrameAdressSelecFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable row: it is first fetched without a type so it can take a listener,
    // then cast into the fragment's LinearLayout field.
    View view;
    target.mMainTopBanner = Utils.findRequiredViewAsType(source, R.id.main_top_banner, "field 'mMainTopBanner'", Banner.class);
    target.tv_pave_title = Utils.findRequiredViewAsType(source, R.id.tv_pave_title, "field 'tv_pave_title'", TextView.class);
    target.img_pave_finish = Utils.findRequiredViewAsType(source, R.id.img_pave_finish, "field 'img_pave_finish'", ImageView.class);
    target.mTvQuyu = Utils.findRequiredViewAsType(source, R.id.tv_quyu, "field 'mTvQuyu'", TextView.class);
    target.mIvQuyu = Utils.findRequiredViewAsType(source, R.id.iv_quyu, "field 'mIvQuyu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_quyu, "field 'mLlQuyu' and method 'onClick'");
    target.mLlQuyu = Utils.castView(view, R.id.ll_quyu, "field 'mLlQuyu'", LinearLayout.class);
    view2131297053 = view;
    // Debounces rapid repeat clicks and passes the clicked view on, so a single onClick method on
    // the fragment serves all four rows.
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
    view2131296995 = view;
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
    view2131297068 = view;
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
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'mLlMode'", LinearLayout.class);
    target.rv_base_pave = Utils.findRequiredViewAsType(source, R.id.rv_base_pave, "field 'rv_base_pave'", RecyclerView.class);
    target.mRcvPave = Utils.findRequiredViewAsType(source, R.id.rcv_pave, "field 'mRcvPave'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    FrameAdressSelecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind call throw instead of running
    // again.
    this.target = null;

    target.mMainTopBanner = null;
    target.tv_pave_title = null;
    target.img_pave_finish = null;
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
    target.rv_base_pave = null;
    target.mRcvPave = null;
    target.mRefresh = null;
    target.mLoading = null;

    // Listeners are removed through the kept views, not the fragment fields nulled just above;
    // this drops each listener's captured reference to the fragment.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
