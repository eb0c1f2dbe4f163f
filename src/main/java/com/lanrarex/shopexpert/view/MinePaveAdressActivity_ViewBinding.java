/*
 * Binds MinePaveAdressActivity's four view fields to the views with the matching ids and clears
 * them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any root it is given. Each lookup is required and typed, so a missing
 * view or a view of another class fails at bind time. unbind can succeed only once.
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

public class MinePaveAdressActivity_ViewBinding implements Unbinder {
  private MinePaveAdressActivity target;

  public MinePaveAdressActivity_ViewBinding(MinePaveAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinePaveAdressActivity_ViewBinding(MinePaveAdressActivity target, View source) {
    this.target = target;

    target.mRcvPave = Utils.findRequiredViewAsType(source, R.id.rcv_pave, "field 'mRcvPave'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MinePaveAdressActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvPave = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
