/*
 * Binds margin record rows with title, creation time and price from the data, plus a fixed label
 * text that is the same on every row.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MarginList

class MarginAdapter(layoutId: Int) : BaseAdapter<MarginList>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: MarginList) = holder.itemView.run {
        findViewById<TextView>(R.id.tv_item_margin_name).text = data.title
        findViewById<TextView>(R.id.tv_item_margin_time).text = data.create_time
        findViewById<TextView>(R.id.tv_item_margin_price).text = data.price
        // Set on each bind regardless of the item's fields.
        findViewById<TextView>(R.id.tv_item_margin_shenhe).text = "保证金"
    }
}
