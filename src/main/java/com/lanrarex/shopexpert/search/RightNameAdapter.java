/*
 * List adapter that shows each RightPopNameModel's street name and colours exactly one row as
 * selected. The highlighted row is whatever position selectItem holds, set at construction or
 * through setSelectItem. The row colour is decided in convert each time a row is bound.
 */
package com.lanrarex.shopexpert.search;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.List;

public class RightNameAdapter extends BaseQuickAdapter<RightPopNameModel, BaseViewHolder> {

    //需要一个Flag 来标识当前选中的position
    private int selectItem = 0;

    /**
     * Used only to resolve colour resources in convert.
     */
    private Context mContext;

    public RightNameAdapter(Context context, int layoutResId, List<RightPopNameModel> data, int index) {
        super(layoutResId, data);
        this.mContext = context;
        // index becomes the initially highlighted position. A value outside the list simply
        // highlights no row.
        this.selectItem = index;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Changes only the stored position. Rows already on screen keep their old colour until the
     * caller asks the adapter to rebind them, for example through notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(BaseViewHolder holder, RightPopNameModel item) {
        // getAdapterPosition returns -1 while a row is being laid out without a position, and -1
        // never matches a valid selectItem, so such a row draws unselected.
        int current = holder.getAdapterPosition();
        TextView textView = (TextView) holder.getView(R.id.item_name_right);
        textView.setText(item.getStreetName());

        //当 selectItem 与当前position 相同时，颜色变化
        if (current == selectItem) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_noselect_color_pvae));
        }
    }
}
