/*
 * Adapter for MainbottomModel rows whose convert binds nothing, so each row shows the given layout
 * exactly as inflated, with no item data applied.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.module.MainbottomModel;

import java.util.List;

public class BottomMainAdapter extends BaseQuickAdapter<MainbottomModel, BaseViewHolder> {

    private Context mContext;

    public BottomMainAdapter(Context ct, int layoutResId, @Nullable List<MainbottomModel> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainbottomModel item) {

    }
}
