/*
 * Holds a list of strings for a row layout, but convert sets no views, so each row shows only the
 * layout's own content.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShiReportAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Shadows the base adapter's context field with the constructor's argument.
     */
    private Context mContext;

        public ShiReportAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
}
