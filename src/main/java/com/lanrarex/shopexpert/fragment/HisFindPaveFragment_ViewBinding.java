/*
 * Finds the fragment's list, loading, footer and refresh views by id and assigns them to its
 * fields, throwing if any is missing. No listeners are attached. unbind nulls those fields and
 * works only once.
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

public class HisFindPaveFragment_ViewBinding implements Unbinder {
  private HisFindPaveFragment target;

  public HisFindPaveFragment_ViewBinding(HisFindPaveFragment target, View source) {
    // The source root must contain all four ids, because every lookup is required.
    this.target = target;

    target.mRcvPublish = Utils.findRequiredViewAsType(source, R.id.rcv_publish, "field 'mRcvPublish'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HisFindPaveFragment target = this.target;
    // A repeated unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment guards its asynchronous callbacks with null checks because these fields become
    // null here.
    target.mRcvPublish = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
