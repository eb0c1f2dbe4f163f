/*
 * Binds one bank card per list row: it shows the bank name and a masked card number, picks a logo
 * and a background from the bank name, and wires the row's edit and delete buttons. The screen
 * that owns the list sets onEditItemClick and onDelItemClick, and the shared BaseAdapter calls
 * onBindViewHolder with each card. Each bind reads only the card passed in and keeps no state
 * between rows.
 */
package com.lanrarex.shopexpert.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.BankCardListBean

class MyBankCardAdapter(layoutId: Int) : BaseAdapter<BankCardListBean>(layoutId) {

    /**
     * Both callbacks start as no-ops, so a click before the owner assigns them does nothing. Each
     * callback receives the card of the row that was clicked.
     */
    var onEditItemClick : (BankCardListBean) -> Unit = {}
    var onDelItemClick : (BankCardListBean) -> Unit = {}
    override fun onBindViewHolder(holder: BaseViewHolder, data: BankCardListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bank_card_name).text = data.bank_name
        // Keeps the last four characters, so "6222020012345678" gives "5678". bank_num needs at
        // least four characters, or substring throws.
        var code = data.bank_num.substring(data.bank_num.length - 4, data.bank_num.length)
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bank_card_code).text = "****  ****  ****  ${code}"
        // These defaults match the first case below, so any bank name that matches no case gets
        // that first logo and background.
        var bgId = R.drawable.zgyh_bg
        var logoId = R.drawable.zhongguo
        // Names are matched exactly, so a name with extra spaces or other wording falls back to
        // the defaults.
        when(data.bank_name){
            "中国银行"->{
                logoId = R.drawable.zhongguo
                bgId = R.drawable.zgyh_bg
            }
            "交通银行"->{
                logoId = R.drawable.jiaotong
                bgId = R.drawable.jtyh_bg
            }
            "农业银行"->{
                logoId = R.drawable.nongye
                bgId = R.drawable.nyyh_bg
            }
            "工商银行"->{
                logoId = R.drawable.gongshang
                bgId = R.drawable.gsyh_bg
            }
            "建设银行"->{
                logoId = R.drawable.jianshe
                bgId = R.drawable.jsyh_bg
            }
            "招商银行"->{
                logoId = R.drawable.zhaoshang
                bgId = R.drawable.zssyh_bg
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.img_item_my_bank_card).setImageResource(logoId)
        holder.itemView.findViewById<ImageView>(R.id.img_item_my_bank_card_bg).setBackgroundResource(bgId)
        // The listeners are set again on every bind, so a recycled row calls back with its current
        // card and not an earlier one.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bank_card_edit).setOnClickListener {
            onEditItemClick(data)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_bank_card_del).setOnClickListener {
            onDelItemClick(data)
        }
    }
}
