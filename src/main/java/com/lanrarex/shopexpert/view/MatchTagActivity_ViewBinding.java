/*
 * Binds the activity's single FrameLayout field from its layout and clears it on unbind.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class MatchTagActivity_ViewBinding implements Unbinder {
  private MatchTagActivity target;

  @UiThread
  public MatchTagActivity_ViewBinding(MatchTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchTagActivity_ViewBinding(MatchTagActivity target, View source) {
    this.target = target;

    // Throws if R.id.frame is missing or is not a FrameLayout; the string only labels the field in
    // that error.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchTagActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
  }
}
