/*
 * Turns SearchBean entries into tag views for a TagFlowLayout and restyles each tag when it is
 * selected or deselected. getView inflates one TextView per entry. onSelected and unSelected swap
 * that view's background and text color before passing the event on to the base TagAdapter.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.SearchBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MySelectAdapter extends TagAdapter<SearchBean> {
    private TagFlowLayout mTagFlowLayout;
    private LayoutInflater inflate;
    private Context mContext;


    public MySelectAdapter(Context mContext, TagFlowLayout mTagFlowLayout, List<SearchBean> list) {
        super(list);
        this.mContext = mContext;
        this.mTagFlowLayout = mTagFlowLayout;
        inflate = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchBean bean) {
        // Inflating against mTagFlowLayout with attachToRoot false gives the tag layout params
        // from that parent without adding it to the parent; the inflated root must be a TextView
        // for this cast to succeed.
        TextView tv_tag_inner_tag = (TextView) inflate.inflate(R.layout.item_search_tag, mTagFlowLayout, false);
        if (tv_tag_inner_tag != null) {
            // Detaches the view from any parent before returning it, since the flow layout adds
            // the returned view itself.
            ViewGroup viewGroup = (ViewGroup) tv_tag_inner_tag.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(tv_tag_inner_tag);
            }
        }
        // When the text is null, the layout's own default text is kept.
        if (bean.getText() != null) {
            tv_tag_inner_tag.setText(bean.getText());
        }
        return tv_tag_inner_tag;
    }


    @Override
    public void onSelected(int position, View view) {
        TextView tv_tag_inner_tag = (TextView) view.findViewById(R.id.tv_tag_inner_tag);
        tv_tag_inner_tag.setBackgroundResource(R.drawable.shape_green29_borderless20);
        tv_tag_inner_tag.setTextColor(mContext.getResources().getColor(R.color.white));
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        TextView tv_tag_inner_tag = (TextView) view.findViewById(R.id.tv_tag_inner_tag);
        tv_tag_inner_tag.setBackgroundResource(R.drawable.shape_greene9_borderless20);
        tv_tag_inner_tag.setTextColor(mContext.getResources().getColor(R.color.gray66));
        super.unSelected(position, view);
    }
}
