/*
 * Binds EntrustPaveMainActivity's five input fields and publish label from its layout and forwards
 * publish clicks to target.onClick(); unbind clears those fields, detaches the listener, and
 * throws if called a second time.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

/**
 * Wires the form fields and the publish button click to EntrustPaveMainActivity; one instance per
 * bind.
 */
public class EntrustPaveMainActivity_ViewBinding implements Unbinder {
  private EntrustPaveMainActivity target;

  private View mTvPublishView;

  public EntrustPaveMainActivity_ViewBinding(EntrustPaveMainActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EntrustPaveMainActivity_ViewBinding(final EntrustPaveMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if an id is absent or its view has another class.
    target.mEtNameContact = Utils.findRequiredViewAsType(source, R.id.et_name_contact, "field 'mEtNameContact'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtMianji = Utils.findRequiredViewAsType(source, R.id.et_mianji, "field 'mEtMianji'", EditText.class);
    target.mEtZujin = Utils.findRequiredViewAsType(source, R.id.et_zujin, "field 'mEtZujin'", EditText.class);
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    mTvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EntrustPaveMainActivity target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNameContact = null;
    target.mEtPhone = null;
    target.mEtMianji = null;
    target.mEtZujin = null;
    target.mEtInfo = null;
    target.mTvPublish = null;

    // Removing the listener drops its reference to the activity.
    mTvPublishView.setOnClickListener(null);
    mTvPublishView = null;
  }
}
