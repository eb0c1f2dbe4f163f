/*
 * Binds each bank card row to its bank name, the last four digits of the card number in full-width
 * brackets, and a bank logo that setRImg picks by bank name.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.ImageView
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.common.setRImg
import com.lanrarex.shopexpert.module.BankCardListBean

class BalanceWithdrawalBankAdapter(layoutId : Int):BaseAdapter<BankCardListBean>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: BankCardListBean) {
        var bank_num = data.bank_num
        // For a 16-digit number, start is 12, so the substring keeps digits 13 to 16.
        var start = bank_num.length - 4

        var substring = bank_num.substring(start,bank_num.length)
        var name = data.bank_name+"（${substring}）  "
        holder.itemView.findViewById<TextView>(R.id.tv_item_dialog_ti_xian_name).text = name
        val setRImg = setRImg(data.bank_name)
        holder.itemView.findViewById<ImageView>(R.id.img_item_dialog_ti_xian).setImageResource(setRImg)
    }


}
