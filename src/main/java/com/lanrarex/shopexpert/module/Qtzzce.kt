/*
 * Holds seven integer fields with the same names as Qtcyzz, but as a separate type.
 */
package com.lanrarex.shopexpert.module

data class Qtzzce(
    val er: Int,
    val liu: Int,
    val qi: Int,
    val san: Int,
    val si: Int,
    val wu: Int,
    val yi: Int
)
