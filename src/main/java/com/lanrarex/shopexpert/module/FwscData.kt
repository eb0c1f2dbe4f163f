/*
 * Immutable record of an integer id plus img and title strings.
 */
package com.lanrarex.shopexpert.module

data class FwscData(
    val id: Int,
    val img: String,
    val title: String
)
