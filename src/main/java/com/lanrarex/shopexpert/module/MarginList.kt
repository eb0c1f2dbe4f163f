/*
 * Immutable record with an integer id and text fields for title, price and creation time.
 */
package com.lanrarex.shopexpert.module

data class MarginList(
    val create_time: String,
    val id: Int,
    val price: String,
    val title: String
)
