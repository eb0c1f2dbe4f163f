/*
 * Fills each row of a news-style list from a MainInfomationModel: the image is loaded through
 * GlideLoader, and the title, description, name and creation time are copied into text views.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MainInfomationModel;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.List;

public class InfoMationAdapter extends BaseQuickAdapter<MainInfomationModel, BaseViewHolder> {

    private Context mContext;

    /**
     * id is the row layout resource handed to the base adapter for inflation.
     */
    public InfoMationAdapter(Context context, int id, List<MainInfomationModel> data) {
        super(id, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainInfomationModel item) {
        // 图片容器
        ImageView img_item_platform_img = helper.getView(R.id.iv_image);
        //资讯图片
        GlideLoader.displayImage(mContext, item.getImg(), img_item_platform_img);
        // All four text fields are set on every bind, so a recycled row never keeps another item's
        // text.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDescription());
        helper.setText(R.id.tv_type, item.getName());
        helper.setText(R.id.tv_ckshijian, item.getCreate_time());
    }


}
