/*
 * Pairs a read-only list of IncomeList entries with integer allpage and num values and a Double
 * sr.
 */
package com.lanrarex.shopexpert.module

data class IncomeListData(
    val allpage: Int,
    val sr: Double,
    val list:List<IncomeList>,
    val num: Int
)
