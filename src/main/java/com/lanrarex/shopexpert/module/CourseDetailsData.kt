/*
 * Holds a single CourseDetailsInfo under the info field, with no other data.
 */
package com.lanrarex.shopexpert.module

data class CourseDetailsData(
    val info: CourseDetailsInfo
)
