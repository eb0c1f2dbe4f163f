/*
 * One expense record; price and create_time stay strings, not numeric types.
 */
package com.lanrarex.shopexpert.module

data class ExpensesRecordList(
    val create_time: String,
    val id: Int,
    val ordernum: String,
    val price: String,
    val title: String,
    val trade_type: String,
    val type: Int
)
