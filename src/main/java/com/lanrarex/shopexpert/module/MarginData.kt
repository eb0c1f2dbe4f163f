/*
 * Pairs a read-only list of MarginList entries with integer allpage and num values.
 */
package com.lanrarex.shopexpert.module

data class MarginData(
    val allpage: Int,
    val list: List<MarginList>,
    val num: Int
)
