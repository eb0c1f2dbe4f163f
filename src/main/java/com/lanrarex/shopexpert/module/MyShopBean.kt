package com.lanrarex.shopexpert.module

/**
 * 我的店铺列表返回数据
 */
data class MyShopBean(
    val code: Int,
    val data: MyShopData,
    val msg: String,
    val time: Int
)
