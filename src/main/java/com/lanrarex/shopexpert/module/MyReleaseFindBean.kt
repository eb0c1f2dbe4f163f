/*
 * Wraps a MyReleaseFindData payload with an integer code, a message and an integer time.
 */
package com.lanrarex.shopexpert.module

data class MyReleaseFindBean(
    val code: Int,
    val data: MyReleaseFindData,
    val msg: String,
    val time: Int
)
