/*
 * Binds income rows with a one-character marker from bts, the avatar loaded through GlideLoader,
 * the name followed by a dash and the bt value, plus time, info and price text.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.IncomeList
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.widget.CircleImageView

/**
 * 收入列表Adapter
 */
class IncomeListAdapater(layoutId: Int) : BaseAdapter<IncomeList>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: IncomeList) = holder.itemView.run {
        // Only a bts of 0 gives 直; any other value, such as 1 or -1, gives 间.
        if (data.bts == 0) {
            findViewById<TextView>(R.id.tv_item_income_list_bts).text = "直"
        } else {
            findViewById<TextView>(R.id.tv_item_income_list_bts).text = "间"
        }
        GlideLoader.displayImage(context, data.headimgurl, findViewById<CircleImageView>(R.id.civ_item_income_list_head))
        // Name and type labels read together, e.g. fname "A" and bt 3 show as "A-3".
        findViewById<TextView>(R.id.tv_item_income_list_name).text = "${data.fname}-"
        findViewById<TextView>(R.id.tv_item_income_list_type).text = "${data.bt}"
        findViewById<TextView>(R.id.tv_item_income_list_time).text = data.create_time
        findViewById<TextView>(R.id.tv_item_income_list_remake).text = data.info
        findViewById<TextView>(R.id.tv_item_income_list_price).text = data.price
    }
}
