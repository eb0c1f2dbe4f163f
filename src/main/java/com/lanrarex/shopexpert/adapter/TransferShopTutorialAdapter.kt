/*
 * Binds course items from CourseBeanList into tutorial rows: the image through GlideLoader, the
 * title, the mprice text, and the price shown struck through as "原价…元". Taps on the row's
 * RelativeLayout are forwarded to the onItemRELClick callback.
 */
package com.lanrarex.shopexpert.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.CourseBeanList
import com.lanrarex.shopexpert.utils.GlideLoader

/**
 * 转赚教程
 */
class TransferShopTutorialAdapter(layoutId: Int) : BaseAdapter<CourseBeanList>(layoutId) {
    /**
     * Defaults to a no-op, so tapping a row does nothing until a caller assigns a handler.
     */
    var onItemRELClick: (CourseBeanList) -> Unit = {}
    override fun onBindViewHolder(holder: BaseViewHolder, data: CourseBeanList) {
        GlideLoader.displayImage(
            holder.convertView.context,
            data.img,
            holder.itemView.findViewById<ImageView>(R.id.img_item_transfer_shop_tutorial_img)
        )
        holder.itemView.findViewById<TextView>(R.id.tv_item_transfer_shop_tutorial_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_transfer_shop_tutorial_mprice).text = data.mprice
        holder.itemView.findViewById<TextView>(R.id.tv_item_transfer_shop_tutorial_price).text = "原价${data.price}元"
        // Assigning flags replaces all of the paint's existing flags with the strike-through flag
        // alone, rather than adding it to them.
        holder.itemView.findViewById<TextView>(R.id.tv_item_transfer_shop_tutorial_price).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG

        // The listener is set on the RelativeLayout inside the row, so only taps that reach that
        // layout call onItemRELClick.
        holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_transfer_shop_tutorial).setOnClickListener {
            onItemRELClick(data)
        }

    }
}
