/*
 * Holds CommissionList items and a settable type string, but binding leaves each row's views
 * unchanged.
 */
package com.lanrarex.shopexpert.adapter

import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.CommissionList

class ImgAdapter(layoutId: Int) : BaseAdapter<CommissionList>(layoutId) {

    var type: String = ""
    override fun onBindViewHolder(holder: BaseViewHolder, data: CommissionList) {
    }

}
