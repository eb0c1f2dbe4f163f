/*
 * Binds each expense record row with its trade type, time, price shown with a leading minus sign,
 * title, and a bracketed label chosen from the numeric type.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.ExpensesRecordList

class ExpensesRecordAdapter(layoutId: Int) : BaseAdapter<ExpensesRecordList>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: ExpensesRecordList) = holder.itemView.run {
        //交易类型 trade_type
        //交易时间 create_time
        //交易金额 price
        //type 0安选1精选2置顶
        val type: String = when (data.type) {
            0 -> "（安选）"
            1 -> "（精选）"
            2 -> "（置顶）"
            else -> {
                ""
            }
        }
        findViewById<TextView>(R.id.tv_item_expenses_record_name).text = data.trade_type
        findViewById<TextView>(R.id.tv_item_expenses_record_time).text = data.create_time
        // The price is shown as a deduction, e.g. 12.5 becomes "-12.5".
        findViewById<TextView>(R.id.tv_item_expenses_record_price).text = "-${data.price}"
        findViewById<TextView>(R.id.tv_item_expenses_record_remake).text = "${data.title}"
        // Any type other than 0, 1 or 2 gives an empty label.
        findViewById<TextView>(R.id.tv_item_expenses_record_type).text = type
    }
}
