/*
 * Holds one entry with an integer id and info and time as strings, unlike the integer time in
 * RefreshSpeedsBean.
 */
package com.lanrarex.shopexpert.module

data class RefreshSpeedsList(
    val id: Int,
    val info: String,
    val time: String
)
