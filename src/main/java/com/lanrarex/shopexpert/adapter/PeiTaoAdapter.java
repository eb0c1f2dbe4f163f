/*
 * Shows a grid of facility names, each with an icon chosen by row position from two parallel
 * arrays of ten entries. It marks as selected the names found in mTestData. convert uses the
 * normal icon by default and switches to the matching selected icon and text color when the item
 * equals any string in mTestData.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.ArrayList;
import java.util.List;

public class PeiTaoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> mTestData = new ArrayList<>();
    private Context mContext;

    /**
     * 普通Item图片状态
     */
    private int[] mImageNormal = {
            R.mipmap.ptss_01, R.mipmap.ptss_02, R.mipmap.ptss_03,
            R.mipmap.ptss_04, R.mipmap.ptss_05, R.mipmap.ptss_06,
            R.mipmap.ptss_07, R.mipmap.ptss_08, R.mipmap.ptss_09,
            R.mipmap.ptss_10};
    /**
     * Selected icons, kept in the same order as mImageNormal so that one index picks the pair for
     * a row; both hold ten entries, so the list can show at most ten items.
     */
    private int[] mImageNormalSelec = {
            R.mipmap.ptss_on_01, R.mipmap.ptss_on_02, R.mipmap.ptss_on_03,
            R.mipmap.ptss_on_04, R.mipmap.ptss_on_05, R.mipmap.ptss_on_06,
            R.mipmap.ptss_on_07, R.mipmap.ptss_on_08, R.mipmap.ptss_on_09,
            R.mipmap.ptss_on_10};


    public PeiTaoAdapter(Context context, int layoutResId, List<String> mTestData, List<String> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mTestData = mTestData;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.toString());
        // Indexed by adapter position, so the order of data must match the order of the icons.
        helper.setImageResource(R.id.iv_iamge, mImageNormal[helper.getAdapterPosition()]);
        for (int i = 0; i < mTestData.size(); i++) {
            if (mTestData.get(i).equals(item)) {
                helper.setImageResource(R.id.iv_iamge, mImageNormalSelec[helper.getAdapterPosition()]);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_606060));
            }
        }

    }
}
