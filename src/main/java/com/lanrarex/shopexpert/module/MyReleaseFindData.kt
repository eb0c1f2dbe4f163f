/*
 * Holds a list of MyReleaseFindList items beside the integer fields allpage and num.
 */
package com.lanrarex.shopexpert.module

data class MyReleaseFindData(
    val allpage: Int,
    val list: List<MyReleaseFindList>,
    val num: Int
)
