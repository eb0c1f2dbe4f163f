/*
 * Binds each search tag's text and switches its background and text colour between a selected and
 * a normal style according to isSelec(). Taps on the tag reach the adapter's child-click listener,
 * and a changed selection shows only after the item is rebound.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.SearchBean;

import java.util.List;

public class SearchInnerAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    private Context mContext;

    public SearchInnerAdapter(Context mContext, int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        TextView textView = helper.getView(R.id.tv_tag_inner);
        helper.setText(R.id.tv_tag_inner, item.getText());
        helper.addOnClickListener(R.id.tv_tag_inner);

        // Both branches set background and colour, so a recycled view always matches the current
        // item's state rather than the previous one.
        if (item.isSelec()) {
            textView.setBackgroundResource(R.drawable.border_search_tag_selec);
            helper.setTextColor(R.id.tv_tag_inner, mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.border_search_tag_normal);
            helper.setTextColor(R.id.tv_tag_inner, mContext.getResources().getColor(R.color.color_tag_selec_color));
        }

    }
}
