/*
 * Adapter for a zhy TagFlowLayout that inflates one TextView per SearchBean and restyles it when
 * the layout reports selection changes.
 */
package com.lanrarex.shopexpert.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.SearchBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Flow-layout tag adapter for filter tags: one rounded tag per bean showing its text, green with
 * white text while selected, grey otherwise.
 */
public class MyTagAdapter<T extends SearchBean> extends TagAdapter<T> {
    private TagFlowLayout mTagFlowLayout;
    private LayoutInflater inflate;
    private Context mContext;

    public MyTagAdapter(Context mContext, TagFlowLayout mTagFlowLayout, List<T> list) {
        super(list);
        this.mContext = mContext;
        this.mTagFlowLayout = mTagFlowLayout;
        inflate = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(FlowLayout parent, int position, T bean) {
        // Inflated against mTagFlowLayout with attach false, so the layout params come from it and
        // the caller adds the returned view.
        TextView tv_tag_inner_tag = (TextView) inflate.inflate(R.layout.item_search_tag, mTagFlowLayout, false);
        // A null text leaves the layout's default text in place.
        if (bean.getText() != null) {
            tv_tag_inner_tag.setText(bean.getText());
        }
        return tv_tag_inner_tag;
    }

    /**
     * Called by the flow layout when a tag becomes selected; restyles it before passing the call
     * to TagAdapter.
     */
    @Override
    public void onSelected(int position, View view) {
        TextView tv_tag_inner_tag = (TextView) view.findViewById(R.id.tv_tag_inner_tag);
        tv_tag_inner_tag.setBackgroundResource(R.drawable.shape_green29_borderless20);
        tv_tag_inner_tag.setTextColor(mContext.getResources().getColor(R.color.white));
        super.onSelected(position, view);
    }

    /**
     * Mirror of onSelected for deselection, with the grey background and gray66 text.
     */
    @Override
    public void unSelected(int position, View view) {
        TextView tv_tag_inner_tag = (TextView) view.findViewById(R.id.tv_tag_inner_tag);
        tv_tag_inner_tag.setBackgroundResource(R.drawable.shape_greene9_borderless20);
        tv_tag_inner_tag.setTextColor(mContext.getResources().getColor(R.color.gray66));
        super.unSelected(position, view);
    }
}
