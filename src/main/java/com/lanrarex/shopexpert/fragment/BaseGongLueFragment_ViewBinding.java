/*
 * Connects BaseGongLueFragment to its layout. The constructor finds four views in the inflated
 * source and assigns them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.weavey.loading.lib.LoadingLayout;
import com.yalantis.ucrop.R;

public class BaseGongLueFragment_ViewBinding implements Unbinder {
  private BaseGongLueFragment target;

  public BaseGongLueFragment_ViewBinding(BaseGongLueFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the layout must contain all four.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRcvGonglue = Utils.findRequiredViewAsType(source, com.lanrarex.shopexpert.R.id.rcv_gonglue, "field 'mRcvGonglue'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, com.lanrarex.shopexpert.R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.lanrarex.shopexpert.R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseGongLueFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mRcvGonglue = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
