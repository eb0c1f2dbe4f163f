/*
 * Binds each previously viewed shop listing to one row of a BaseQuickAdapter list. The base
 * adapter calls convert for each visible row with a possibly recycled holder, and convert fills
 * the image, the text fields and a strip of generated tag views. initTags rebuilds that strip from
 * the item's peitao list, so tags from a listing shown earlier in the same holder do not stay on
 * screen.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.HisListDataModel;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.List;

public class HisHasLookedAdapter extends BaseQuickAdapter<HisListDataModel.DataBean.ListBean, BaseViewHolder> {

    /**
     * Context used for image loading, for creating tag TextViews and for reading colors.
     */
    private Context mContext;


    /**
     * The layout resource id goes to the base adapter, which inflates it for each row; data is the
     * list whose items convert receives.
     */
    public HisHasLookedAdapter(Context context, int item_his_has_looked, List<HisListDataModel.DataBean.ListBean> data) {
        super(item_his_has_looked, data);
        this.mContext = context;
    }

    /**
     * Called by the base adapter for each bound row; every field is reset from item because the
     * holder may still show data from another listing.
     */
    @Override
    protected void convert(BaseViewHolder helper, HisListDataModel.DataBean.ListBean item) {

        // The tag container is fetched up front so the branches below can either refill it or
        // clear it.
        LinearLayout lin_tag = helper.getView(R.id.lin_tag);
        ImageView iv_image = helper.getView(R.id.iv_image);
        //房源图片
        GlideLoader.displayImage(mContext, item.getImg(), iv_image);
        //标题
        helper.setText(R.id.tv_desc, item.getTitle());
        //平米数
        helper.setText(R.id.tv_pingmishu, item.getSquare() + "㎡");
        //价格
        helper.setText(R.id.tv_item_search_rent, "" + item.getPrice());
        //店铺状态
        helper.setText(R.id.tv_title, item.getShoptype());
        //租赁状态
        helper.setText(R.id.tv_rent, item.getIsdo());
        //地址
        helper.setText(R.id.tv_address, item.getCity_name() + item.getArea_name());
        TextView tv_recommended = helper.getView(R.id.tv_recommed);
        //查看时间
        helper.setText(R.id.tv_ckshijian, "查看时间：" + item.getCk_time());

        // Tags are rebuilt only when the list is non-null; a row with null tags has its recycled
        // holder's tag views cleared.
        if (item.getPeitao() != null) {
            initTags(lin_tag, item.getPeitao());
        } else {
            lin_tag.removeAllViews();
        }
    }

    /**
     * Clears the container and adds one single-line, ellipsized TextView per string in tags; an
     * empty list leaves the strip empty.
     */
    private void initTags(LinearLayout linearLayout, List<String> tags) {
        linearLayout.removeAllViews();
        if (linearLayout.getChildCount() == 0) {
            for (int i = 0; i < tags.size(); i++) {
                final TextView tv_tag = new TextView(mContext);
                String tag = tags.get(i);
                tv_tag.setText(tag);
                // Text size is derived from 10dp through DisplayUtil's dip2px and px2sp helpers.
                tv_tag.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10)));
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_606060));
                tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.tag_back));
                // These padding values are raw pixels, while the right margin below is converted
                // from 5dp with dip2px.
                tv_tag.setPadding(8, 3, 8, 3);
                tv_tag.setGravity(Gravity.CENTER);
                tv_tag.setLines(1);
                tv_tag.setEllipsize(TextUtils.TruncateAt.END);//省略号
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DisplayUtil.dip2px(5);//每个TextView右侧间隔5dp
                tv_tag.setLayoutParams(layoutParams);
                // Each tag is appended after the previous one, so display order follows the list
                // order.
                linearLayout.addView(tv_tag);
            }
        }
    }
}
