/*
 * Shows decoration type options from SearchModel, one name per row, with the row at position
 * selectItem in the primary color and the others in the unselected color. setSelectItem only
 * stores the new position, so the caller has to notify the adapter before the colors change on
 * screen.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.search.SearchModel;

import java.util.List;

public class ZhuangxiuAdapter extends BaseQuickAdapter<SearchModel.DataBean.TypesBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Index of the highlighted type within the adapter's rows; it starts with the value passed to
     * the constructor.
     */
    private int selectItem;

    public ZhuangxiuAdapter(Context cx, int layoutResId, List<SearchModel.DataBean.TypesBean> data, int selectItem) {
        super(layoutResId, data);
        mContext = cx;
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel.DataBean.TypesBean item) {
        int position = helper.getAdapterPosition();
        TextView tvspName = helper.getView(R.id.item_name_left);
        tvspName.setText(item.getName());

        // Example: with selectItem 1, only the second type turns colorPrimary. Every other row is
        // explicitly set to the unselected color, so reused views do not carry an old highlight.
        if (position == selectItem) {
            tvspName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvspName.setTextColor(mContext.getResources().getColor(R.color.text_noselect_color_pvae));
        }
    }
}
