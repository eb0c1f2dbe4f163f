/*
 * Looks up HisFindPaveActivity's frame container under a root view, using the decor view when no
 * root is given, and nulls the field in unbind. A second unbind throws IllegalStateException
 * because target is cleared on the first.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class HisFindPaveActivity_ViewBinding implements Unbinder {
  private HisFindPaveActivity target;

  public HisFindPaveActivity_ViewBinding(HisFindPaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HisFindPaveActivity_ViewBinding(HisFindPaveActivity target, View source) {
    this.target = target;

    // Throws if R.id.frame is absent under source or is not a FrameLayout.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HisFindPaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
  }
}
