/*
 * Immutable record of one entry, with id and bts held as integers and price and create_time held
 * as strings.
 */
package com.lanrarex.shopexpert.module

data class IncomeList(
    val bt: String,
    val create_time: String,
    val fname: String,
    val headimgurl: String,
    val id: Int,
    val bts: Int,
    val info: String,
    val price: String,
    val title: String
)
