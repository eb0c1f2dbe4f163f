/*
 * Holds a list of RefreshSpeedsList entries with two integer counts, allpage and num.
 */
package com.lanrarex.shopexpert.module

data class RefreshSpeedsData(
    val allpage: Int,
    val list: List<RefreshSpeedsList>,
    val num: Int
)
