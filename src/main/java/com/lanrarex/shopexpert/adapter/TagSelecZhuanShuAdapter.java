/*
 * Binds each option's name to a tag text view and styles it as selected or normal from isSelec(),
 * using the same selected background as the search tags and its own normal background. Taps reach
 * the adapter's child-click listener, and the owning screen must rebind the item for a toggled
 * selection to show.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.SlecTwoModel;

import java.util.List;

public class TagSelecZhuanShuAdapter extends BaseQuickAdapter<SlecTwoModel.DataBean,BaseViewHolder> {
        private Context mContext;

        public TagSelecZhuanShuAdapter(Context mContext, int layoutResId, @Nullable List<SlecTwoModel.DataBean> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, SlecTwoModel.DataBean item) {

            TextView textView=helper.getView(R.id.tv_tag_zhuanshu);

            textView.setText(item.getName());

            helper.addOnClickListener(R.id.tv_tag_zhuanshu);

            // Every bind sets both background and colour, so a recycled view never keeps the
            // previous item's style.
            if (item.isSelec()){
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.border_search_tag_selec));
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.border_zhuanshu_tag_normal));
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_selec_color));
            }
        }
}
