/*
 * Binds recommended listings from TuijianPaveBean to cards with an image, title, area, price, shop
 * type, status, a city and area address, and a similarity label read from SPUtils under
 * proper_degree. Each of the four flags jing, tag, zhi and rec_position has its own ImageView, so
 * several badges can show at once. The facility tag row is rebuilt on every bind from the item's
 * peitao list through initTags.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.TuijianPaveBean;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.util.List;

public class TuiJianPaveAdapter extends BaseQuickAdapter<TuijianPaveBean.DataBean.InfoBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds only the value read during the latest convert call; each bind overwrites it.
     */
    private String mProperDegree;

    public TuiJianPaveAdapter(Context context, int layoutResId, List<TuijianPaveBean.DataBean.InfoBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TuijianPaveBean.DataBean.InfoBean.ListBean item) {
        LinearLayout taglay = (LinearLayout) helper.getView(R.id.lin_tag);
        ImageView imurl = (ImageView) helper.getView(R.id.img_shouye);

        // The empty-string default leaves just the label prefix when no degree is stored.
        mProperDegree = (String) SPUtils.get(mContext, "proper_degree", "");
        helper.setText(R.id.tv_degree, "匹配相似度" + mProperDegree);


        GlideLoader.displayImage(mContext, item.getImg(), imurl);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_area, item.getSquare() + "㎡");
        // Appending "" makes the price text, so the CharSequence setText is used rather than a
        // resource-id overload.
        helper.setText(R.id.tv_zujin, item.getPrice() + "");
        helper.setText(R.id.tv_title, item.getShoptype());
        helper.setText(R.id.tv_time, item.getIsdo());
        // Only the city and area names are joined, with no separator; the street is not shown on
        // these cards.
        helper.setText(R.id.tv_address, item.getCity_name() + item.getArea_name());
        ImageView jingX = helper.getView(R.id.tv_jing);
        ImageView tagX = helper.getView(R.id.tv_tag);
        ImageView zhiding = helper.getView(R.id.tv_zhi);
        ImageView tjshenhe = helper.getView(R.id.tv_tuijian);


        // Each badge is set to VISIBLE or GONE explicitly, so a recycled card drops any badge
        // whose flag is not 1. Example: jing 1 and zhi 1 show both zhuan_jx and zhuan_zd while the
        // other two stay hidden.
        if (item.getJing() == 1) {
            jingX.setBackgroundResource(R.drawable.zhuan_jx);
            jingX.setVisibility(View.VISIBLE);
        } else {
            jingX.setVisibility(View.GONE);
        }
        if (item.getTag() == 1) {
            tagX.setBackgroundResource(R.drawable.zhuan_ax);
            tagX.setVisibility(View.VISIBLE);
        } else {
            tagX.setVisibility(View.GONE);
        }
        if (item.getZhi() == 1) {
            zhiding.setBackgroundResource(R.drawable.zhuan_zd);
            zhiding.setVisibility(View.VISIBLE);
        } else {
            zhiding.setVisibility(View.GONE);
        }
        if (item.getRec_position() == 1) {
            tjshenhe.setBackgroundResource(R.drawable.zhuan_tj);
            tjshenhe.setVisibility(View.VISIBLE);
        } else {
            tjshenhe.setVisibility(View.GONE);
        }

        //peitao
        if (item.getPeitao() != null) {
            initTags(taglay, item.getPeitao());
        } else {
            // A null peitao list clears the row, so tags from the item last bound to this view do
            // not remain.
            taglay.removeAllViews();
        }

    }


    /**
     * Rebuilds the row with one TextView per peitao string, in list order. The tags use the 606060
     * text color on the tag_back background, 10dp text converted through DisplayUtil, 8 by 3 pixel
     * padding and a 5dp right margin.
     */
    private void initTags(LinearLayout layout, List<String> taglist) {

        // Clearing first keeps the row's children matched to the current list; otherwise every
        // rebind would add more tags.
        layout.removeAllViews();
        if (layout.getChildCount() == 0) {
            for (int i = 0; i < taglist.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(taglist.get(i));
                int size = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10));
                tv.setTextSize(size);
                tv.setTextColor(mContext.getResources().getColor(R.color.color_606060));
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.tag_back));
                tv.setPadding(8, 3, 8, 3);
                tv.setGravity(Gravity.CENTER);
                tv.setLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DisplayUtil.dip2px(5);
                tv.setLayoutParams(lp);
                layout.addView(tv);
            }
        }
    }

}
