/*
 * Wraps a list of MyteamList entries alongside allpage and num integers.
 */
package com.lanrarex.shopexpert.module

data class MyteamInfo(
    val allpage: Int,
    val list: List<MyteamList>,
    val num: Int
)
