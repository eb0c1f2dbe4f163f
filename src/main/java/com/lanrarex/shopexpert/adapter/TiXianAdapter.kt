/*
 * Shows each string in the list as the text of one row's label, with no other binding and no click
 * handling.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder

class TiXianAdapter(layoutId: Int) : BaseAdapter<String>(layoutId) {

    override fun onBindViewHolder(holder: BaseViewHolder, data: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_dialog_ti_xian_name).text = data
    }
}
