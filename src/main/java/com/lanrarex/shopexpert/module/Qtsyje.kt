/*
 * Groups seven named Double fields into one immutable value, with equality checked field by field.
 */
package com.lanrarex.shopexpert.module

data class Qtsyje(
    val er: Double,
    val liu: Double,
    val qi: Double,
    val san: Double,
    val si: Double,
    val wu: Double,
    val yi: Double
)
