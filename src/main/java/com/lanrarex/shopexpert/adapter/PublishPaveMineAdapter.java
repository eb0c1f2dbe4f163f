/*
 * Binds the current user's published listings: image, title, price, location with area, publish
 * time, status, a refund button and a row of facility tags built at runtime. The refund button and
 * its divider show only when tag is nonzero, and a single badge label is chosen from jing, tag and
 * zhi in that order of priority. Taps on the refund button, the two apply areas and the delete
 * icon reach the adapter's child-click listener. Every bind rebuilds the tag row from
 * item.getPeitao().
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
import com.lanrarex.shopexpert.module.PublisPaveModel;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.List;

public class PublishPaveMineAdapter extends BaseQuickAdapter<PublisPaveModel.DataBean.ListBean,BaseViewHolder> {
    /**
     * Hides BaseQuickAdapter's own context field; this copy is the one used for image loading and
     * tag creation.
     */
    private Context mContext;

        public PublishPaveMineAdapter(Context mContext, int layoutResId, @Nullable List<PublisPaveModel.DataBean.ListBean> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, PublisPaveModel.DataBean.ListBean item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_label);

            ImageView imageView = helper.getView(R.id.iv_iamge);

            TextView textView=helper.getView(R.id.tv_refund);

            View viewDivider=helper.getView(R.id.view_divider);

            TextView textView1=helper.getView(R.id.tv_tag);

            // tag 0 hides the refund text and its divider, and any other value shows both,
            // overriding whatever a recycled row last had.
            if (item.getTag()==0){
                textView.setVisibility(View.GONE);

                viewDivider.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);

                viewDivider.setVisibility(View.VISIBLE);
            }

            // Made visible first because a recycled row may have been hidden by the final branch
            // below.
            textView1.setVisibility(View.VISIBLE);

            // Priority order: jing==1 wins, otherwise tag==1, otherwise zhi==1 (reached only when
            // tag is also 0), otherwise the badge is hidden; for jing=0, tag=1, zhi=1 the second
            // label is shown.
            if (item.getJing()==1){
                textView1.setText("精选");
            }else if (item.getJing()==0&&item.getTag()==1){
                textView1.setText("安选");
            }else if (item.getJing()==0&&item.getTag()==0&&item.getZhi()==1){
                textView1.setText("置顶");
            }else {
                textView1.setVisibility(View.GONE);
            }

            // zt values 0, 1 and 2 pick the labels for requesting a refund, refund in progress and
            // refund done.
            if (item.getZt()==0){
                textView.setText("申请退款");

            }else if (item.getZt()==1){
                textView.setText("退款中");

            }else if (item.getZt()==2){
                textView.setText("退款成功");
            }

            helper.addOnClickListener(R.id.tv_refund);

            helper.addOnClickListener(R.id.rl_apply1);

            helper.addOnClickListener(R.id.rl_apply2);

            helper.addOnClickListener(R.id.iv_delete);

            GlideLoader.displayImage(mContext,item.getImg(),imageView);

            helper.setText(2131297565,item.getTitle());

            // Concatenation turns the price into text, so the CharSequence overload of setText is
            // used rather than the one that takes a string resource id.
            helper.setText(R.id.tv_price,item.getPrice()+"");

            // Builds city, area, a tab-padded bar, then square meters; for city "X", area "Y" and
            // square 80 it yields "XY\t|\t80㎡".
            helper.setText(com.yalantis.ucrop.R.id.tv_title,item.getCity_name()+item.getArea_name()+"\t|\t"+item.getSquare()+"㎡");

            helper.setText(R.id.tv_apply_time,"发布时间："+item.getCreate_time());

            helper.setText(R.id.tv_status,item.getStatus());

            // getPeitao() is passed straight in and iterated, so it must not be null here.
            initTags(linearLayout, item.getPeitao());

        }

    //动态添加标签
    private void initTags(LinearLayout linearLayout, List<String> list) {
        // Clears tags left by the previous item bound to this recycled row before adding one
        // TextView per string.
        linearLayout.removeAllViews();
        if (linearLayout.getChildCount() == 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView tvTag = new TextView(mContext);
                tvTag.setText(list.get(i));
                // 12 dp is converted to pixels and then through DisplayUtil.px2sp, because
                // setTextSize reads its argument as sp.
                tvTag.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(12)));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_606060));
                tvTag.setBackgroundColor(mContext.getResources().getColor(R.color.tag_back));
                // Padding values here are in pixels, not dp.
                tvTag.setPadding(8, 3, 8, 3);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setLines(1);
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 5 dp right margin, converted to pixels, spaces adjacent tags.
                layoutParams.rightMargin = DisplayUtil.dip2px(5);
                tvTag.setLayoutParams(layoutParams);
                linearLayout.addView(tvTag);
            }
        }
    }

    /**
     * Delegates unchanged to the base class, so view types are the same as in BaseQuickAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
