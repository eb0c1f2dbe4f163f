/*
 * Groups a list of RentalscList entries with the integers allpage and num.
 */
package com.lanrarex.shopexpert.module

data class RentalscData(
    val allpage: Int,
    val list: List<RentalscList>,
    val num: Int
)
