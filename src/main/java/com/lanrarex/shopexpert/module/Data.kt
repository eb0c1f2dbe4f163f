/*
 * Carries a BankCardListBean list alongside the allpage and num integer fields.
 */
package com.lanrarex.shopexpert.module

data class Data(
    val allpage: Int,
    val list: List<BankCardListBean>,
    val num: Int
)
