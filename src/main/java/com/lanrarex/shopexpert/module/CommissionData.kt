/*
 * Page of CommissionList entries alongside integer allpage and num counters.
 */
package com.lanrarex.shopexpert.module

data class CommissionData(
    val allpage: Int,
    val list: List<CommissionList>,
    val num: Int
)
