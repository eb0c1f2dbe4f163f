/*
 * Carries a page of CourseBeanList entries alongside the allpage and num integers.
 */
package com.lanrarex.shopexpert.module

data class CourseBeanData(
    val allpage: Int,
    val list: List<CourseBeanList>,
    val num: Int
)
