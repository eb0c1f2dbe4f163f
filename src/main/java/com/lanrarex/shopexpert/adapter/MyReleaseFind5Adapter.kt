/*
 * Binds one MyReleaseFindList item into a reused list row, writing the cover image, texts, joined
 * address and a row of tags on each call. Clearing the tag row is the caller's job here.
 * onBindViewHolder empties ll_tag first and only then calls initTags, and initTags adds tags only
 * into an empty row. Keeping that call order is what stops tags from piling up when a row is bound
 * again.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.widget.RoundImageView

class MyReleaseFind5Adapter(layoutId: Int) : BaseAdapter<MyReleaseFindList>(layoutId) {

    override fun onBindViewHolder(holder: BaseViewHolder, data: MyReleaseFindList) {
        //店铺背景图
        GlideLoader.displayImage(holder.itemView.context, data.img, holder.itemView.findViewById<RoundImageView>(R.id.riv_item_my_release_find2_img))
        //店名
        holder.itemView.findViewById<TextView>(R.id.tv_describe).text = data.title
        //面积
        holder.itemView.findViewById<TextView>(R.id.tv_area).text = data.square+"㎡"
        //价格
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.price
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.shoptype
        //是否空置
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = data.isdo
        // The names are joined with no separator, so city "A", area "B" and street "C" show as
        // "ABC".
        holder.itemView.findViewById<TextView>(R.id.tv_adress_details).text = data.city_name+data.area_name+data.street_name
        // The ll_tag row is cleared on every bind, so a recycled row shows only this item's tags.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_tag).removeAllViews()
        // Since the row was just cleared, a null peitao leaves it empty with no further step.
        if (data.peitao != null) {
            initTags(holder.itemView.findViewById(R.id.ll_tag), data.peitao!!, holder.itemView.context)
        }
    }

    private fun initTags(llTag: LinearLayout, houseType: List<String>, mContext: Context) {

        // Tags are added only when the row has no children. Called on a row that still holds
        // views, this adds nothing, so callers must clear ll_tag first.
        if (llTag.childCount == 0) {

            for (i in houseType.indices) {
                val textView = TextView(mContext)
                textView.text = houseType[i]
                // 10 dp is turned into pixels and back into sp through DisplayUtil before it is
                // set as the text size.
                textView.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f).toFloat()).toFloat()
                textView.setTextColor(mContext.resources.getColor(R.color.green01))
                textView.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))

                // Padding is in raw pixels, and the right margin below is 5 dp in pixels to space
                // the tags apart.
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
