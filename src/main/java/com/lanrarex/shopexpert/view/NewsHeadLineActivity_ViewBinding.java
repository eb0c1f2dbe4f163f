/*
 * Generated ButterKnife binding that finds the four views of NewsHeadLineActivity by id in its
 * window, stores them in the activity's fields, and clears them on unbind.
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

public class NewsHeadLineActivity_ViewBinding implements Unbinder {
  private NewsHeadLineActivity target;

  @UiThread
  public NewsHeadLineActivity_ViewBinding(NewsHeadLineActivity target) {
    // With no explicit root, views are searched in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsHeadLineActivity_ViewBinding(NewsHeadLineActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id, or a view of another type, fails here with an exception
    // naming the field.
    target.mRcvHeadline = Utils.findRequiredViewAsType(source, R.id.rcv_headline, "field 'mRcvHeadline'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHeadLineActivity target = this.target;
    // A second unbind call is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvHeadline = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
