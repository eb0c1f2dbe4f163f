/*
 * Wraps a CourseBeanData payload with an integer code, message string and time.
 */
package com.lanrarex.shopexpert.module

data class CourseBean(
    val code: Int,
    val `data`: CourseBeanData,
    val msg: String,
    val time: Int
)
