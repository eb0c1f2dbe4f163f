/*
 * Immutable value type holding six strings, grouped as three img and name pairs.
 */
package com.lanrarex.shopexpert.module

data class FranchiseeDetailsData(
    val cimg: String,
    val cname: String,
    val jimg: String,
    val jname: String,
    val timg: String,
    val tname: String
)
