/*
 * Binds one MyReleaseFindList item into a reused list row: the cover image, title, area, price,
 * type, state, a joined address, an optional publisher line and a row of tags. onBindViewHolder
 * rewrites each view on every call. It shows or hides the publisher line depending on headimgurl
 * and nickname. It passes peitao to initTags, which rebuilds ll_tag with one styled TextView per
 * string. Both the publisher line and the tag row are set on either branch, so a recycled row does
 * not keep them from an earlier item.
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
 * The layout id goes straight to BaseAdapter, and that layout must hold every id looked up below,
 * including the publisher views.
 */
class MyReleaseFind4Adapter(layoutId: Int) : BaseAdapter<MyReleaseFindList>(layoutId) {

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
        // The three names are joined with no separator, so city "A", area "B" and street "C" give
        // "ABC".
        holder.itemView.findViewById<TextView>(R.id.tv_adress_details).text = data.city_name+data.area_name+data.street_name
        // The publisher line is shown only when both headimgurl and nickname are non-null.
        // franchiseename is not part of this test.
        if(data.headimgurl!=null&&data.nickname!=null){
            holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find2_nickname).visibility=View.VISIBLE
            GlideLoader.displayImage(holder.itemView.context,data.headimgurl,holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find2_headimgurl))
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find2_nickname).text=data.nickname
            // The franchisee name is wrapped in parentheses, so "X" shows as "(X)".
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find2_franchiseename).text="("+data.franchiseename+")"
        }else{
            // Hiding is needed because a recycled row may still show a previous item's publisher.
            // Its old texts stay in place but are not visible.
            holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find2_nickname).visibility=View.GONE
        }
        // Without peitao the ll_tag row is cleared, so it shows no tags.
        if (data.peitao != null) {
            initTags(holder.itemView.findViewById(R.id.ll_tag), data.peitao!!, holder.itemView.context)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_tag).removeAllViews()
        }
    }

    private fun initTags(llTag: LinearLayout, houseType: List<String>, mContext: Context) {

        // Existing tags are cleared first, so a repeat bind never duplicates them and a recycled
        // row shows only this item's tags.
        llTag.removeAllViews()
        // After the clear above there are no children, so this test always passes and each string
        // in houseType yields one tag.
        if (llTag.childCount == 0) {

            for (i in houseType.indices) {
                val textView = TextView(mContext)
                textView.text = houseType[i]
                // 10 dp is converted to pixels and then to sp via DisplayUtil, and the result is
                // applied as an sp text size.
                textView.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f).toFloat()).toFloat()
                textView.setTextColor(mContext.resources.getColor(R.color.green01))
                textView.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))

                // Padding is in raw pixels, while the right margin below is 5 dp converted to
                // pixels.
                textView.setPadding(8, 3, 8, 3)
                textView.gravity = Gravity.CENTER
                textView.setLines(1)
                textView.ellipsize = TextUtils.TruncateAt.END

                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtil.dip2px(5f)
                textView.layoutParams = params

                // Tags are added in the same order as houseType.
                llTag.addView(textView)
            }

        }

    }
}
