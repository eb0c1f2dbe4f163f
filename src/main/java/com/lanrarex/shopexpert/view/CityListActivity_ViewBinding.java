/*
 * Binds CityListActivity's four view fields from a root view and routes clicks on the location
 * entry and the retry link to target.onClick through debouncing listeners. unbind nulls the fields
 * and detaches both listeners; calling it a second time throws IllegalStateException.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  /**
   * Kept only so unbind can remove the click listener of the view bound as tv_location.
   */
  private View view2131297793;

  /**
   * Kept only so unbind can remove the click listener of the view bound as tv_again.
   */
  private View view2131297512;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view2131297793 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcvCiy = Utils.findRequiredViewAsType(source, R.id.rcv_ciy, "field 'mRcvCiy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'onClick'");
    target.mTvAgain = Utils.castView(view, R.id.tv_again, "field 'mTvAgain'", TextView.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // The null target marks bindings that were already cleared, which guards against a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocation = null;
    target.mRcvCiy = null;
    target.mTvAgain = null;
    target.mProgress = null;

    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
