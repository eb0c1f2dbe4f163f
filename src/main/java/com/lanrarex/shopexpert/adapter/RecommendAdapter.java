/*
 * Binds recommended shop listings: image, title, area in square meters, price, shop type, status,
 * full location, up to four badge images and a row of house-type tags built at runtime. Each badge
 * image gets its drawable and is shown only when its flag (jing, tag, zhi, rec_position) equals 1,
 * and is hidden otherwise, so recycled rows never keep a badge from a previous item. The tags are
 * rebuilt on every bind by initTags.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

public class RecommendAdapter extends BaseQuickAdapter<MainbottomModel,BaseViewHolder> {
    /**
     * Hides the base adapter's context field; this copy is used for Glide loading and for creating
     * tag views.
     */
    private Context mContext;


    public RecommendAdapter(Context mContext, int layoutResId, @Nullable List<MainbottomModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainbottomModel item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_label);

        ImageView imageView = helper.getView(R.id.iv_iamge);

        GlideLoader.displayImage(mContext,item.getImg(),imageView);

        helper.setText(2131297565,item.getTitle());

        helper.setText(R.id.tv_mianji,item.getSquare()+"㎡");

        // Concatenation makes the price text, so the CharSequence setText overload is chosen
        // instead of the resource-id one.
        helper.setText(R.id.tv_price,item.getPrice()+"");

        helper.setText(com.yalantis.ucrop.R.id.tv_title,item.getShoptype());

        helper.setText(R.id.tv_status,item.getIsdo());

        // The three parts are joined with no separator; "A", "B" and "C" give "ABC".
        helper.setText(R.id.tv_city,item.getCity_name()+item.getArea_name()+item.getStreet_name());


        ImageView iv_jingxuan = helper.getView(R.id.iv_jingxuan);

        ImageView iv_anxuan = helper.getView(R.id.iv_anxuan);

        ImageView iv_top = helper.getView(R.id.iv_top);

        ImageView iv_recommend = helper.getView(R.id.iv_recommend);

        // Badges are independent of each other; an item with jing=1 and zhi=1 shows both the first
        // and the third badge.
        if (item.getJing()==1){
            iv_jingxuan.setBackgroundResource(R.drawable.zhuan_jx);

            iv_jingxuan.setVisibility(View.VISIBLE);
        }else {
            iv_jingxuan.setVisibility(View.GONE);
        }

        if (item.getTag()==1){
            iv_anxuan.setBackgroundResource(R.drawable.zhuan_ax);

            iv_anxuan.setVisibility(View.VISIBLE);
        }else {
            iv_anxuan.setVisibility(View.GONE);
        }

        if (item.getZhi()==1){
            iv_top.setBackgroundResource(R.drawable.zhuan_zd);

            iv_top.setVisibility(View.VISIBLE);
        }else {
            iv_top.setVisibility(View.GONE);
        }

        if (item.getRec_position()==1){
            iv_recommend.setBackgroundResource(R.drawable.zhuan_tj);

            iv_recommend.setVisibility(View.VISIBLE);
        }else {
            iv_recommend.setVisibility(View.GONE);
        }


        // A null house_type skips initTags and clears the layout's current children.
        if (item.getHouse_type()!=null){
            initTags(linearLayout, item.getHouse_type());
        }else {
            linearLayout.removeAllViews();
        }
    }

    private void initTags(LinearLayout linearLayout, List<String> stringList) {
        // Clears the previous row's tags before adding one TextView per string; an empty list
        // leaves the row empty.
        linearLayout.removeAllViews();
        if (linearLayout.getChildCount() == 0) {
            for (int i = 0; i < stringList.size(); i++) {
                TextView tvTag = new TextView(mContext);
                tvTag.setText(stringList.get(i));
                // 10 dp is converted to pixels and back through DisplayUtil.px2sp because
                // setTextSize takes sp.
                tvTag.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10)));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.green01));
                tvTag.setBackgroundColor(mContext.getResources().getColor(R.color.greenE5));
                // Padding values are in pixels.
                tvTag.setPadding(8, 3, 8, 3);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setLines(1);
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 5 dp right margin, converted to pixels, separates neighbouring tags.
                layoutParams.rightMargin = DisplayUtil.dip2px(5);
                tvTag.setLayoutParams(layoutParams);
                linearLayout.addView(tvTag);
            }
        }
    }

}
