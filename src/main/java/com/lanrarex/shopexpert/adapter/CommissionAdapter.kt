/*
 * Binds a commission row with its title, time and price, plus a status label chosen by the
 * adapter-wide type.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.CommissionList

class CommissionAdapter(layoutId :Int):BaseAdapter<CommissionList>(layoutId) {
    /**
     * Shared by all rows. Only "1" shows the completed-commission label; any other value,
     * including the default empty string, shows the pending-commission label.
     */
    var type:String = ""
    override fun onBindViewHolder(holder: BaseViewHolder, data: CommissionList) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_commission_name).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_commission_time).text = data.time
        holder.itemView.findViewById<TextView>(R.id.tv_item_commission_price).text = data.price
        val str = if(type == "1") "完成佣金" else "待完成佣金"
        holder.itemView.findViewById<TextView>(R.id.tv_item_commission_shenhe).text = str
    }

}
