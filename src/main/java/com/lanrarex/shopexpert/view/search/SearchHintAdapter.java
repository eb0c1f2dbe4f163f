/*
 * List adapter that shows the title of each product suggestion in one text view per row.
 */
package com.lanrarex.shopexpert.view.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.List;

public class SearchHintAdapter extends BaseQuickAdapter<SearchLinkBean.DataBean.ProductlistBean, BaseViewHolder> {
    public SearchHintAdapter(int layoutResId, List<SearchLinkBean.DataBean.ProductlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLinkBean.DataBean.ProductlistBean item) {
        // Only the title is shown; it is also the value SearchHintFragment passes on when a row is
        // tapped.
        helper.setText(R.id.tv_data, item.getTitle());
    }
}
