/*
 * Envelope carrying a status code, message and time with one CourseAddData payload.
 */
package com.lanrarex.shopexpert.module

data class CourseAddBean(
    val code: Int,
    val `data`: CourseAddData,
    val msg: String,
    val time: Int
)
