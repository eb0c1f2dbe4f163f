/*
 * Binds a MyShopList record with the shz image hidden and fills the title, time, region line and
 * price. It also shows the edit block with the rejection reason. The edit button hands the bound
 * record to onEditItemClick, a callback the owner assigns.
 */
package com.lanrarex.shopexpert.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MyShopList

class MyShop6Adapter(layoutId: Int) : BaseAdapter<MyShopList>(layoutId) {

    /**
     * A no-op by default, so edit taps are ignored until the owner sets it.
     */
    var onEditItemClick : (data :MyShopList) -> Unit = {}

    override fun onBindViewHolder(holder: BaseViewHolder, data: MyShopList) {

        holder.itemView.findViewById<ImageView>(R.id.img_item_my_shop2_shz).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_create_time).text = data.create_time
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_city).text = "意向区域：" + data.city_name + data.area_name + "  计划经营：" + data.types
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_price).text = data.price.toString()

        // Made visible on every row, whatever the record holds.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop2_xiugai).visibility = View.VISIBLE

        // The jpush text is appended after the fixed rejection-reason label.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_bohui).text = "驳回原因："+data.jpush

        // Reassigned on each bind so that a recycled row reports the record it currently shows.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop2_edit).setOnClickListener {
            onEditItemClick.invoke(data)
        }

    }
}
