/*
 * Fills the activity's four @BindView fields from its inflated layout and clears them again on
 * unbind, which may happen only once per binding.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class HisHasLookedActivity_ViewBinding implements Unbinder {
  private HisHasLookedActivity target;

  @UiThread
  public HisHasLookedActivity_ViewBinding(HisHasLookedActivity target) {
    // With no explicit root, the lookup runs over the whole window through its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisHasLookedActivity_ViewBinding(HisHasLookedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string only
    // names the field in that error message.
    target.mRcvHis = Utils.findRequiredViewAsType(source, R.id.rcv_his, "field 'mRcvHis'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisHasLookedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvHis = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
