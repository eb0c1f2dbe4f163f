/*
 * Binds VIP plan entries to cards showing the name, price, number of viewable listings and
 * validity in days. The card background switches between a yellow and a white rounded shape
 * according to each item's isSelect value. Selection is stored in the models, so changing it means
 * updating the items and rebinding.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.VipDataModel;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<VipDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public VipListAdapter(Context context, int layoutResId, List<VipDataModel.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, VipDataModel.DataBean.ListBean item) {

        // Both branches set a background, so a recycled card never keeps another item's highlight.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.lin_item_vip_meal, R.drawable.shape_yellowfe_borderless5);
        } else {
            helper.setBackgroundRes(R.id.lin_item_vip_meal, R.drawable.shape_white_borderless5);
        }

        helper.setText(R.id.tv_name, item.getName());
        // Appending "" turns the price into text before it is set, which avoids the resource-id
        // setText overload.
        helper.setText(R.id.tv_zujin, item.getPrices() + "");
        // The count is embedded in fixed text; for example cknums 20 gives 可查看20条找铺信息.
        helper.setText(R.id.tv_miaoshu, "可查看" + item.getCknums() + "条找铺信息");
        helper.setText(R.id.tv_tianshu, "有效期" + item.getLongtime() + "天");


    }

}
