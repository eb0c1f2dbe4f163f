/*
 * Connects PaveMatchFragment to its view. The constructor fills mRcvMatch from rcv_match and sends
 * btn_match clicks to the fragment's onClick through a DebouncingOnClickListener; unbind clears
 * both.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class PaveMatchFragment_ViewBinding implements Unbinder {
  private PaveMatchFragment target;

  private View btnMatchView;

  public PaveMatchFragment_ViewBinding(final PaveMatchFragment target, View source) {
    this.target = target;

    View view;
    target.mRcvMatch = Utils.findRequiredViewAsType(source, R.id.rcv_match, "field 'mRcvMatch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'onClick'");
    btnMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaveMatchFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMatch = null;

    // Removing the listener drops the button's path back to the fragment.
    btnMatchView.setOnClickListener(null);
    btnMatchView = null;
  }
}
