/*
 * Wraps an ExpensesRecordData payload with an integer code, message string and time.
 */
package com.lanrarex.shopexpert.module

data class ExpensesRecordBean(
    val code: Int,
    val `data`: ExpensesRecordData,
    val msg: String,
    val time: Int
)
