/*
 * Groups an Int code, a msg string, an Int time and MyteamData.
 */
package com.lanrarex.shopexpert.module

data class MyteamBean(
    val code: Int,
    val data: MyteamData,
    val msg: String,
    val time: Int
)
