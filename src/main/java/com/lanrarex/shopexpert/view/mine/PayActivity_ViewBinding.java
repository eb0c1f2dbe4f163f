/*
 * Finds PayActivity's views under a source view and assigns them to its package-visible fields.
 * Clicks on the three payment options and the pay row are routed to PayActivity.onClick, and
 * unbind clears both the fields and the listeners.
 */
package com.lanrarex.shopexpert.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept so that unbind can detach the listeners after the target's fields are cleared.
   */
  private View cbxBalanceView;
  private View cbxZfbView;
  private View cbxWxView;
  private View llPayView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // Each findRequired or castView call throws if the id is absent or the view has another type,
    // and names the field in the message.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cbx_balance, "field 'mCbxBalance' and method 'onClick'");
    target.mCbxBalance = Utils.castView(view, R.id.cbx_balance, "field 'mCbxBalance'", ImageView.class);
    cbxBalanceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, which
    // limits duplicate pay requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_zfb, "field 'mCbxZfb' and method 'onClick'");
    target.mCbxZfb = Utils.castView(view, R.id.cbx_zfb, "field 'mCbxZfb'", ImageView.class);
    cbxZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_wx, "field 'mCbxWx' and method 'onClick'");
    target.mCbxWx = Utils.castView(view, R.id.cbx_wx, "field 'mCbxWx'", ImageView.class);
    cbxWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'mTvPricePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'onClick'");
    target.mLlPay = Utils.castView(view, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlYue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'mLlYue'", LinearLayout.class);
    target.mTvFprice = Utils.findRequiredViewAsType(source, R.id.tv_fprice, "field 'mTvFprice'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing the listeners drops their references to the target along with the view references.
    cbxBalanceView.setOnClickListener(null);
    cbxBalanceView = null;
    cbxZfbView.setOnClickListener(null);
    cbxZfbView = null;
    cbxWxView.setOnClickListener(null);
    cbxWxView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
  }
}
