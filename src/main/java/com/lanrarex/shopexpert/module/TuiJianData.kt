package com.lanrarex.shopexpert.module

/**
 * 函数说明:推荐的数据: tj is shown as the offer's name, tjtime as its days
 */
data class TuiJianData(
    val tj: String,
    val tjtime: String
)
