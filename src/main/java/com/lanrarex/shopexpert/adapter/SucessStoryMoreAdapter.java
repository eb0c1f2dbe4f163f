/*
 * Binds success-story entries: an image via Glide, title, creation time and a view count, then a
 * row of three fixed text tags. The tag list is the same for every item and is rebuilt into the
 * row's linear layout on each bind by initTags.
 */
package com.lanrarex.shopexpert.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.module.HomeDataBean;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class SucessStoryMoreAdapter extends BaseQuickAdapter<HomeDataBean.DataBean.MesBean, BaseViewHolder> {
    private Context mContext;

    public SucessStoryMoreAdapter(Context mContext, int layoutResId, @Nullable List<HomeDataBean.DataBean.MesBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.DataBean.MesBean item) {
        ImageView imageView = helper.getView(R.id.iv_iamge);
        GlideLoader.displayImage(mContext, item.getImg(), imageView);
        helper.setText(com.yalantis.ucrop.R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // The hit count sits between a fixed prefix and suffix; hits 12 gives "浏览12次".
        helper.setText(R.id.tv_look, "浏览" + item.getHits() + "次");
        LinearLayout linearLayout = helper.getView(R.id.ll_label);
        // The three labels are built anew on each bind and are not taken from the item.
        List<String> strings = new ArrayList<>();
        strings.add("服务好");
        strings.add("负责任");
        strings.add("很专业");
        initTags(linearLayout, strings);
    }

    private void initTags(LinearLayout linearLayout, List<String> stringList) {
        // Clearing first keeps recycled rows from accumulating tags; without it each rebind would
        // append three more.
        linearLayout.removeAllViews();
        if (linearLayout.getChildCount() == 0) {
            for (int i = 0; i < stringList.size(); i++) {
                TextView tvTag = new TextView(mContext);
                tvTag.setText(stringList.get(i));
                // 10 dp is converted to pixels and then through DisplayUtil.px2sp because
                // setTextSize reads sp.
                tvTag.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10)));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.green01));
                tvTag.setBackgroundColor(mContext.getResources().getColor(R.color.greenE5));
                // Padding in pixels, 6 horizontally and 3 vertically.
                tvTag.setPadding(6, 3, 6, 3);
                tvTag.setGravity(Gravity.CENTER);
                tvTag.setLines(1);
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DisplayUtil.dip2px(5);
                tvTag.setLayoutParams(layoutParams);
                linearLayout.addView(tvTag);
            }
        }
    }

}
