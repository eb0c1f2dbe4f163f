/*
 * Binds one saved listing per list row by copying its time, title, area, city, price and category
 * straight into text views. Only the area is changed, by adding a square-metre unit.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.CollectionZhaoZc

class MyCollectionZhaoAdapter(layoutId: Int) : BaseAdapter<CollectionZhaoZc>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: CollectionZhaoZc) {
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = data.create_time
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        // square is text here, so "120" shows as "120㎡" and nothing is parsed or formatted.
        holder.itemView.findViewById<TextView>(R.id.tv_square).text = data.square + "㎡"
        holder.itemView.findViewById<TextView>(R.id.tv_describe).text = data.city_name
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.price
        holder.itemView.findViewById<TextView>(R.id.tv_hangye).text = data.cateone
    }

}
