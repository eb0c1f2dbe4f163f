/*
 * Binds each headline entry to a row showing its creation time and title.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.HeadlineBean;

import java.util.List;

/**
 * 头条adapter
 */

public class HeadlineAdapter extends BaseQuickAdapter<HeadlineBean.DataBean.ListBean, BaseViewHolder> {

    public HeadlineAdapter(Context ct, int layoutResId, @Nullable List<HeadlineBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        // This class declares no mContext, so the assignment goes to the field inherited from
        // BaseQuickAdapter.
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, HeadlineBean.DataBean.ListBean item) {
        // Time and title go in unchanged, so any formatting must already be done on the item.
        helper.setText(R.id.item_main_pro_demand_time,item.getCreate_time());
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
