/*
 * Looks up the four views an ApplyVipShopActivity uses by resource id, stores them in its fields,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it only finds the views once the content view has been set. Each lookup fails if its id is
 * missing or the view found has a different type.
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

public class ApplyVipShopActivity_ViewBinding implements Unbinder {
    private ApplyVipShopActivity target;

    public ApplyVipShopActivity_ViewBinding(ApplyVipShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyVipShopActivity_ViewBinding(ApplyVipShopActivity target, View source) {
        this.target = target;

        target.mRcvVipShop = Utils.findRequiredViewAsType(source, R.id.rcv_vip_shop, "field 'mRcvVipShop'", RecyclerView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ApplyVipShopActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind call throws here
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvVipShop = null;
        target.mLoading = null;
        target.mFooter = null;
        target.mRefresh = null;
    }
}
