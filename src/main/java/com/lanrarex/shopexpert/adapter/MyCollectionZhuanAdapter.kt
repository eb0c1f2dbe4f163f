/*
 * Binds one saved shop listing per list row: it loads the image, fills the text fields and builds
 * a row of tag labels from the listing's peitao list. onBindViewHolder clears the tag container
 * first and then hands it to initTags. initTags fills the container only while it is empty, so the
 * clear has to come before the call.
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
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.view.mine.CollctionBean
import com.lanrarex.shopexpert.widget.RoundImageView

class MyCollectionZhuanAdapter(layoutId: Int) : BaseAdapter<CollctionBean.DataBean.ZcBean>(layoutId) {


    override fun onBindViewHolder(holder: BaseViewHolder, data: CollctionBean.DataBean.ZcBean) {
        // The image is loaded through GlideLoader into the row's RoundImageView, using the row's
        // own context.
        GlideLoader.displayImage(holder.itemView.context,data.img,holder.itemView.findViewById<RoundImageView>(R.id.iv_image))
        holder.itemView.findViewById<TextView>(R.id.tv_describe).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_area).text = data.mianji+"㎡"
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.price
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.shoptype
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = data.isdo
        // The city, area and street names are joined with no separator between them.
        holder.itemView.findViewById<TextView>(R.id.tv_adress_details).text = data.city_name+data.area_name+data.street_name
        // The tag row is cleared on every bind, so a recycled row shows only this item's tags.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_tag).removeAllViews()
        // When peitao is null, the tag row stays empty after the clear above.
        if (data.peitao!=null){
            val llTag = holder.itemView.findViewById<LinearLayout>(R.id.ll_tag)
            initTags(
                    llTag,
                    data.peitao,
                    holder.itemView.context)
        }

    }

    /**
     * Turns each string of house_type into one styled TextView, in list order. An empty list adds
     * nothing.
     */
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        // Tags are only built into an empty container; the caller clears it before each bind.
        if (llTag.childCount == 0){
            for (i in 0 until house_type.size) {
                val tv = TextView(mContext)
                tv.text = house_type.get(i)
                // 10 goes through DisplayUtil.dip2px and then px2sp, and textSize reads the result
                // as sp.
                tv.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10.0f).toFloat()).toFloat()
                tv.setTextColor(mContext.resources.getColor(R.color.green01))
                tv.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // Padding is given in raw pixels, so it looks smaller on denser screens.
                tv.setPadding(8, 3, 8, 3)
                tv.gravity = Gravity.CENTER
                // Each tag stays on one line, and a long tag is cut with an ellipsis at the end.
                tv.setLines(1)
                tv.ellipsize = TextUtils.TruncateAt.END
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                // Each tag, the last one too, gets a right margin of 5dp converted to pixels.
                layoutParams.setMargins(0, 0, DisplayUtil.dip2px(5.0f), 0)
                tv.layoutParams = layoutParams
                llTag.addView(tv)
            }
        }

    }

}
