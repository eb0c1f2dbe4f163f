/*
 * Wraps one IncomeListData payload with an integer code, a message string and an integer time.
 */
package com.lanrarex.shopexpert.module

data class IncomeListBean(
    val code: Int,
    val `data`: IncomeListData,
    val msg: String,
    val time: Int
)
