/*
 * Immutable row record; every field except the Int id is a plain String.
 */
package com.lanrarex.shopexpert.module

data class BuyListDataListBean(
    val create_time: String,
    val id: Int,
    val img: String,
    val mprice: String,
    val ordernum: String,
    val price: String,
    val title: String
)
