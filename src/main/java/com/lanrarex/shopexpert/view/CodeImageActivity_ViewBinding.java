/*
 * Binds CodeImageActivity's three view fields and sends clicks on the save and back buttons to
 * target.onClick through debouncing listeners. unbind clears the fields and both listeners, and
 * throws IllegalStateException if it is called again.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class CodeImageActivity_ViewBinding implements Unbinder {
  private CodeImageActivity target;

  /**
   * Held so unbind can detach the listener of the view bound as tv_save.
   */
  private View view2131297943;

  /**
   * Held so unbind can detach the listener of the view bound as tv_back.
   */
  private View view2131297519;

  @UiThread
  public CodeImageActivity_ViewBinding(CodeImageActivity target) {
    // Uses the decor view as the root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeImageActivity_ViewBinding(final CodeImageActivity target, View source) {
    this.target = target;

    View view;
    // iv_code has no click handler, so only a typed lookup is needed.
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeImageActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCode = null;
    target.mTvSave = null;
    target.mTvBack = null;

    view2131297943.setOnClickListener(null);
    view2131297943 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
  }
}
