/*
 * Binds the rows of a step list, each with a time and an info text. The row at adapter position 0
 * is drawn as the current step, with a green circle, green text and the connector view hidden.
 * Every other row is grey and shows the connector. Both branches set all four views, so a recycled
 * row never keeps the other branch's styling.
 */
package com.lanrarex.shopexpert.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.RefreshSpeedsList

/**
 * 智能找店刷单  详情Adapter（刷单进度）
 */
class FindShopDetailsAdapter(layoutId: Int) : BaseAdapter<RefreshSpeedsList>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: RefreshSpeedsList) = holder.itemView.run {
        // The highlight depends on adapterPosition, not on the data, so whichever item comes first
        // in the list is highlighted.
        if (holder.adapterPosition == 0) {
            findViewById<View>(R.id.view_item_find_shop_details).visibility = View.GONE
            findViewById<TextView>(R.id.tv_item_find_shop_details_circle).setBackgroundResource(R.drawable.circle_green29)
            findViewById<TextView>(R.id.tv_item_find_shop_details_time).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.green29))
            findViewById<TextView>(R.id.tv_item_find_shop_details_info).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.green29))
        } else {
            findViewById<View>(R.id.view_item_find_shop_details).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_item_find_shop_details_circle).setBackgroundResource(R.drawable.circle_grayb2)
            findViewById<TextView>(R.id.tv_item_find_shop_details_time).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.grayB2))
            findViewById<TextView>(R.id.tv_item_find_shop_details_info).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.grayB2))
        }
        findViewById<TextView>(R.id.tv_item_find_shop_details_time).text = data.time
        findViewById<TextView>(R.id.tv_item_find_shop_details_info).text = data.info
    }
}
