/*
 * Binds each MainDemandModel to a hot-list row: title, creation time, city, price and category are
 * copied as text, and four flag fields each toggle a badge image. Unlike the plain demand row, the
 * price is shown exactly as received with no zero check, and no area field is bound.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MainDemandModel;

import java.util.List;

public class AdressSelecHotAdapter extends BaseQuickAdapter<MainDemandModel, BaseViewHolder> {

    private Context mContext;

    public AdressSelecHotAdapter(Context ct, int layoutResId, @Nullable List<MainDemandModel> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDemandModel item) {
        helper.setText(R.id.tv_item_base_pave_hot_name,item.getTitle());
        helper.setText(R.id.tv_item_base_pave_hot_time,item.getCreate_time());
        helper.setText(R.id.item_main_pro_demand_address,item.getCity_name());
        // Price text is passed through unchanged, so "0.00" shows as "0.00" here.
        helper.setText(R.id.item_main_pro_demand_money,item.getPrice());
        helper.setText(R.id.item_main_pro_demand_name,item.getCateone());

        ImageView imgJing = helper.getView(R.id.img_jing);
        ImageView imgTag = helper.getView(R.id.img_zhao_an);
        ImageView imgZhi = helper.getView(R.id.img_zhi_ding);
        ImageView imgTuijian = helper.getView(R.id.img_zhao_jian);
        // Each badge shows only when its flag equals 1; the else branch hides it with GONE, which
        // matters because holders are reused and would otherwise keep a badge from an earlier
        // item.
        if (item.getJing()==1){
            imgJing.setBackgroundResource(R.drawable.zhao_jing);
            imgJing.setVisibility(View.VISIBLE);
        }else{
            imgJing.setVisibility(View.GONE);
        }
        if (item.getTag()==1){
            imgTag.setBackgroundResource(R.drawable.zhao_an);
            imgTag.setVisibility(View.VISIBLE);
        }else{
            imgTag.setVisibility(View.GONE);
        }
        if (item.getZhi()==1){
            imgZhi.setBackgroundResource(R.drawable.zhao_ding);
            imgZhi.setVisibility(View.VISIBLE);
        }else{
            imgZhi.setVisibility(View.GONE);
        }
        if (item.getRec_position()==1){
            imgTuijian.setBackgroundResource(R.drawable.zhao_jian);
            imgTuijian.setVisibility(View.VISIBLE);
        }else{
            imgTuijian.setVisibility(View.GONE);
        }
    }
}
