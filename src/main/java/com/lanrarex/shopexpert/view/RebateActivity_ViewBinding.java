/*
 * Connects RebateActivity's list, loading layout, footer and refresh layout fields to views in its
 * layout, and clears them in unbind. Each lookup is required, so a missing id or a view of another
 * type fails at bind time rather than later. The one-argument constructor searches the activity's
 * decor view.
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

public class RebateActivity_ViewBinding implements Unbinder {
    private RebateActivity target;

    public RebateActivity_ViewBinding(RebateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RebateActivity_ViewBinding(RebateActivity target, View source) {
        this.target = target;

        target.mRcvRebate = Utils.findRequiredViewAsType(source, R.id.rcv_rebate, "field 'mRcvRebate'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RebateActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvRebate = null;
        target.mLoading = null;
        target.mFooter = null;
        target.mRefresh = null;
    }
}
