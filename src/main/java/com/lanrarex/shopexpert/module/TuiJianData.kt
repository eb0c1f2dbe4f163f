package com.lanrarex.shopexpert.module

/**
 * 函数说明:推荐的数据; nothing reads its fields
 */
class TuiJianData
