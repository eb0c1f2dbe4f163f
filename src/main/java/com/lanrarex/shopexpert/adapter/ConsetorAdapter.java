/*
 * String-list adapter whose convert leaves every row as the inflated layout; neither the items nor
 * the stored context are applied to any view.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsetorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ConsetorAdapter(Context ct, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
