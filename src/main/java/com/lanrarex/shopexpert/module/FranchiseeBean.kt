/*
 * Wraps FranchiseeData with an integer code and time and a msg string.
 */
package com.lanrarex.shopexpert.module

data class FranchiseeBean(
    val code: Int,
    val `data`: FranchiseeData,
    val msg: String,
    val time: Int
)
