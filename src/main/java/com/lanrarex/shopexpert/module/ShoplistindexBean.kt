package com.lanrarex.shopexpert.module

/**
 * 函数说明：我的发布
 */
data class ShoplistindexBean(
    val code: Int,
    val `data`:MyReleaseFindList,
    val msg: String,
    val time: Int
)
