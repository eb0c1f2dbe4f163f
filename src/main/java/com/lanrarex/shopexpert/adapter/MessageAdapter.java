/*
 * Binds each message entry's time, title and content to one row of a BaseQuickAdapter list.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.MessageModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MessageAdapter(Context context, int layoutResId, List<MessageModel.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    /**
     * Called once per bound row; the row's time view takes its text from getSquare, and every
     * field is overwritten so recycled rows show current data.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageModel.DataBean.ListBean item) {
        //时间
        helper.setText(R.id.tv_ckshijian, item.getSquare());
        //标题
        helper.setText(R.id.tv_title, item.getTitle());
        //内容
        helper.setText(R.id.tv_content, item.getContent());

    }

}
