/*
 * Binds one MyReleaseFindList item into a reused list row: the cover image, texts and a row of tag
 * labels. onBindViewHolder looks up each child view by id on every call and copies the item's
 * fields into it. It then hands the peitao list to initTags, which rebuilds the ll_tag row with
 * one styled TextView per string. Because rows are recycled, every view touched here is rewritten
 * on each bind, whatever the item holds.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.widget.RoundImageView

/**
 * The layout id goes straight to BaseAdapter, so that layout has to contain every id looked up in
 * onBindViewHolder, or the first access to a missing view fails.
 */
class MyReleaseFind2Adapter(layoutId: Int) : BaseAdapter<MyReleaseFindList>(layoutId) {

    override fun onBindViewHolder(holder: BaseViewHolder, data: MyReleaseFindList) {
        //店铺背景图
        GlideLoader.displayImage(holder.itemView.context, data.img, holder.itemView.findViewById<RoundImageView>(R.id.riv_item_my_release_find2_img))
        // The img_shenhezhong image is made visible on every bind, and no branch here hides it.
        holder.itemView.findViewById<ImageView>(R.id.img_shenhezhong).visibility=View.VISIBLE
        //店名
        holder.itemView.findViewById<TextView>(R.id.tv_describe).text = data.title
        //面积
        holder.itemView.findViewById<TextView>(R.id.tv_area).text = data.square+"㎡"
        //价格
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.price
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.shoptype
        //是否空置
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = data.isdo
        holder.itemView.findViewById<TextView>(R.id.tv_adress_details).text = data.area_name
        // Without peitao the ll_tag row is cleared, so it shows no tags from an earlier binding.
        if (data.peitao != null) {
            // The !! holds because peitao was tested for null just above.
            initTags(holder.itemView.findViewById(R.id.ll_tag), data.peitao!!, holder.itemView.context)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_tag).removeAllViews()
        }

    }

    private fun initTags(llTag: LinearLayout, houseType: List<String>, mContext: Context) {

        // Existing tags are removed first, so a repeat bind never duplicates them and a recycled
        // row shows only the tags of its current item.
        llTag.removeAllViews()
        // The clear just above leaves no children, so this test always passes. Every string in
        // houseType becomes one tag, in list order, and an empty list leaves the row empty.
        if (llTag.childCount == 0) {

            for (i in houseType.indices) {
                val textView = TextView(mContext)
                textView.text = houseType[i]
                // The size is 10 dp turned into pixels and then into sp through DisplayUtil, and
                // TextView reads the result as sp.
                textView.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f).toFloat()).toFloat()
                textView.setTextColor(mContext.resources.getColor(R.color.green01))
                textView.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))

                // Padding is in raw pixels, while the right margin below is 5 dp converted to
                // pixels to space the tags apart.
                textView.setPadding(8, 3, 8, 3)
                textView.gravity = Gravity.CENTER
                textView.setLines(1)
                textView.ellipsize = TextUtils.TruncateAt.END

                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtil.dip2px(5f)
                textView.layoutParams = params

                llTag.addView(textView)
            }

        }

    }
}
