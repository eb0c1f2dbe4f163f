/*
 * Connects the four view fields of PublishPaveMineFragment to views in its inflated layout, and
 * clears them again. The constructor looks up each view by id in source and assigns it to the
 * fragment, failing if a view is absent or of the wrong type. unbind nulls the same fields and
 * drops the fragment reference, so it can succeed only once per binding.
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

public class PublishPaveMineFragment_ViewBinding implements Unbinder {
  private PublishPaveMineFragment target;

  @UiThread
  public PublishPaveMineFragment_ViewBinding(PublishPaveMineFragment target, View source) {
    this.target = target;

    target.mRcvPublish = Utils.findRequiredViewAsType(source, R.id.rcv_publish, "field 'mRcvPublish'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublishPaveMineFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvPublish = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
