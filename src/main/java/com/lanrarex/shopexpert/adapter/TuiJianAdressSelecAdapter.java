/*
 * Binds MainDemandModel entries to text-only rows showing creation time, title, square, city,
 * price and category, each exactly as the model returns it. Every row also carries the same
 * similarity label, built from the proper_degree value stored through SPUtils.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MainDemandModel;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.util.List;

public class TuiJianAdressSelecAdapter extends BaseQuickAdapter<MainDemandModel, BaseViewHolder> {
    private Context mContext;
    private String mProperDegree;

    public TuiJianAdressSelecAdapter(Context context, int layoutResId, List<MainDemandModel> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MainDemandModel item) {

        // Read again on every bind, so a newly stored value appears once rows are rebound. With
        // the empty-string default, the label prefix shows alone when nothing is stored.
        mProperDegree = (String) SPUtils.get(mContext, "proper_degree", "");

        helper.setText(R.id.tv_degree, "匹配相似度" + mProperDegree);
        helper.setText(R.id.tv_data, item.getCreate_time());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_mianji, item.getSquare());
        helper.setText(R.id.tv_address, item.getCity_name());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_shoptype, item.getCateone());
    }
}
