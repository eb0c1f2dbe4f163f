/*
 * Binds ProperActivity's fragment container to mFrame, throwing at bind time if the id is missing
 * or not a FrameLayout; unbind clears the field and rejects a second call.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class ProperActivity_ViewBinding implements Unbinder {
  private ProperActivity target;

  public ProperActivity_ViewBinding(ProperActivity target) {
    // The decor view is the default root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProperActivity_ViewBinding(ProperActivity target, View source) {
    this.target = target;

    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
  }
}
