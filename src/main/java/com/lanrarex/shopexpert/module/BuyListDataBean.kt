/*
 * Immutable data class holding a list of BuyListDataListBean rows plus two Int fields, allpage and
 * num.
 */
package com.lanrarex.shopexpert.module

data class BuyListDataBean(
    val allpage: Int,
    val list: List<BuyListDataListBean>,
    val num: Int
)
