/*
 * Connects PaveFragment's fields to the views in its layout and sends taps on the input text and
 * the phone icon to its onClick. The constructor looks up each required view, casts it to the
 * field's type, and keeps the two clickable views so that unbind can detach their listeners later.
 * unbind clears the target's fields and listeners, and each instance may be unbound only once.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class PaveFragment_ViewBinding implements Unbinder {
  private PaveFragment target;

  private View view2131297661;

  private View view2131296806;

  @UiThread
  public PaveFragment_ViewBinding(final PaveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout, so a wrong layout fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mTvInput' and method 'onClick'");
    target.mTvInput = Utils.castView(view, R.id.tv_input, "field 'mTvInput'", TextView.class);
    view2131297661 = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaveFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInput = null;
    target.mIvPhone = null;
    target.mLlContainer = null;

    // The anonymous listeners hold the fragment, so clearing them releases that reference from the
    // views.
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
  }
}
