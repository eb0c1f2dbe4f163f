/*
 * Generated ButterKnife binding that finds PaveActivity's fragment container by id, stores it in
 * mFragment, and clears it on unbind.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class PaveActivity_ViewBinding implements Unbinder {
  private PaveActivity target;

  @UiThread
  public PaveActivity_ViewBinding(PaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaveActivity_ViewBinding(PaveActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with this id or that view is not a
    // FrameLayout.
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragment = null;
  }
}
