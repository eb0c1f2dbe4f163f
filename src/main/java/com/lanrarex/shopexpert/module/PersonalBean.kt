/*
 * Wraps a PersonalBeanData payload with an Int code, a String message and an Int time.
 */
package com.lanrarex.shopexpert.module

data class PersonalBean(
    val code: Int,
    val `data`: PersonalBeanData,
    val msg: String,
    val time: Int
)
