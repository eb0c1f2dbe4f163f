/*
 * Lists the user's own published shop entries with publish time, title, area, price with location
 * and review status. It also registers two child views as clickable.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.FindPaveMineModel;

import java.util.List;

public class MineStartPaveSeleAdressAdapter extends BaseQuickAdapter<FindPaveMineModel.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    public MineStartPaveSeleAdressAdapter(Context context, int layoutResId,List<FindPaveMineModel.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindPaveMineModel.DataBean.ListBean item) {
        //发布时间
        helper.setText(R.id.tv_ckshijian,"发布时间："+item.getCreate_time());
        //标题
        helper.setText(R.id.tv_title,item.getTitle());
        //平米数
        helper.setText(R.id.tv_square,item.getSquare());
        //价格及地址
        helper.setText(R.id.tv_desc,""+item.getPrice()+"·"+item.getArea_name()+"·"+item.getStreet_name());
        //审核状态
        helper.setText(R.id.tv_rent,item.getStatus());
        // addOnClickListener registers these child ids with the base adapter. Taps on the status
        // text and on the delete icon then reach its item-child click listener with the row
        // position, not the whole-row click listener.
        helper.addOnClickListener(R.id.tv_rent);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
