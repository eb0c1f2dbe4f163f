/*
 * Groups seven named integer fields into one immutable value, compared field by field.
 */
package com.lanrarex.shopexpert.module

data class Qtcyzz(
    val er: Int,
    val liu: Int,
    val qi: Int,
    val san: Int,
    val si: Int,
    val wu: Int,
    val yi: Int
)
