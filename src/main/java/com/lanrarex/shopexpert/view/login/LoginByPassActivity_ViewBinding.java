/*
 * Connects LoginByPassActivity's view fields and click handling to its layout. The constructor
 * looks up each view by id in source, casts it into the matching field, and gives the five
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. unbind reverses
 * this by clearing the fields and listeners, and it may be called only once.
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

public class LoginByPassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private LoginByPassActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View ivBackView;

  private View tvRegisterView;

  private View tvLoginView;

  private View tvPhoneFastView;

  private View tvForgetPassView;

  public LoginByPassActivity_ViewBinding(LoginByPassActivity target) {
    // Binds against the activity's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPassActivity_ViewBinding(final LoginByPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick, so a
    // quick double tap does not start two actions.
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
    // The two input fields get no listener; the activity only reads their text.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_fast, "field 'mTvPhoneFast' and method 'onClick'");
    target.mTvPhoneFast = Utils.castView(view, R.id.tv_phone_fast, "field 'mTvPhoneFast'", TextView.class);
    tvPhoneFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "field 'mTvForgetPass' and method 'onClick'");
    target.mTvForgetPass = Utils.castView(view, R.id.tv_forget_pass, "field 'mTvForgetPass'", TextView.class);
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPassActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvRegister = null;
    target.mEtPhone = null;
    target.mEtPass = null;
    target.mTvLogin = null;
    target.mTvPhoneFast = null;
    target.mTvForgetPass = null;

    // Listeners are removed so the views no longer hold references back to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPhoneFastView.setOnClickListener(null);
    tvPhoneFastView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
  }
}
