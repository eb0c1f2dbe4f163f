/*
 * Binds one browsed listing per list row by copying its time, title, area, city, price and
 * category into text views. The area is turned into text and given a square-metre unit.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.RentalscList

class MyFootprintZhaoAdapter(layoutId: Int) : BaseAdapter<RentalscList>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: RentalscList) {
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = data.time
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        // square is converted with toString before the unit is added, so 120 shows as "120㎡".
        holder.itemView.findViewById<TextView>(R.id.tv_square).text = data.square.toString() + "㎡"
        holder.itemView.findViewById<TextView>(R.id.tv_describe).text = data.city_name
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.price
        holder.itemView.findViewById<TextView>(R.id.tv_hangye).text = data.cateone
    }

}
