/*
 * A ButterKnife binder that links the activity's mFragment field to the view with id fragment. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when
 * that view is missing or has another type.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

/**
 * Binds the fragment container of activity_adress_selec_list to the activity field.
 */
public class AdressSelecListActivity_ViewBinding implements Unbinder {
  private AdressSelecListActivity target;

  @UiThread
  public AdressSelecListActivity_ViewBinding(AdressSelecListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdressSelecListActivity_ViewBinding(AdressSelecListActivity target, View source) {
    this.target = target;

    target.mFragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressSelecListActivity target = this.target;
    // unbind clears the field and drops the activity reference; calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragment = null;
  }
}
