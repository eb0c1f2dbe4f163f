/*
 * Record of an integer id plus name and seo_keys strings.
 */
package com.lanrarex.shopexpert.module

data class ConversionData(
    val id: Int,
    val name: String,
    val seo_keys: String
)
