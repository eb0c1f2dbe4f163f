/*
 * Wraps a RemarksData payload with an integer code, a message string and an integer time.
 */
package com.lanrarex.shopexpert.module

data class RemarksBean(
    val code: Int,
    val data: RemarksData,
    val msg: String,
    val time: Int
)
