/*
 * Immutable record of ten properties, all compared by the generated equals; price and square stay
 * strings.
 */
package com.lanrarex.shopexpert.module

data class CollectionZhaoZc(
    val area_name: String,
    val cateone: String,
    val city_name: String,
    val create_time: String,
    val house_id: Int,
    val id: Int,
    val price: String,
    val square: String,
    val street_name: String,
    val title: String
)
