/*
 * Binds the single RecyclerView field of CounsetorActivity. With no click handlers, unbind only
 * nulls that field, and it throws IllegalStateException on a second call.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class CounsetorActivity_ViewBinding implements Unbinder {
  private CounsetorActivity target;

  @UiThread
  public CounsetorActivity_ViewBinding(CounsetorActivity target) {
    // Uses the decor view as the root, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounsetorActivity_ViewBinding(CounsetorActivity target, View source) {
    this.target = target;

    target.mRcvCounsetor = Utils.findRequiredViewAsType(source, R.id.rcv_counsetor, "field 'mRcvCounsetor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CounsetorActivity target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvCounsetor = null;
  }
}
