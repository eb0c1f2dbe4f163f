/*
 * List adapter for trending keywords that shows each keyword as a tappable tag. It marks the row
 * at adapter position 0 with an icon.
 */
package com.lanrarex.shopexpert.view.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<HotDataBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public SearchHotAdapter(Context context, int layoutResId, List<HotDataBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotDataBean.DataBean item) {
        helper.setText(R.id.tv_tag_hot, item.getKeyword());
        // Registers the tag for child-click callbacks on the adapter.
        helper.addOnClickListener(R.id.tv_tag_hot);
        // Visibility is set in both branches because recycled holders would otherwise keep the
        // icon from an earlier position.
        ImageView hotIcon = (ImageView) helper.getView(R.id.img_tag_hot);
        // Only the first entry shows the hot marker
        if (helper.getAdapterPosition() == 0) {
            hotIcon.setVisibility(View.VISIBLE);
        } else {
            hotIcon.setVisibility(View.GONE);
        }
    }
}
