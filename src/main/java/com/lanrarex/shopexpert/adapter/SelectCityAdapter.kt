/*
 * Binds each city entry from CityModel's city list to one row, showing only its name.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.CityModel

class SelectCityAdapter(layoutId: Int) : BaseAdapter<CityModel.DataBean.CitysBean>(layoutId) {

    override fun onBindViewHolder(holder: BaseViewHolder, data: CityModel.DataBean.CitysBean) {
    // The text is reassigned on every bind, so a recycled row always shows the current city's
    // name.
    holder.itemView.findViewById<TextView>(R.id.tv_item_select_city_name).text=data.name
    }
}
