/*
 * Immutable record of Int fields fbxx, zpxx and id plus six non-null strings, compared by value.
 */
package com.lanrarex.shopexpert.module

data class HomepageData(
    val autograph: String,
    val fbxx: Int,
    val franchiseename: String,
    val headimgurl: String,
    val id: Int,
    val level: String,
    val nickname: String,
    val username: String,
    val zpxx: Int
)
