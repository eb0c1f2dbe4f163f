/*
 * Binds the views of the demand detail layout to DemandHouseActivity's fields and wires its click
 * handlers through ButterKnife's runtime helpers. The constructor finds each id under the source
 * view and gives three of them a debounced listener that calls onClick. unbind undoes both the
 * field assignments and the listeners, and can run only once per binding.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.lanrarex.shopexpert.R;

public class DemandHouseActivity_ViewBinding implements Unbinder {
  private DemandHouseActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View callClientViewId;
  private View callPaveViewId;
  private View guanzhuViewId;

  @UiThread
  public DemandHouseActivity_ViewBinding(DemandHouseActivity target) {
    // With only the activity given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandHouseActivity_ViewBinding(final DemandHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and its message
    // names the field described here.
    target.img_head_left = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'img_head_left'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCrearTime = Utils.findRequiredViewAsType(source, R.id.tv_crear_time, "field 'mTvCrearTime'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    target.mTvAreas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'mTvAreas'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvCateone = Utils.findRequiredViewAsType(source, R.id.tv_cateone, "field 'mTvCateone'", TextView.class);
    // Clickable views are first found as plain Views, then cast, so the raw view can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_call_client, "field 'mLlCallClient' and method 'onClick'");
    target.mLlCallClient = Utils.castView(view, R.id.ll_call_client, "field 'mLlCallClient'", LinearLayout.class);
    callClientViewId = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click, so a
    // double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_pave, "field 'mLlCallPave' and method 'onClick'");
    target.mLlCallPave = Utils.castView(view, R.id.ll_call_pave, "field 'mLlCallPave'", LinearLayout.class);
    callPaveViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'mLlView'", LinearLayout.class);
    // The listener set here on ll_guanzhu is replaced later by initData in the activity.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "field 'll_guanzhu' and method 'onClick'");
    target.ll_guanzhu = Utils.castView(view, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    guanzhuViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'mIvAttention'", ImageView.class);
    target.mRcvPave = Utils.findRequiredViewAsType(source, R.id.rcv_pave, "field 'mRcvPave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandHouseActivity target = this.target;
    // A second call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, which is what the activity's null checks on mLoading guard
    // against.
    target.img_head_left = null;
    target.tv_head_title = null;
    target.mTvTitle = null;
    target.mTvCrearTime = null;
    target.mTvLookNum = null;
    target.mTvAreas = null;
    target.mLoading = null;
    target.mLlBottom = null;
    target.mTvPrice = null;
    target.mTvArea = null;
    target.mTvCateone = null;
    target.mLlCallClient = null;
    target.mLlCallPave = null;
    target.mLlView = null;
    target.ll_guanzhu = null;
    target.mIvAttention = null;
    target.mRcvPave = null;

    // Removing the listeners drops their references to the activity, and the view fields are
    // nulled after that.
    callClientViewId.setOnClickListener(null);
    callClientViewId = null;
    callPaveViewId.setOnClickListener(null);
    callPaveViewId = null;
    guanzhuViewId.setOnClickListener(null);
    guanzhuViewId = null;
  }
}
