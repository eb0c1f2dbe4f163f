/*
 * Binds each MainDemandModel to a demand row with creation time, title, area, city, price and
 * category copied as text. There are no badge images and no zero-price check, so a price of "0.00"
 * is shown literally and the item's flags are not read.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MainDemandModel;

import java.util.List;

public class DemandHouseAdapter extends BaseQuickAdapter<MainDemandModel, BaseViewHolder> {

    private Context mContext;

    public DemandHouseAdapter(Context ct, int layoutResId, @Nullable List<MainDemandModel> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, MainDemandModel item) {
        helper.setText(R.id.item_main_pro_demand_time,item.getCreate_time());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.item_main_pro_demand_area,item.getSquare());
        helper.setText(R.id.item_main_pro_demand_address,item.getCity_name());
        helper.setText(R.id.item_main_pro_demand_money,item.getPrice());
        helper.setText(R.id.item_main_pro_demand_name,item.getCateone());
    }
}
