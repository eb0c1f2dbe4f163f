/*
 * Immutable holder pairing one FranchiseeDetailsData payload with code, msg and time values.
 */
package com.lanrarex.shopexpert.module

data class FranchiseeDetailsBean(
    val code: Int,
    val `data`: FranchiseeDetailsData,
    val msg: String,
    val time: Int
)
