/*
 * One entry: an integer id, with price and time kept as strings.
 */
package com.lanrarex.shopexpert.module

data class CommissionList(
    val id: Int,
    val price: String,
    val time: String,
    val title: String
)
