/*
 * Connects LoginByPhoneActivity's view fields and its onClick handler to the views under a given
 * root, and undoes that in unbind. The constructor finds each view by id, casts it to the field's
 * type and stores it on the target. The six clickable views also get a listener that forwards to
 * target.onClick, and they are kept here so unbind can remove those listeners. unbind may run
 * once: it clears the target's fields, removes the listeners and drops the kept views.
 */
package com.lanrarex.shopexpert.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  private LoginByPhoneActivity target;

  private View ivBackView;

  private View tvRegisterView;

  private View tvGetVercodeView;

  private View tvLoginView;

  private View tvAccountLoginView;

  private View ivWxView;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, with this description in its message, when
    // the id is not under source; a layout missing any of these views therefore fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView likewise throws when the found view is not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and clicks are re-enabled on the main thread, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields take no clicks, so they are only looked up and cast, and no view is
    // kept for them.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vercode, "field 'mTvGetVercode' and method 'onClick'");
    target.mTvGetVercode = Utils.castView(view, R.id.tv_get_vercode, "field 'mTvGetVercode'", TextView.class);
    tvGetVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
    target.mTvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_wx has a click handler but no field on the target, so unbind nulls nothing on the
    // activity for it.
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvRegister = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetVercode = null;
    target.mTvLogin = null;
    target.mTvAccountLogin = null;

    // Removing each listener stops later clicks on these views from reaching the activity after
    // unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvGetVercodeView.setOnClickListener(null);
    tvGetVercodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
  }
}
