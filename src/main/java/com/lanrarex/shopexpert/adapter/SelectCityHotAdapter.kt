/*
 * Binds each entry of CityModel's hot-city list to one row, showing only its name.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.CityModel

class SelectCityHotAdapter(layoutId: Int) : BaseAdapter<CityModel.DataBean.RemenBean>(layoutId) {

    override fun onBindViewHolder(holder: BaseViewHolder, data: CityModel.DataBean.RemenBean) {
    // This adapter adds no click handling; the row only displays the name text.
    holder.itemView.findViewById<TextView>(R.id.tv_item_select_city_hot).text=data.name
    }
}
