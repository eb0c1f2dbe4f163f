/*
 * Binds a purchased-item row. It loads data.img through GlideLoader and fills in the title,
 * current price, struck-through original price, order number and purchase time.
 */
package com.lanrarex.shopexpert.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.BuyListDataListBean
import com.lanrarex.shopexpert.utils.GlideLoader

class BuyListAdapter(layoutId:Int):BaseAdapter<BuyListDataListBean>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: BuyListDataListBean) {
        val context = holder.convertView.context
        var url = data.img
        GlideLoader.displayImage(context,url,holder.itemView.findViewById<ImageView>(R.id.img_item_buy_list_img))
        holder.itemView.findViewById<TextView>(R.id.tv_item_buy_list_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_buy_list_mprice).text = data.mprice
        // Reads as "original price X yuan"; the next line draws a line through this text.
        holder.itemView.findViewById<TextView>(R.id.tv_item_buy_list_price).text = "原价" + data.price+"元"
        // Assigning flags replaces the whole flag set of this TextView's paint instead of adding
        // to it.
        holder.itemView.findViewById<TextView>(R.id.tv_item_buy_list_price).getPaint().flags=Paint.STRIKE_THRU_TEXT_FLAG;
        // The labels read "order number:" and "purchase time:"; create_time is shown as stored.
        holder.itemView.findViewById<TextView>(R.id.tv_item_buy_list_ordernum).text = "订单号：" + data.ordernum
        holder.itemView.findViewById<TextView>(R.id.tv_item_buy_list_time).text = "购买时间：" + data.create_time
    }
}
