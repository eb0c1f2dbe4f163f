/*
 * Assigns the activity's three bound views from its layout and sets them back to null on unbind,
 * which may be called only once.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class HisShenheActivity_ViewBinding implements Unbinder {
  private HisShenheActivity target;

  @UiThread
  public HisShenheActivity_ViewBinding(HisShenheActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisShenheActivity_ViewBinding(HisShenheActivity target, View source) {
    this.target = target;

    target.mRcvMessage = Utils.findRequiredViewAsType(source, R.id.rcv_message, "field 'mRcvMessage'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisShenheActivity target = this.target;
    // A second unbind finds target already null and throws; target is cleared before the fields,
    // which keeps that rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMessage = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
