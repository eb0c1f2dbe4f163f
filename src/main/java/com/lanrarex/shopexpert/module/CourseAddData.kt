/*
 * Three string fields; ordernum, fprice and price are kept as unparsed text.
 */
package com.lanrarex.shopexpert.module

data class CourseAddData(
    val ordernum: String,
    val fprice: String,
    val price: String
)
