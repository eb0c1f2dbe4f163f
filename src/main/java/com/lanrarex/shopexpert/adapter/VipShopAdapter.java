/*
 * Binds promotion packages to cards whose name, type and description depend on the zt code: "1"
 * gives a 精选 package and "2" a 置顶 package. The open button is registered as a child click, so the
 * screen handles its taps through the adapter's item child click listener.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.VipShopBean;

import java.util.List;

public class VipShopAdapter extends BaseQuickAdapter<VipShopBean.DataBean, BaseViewHolder> {

    public VipShopAdapter(Context context, int layoutResId, List<VipShopBean.DataBean> data) {
        super(layoutResId, data);
        // mContext is not declared in this class, so this line sets the field inherited from
        // BaseQuickAdapter.
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, VipShopBean.DataBean item) {

        // seo_title is shown as the price between ￥ and 元, and seo_keys gives the day count in the
        // name.
        helper.setText(R.id.tv_zujin, "￥" + item.getSeo_title() + "元");
        // A zt value other than "1" or "2" sets none of the three texts, so those views keep
        // whatever they last held.
        if (item.getZt().equals("1")) {
            helper.setText(R.id.tv_name, "精选" + item.getSeo_keys() + "天");
            helper.setText(R.id.tv_type, "精选");
            helper.setText(R.id.tv_miaoshu, "申请后可在页面最顶部展示，比置顶还靠前");
        } else if (item.getZt().equals("2")) {
            helper.setText(R.id.tv_name, "置顶" + item.getSeo_keys() + "天");
            helper.setText(R.id.tv_type, "置顶");
            helper.setText(R.id.tv_miaoshu, "申请后可在页面最顶部展示");
        }
        helper.addOnClickListener(R.id.btn_kaitong);

    }

}
