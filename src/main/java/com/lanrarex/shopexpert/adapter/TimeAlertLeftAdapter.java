/*
 * Lists left-pane options by name and colours the one whose adapter position equals selectItem
 * with the primary colour and the rest with the unselected colour. The selected index comes from
 * the constructor, can be read or replaced later, and is read by convert on each bind.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.search.LeftPopModel;

import java.util.List;

public class TimeAlertLeftAdapter extends BaseQuickAdapter<LeftPopModel,BaseViewHolder> {
    private Context mContext;

    /**
     * Index compared with each holder's adapter position; it starts at 0 but the constructor
     * always overwrites it.
     */
    private int selectItem = 0;         //定义默认第一个选中

    public TimeAlertLeftAdapter(Context mContext, int layoutResId, @Nullable List<LeftPopModel> data, int selectItem) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        // Only stores the index; the list shows the new selection after the caller triggers a
        // rebind, such as notifyDataSetChanged.
        this.selectItem = selectItem;
    }


    @Override
        protected void convert(BaseViewHolder helper, LeftPopModel item) {
            // The adapter position counts any header views of BaseQuickAdapter, so selectItem must
            // use the same numbering.
            int position = helper.getAdapterPosition();

            TextView textView = helper.getView(R.id.item_name_left);

            textView.setText(item.getName());


            if (position == selectItem) {

                textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_noselect_color_pvae));

            }
        }
}
