/*
 * Binds each FunctionalData item by putting its name into the row's single label; no other view is
 * touched and no click handling is set here.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.FunctionalData

class FunctionalFeedbackAdapter(layoutId: Int) : BaseAdapter<FunctionalData>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: FunctionalData) = holder.itemView.run {
        findViewById<TextView>(R.id.tv_item_functional_feedback_nam).text = data.name
    }
}
