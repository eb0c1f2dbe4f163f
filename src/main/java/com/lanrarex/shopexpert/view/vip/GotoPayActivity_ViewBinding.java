/*
 * Binds the views of GotoPayActivity's layout to the activity's fields, and sends taps on the
 * Alipay, WeChat, balance and pay views to its single onClick method. The constructor finds each
 * id under a root view and casts it into the matching field. It also keeps the four clickable
 * views so that unbind can detach their listeners. unbind nulls every field and may run only once.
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

public class GotoPayActivity_ViewBinding implements Unbinder {
  private GotoPayActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; the other bound views
   * need no reference here.
   */
  private View view7f09008e;

  private View view7f09008d;

  private View view7f090316;

  private View view7f09008c;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public GotoPayActivity_ViewBinding(GotoPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GotoPayActivity_ViewBinding(final GotoPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, fails with an exception that quotes the
    // description string passed here.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // Each clickable view is found once, cast into its field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.cbx_zfb, "field 'mCbxZfb' and method 'onClick'");
    target.mCbxZfb = Utils.castView(view, R.id.cbx_zfb, "field 'mCbxZfb'", ImageView.class);
    view7f09008e = view;
    // ButterKnife's debouncing listener drops further clicks until its re-enable callback runs on
    // the main thread, then passes the tapped view to the activity's onClick.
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
    // Plain fields with no listener are found and cast in one call.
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
    view = Utils.findRequiredView(source, R.id.cbx_balance, "field 'mCbxBalance' and method 'onClick'");
    target.mCbxBalance = Utils.castView(view, R.id.cbx_balance, "field 'mCbxBalance'", ImageView.class);
    view7f09008c = view;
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
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already released.
    GotoPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected together with the layout.
    target.mTvOrderNum = null;
    target.mTvPrice = null;
    target.mCbxZfb = null;
    target.mCbxWx = null;
    target.mTvPricePay = null;
    target.mLlPay = null;
    target.mCbxBalance = null;
    target.mLlYue = null;
    target.mTvFprice = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
