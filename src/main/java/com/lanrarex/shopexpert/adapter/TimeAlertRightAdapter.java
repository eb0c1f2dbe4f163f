/*
 * Shows one name per RightPopModel row and colors the row whose adapter position equals selectItem
 * with the primary color, every other row with the unselected color. selectItem is read only
 * inside convert, so after setSelectItem the caller must refresh the adapter for the new highlight
 * to appear.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.search.RightPopModel;

import java.util.List;

public class TimeAlertRightAdapter extends BaseQuickAdapter<RightPopModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Adapter position of the highlighted row; a value matching no row leaves every row in the
     * unselected color.
     */
    private int selectItem;

    public TimeAlertRightAdapter(Context cx, int layoutResId, List<RightPopModel> data, int selectItem) {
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
    protected void convert(BaseViewHolder helper, RightPopModel item) {
        int position = helper.getAdapterPosition();
        TextView tvspName = helper.getView(R.id.item_name_right);
        tvspName.setText(item.getStreetName());

        // Example: with selectItem 2 only the third row turns colorPrimary. Both branches set a
        // color, so a recycled view never keeps a previous highlight.
        if (position == selectItem) {
            tvspName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvspName.setTextColor(mContext.getResources().getColor(R.color.text_noselect_color_pvae));
        }
    }
}
