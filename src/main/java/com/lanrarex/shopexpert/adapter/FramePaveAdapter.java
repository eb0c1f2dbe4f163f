/*
 * Binds each MainbottomModel shop to a row: the image is loaded by GlideLoader, title, area with a
 * square-metre suffix, price, shop type and sale-or-rent text are set, and four flag fields show
 * or hide badge images. The badges use a separate set of drawables from the demand adapters, but
 * the same rule of a flag equal to 1.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MainbottomModel;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.List;

public class FramePaveAdapter extends BaseQuickAdapter<MainbottomModel, BaseViewHolder> {

    private Context mContext;

    public FramePaveAdapter(Context ct, int layoutResId, @Nullable List<MainbottomModel> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainbottomModel item) {

        ImageView img = helper.getView(R.id.img_item_main_pro_pave);
        GlideLoader.displayImage(mContext,item.getImg(),img);

        helper.setText(R.id.item_main_pro_demand_address,item.getTitle());
        helper.setText(R.id.item_base_pave_hot_area,item.getSquare()+"㎡");
        // Concatenating with "" yields a String, so the CharSequence setText overload is chosen
        // whatever type getPrice has.
        helper.setText(R.id.item_main_pro_demand_money,item.getPrice()+"");
        helper.setText(R.id.tv_title,item.getShoptype());
        helper.setText(R.id.tv_sell_rent,item.getIsdo());


        ImageView imgJing = helper.getView(R.id.img_jing);
        ImageView imgTag = helper.getView(R.id.img_zhao_an);
        ImageView imgZhi = helper.getView(R.id.img_zhi_ding);
        ImageView imgTuijian = helper.getView(R.id.img_zhao_jian);
        // A flag of exactly 1 shows its badge; any other value sets GONE, which is needed because
        // recycled holders keep the previous item's visibility.
        if (item.getJing()==1){
            imgJing.setBackgroundResource(R.drawable.zhuan_jx);
            imgJing.setVisibility(View.VISIBLE);
        }else{
            imgJing.setVisibility(View.GONE);
        }
        if (item.getTag()==1){
            imgTag.setBackgroundResource(R.drawable.zhuan_ax);
            imgTag.setVisibility(View.VISIBLE);
        }else{
            imgTag.setVisibility(View.GONE);
        }
        if (item.getZhi()==1){
            imgZhi.setBackgroundResource(R.drawable.zhuan_zd);
            imgZhi.setVisibility(View.VISIBLE);
        }else{
            imgZhi.setVisibility(View.GONE);
        }
        if (item.getRec_position()==1){
            imgTuijian.setBackgroundResource(R.drawable.zhuan_tj);
            imgTuijian.setVisibility(View.VISIBLE);
        }else{
            imgTuijian.setVisibility(View.GONE);
        }

    }
}
