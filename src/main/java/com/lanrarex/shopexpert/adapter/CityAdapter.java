/*
 * Binds each city entry to a row showing only its name; nothing else on the item is read.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.CityModel;

import java.util.List;

/**
 * 城市列表adapter
 */

public class CityAdapter extends BaseQuickAdapter<CityModel.DataBean.CitysBean, BaseViewHolder> {

    private Context mContext;

    public CityAdapter(Context ct, int layoutResId, @Nullable List<CityModel.DataBean.CitysBean> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, CityModel.DataBean.CitysBean item) {
        // Rows follow the data list's order, so sorting or grouping cities must happen before the
        // list is handed to the adapter.
        helper.setText(R.id.tv_city_name,item.getName());
    }
}
