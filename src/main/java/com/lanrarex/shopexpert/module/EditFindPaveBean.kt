/*
 * Wraps an EditFindPaveData payload with an integer code, message string and time.
 */
package com.lanrarex.shopexpert.module

data class EditFindPaveBean(
    val code: Int,
    val `data`: EditFindPaveData,
    val msg: String,
    val time: Int
)
