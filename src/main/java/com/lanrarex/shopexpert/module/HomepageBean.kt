/*
 * Holder pairing one HomepageData payload with code, msg and time values.
 */
package com.lanrarex.shopexpert.module

data class HomepageBean(
    val code: Int,
    val data: HomepageData,
    val msg: String,
    val time: Int
)
