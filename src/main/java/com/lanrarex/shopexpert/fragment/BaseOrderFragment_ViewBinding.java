/*
 * Connects BaseOrderFragment to its layout. The constructor looks up each of four views by id in
 * the inflated source and stores it in the fragment's field, and unbind sets those fields back to
 * null.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class BaseOrderFragment_ViewBinding implements Unbinder {
  private BaseOrderFragment target;

  public BaseOrderFragment_ViewBinding(BaseOrderFragment target, View source) {
    this.target = target;

    // A lookup throws an exception naming the field when its id is missing or the view is of
    // another type.
    target.mRcvOrderList = Utils.findRequiredViewAsType(source, R.id.rcv_order_list, "field 'mRcvOrderList'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseOrderFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvOrderList = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
