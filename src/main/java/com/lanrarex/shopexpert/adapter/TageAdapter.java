/*
 * Shows each string in the tv_tag view of its row.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.List;

public class TageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context mContext;

        public TageAdapter(Context mContext, int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // A null string skips setText, leaving the view's current text in place.
            if (item!=null){
                helper.setText(R.id.tv_tag,item.toString());
            }
        }
}
