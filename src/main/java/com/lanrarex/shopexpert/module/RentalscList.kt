/*
 * Immutable entry with an integer id, a Double square, and title, price, cateone, city_name,
 * area_name, street_name and time strings.
 */
package com.lanrarex.shopexpert.module

data class RentalscList(
    val area_name: String,
    val cateone: String,
    val city_name: String,
    val id: Int,
    val price: String,
    val square: Double,
    val street_name: String,
    val time: String,
    val title: String
)
