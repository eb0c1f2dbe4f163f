package com.lanrarex.shopexpert.module

/**
 * 函数说明:推荐的Bean
 *
 */
data class TuiJianBean(
    val code: Int,
    val `data`:TuiJianData,
    val msg: String,
    val time: Int
)
