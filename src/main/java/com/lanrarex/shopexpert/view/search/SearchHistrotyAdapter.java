/*
 * List adapter for search-history strings that puts each entry in a tag text view.
 */
package com.lanrarex.shopexpert.view.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.List;

public class SearchHistrotyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistrotyAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag_search, item.toString());
        // Registers the tag view for child-click callbacks, so taps arrive as item-child clicks
        // rather than item clicks.
        helper.addOnClickListener(R.id.tv_tag_search);
    }
}
