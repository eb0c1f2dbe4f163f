/*
 * Binds a demand row from MainDemandModel by copying its time, title, area, city, price and
 * category into six TextViews.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MainDemandModel

class SearchListZhaoAdapter(layoutId: Int) : BaseAdapter<MainDemandModel>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: MainDemandModel) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_time).text = data.create_time
            findViewById<TextView>(R.id.tv_title).text = data.title
            // The area is shown with a square-metre sign appended.
            findViewById<TextView>(R.id.tv_square).text = data.square+ "㎡"
            // The tv_describe view shows city_name.
            findViewById<TextView>(R.id.tv_describe).text = data.city_name
            findViewById<TextView>(R.id.tv_price).text = data.price
            findViewById<TextView>(R.id.tv_hangye).text = data.cateone
        }
    }
}
