/*
 * Fills each row of a BaseQuickAdapter list with the time and title of one HisShenHeBean.DataBean
 * entry.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.HisShenHeBean;

import java.util.List;

public class HisShenHeAdapter extends BaseQuickAdapter<HisShenHeBean.DataBean, BaseViewHolder> {

    private Context mContext;


    public HisShenHeAdapter(Context context, int shenhe_state_item, List<HisShenHeBean.DataBean> data) {
        super(shenhe_state_item, data);
        this.mContext = context;
    }

    /**
     * Both text views are overwritten on every bind, so a recycled holder never keeps another
     * entry's time or title.
     */
    @Override
    protected void convert(BaseViewHolder helper, HisShenHeBean.DataBean item) {
        //时间
        helper.setText(R.id.tv_ckshijian, item.getTime());
        //详情
        helper.setText(R.id.tv_content, item.getTitle());
    }

}
