/*
 * Envelope shaped like CommissionBean, except data holds a list of ConversionData.
 */
package com.lanrarex.shopexpert.module

data class ConversionBean(
    val code: Int,
    val `data`: List<ConversionData>,
    val msg: String,
    val time: Int
)
