/*
 * Binds PavePayActivity's fields to views by id inside a root view. The three option icons and the
 * pay row each get a debounced click listener that forwards to the activity's onClick. unbind
 * clears the fields, detaches those listeners and can run only once.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class PavePayActivity_ViewBinding implements Unbinder {
    private PavePayActivity target;

    /**
     * Kept only so that unbind can remove the click listeners it set.
     */
    private View viewCbxBalance;
    private View viewCbxZfb;
    private View viewLlPay;
    private View viewCbxWx;

    /**
     * Uses the window's decor view as the root, so the content view must already be set, as
     * onCreate does before ButterKnife.bind.
     */
    public PavePayActivity_ViewBinding(PavePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PavePayActivity_ViewBinding(final PavePayActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, so layout
        // changes fail at bind time instead of later.
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cbx_balance, "field 'mCbxBalance' and method 'onClick'");
        target.mCbxBalance = Utils.castView(view, R.id.cbx_balance, "field 'mCbxBalance'", ImageView.class);
        viewCbxBalance = view;
        // The debouncing listener drops extra clicks that arrive before the first one has been
        // handled, which keeps a quick double tap from toggling a selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbx_zfb, "field 'mCbxZfb' and method 'onClick'");
        target.mCbxZfb = Utils.castView(view, R.id.cbx_zfb, "field 'mCbxZfb'", ImageView.class);
        viewCbxZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cbx_wx, "field 'mCbxWx' and method 'onClick'");
        target.mCbxWx = Utils.castView(view, R.id.cbx_wx, "field 'mCbxWx'", ImageView.class);
        viewCbxWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'mTvPricePay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'onClick'");
        target.mLlPay = Utils.castView(view, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
        viewLlPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'mLlYue'", LinearLayout.class);
        target.mTvFprice = Utils.findRequiredViewAsType(source, R.id.tv_fprice, "field 'mTvFprice'", TextView.class);
    }

    @Override
    public void unbind() {
        PavePayActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderNum = null;
        target.mTvPrice = null;
        target.mCbxBalance = null;
        target.mCbxZfb = null;
        target.mCbxWx = null;
        target.mTvPricePay = null;
        target.mLlPay = null;
        target.mLlYue = null;
        target.mTvFprice = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewCbxBalance.setOnClickListener(null);
        viewCbxBalance = null;
        viewCbxZfb.setOnClickListener(null);
        viewCbxZfb = null;
        viewCbxWx.setOnClickListener(null);
        viewCbxWx = null;
        viewLlPay.setOnClickListener(null);
        viewLlPay = null;
    }
}
