/*
 * Holds two Double values, two Int values and the MyteamInfo payload.
 */
package com.lanrarex.shopexpert.module

data class MyteamData(
    val dtyj: Double,
    val hdsy: Double,
    val info: MyteamInfo,
    val jjrs: Int,
    val ztrs: Int
)
