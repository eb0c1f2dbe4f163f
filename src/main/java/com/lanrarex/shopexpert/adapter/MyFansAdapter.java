/*
 * Binds each fan entry's avatar, nickname and join time into a list row.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MyFansBean;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.Utils;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyFansBean.DataBean.ListBean, BaseViewHolder> {

    public MyFansAdapter(Context context, int item_info_immation, List<MyFansBean.DataBean.ListBean> data) {
        super(item_info_immation, data);
        // mContext is not declared in this class; this assigns the context field inherited from
        // BaseQuickAdapter.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFansBean.DataBean.ListBean item) {
        ImageView iv_image = helper.getView(R.id.iv_fans);
        // Avatar values that Utils.isHttpUrl accepts are loaded as given. Any other value is
        // treated as a relative path and appended to the fixed server base address before loading.
        if (Utils.isHttpUrl(item.getHeadimgurl())) {
            GlideLoader.displayImage(mContext, item.getHeadimgurl(), iv_image);
        } else {
            GlideLoader.displayImage(mContext, "http://api.shop-host.example/" + item.getHeadimgurl(), iv_image);
        }
        //昵称
        helper.setText(R.id.tv_nickname, item.getNickname());
        //加入时间
        helper.setText(R.id.tv_addtime, item.getReg_time());
    }
}
