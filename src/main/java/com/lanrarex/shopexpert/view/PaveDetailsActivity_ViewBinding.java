/*
 * Assigns 35 of PaveDetailsActivity's view fields from the layout: one Banner, fourteen TextViews,
 * five RecyclerViews, four ImageViews, six LinearLayouts, two RelativeLayouts, a CircleImageView,
 * a MyScrollView and a LoadingLayout. Each of the eight click targets keeps a typed field and also
 * gets a debounced listener calling the activity's one onClick(View), which therefore has to tell
 * them apart from the view passed in. The binder holds its own reference to each click target
 * until unbind(). A missing id or wrong view class throws from the constructor.
 */
package com.lanrarex.shopexpert.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.widget.CircleImageView;
import com.lanrarex.shopexpert.widget.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;

/**
 * Binds PaveDetailsActivity's views and routes its eight clickable views to onClick; unbind()
 * clears the fields and detaches the listeners, and can run only once.
 */
public class PaveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). Its null value marks the binding as already released.
   */
  private PaveDetailsActivity target;
  /**
   * Plain View references to the eight click targets. They are kept so unbind() can still detach
   * the listeners after the activity's typed fields are nulled.
   */
  private View ivBackView;
  private View ivSharedView;
  private View llAskView;
  private View ivLocationView;
  private View llAttentionView;
  private View llCallView;
  private View linPhoneView;
  private View linPaveDetailsFaburenView;

  public PaveDetailsActivity_ViewBinding(PaveDetailsActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run; otherwise
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. They call onClick on the activity
   * itself, not through the binder.
   */
  public PaveDetailsActivity_ViewBinding(final PaveDetailsActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every click target. Each value is copied into its handle
    // field before the next lookup overwrites it.
    View view;
    target.mPaveTopBanner = Utils.findRequiredViewAsType(source, R.id.pave_top_banner, "field 'mPaveTopBanner'", Banner.class);
    // findRequiredView yields an untyped View for the listener, and castView then checks the class
    // for the field. A view of the wrong type therefore throws here rather than at a later cast in
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener uses one flag shared by all its instances and re-arms it through a
    // post to the main thread. A second tap on any of the eight views before that post runs is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared, "field 'mIvShared' and method 'onClick'");
    target.mIvShared = Utils.castView(view, R.id.iv_shared, "field 'mIvShared'", ImageView.class);
    ivSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and no extra handle; findRequiredViewAsType does the
    // lookup and the type check in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTimeUpdate = Utils.findRequiredViewAsType(source, R.id.tv_timeUpdate, "field 'mTvTimeUpdate'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
    target.mTvAreaNum = Utils.findRequiredViewAsType(source, R.id.tv_area_num, "field 'mTvAreaNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceZhuanrang = Utils.findRequiredViewAsType(source, R.id.tv_price_zhuanrang, "field 'mTvPriceZhuanrang'", TextView.class);
    target.mTvAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_addressLocation, "field 'mTvAddressLocation'", TextView.class);
    // The RecyclerView fields only receive their views here; no layout manager or adapter is set
    // by the binder.
    target.mRcvTag = Utils.findRequiredViewAsType(source, R.id.rcv_tag, "field 'mRcvTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClick'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcvArea = Utils.findRequiredViewAsType(source, R.id.rcv_area, "field 'mRcvArea'", RecyclerView.class);
    target.mRcvSheshi = Utils.findRequiredViewAsType(source, R.id.rcv_sheshi, "field 'mRcvSheshi'", RecyclerView.class);
    target.mTvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'mTvTitleMain'", TextView.class);
    target.mTvNumberPave = Utils.findRequiredViewAsType(source, R.id.tv_number_pave, "field 'mTvNumberPave'", TextView.class);
    target.mTvAdressDetails = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdressDetails'", TextView.class);
    target.mRcvBottom = Utils.findRequiredViewAsType(source, R.id.rcv_bottom, "field 'mRcvBottom'", RecyclerView.class);
    // Bound in layout order, which differs from the declaration order of the handle fields. The
    // order has no effect because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'onClick'");
    target.mLlCall = Utils.castView(view, R.id.ll_call, "field 'mLlCall'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'mLlAttention' and method 'onClick'");
    target.mLlAttention = Utils.castView(view, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ask, "field 'mLlAsk' and method 'onClick'");
    target.mLlAsk = Utils.castView(view, R.id.ll_ask, "field 'mLlAsk'", LinearLayout.class);
    llAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    // The view must be a MyScrollView for the cast to pass, so a plain ScrollView under this id in
    // the layout would throw.
    target.mLlScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'mLlScroll'", MyScrollView.class);
    target.mRcvShidiReport = Utils.findRequiredViewAsType(source, R.id.rcv_shidiReport, "field 'mRcvShidiReport'", RecyclerView.class);
    target.mTvDescribePave = Utils.findRequiredViewAsType(source, R.id.tv_describePave, "field 'mTvDescribePave'", TextView.class);
    target.mIvGuwenHead = Utils.findRequiredViewAsType(source, R.id.tv_addressGuwen, "field 'mIvGuwenHead'", CircleImageView.class);
    target.tv_guwen_name = Utils.findRequiredViewAsType(source, R.id.tv_guwen_name, "field 'tv_guwen_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_franchiseename = Utils.findRequiredViewAsType(source, R.id.tv_franchiseename, "field 'tv_franchiseename'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRlViews = Utils.findRequiredViewAsType(source, R.id.rl_views, "field 'mRlViews'", RelativeLayout.class);
    // The quoted text only feeds the exception message. It names both the field and onClick so
    // that a layout mismatch points at the right member.
    view = Utils.findRequiredView(source, R.id.lin_pave_details_faburen, "field 'lin_pave_details_faburen' and method 'onClick'");
    target.lin_pave_details_faburen = Utils.castView(view, R.id.lin_pave_details_faburen, "field 'lin_pave_details_faburen'", LinearLayout.class);
    linPaveDetailsFaburenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_phone, "field 'lin_phone' and method 'onClick'");
    target.lin_phone = Utils.castView(view, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    linPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local, then nulls the field before clearing anything, so a second
    // call hits the check and throws.
    PaveDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 35 fields are nulled so the activity holds no views once it is unbound; the views
    // themselves are not changed.
    target.mPaveTopBanner = null;
    target.mIvBack = null;
    target.mIvShared = null;
    target.mTvTitle = null;
    target.mTvTimeUpdate = null;
    target.mTvLook = null;
    target.mTvAreaNum = null;
    target.mTvPrice = null;
    target.mTvPriceZhuanrang = null;
    target.mTvAddressLocation = null;
    target.mRcvTag = null;
    target.mIvLocation = null;
    target.mRcvArea = null;
    target.mRcvSheshi = null;
    target.mTvTitleMain = null;
    target.mTvNumberPave = null;
    target.mTvAdressDetails = null;
    target.mRcvBottom = null;
    target.mLlCall = null;
    target.mLlAttention = null;
    target.mLlBottom = null;
    target.mLlAsk = null;
    target.mRlTop = null;
    target.mIvAttention = null;
    target.mLlScroll = null;
    target.mRcvShidiReport = null;
    target.mTvDescribePave = null;
    target.mIvGuwenHead = null;
    target.tv_guwen_name = null;
    target.tv_level = null;
    target.tv_franchiseename = null;
    target.mLoading = null;
    target.mRlViews = null;
    target.lin_pave_details_faburen = null;
    target.lin_phone = null;

    // Removing each listener breaks the reference from the view to the activity that the captured
    // target forms. Each handle is then nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSharedView.setOnClickListener(null);
    ivSharedView = null;
    llAskView.setOnClickListener(null);
    llAskView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    linPhoneView.setOnClickListener(null);
    linPhoneView = null;
    linPaveDetailsFaburenView.setOnClickListener(null);
    linPaveDetailsFaburenView = null;
  }
}
