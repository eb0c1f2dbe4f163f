/*
 * Wraps a mutable list of JzZpData with a code, message and time, so callers can add or remove
 * entries in place.
 */
package com.lanrarex.shopexpert.module

data class JzZpBean(
    val code: Int,
    val data: MutableList<JzZpData>,
    val msg: String,
    val time: Int
)
