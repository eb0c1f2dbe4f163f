/*
 * Binds MainbottomModel listings to cards with an image, title, area, price, shop type, status and
 * address. One shared badge ImageView shows at most one of four drawables, picked from the
 * rec_position, zhi, tag and jing flags. A horizontal LinearLayout is rebuilt on every bind
 * through initTags, with one styled TextView per house type string. Because every view is reset on
 * each bind, a recycled card only shows the current item's data.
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
import com.lanrarex.shopexpert.module.MainbottomModel;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.List;

public class TuiJianAdapter extends BaseQuickAdapter<MainbottomModel, BaseViewHolder> {

    private Context mContext;

    public TuiJianAdapter(Context context, int layoutResId, List<MainbottomModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MainbottomModel item) {

        LinearLayout taglay = (LinearLayout) helper.getView(R.id.lin_tag);
        ImageView imurl = (ImageView) helper.getView(R.id.img_shouye);

        GlideLoader.displayImage(mContext, item.getImg(), imurl);
        helper.setText(R.id.tv_name, item.getTitle());
        // The ㎡ unit is appended to the square value. Appending "" to the price makes it text, so
        // it goes to the CharSequence setText rather than the overload that takes a string
        // resource id.
        helper.setText(R.id.tv_area, item.getSquare() + "㎡");
        helper.setText(R.id.tv_zujin, item.getPrice() + "");
        helper.setText(R.id.tv_title, item.getShoptype());
        helper.setText(R.id.tv_time, item.getIsdo());
        // City, area and street names are joined with no separator; for example "A", "B" and "C"
        // give "ABC".
        helper.setText(R.id.tv_address, item.getCity_name() + item.getArea_name() + item.getStreet_name());

        // Later flags overwrite the badge set by earlier ones
        ImageView tv_recommed = helper.getView(R.id.tv_recommed);
        // The badge view is hidden first, so a recycled row only shows a badge for its own flags.
        tv_recommed.setVisibility(View.GONE);
        // Example: an item with rec_position 1 and jing 1 ends with zhuan_jx, because the jing
        // check runs last. An item with all four flags not equal to 1 keeps the badge hidden.
        if (item.getRec_position() == 1) {
            tv_recommed.setBackgroundResource(R.drawable.zhuan_tj);
            tv_recommed.setVisibility(View.VISIBLE);
        }
        if (item.getZhi() == 1) {
            tv_recommed.setBackgroundResource(R.drawable.zhuan_zd);
            tv_recommed.setVisibility(View.VISIBLE);
        }
        if (item.getTag() == 1) {
            tv_recommed.setBackgroundResource(R.drawable.zhuan_ax);
            tv_recommed.setVisibility(View.VISIBLE);
        }
        if (item.getJing() == 1) {
            tv_recommed.setBackgroundResource(R.drawable.zhuan_jx);
            tv_recommed.setVisibility(View.VISIBLE);
        }

        // A null house type list empties the tag row, so a recycled row never shows the previous
        // item's tags.
        if (item.getHouse_type() != null) {
            initTags(taglay, item.getHouse_type());
        } else {
            taglay.removeAllViews();
        }

    }

    /**
     * Clears the row, then adds one TextView per string in list order; an empty list leaves the
     * row empty. Each tag uses 10dp converted through DisplayUtil into the sp unit setTextSize
     * expects, single-line text ellipsized at the end, 8 by 3 pixel padding and a 5dp right margin
     * between tags.
     */
    private void initTags(LinearLayout layout, List<String> taglist) {

        // Without this step, each rebind of a recycled row would add its tags after the ones
        // already there.
        layout.removeAllViews();
        if (layout.getChildCount() == 0) {
            for (int i = 0; i < taglist.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(taglist.get(i));
                int size = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10));
                tv.setTextSize(size);
                tv.setTextColor(mContext.getResources().getColor(R.color.green01));
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.greenE5));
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
