/*
 * Fills a two-column attribute list: each row's label comes from a fixed title array picked by the
 * row's adapter position, and the value is the list string, with a placeholder when it is null.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;

import java.util.List;

/**
 * 属性适配器
 */

public class ArearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    private String[] mTitle2 = {"经营类型","优    势","经营状态","楼    层","商铺性质","是否分割","层    高","建筑面积","进    深",
    "产    权","朝    向","主 干 道","实用面积","面    宽"};
    /**
     * Labels used by convert, indexed by position, so the data list may hold at most twelve
     * entries; position 12 would run past the array.
     */
    private String[] mTitle = {"面        宽","进        深","层        高","楼        层",
            "当前经营","经营状态","商铺类型","证        照","付款方式","当前租约","剩余租约","续约方式"};

    public ArearAdapter(Context ct, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext=ct;

    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,mTitle[helper.getAdapterPosition()]+"：");
        if (item!=null){
            helper.setText(R.id.tv_value,item);
        }else{
            // A null entry shows the 未上传 label instead of an empty value.
            helper.setText(R.id.tv_value,"未上传");
        }

    }



}
