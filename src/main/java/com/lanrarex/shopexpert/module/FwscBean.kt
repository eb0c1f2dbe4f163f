/*
 * Holder pairing a list of FwscData items with code, msg and time values.
 */
package com.lanrarex.shopexpert.module

data class FwscBean(
    val code: Int,
    val `data`: List<FwscData>,
    val msg: String,
    val time: Int
)
