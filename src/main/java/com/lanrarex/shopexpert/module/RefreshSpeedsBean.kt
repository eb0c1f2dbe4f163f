/*
 * Wraps a RefreshSpeedsData payload with an integer code, a message string and an integer time.
 */
package com.lanrarex.shopexpert.module

data class RefreshSpeedsBean(
    val code: Int,
    val data: RefreshSpeedsData,
    val msg: String,
    val time: Int
)
