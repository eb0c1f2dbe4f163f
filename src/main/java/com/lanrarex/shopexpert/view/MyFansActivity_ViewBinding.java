/*
 * Binds MyFansActivity's four view fields to the views with the matching ids and clears them
 * again. The one-argument constructor searches the activity window's decor view; the other
 * searches the root it is given. Each lookup is required and typed, so a missing or mistyped view
 * fails at bind time. unbind works only once.
 */
package com.lanrarex.shopexpert.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.mFansRcv = Utils.findRequiredViewAsType(source, R.id.rcv_fans, "field 'mFansRcv'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFansRcv = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
