/*
 * Binds each HisFindPaveBean list entry to a row: the ck_time value gets a label prefix, and
 * title, area, city, price and category are copied as text unchanged.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.HisFindPaveBean;

import java.util.List;

public class HisAdressSelecAdapter extends BaseQuickAdapter<HisFindPaveBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public HisAdressSelecAdapter(Context ct, int layoutResId, @Nullable List<HisFindPaveBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, HisFindPaveBean.DataBean.ListBean item) {
        // The label prefix is joined with the raw ck_time value; a null time would display as the
        // word null.
        helper.setText(R.id.item_main_pro_demand_time,"查看时间："+item.getCk_time());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.item_main_pro_demand_area,item.getMianji());
        helper.setText(R.id.item_main_pro_demand_address,item.getCity_name());
        helper.setText(R.id.item_main_pro_demand_money,item.getPrice());
        helper.setText(R.id.item_main_pro_demand_name,item.getCateone());
    }
}
