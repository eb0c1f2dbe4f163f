/*
 * Immutable remark record with an integer id plus img, info, name, time and title strings.
 */
package com.lanrarex.shopexpert.module

data class RemarksList(
    val id: Int,
    val img: String,
    val info: String,
    val name: String,
    val time: String,
    val title: String
)
