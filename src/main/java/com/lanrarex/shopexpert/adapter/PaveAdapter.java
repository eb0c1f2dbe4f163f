/*
 * Adapter for MainbottomModel rows whose convert sets nothing, so each row shows its layout
 * exactly as inflated.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.module.MainbottomModel;

import java.util.List;

public class PaveAdapter extends BaseQuickAdapter<MainbottomModel, BaseViewHolder> {

    private Context mContext;

    public PaveAdapter(Context context, int id, List<MainbottomModel> data) {
        super(id, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MainbottomModel item) {


    }


}
