/*
 * Wraps a CourseDetailsData payload with an integer code, message string and time.
 */
package com.lanrarex.shopexpert.module

data class CourseDetails(
    val code: Int,
    val `data`: CourseDetailsData,
    val msg: String,
    val time: Int
)
