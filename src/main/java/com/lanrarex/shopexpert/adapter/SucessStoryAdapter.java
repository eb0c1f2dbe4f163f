/*
 * Supplies message list items to a row layout whose convert sets no views, so every row shows the
 * layout as inflated, whatever the item.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.module.MessageModel;

import java.util.List;

public class SucessStoryAdapter extends BaseQuickAdapter<MessageModel.DataBean.ListBean,BaseViewHolder> {
        /**
         * Shadows the base adapter's context field with the constructor's argument.
         */
        private Context mContext;

        public SucessStoryAdapter(Context mContext, int layoutResId, @Nullable List<MessageModel.DataBean.ListBean> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageModel.DataBean.ListBean item) {

        }
}
