/*
 * Connects VipShopPayActivity to its payment layout. Each id is found under a root view and cast
 * into the matching field. The balance, Alipay, WeChat and pay views get listeners that call the
 * activity's onClick. The four clickable views are also kept here so that unbind can remove their
 * listeners after clearing the fields, and unbind works once, throwing on a repeat call.
 */
package com.lanrarex.shopexpert.view.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class VipShopPayActivity_ViewBinding implements Unbinder {
  private VipShopPayActivity target;

  /**
   * References to the four clickable views, held only so unbind can later detach their listeners.
   */
  private View view7f09008c;

  private View view7f09008e;

  private View view7f09008d;

  private View view7f090316;

  /**
   * Searches the window's decor view, so setContentView must have run before this constructor;
   * ButterKnife.bind in onCreate follows that order.
   */
  public VipShopPayActivity_ViewBinding(VipShopPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipShopPayActivity_ViewBinding(final VipShopPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an exception that quotes the
    // description string.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The clickable views are cast into their fields and stored before their listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.cbx_balance, "field 'mCbxBalance' and method 'onClick'");
    target.mCbxBalance = Utils.castView(view, R.id.cbx_balance, "field 'mCbxBalance'", ImageView.class);
    view7f09008c = view;
    // The debouncing listener ignores further taps until its re-enable callback runs on the main
    // thread, then passes the tapped view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_zfb, "field 'mCbxZfb' and method 'onClick'");
    target.mCbxZfb = Utils.castView(view, R.id.cbx_zfb, "field 'mCbxZfb'", ImageView.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbx_wx, "field 'mCbxWx' and method 'onClick'");
    target.mCbxWx = Utils.castView(view, R.id.cbx_wx, "field 'mCbxWx'", ImageView.class);
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'mTvPricePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'onClick'");
    target.mLlPay = Utils.castView(view, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    view7f090316 = view;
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
    // Nulling target before anything else makes a second unbind throw instead of acting on cleared
    // fields.
    VipShopPayActivity target = this.target;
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

    // Removing the listeners ends the views' references to the listeners that capture the
    // activity.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
