/*
 * Loads each image URL string in the list into the row's ImageView through GlideLoader.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public PicAdapter(Context context, int id, List<String> data) {
        super(id, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 图片容器
        ImageView img_item_platform_img = helper.getView(R.id.iv_pic);
        // The string is passed on as given; the base adapter calls this for each bound row with a
        // possibly recycled holder.
        GlideLoader.displayImage(mContext, item, img_item_platform_img);
    }
}
