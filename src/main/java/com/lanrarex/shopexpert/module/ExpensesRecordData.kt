/*
 * Wraps a list of expense records with integer allpage and num.
 */
package com.lanrarex.shopexpert.module

data class ExpensesRecordData(
    val allpage: Int,
    val list: List<ExpensesRecordList>,
    val num: Int
)
