/*
 * Describes one course's id, title, imgs string, both prices and zts.
 */
package com.lanrarex.shopexpert.module

data class CourseDetailsInfo(
    val id: Int,
    val imgs: String,
    val mprice: String,
    val price: String,
    val zts: Int,
    val title: String
)
