/*
 * Binds a listing row from a MesBean. The image goes through GlideLoader.displayImage into a
 * RoundImageView, followed by the title, the creation time and a hit-count label. The row then
 * shows the same three fixed tag strings for every item. initTags builds them as styled TextViews
 * and adds them to the tag LinearLayout only while that layout is still empty.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.HomeDataBean
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.widget.RoundImageView

import java.util.ArrayList

class SearchListJianAdapter(layoutId: Int) :
        BaseAdapter<HomeDataBean.DataBean.MesBean>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: HomeDataBean.DataBean.MesBean) {
        holder.itemView.run {
            GlideLoader.displayImage(context, data.img, findViewById<RoundImageView>(R.id.iv_image))
            findViewById<TextView>(R.id.tv_title).text = data.title
            findViewById<TextView>(R.id.tv_create_time).text = data.create_time
            findViewById<TextView>(R.id.tv_hints).text = "浏览${data.hits}次"
            val llTag = findViewById<LinearLayout>(R.id.ll_tag)
            // The tag list is rebuilt on every bind but has no effect once the row's layout
            // already holds tags.
            val mListBean = ArrayList<String>()
            mListBean.apply {
                add("服务好")
                add("负责任")
                add("很专业")
            }
            initTags(llTag, mListBean, context)
        }
    }

    /**
     * 添加
     *
     * @param llTag
     * @param house_type
     */
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        //只在还没有标签时添加
        if (llTag.childCount == 0) {
            // This runs only on a fresh view. A recycled row keeps its earlier TextViews, which
            // matches only because every item uses the same labels.
            for (i in house_type.indices) {
                val tv = TextView(mContext)
                //设置属性
                tv.text = house_type[i]
                // The size is 10dp converted to pixels and then back to sp through DisplayUtil.
                // setTextSize with no unit reads the float as sp.
                tv.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f).toFloat()).toFloat())
                tv.setTextColor(mContext.resources.getColor(R.color.green01))
                tv.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // setPadding takes raw pixels, unlike the margin below, which passes through
                // DisplayUtil.dip2px.
                tv.setPadding(6, 3, 6, 3)
                tv.gravity = Gravity.CENTER
                tv.setLines(1)
                // Combined with setLines(1), a long label is cut to a single line that ends in an
                // ellipsis.
                tv.ellipsize = TextUtils.TruncateAt.END

                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.rightMargin = DisplayUtil.dip2px(5f)

                tv.layoutParams = layoutParams

                llTag.addView(tv)
            }

        }
    }
}
