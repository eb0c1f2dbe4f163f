/*
 * Binds a FindPaveActivity to its layout: each field is looked up by id and cast to its declared
 * type. Four views, the publish label, the two pickers and the title back arrow, get debounced
 * listeners that call target.onClick(View). The back arrow has no field on the activity, so only
 * this class holds it, for unbind. unbind clears the activity fields and all four listeners, and
 * can run once per instance.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding for FindPaveActivity: fills the form fields and routes clicks on the title back arrow,
 * the publish button and the two pickers to target.onClick.
 */
public class FindPaveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  private FindPaveActivity target;

  /**
   * The only reference to the back arrow kept anywhere in this binding.
   */
  private View ivBaseTitleBackView;

  private View mTvPublishView;

  private View mTvQidaiAreaView;

  private View mTvPlanJingyingView;

  @UiThread
  public FindPaveActivity_ViewBinding(FindPaveActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPaveActivity_ViewBinding(final FindPaveActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are read untyped first so one object can fill the field and also be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    mTvPublishView = view;
    // Debounced: a tap arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qidai_area, "field 'mTvQidaiArea' and method 'onClick'");
    target.mTvQidaiArea = Utils.castView(view, R.id.tv_qidai_area, "field 'mTvQidaiArea'", TextView.class);
    mTvQidaiAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_jingying, "field 'mTvPlanJingying' and method 'onClick'");
    target.mTvPlanJingying = Utils.castView(view, R.id.tv_plan_jingying, "field 'mTvPlanJingying'", TextView.class);
    mTvPlanJingyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtYaoqiu = Utils.findRequiredViewAsType(source, R.id.et_yaoqiu, "field 'mEtYaoqiu'", EditText.class);
    target.mEtYusuan = Utils.findRequiredViewAsType(source, R.id.et_yusuan, "field 'mEtYusuan'", EditText.class);
    target.mFlowlayoutTese = Utils.findRequiredViewAsType(source, R.id.flowlayout_tese, "field 'mFlowlayoutTese'", TagFlowLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // Cast to EditText despite the Tv prefix, so the layout must hold an EditText at this id.
    target.mTvAreaYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_area_yaoqiu, "field 'mTvAreaYaoqiu'", EditText.class);
    // The back arrow belongs to BaseActivity's title bar; this listener replaces the one that
    // finishes the screen, so the arrow only hides the keyboard here.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onClick'");
    ivBaseTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared so the fields can still be reset.
    FindPaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPublish = null;
    target.mLlView = null;
    target.mTvQidaiArea = null;
    target.mTvPlanJingying = null;
    target.mEtYaoqiu = null;
    target.mEtYusuan = null;
    target.mFlowlayoutTese = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mLoading = null;
    target.mTvAreaYaoqiu = null;

    // The back arrow's listener is removed too, since it would otherwise still hold the activity.
    ivBaseTitleBackView.setOnClickListener(null);
    ivBaseTitleBackView = null;
    mTvPublishView.setOnClickListener(null);
    mTvPublishView = null;
    mTvQidaiAreaView.setOnClickListener(null);
    mTvQidaiAreaView = null;
    mTvPlanJingyingView.setOnClickListener(null);
    mTvPlanJingyingView = null;
  }
}
