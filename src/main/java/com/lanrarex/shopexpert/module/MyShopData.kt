/*
 * Holds a list of MyShopList entries with integer allpage and num values.
 */
package com.lanrarex.shopexpert.module

data class MyShopData(
    val allpage: Int,
    val list: List<MyShopList>,
    val num: Int
)
