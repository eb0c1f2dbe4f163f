/*
 * Shows a fixed four-entry category grid: the icon and caption for each row are taken from two
 * parallel arrays by adapter position, so the CategoryModel item's own data is not read.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.CategoryModel;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Parallel to mPics by index; the data list must have no more than four items, since position
     * 4 would be out of range for both arrays.
     */
    private String[] mTitles = {"帮我找铺","委托转铺","招商加盟","客户见证"};
    private int[] mPics = {R.drawable.nav_01,R.drawable.nav_02,R.drawable.nav_03,R.drawable.nav_04};

    public CategoryAdapter(Context ct, int layoutResId, @Nullable List<CategoryModel> data) {
        super(layoutResId, data);
        this.mContext=ct;
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {
        ImageView img = helper.getView(R.id.iv_category_item);
        img.setImageResource(mPics[helper.getAdapterPosition()]);
        helper.setText(R.id.tv_category_item,mTitles[helper.getAdapterPosition()]);
    }
}
