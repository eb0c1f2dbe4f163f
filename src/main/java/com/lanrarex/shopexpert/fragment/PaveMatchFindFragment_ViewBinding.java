/*
 * Attaches PaveMatchFindFragment's RecyclerView field and sends taps on the match button to its
 * onClick. It keeps the button so that unbind can remove its listener later. unbind clears the
 * field and the listener, and throws if it is called a second time.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class PaveMatchFindFragment_ViewBinding implements Unbinder {
  private PaveMatchFindFragment target;

  private View view2131296345;

  @UiThread
  public PaveMatchFindFragment_ViewBinding(final PaveMatchFindFragment target, View source) {
    this.target = target;

    View view;
    target.mRcvMatch = Utils.findRequiredViewAsType(source, R.id.rcv_match, "field 'mRcvMatch'", RecyclerView.class);
    // The button has no field in the fragment; it is looked up only to attach the click handler
    // and is kept in view2131296345 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'onClick'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaveMatchFindFragment target = this.target;
    // Finding target already null means this binding was released before, so the second call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMatch = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
