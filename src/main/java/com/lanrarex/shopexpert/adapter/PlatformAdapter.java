/*
 * Binds shop listings on the main platform list. Each row gets an image, title, status, area,
 * price, type and location text, a publisher line, a status badge and a strip of tag views. The
 * badge is chosen from getCgzp first and then from getCertificate. initTags rebuilds the tag strip
 * from house_type or from a single placeholder tag. Two child views are registered so the base
 * adapter reports their taps to its item-child click listener.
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

import java.util.ArrayList;
import java.util.List;

public class PlatformAdapter extends BaseQuickAdapter<MainbottomModel, BaseViewHolder> {

    private Context mContext;

    public PlatformAdapter(Context context, int id, List<MainbottomModel> data) {
        super(id, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainbottomModel item) {
        // 图片容器
        ImageView img_item_platform_img = helper.getView(R.id.img_item_platform_img);
        //房源图片
        GlideLoader.displayImage(mContext, item.getImg(), img_item_platform_img);
        helper.setText(R.id.tv_item_platform_title, item.getTitle());
        helper.setText(R.id.tv_item_platform_state, item.getIsdo());
        // The area gets the ㎡ unit; on the next line, prefixing the price with an empty string
        // turns it into text before setText.
        helper.setText(R.id.tv_item_platform_area, item.getSquare() + "㎡");
        helper.setText(R.id.tv_item_platform_price, "" + item.getPrice());
        helper.setText(R.id.tv_item_platform_jiepu, item.getShoptype());
        // City, area and street names are joined with no separator.
        helper.setText(R.id.tv_item_platform_city, item.getCity_name() + item.getArea_name() + item.getStreet_name());

        ImageView iv_type = helper.getView(R.id.img_item_platform_qianyue);
        TextView tv_franchiseename = helper.getView(R.id.tv_item_platform_franchiseename);
        // TextUtils.isEmpty is true for both null and "", so either case shows the 个人 fallback.
        if (!TextUtils.isEmpty(item.getFranchiseename())) {
            tv_franchiseename.setText(" 发布人：" + item.getFranchiseename());
        } else {
            tv_franchiseename.setText(" 发布人：个人");
        }


        // Any non-null getCgzp wins over the certificate code. Otherwise 1 hides the badge, 2, 3
        // and 4 show myzhuan_shenhezhong, myzhuan_weitongguo and myzhuan_yiqianyue, and any other
        // code also hides it. Example: cgzp null and certificate 3 shows myzhuan_weitongguo.
        if (item.getCgzp() != null) {
            // Visibility is set in every branch because the holder may be recycled from a row
            // whose badge state was different.
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setBackgroundResource(R.drawable.myzhuan_chengong);
        } else if (item.getCertificate() == 1) {
            iv_type.setVisibility(View.GONE);
        } else if (item.getCertificate() == 2) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setBackgroundResource(R.drawable.myzhuan_shenhezhong);
        } else if (item.getCertificate() == 3) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setBackgroundResource(R.drawable.myzhuan_weitongguo);
        } else if (item.getCertificate() == 4) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setBackgroundResource(R.drawable.myzhuan_yiqianyue);
        } else {
            iv_type.setVisibility(View.GONE);
        }

        // Taps on these two child ids reach the adapter's item-child click listener with the row
        // position.
        helper.addOnClickListener(R.id.lin_item_platform_ckzpjd);
        helper.addOnClickListener(R.id.lin_item_platform_qianyue);

        if (item.getHouse_type() != null) {
            LinearLayout lin_tag = helper.getView(R.id.lin_item_platform_tag);
            initTags(lin_tag, item.getHouse_type());
        } else {
            LinearLayout lin_tag = helper.getView(R.id.lin_item_platform_tag);
            // A null house_type still yields one tag, 暂无, so the strip is never empty for such
            // rows.
            List<String> mMenu = new ArrayList<>();
            mMenu.add("暂无");
            initTags(lin_tag, mMenu);
        }
    }

    /**
     * Clears the container and appends one single-line, ellipsized TextView per tag, in list
     * order, styled with green01 text on a greenE5 background.
     */
    private void initTags(LinearLayout linearLayout, List<String> tags) {
        linearLayout.removeAllViews();
        if (linearLayout.getChildCount() == 0) {
            for (int i = 0; i < tags.size(); i++) {
                final TextView tv_tag = new TextView(mContext);
                String tag = tags.get(i);
                tv_tag.setText(tag);
                tv_tag.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10)));
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.green01));
                tv_tag.setBackgroundColor(mContext.getResources().getColor(R.color.greenE5));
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
                linearLayout.addView(tv_tag);
            }
        }
    }
}
