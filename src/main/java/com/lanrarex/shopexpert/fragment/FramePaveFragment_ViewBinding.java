/*
 * Looks up the fragment's banner, title, filter rows, list, refresh and loading views inside the
 * given root view and assigns them to the fragment's fields, throwing if a required id is missing
 * or has the wrong type. The five filter rows (quyu, area, zujin, more, leixing) each get a
 * debouncing click listener that forwards to the fragment's single onClick. Their views are also
 * kept in private fields so that unbind can detach the listeners. unbind can succeed only once,
 * after which every bound field and listener is cleared.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.zk.banner.Banner;

public class FramePaveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private FramePaveFragment target;

  /**
   * Private copies of the clickable rows so unbind can still reach them after it has nulled the
   * fragment's own fields.
   */
  private View llQuyuView;
  private View llAreaView;
  private View llZujinView;
  private View llMoreView;
  private View llLeixingView;

  /**
   * Each lookup searches under source, so source must be the inflated layout that contains every
   * id used here.
   */
  public FramePaveFragment_ViewBinding(final FramePaveFragment target, View source) {
    this.target = target;

    View view;
    target.mMainTopBanner = Utils.findRequiredViewAsType(source, R.id.main_top_banner, "field 'mMainTopBanner'", Banner.class);
    target.tv_base_pave_title = Utils.findRequiredViewAsType(source, R.id.tv_base_pave_title, "field 'tv_base_pave_title'", TextView.class);
    target.img_base_pave_finish = Utils.findRequiredViewAsType(source, R.id.img_base_pave_finish, "field 'img_base_pave_finish'", ImageView.class);
    target.mTvQuyu = Utils.findRequiredViewAsType(source, R.id.tv_quyu, "field 'mTvQuyu'", TextView.class);
    target.mIvQuyu = Utils.findRequiredViewAsType(source, R.id.iv_quyu, "field 'mIvQuyu'", ImageView.class);
    // One lookup serves both the typed field and the click listener, so the row is found only
    // once.
    view = Utils.findRequiredView(source, R.id.ll_quyu, "field 'mLlQuyu' and method 'onClick'");
    target.mLlQuyu = Utils.castView(view, R.id.ll_quyu, "field 'mLlQuyu'", LinearLayout.class);
    llQuyuView = view;
    // The debouncing listener drops a click that arrives before the previous click's dispatch has
    // finished, which keeps double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onClick, so the fragment must tell the rows apart by view id.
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
    // The mode row, the list, footer, refresh and loading views are bound as fields only; none of
    // them gets a listener here.
    target.mLlMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'mLlMode'", LinearLayout.class);
    target.mRcvPave = Utils.findRequiredViewAsType(source, R.id.rcv_pave, "field 'mRcvPave'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.bottom_ball, "field 'mFooter'", ClassicsFooter.class);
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
    target.rv_base_pave = Utils.findRequiredViewAsType(source, R.id.rv_base_pave, "field 'rv_base_pave'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FramePaveFragment target = this.target;
    // A second unbind call ends here with an exception instead of clearing an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the fragment even if
    // a later step fails.
    this.target = null;

    target.mMainTopBanner = null;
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
    target.rv_base_pave = null;

    // Listeners are removed through the private copies, because the fragment's fields were nulled
    // above.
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
  }
}
