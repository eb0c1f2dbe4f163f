/*
 * Holder pairing a list of FunctionalData items with code, msg and time values.
 */
package com.lanrarex.shopexpert.module

data class FunctionalBean(
    val code: Int,
    val `data`: List<FunctionalData>,
    val msg: String,
    val time: Int
)
