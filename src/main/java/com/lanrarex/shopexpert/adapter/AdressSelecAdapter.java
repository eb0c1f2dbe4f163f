/*
 * Binds each MainDemandModel to one list row: creation time, title, area, city and category go
 * straight into text views, the price goes through a zero check, and four flag fields each toggle
 * one badge image. The base quick adapter inflates the layout passed to the constructor and calls
 * convert once per visible position, reusing holders as rows scroll, so every view is set on every
 * call.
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

public class AdressSelecAdapter extends BaseQuickAdapter<MainDemandModel, BaseViewHolder> {

    private Context mContext;

    public AdressSelecAdapter(Context ct, int layoutResId, @Nullable List<MainDemandModel> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, MainDemandModel item) {
        viewHolder.setText(R.id.item_main_pro_demand_time,item.getCreate_time());
        viewHolder.setText(R.id.tv_title,item.getTitle());
        viewHolder.setText(R.id.item_main_pro_demand_area,item.getSquare());
        viewHolder.setText(R.id.item_main_pro_demand_address,item.getCity_name());
        // a price starting with "0.00" is shown as negotiable
        if (item.getPrice().length()>3){
            // Taking the first four characters and testing contains means only an exact leading
            // "0.00" matches: "0.00" or "0.005" gives the negotiable label, while "10.00" becomes
            // "10.0" and keeps its price. getPrice must not be null, since length() is called on
            // it first.
            if (item.getPrice().substring(0,4).contains("0.00")){
                viewHolder.setText(R.id.item_main_pro_demand_money,"面议");
            }else {
                viewHolder.setText(R.id.item_main_pro_demand_money,item.getPrice());
            }
        }else{
            // Prices of three characters or fewer, such as "500", skip the check and are shown
            // unchanged.
            viewHolder.setText(R.id.item_main_pro_demand_money,item.getPrice());
        }

        viewHolder.setText(R.id.item_main_pro_demand_name,item.getCateone());

        ImageView imgJing = viewHolder.getView(R.id.img_jing);
        ImageView imgTag = viewHolder.getView(R.id.img_zhao_an);
        ImageView imgZhi = viewHolder.getView(R.id.img_zhi_ding);
        ImageView imgTuijian = viewHolder.getView(R.id.img_zhao_jian);
        // Only a flag equal to 1 shows its badge; each else branch sets GONE so that a recycled
        // row does not keep a badge from the item it showed before.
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
