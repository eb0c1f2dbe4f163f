/*
 * Connects FindPaveMainActivity's view fields to views found under a root view, routes clicks on
 * the publish view to target.onClick, and undoes both in unbind. The one-argument constructor
 * searches the activity's decor view, while the two-argument one accepts any root. unbind throws
 * IllegalStateException on a second call, because the first call clears target.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class FindPaveMainActivity_ViewBinding implements Unbinder {
  private FindPaveMainActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's mTvPublish field has
   * been nulled.
   */
  private View mTvPublishView;

  public FindPaveMainActivity_ViewBinding(FindPaveMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPaveMainActivity_ViewBinding(final FindPaveMainActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNameContact = Utils.findRequiredViewAsType(source, R.id.et_name_contact, "field 'mEtNameContact'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAdress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'mEtAdress'", EditText.class);
    target.mEtMianji = Utils.findRequiredViewAsType(source, R.id.et_mianji, "field 'mEtMianji'", EditText.class);
    target.mEtZujin = Utils.findRequiredViewAsType(source, R.id.et_zujin, "field 'mEtZujin'", EditText.class);
    target.mEtHouseType = Utils.findRequiredViewAsType(source, R.id.et_house_type, "field 'mEtHouseType'", EditText.class);
    // Throws if tv_publish is absent under source. The message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    mTvPublishView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // handling has been released, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FindPaveMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNameContact = null;
    target.mEtPhone = null;
    target.mEtAdress = null;
    target.mEtMianji = null;
    target.mEtZujin = null;
    target.mEtHouseType = null;
    target.mTvPublish = null;

    // Removing the listener drops its reference to the target activity.
    mTvPublishView.setOnClickListener(null);
    mTvPublishView = null;
  }
}
