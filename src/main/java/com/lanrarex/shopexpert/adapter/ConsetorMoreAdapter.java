/*
 * Same pattern for a second string list: rows are inflated from the given layout and convert
 * writes nothing to them, so the item strings never appear on screen.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsetorMoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ConsetorMoreAdapter(Context ct, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
