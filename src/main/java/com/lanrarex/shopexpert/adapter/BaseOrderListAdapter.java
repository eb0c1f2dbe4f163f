/*
 * Binds one recharge record per row: title, price, type, order and expiry times and order number
 * become prefixed text, the payment type is coloured, and a detail block opens or closes from the
 * item's select flag. Toggling isSelect on the item and refreshing that row expands or collapses
 * the details, because convert reads the flag on each bind.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.PayHisModel;

import java.util.List;

/**
 * 充值记录adapter
 */

public class BaseOrderListAdapter extends BaseQuickAdapter<PayHisModel.DataBean, BaseViewHolder> {

    private Context mContext;

    public BaseOrderListAdapter(Context ct, int layoutResId, @Nullable List<PayHisModel.DataBean> data) {
        super(layoutResId, data);
        this.mContext = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayHisModel.DataBean item) {
        helper.setText(R.id.tv_item_order_lists_paytitle, item.getPaytitle());
        helper.setText(R.id.tv_item_order_lists_payprice, "￥" + item.getPayprice());
        helper.setText(R.id.tv_item_order_lists_payid, "充值类型：" + item.getPayid());
        helper.setText(R.id.tv_item_order_lists_deal_time, "下单时间：" + item.getDeal_time());
        helper.setText(R.id.tv_item_order_lists_deal_times, "到期时间：" + item.getDeal_times());
        helper.setText(R.id.tv_item_order_lists_deal_ordernum, "订单号:" + item.getOrdernum());

        String str = "支付方式:";
        String tradeStr = str + item.getTrade_type();
        // The span runs from the prefix's length to the full string's length, so only the payment
        // type after the colon is tinted; for "支付方式:" plus "wx" that is characters 5 to 7.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        SpannableStringBuilder builder = new SpannableStringBuilder(tradeStr);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_29bf7f));
        builder.setSpan(span, str.length(), tradeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//支付方式的内容部分字体颜色
        helper.setText(R.id.tv_item_order_lists_deal_trade_type, builder);

        String flowStr = "流水号:";
        // A null flow number becomes an empty string so the row shows the bare prefix rather than
        // the word null.
        String flownumber = item.getFlownumber() != null ? item.getFlownumber() : "";
        helper.setText(R.id.tv_item_order_lists_deal_flownumber, flowStr + flownumber);

        LinearLayout linAll = helper.getView(R.id.lin_item_order_lists_deal);
        // Both branches set visibility because the holder may be reused for another record with a
        // different select state.
        if (item.isSelect()) {
            linAll.setVisibility(View.VISIBLE);
        } else {
            linAll.setVisibility(View.GONE);
        }

    }
}
