/*
 * Binds ChangePassActivity's views. It finds each view by id under the source view and assigns the
 * phone, code and password fields and the get-code and register buttons to the activity. Clicks on
 * those two buttons and on the back arrow go to the activity's onClick. The three clickable views
 * are kept here so that unbind() can detach their listeners before dropping them.
 */
package com.lanrarex.shopexpert.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View tvGetVercodeView;

  private View tvRegisterView;

  private View ivBackView;

  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // The decor view is the search root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vercode, "field 'mTvGetVercode' and method 'onClick'");
    target.mTvGetVercode = Utils.castView(view, R.id.tv_get_vercode, "field 'mTvGetVercode'", TextView.class);
    tvGetVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back view is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetVercode = null;
    target.mEtPass = null;
    target.mTvRegister = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it.
    tvGetVercodeView.setOnClickListener(null);
    tvGetVercodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
