/*
 * Binds each collected shop to a row: the image is loaded through GlideLoader, text views get
 * title, area with a square-metre suffix, price, category, sale-or-rent text and city plus
 * district, and the peitao list becomes a row of tag labels built in code. Because tags are added
 * as child views rather than bound to fixed ones, the tag container must be emptied on every bind,
 * or a reused row would stack its old tags with the new ones.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.view.mine.CollctionBean;

import java.util.List;

/**
 * 收藏-adapter
 */

public class CollctionAdapter extends BaseQuickAdapter<CollctionBean.DataBean.ZcBean, BaseViewHolder> {

    private Context mContext;

    public CollctionAdapter(Context mContext, int layoutResId, @Nullable List<CollctionBean.DataBean.ZcBean> data) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollctionBean.DataBean.ZcBean item) {

        LinearLayout linTag = helper.getView(R.id.item_main_pave_lin);
        ImageView img = helper.getView(R.id.img_item_main_pro_pave);
        GlideLoader.displayImage(mContext,item.getImg(),img);

        helper.setText(R.id.item_main_pro_demand_address,item.getTitle());
        helper.setText(R.id.item_base_pave_hot_area,item.getMianji()+"㎡");
        // Concatenating with "" yields a String whatever getPrice returns, so the CharSequence
        // overload of setText is used.
        helper.setText(R.id.item_main_pro_demand_money,item.getPrice()+"");
        helper.setText(R.id.tv_title,item.getOnecate());
        helper.setText(R.id.tv_sell_rent,item.getIsdo());
        // City and district are joined with no separator.
        helper.setText(R.id.tv_address,item.getCity_name()+item.getArea_name());

        List<String> tags = item.getPeitao();
        // When peitao is null, initTags is skipped and the tag row is cleared instead.
        if (item.getPeitao()!=null){
            initTags(linTag, tags);
        } else {
            linTag.removeAllViews();
        }

    }
    /**
     * 动态添加标签    添加之前需要清除所有的子标签
     */
    private void initTags(LinearLayout linTag, List<String> tags) {
        linTag.removeAllViews();   //添加之前需要清除所有的子标签

        // After removeAllViews the count is zero here, so the loop runs; an empty tags list simply
        // leaves the row empty.
        if (linTag.getChildCount() == 0) {
            for (int i = 0; i < tags.size(); i++) {     //遍历标签
                //动态创建TextView
                TextView textView = new TextView(mContext);
                textView.setText(tags.get(i));
                textView.setTextSize(DisplayUtil.px2sp(mContext,DisplayUtil.dip2px(10)));
                textView.setTextColor(mContext.getResources().getColor(R.color.color_606060));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.tag_back));
                // Padding is in raw pixels, unlike the right margin below which goes through
                // dip2px, so the padding looks smaller on denser screens.
                textView.setPadding(8, 3, 8, 3);
                textView.setGravity(Gravity.CENTER);
                // One line with END ellipsis cuts a long tag with a trailing ellipsis instead of
                // wrapping it.
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DisplayUtil.dip2px(5);
                textView.setLayoutParams(params);
                linTag.addView(textView);
            }
        }

    }
}
