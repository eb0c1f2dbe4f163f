/*
 * Immutable bill row holding bank details, order, an integer status, amount (pirce) and time.
 */
package com.lanrarex.shopexpert.module

data class MyBillListBean(
    val bank_name: String,
    val bank_num: String,//银行号码
    val bank_order: String,
    val id: Int,
    val status: Int,
    val pirce: String,
    val time: String
)
