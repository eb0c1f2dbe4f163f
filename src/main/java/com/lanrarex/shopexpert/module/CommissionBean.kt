/*
 * Envelope pairing a status code, message and time with one CommissionData payload.
 */
package com.lanrarex.shopexpert.module

data class CommissionBean(
    val code: Int,
    val `data`: CommissionData,
    val msg: String,
    val time: Int
)
