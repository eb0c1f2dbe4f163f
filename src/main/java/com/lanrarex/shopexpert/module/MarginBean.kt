/*
 * Wraps one MarginData payload with an integer code, a message string and an integer time.
 */
package com.lanrarex.shopexpert.module

data class MarginBean(
    val code: Int,
    val data: MarginData,
    val msg: String,
    val time: Int
)
