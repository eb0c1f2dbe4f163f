/*
 * Binds each rebate entry's title and time to two text views of the row layout passed to the
 * constructor.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.RebateBean;

import java.util.List;

public class RebateAdapter extends BaseQuickAdapter<RebateBean.DataBean,BaseViewHolder> {

    public RebateAdapter(Context mContext, int layoutResId, @Nullable List<RebateBean.DataBean> data) {
        super(layoutResId, data);
        // Sets the context field inherited from BaseQuickAdapter, as no field is declared here.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateBean.DataBean item) {
        helper.setText(R.id.rebate_title, item.getTitle());
        helper.setText(R.id.rebate_time,item.getTime());
    }
}
