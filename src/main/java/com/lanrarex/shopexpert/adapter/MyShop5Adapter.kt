/*
 * Binds a MyShopList record with the shz image hidden. It fills the title, the creation time, the
 * combined region and planned-business line, and the price, using the same view ids as the other
 * MyShop adapters.
 */
package com.lanrarex.shopexpert.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MyShopList

class MyShop5Adapter(layoutId: Int) : BaseAdapter<MyShopList>(layoutId) {


    override fun onBindViewHolder(holder: BaseViewHolder, data: MyShopList) {

        // Hidden on every bind so that recycled rows never show it.
        holder.itemView.findViewById<ImageView>(R.id.img_item_my_shop2_shz).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_create_time).text = data.create_time
        // City and area names are joined directly, and the planned business follows after two
        // spaces.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_city).text = "意向区域：" + data.city_name + data.area_name + "  计划经营：" + data.types
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_price).text = data.price.toString()
    }
}
