/*
 * Binds one MyReleaseFindList record into a recycled row: it loads the image through GlideLoader,
 * fills the title, area, price, shop type, review state and address texts, and shows the edit
 * block with the rejection reason. The edit button passes the bound record to onEditItemClick,
 * which the owner assigns. Tags are rebuilt on every bind: ll_tag is cleared, then initTags adds
 * one styled TextView for each peitao entry.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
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

class MyReleaseFind6Adapter (layoutId: Int) : BaseAdapter<MyReleaseFindList>(layoutId) {

    /**
     * Defaults to a no-op, so taps do nothing until the owner replaces it. It receives the record
     * bound to the tapped row.
     */
    var onEditItemClick : (data :MyReleaseFindList) -> Unit = {}

    override fun onBindViewHolder(holder: BaseViewHolder, data: MyReleaseFindList) {
        GlideLoader.displayImage(
            holder.itemView.context,
            data.img,
            holder.itemView.findViewById<RoundImageView>(R.id.riv_item_my_release_find2_img)
        )

        //标题
        holder.itemView.findViewById<TextView>(R.id.tv_describe).text = data.title

        //面积
        holder.itemView.findViewById<TextView>(R.id.tv_area).text = data.square+"㎡"

        //价格
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.price

        //店铺类型
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.shoptype

        //审核状态
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = data.isdo

        //地址
        holder.itemView.findViewById<TextView>(R.id.tv_adress_details).text = data.city_name+ data.area_name+data.street_name

        // Shown for every row, whatever its review state.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find2_xiugai).visibility = View.VISIBLE

        //驳回原因
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find2_bohui).text = "驳回原因："+data.jpush

        // The listener is set again on each bind, so a recycled view reports the record it now
        // shows, not an earlier one.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find2_edit).setOnClickListener {
            onEditItemClick.invoke(data)
        }

        //标签

        holder.itemView.findViewById<LinearLayout>(R.id.ll_tag).removeAllViews()
        data.peitao?.let {
            // Rows with null peitao skip tag building and leave the tag container empty.
            initTags(holder.itemView.findViewById<LinearLayout>(R.id.ll_tag), it, holder.itemView.context)
        }

    }

    /**
     * 添加标签
     */
    private fun initTags(llTag: LinearLayout, houseType: List<String>, mContext: Context) {
        // Adds nothing when the container already has children.
        if (llTag.childCount != 0) {
            return
        } else {
            for (i in houseType.indices) {
                val contentTag = TextView(mContext)
                contentTag.text = houseType[i]
                // Converts 10dp to pixels and then to an sp value, which the textSize setter
                // expects.
                contentTag.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f)).toFloat()
                contentTag.setTextColor(mContext.getResources().getColor(R.color.green01))
                contentTag.setBackgroundColor(mContext.getResources().getColor(R.color.greenE5))
                // Padding is given in raw pixels, while the margin below is converted from dp.
                contentTag.setPadding(8, 3, 8, 3)
                // 创建一个LinearLayout.LayoutParams
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtil.dip2px(5f) //标签间距
                contentTag.layoutParams = params
                contentTag.gravity = Gravity.CENTER
                // One line with an end ellipsis keeps a long tag from wrapping.
                contentTag.setLines(1)
                contentTag.ellipsize = TextUtils.TruncateAt.END
                llTag.addView(contentTag)
            }
        }
    }

}
