/*
 * Looks up the list, loading layout, footer and refresh layout in BaseFindPaveFragment's inflated
 * view by id and stores them in the fragment's fields; unbind() nulls them again.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class BaseFindPaveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here marks the bindings as cleared, so a
   * second unbind() throws.
   */
  private BaseFindPaveFragment target;

  @UiThread
  public BaseFindPaveFragment_ViewBinding(BaseFindPaveFragment target, View source) {
    this.target = target;

    target.mRcvPublish = Utils.findRequiredViewAsType(source, R.id.rcv_publish, "field 'mRcvPublish'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    // Each lookup throws when the id is missing from source or has another type, naming the field
    // in its message; fields looked up before a failing one stay set.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseFindPaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvPublish = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
