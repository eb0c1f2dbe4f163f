/*
 * Wraps one MyShopList payload together with an integer code, msg text and integer time.
 */
package com.lanrarex.shopexpert.module

data class ShoplistrentalBean(
    val code: Int,
    val `data`:MyShopList,
    val msg: String,
    val time: Int
)
