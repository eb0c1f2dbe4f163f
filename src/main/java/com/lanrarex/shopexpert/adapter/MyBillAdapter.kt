/*
 * Binds one withdrawal record per list row: a fixed title, the record's time, a remark built from
 * the bank name and the card's last four digits, the amount with a leading minus, and a status
 * label.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MyBillListBean

class MyBillAdapter(layoutId: Int) : BaseAdapter<MyBillListBean>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: MyBillListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bill_name).text = "余额提现"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bill_time).text = data.time
        // bank_num needs at least four characters, or substring throws; "6222020012345678" gives
        // "5678".
        var code = data.bank_num.substring(data.bank_num.length - 4, data.bank_num.length)
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bill_remake).text = "余额提现到${data.bank_name}（${code}）"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bill_price).text = "-"+data.pirce
        // Only status 0 gets the first label; every other value, not just one, shows the second.
        if (data.status==0){
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_bill_shenhe).text = "审核中"
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_bill_shenhe).text = "已完成"
        }

    }

}
