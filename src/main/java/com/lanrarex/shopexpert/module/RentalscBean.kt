/*
 * Wraps one RentalscData payload together with an integer code, msg text and integer time.
 */
package com.lanrarex.shopexpert.module

data class RentalscBean(
    val code: Int,
    val `data`: RentalscData,
    val msg: String,
    val time: Int
)
