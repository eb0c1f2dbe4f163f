/*
 * Holds a list of RemarksList entries with the integer counts allpage and num.
 */
package com.lanrarex.shopexpert.module

data class RemarksData(
    val allpage: Int,
    val list: List<RemarksList>,
    val num: Int
)
