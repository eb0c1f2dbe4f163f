/*
 * Flat holder of Int and String fields plus nested Qtcyzz, Qtsyje and Qtzzce objects.
 */
package com.lanrarex.shopexpert.module

data class FranchiseeData(
    val byhy: Int,
    val bysy: String,
    val fprice: String,
    val jthy: Int,
    val qbhy: Int,
    val qbsy: String?,
    val qtcyzz: Qtcyzz,
    val qtsyje: Qtsyje,
    val qtzzce: Qtzzce,
    val tdpy: Int,
    val tdsy: String,
    val wdpy: Int,
    val second_house: Int,
    val second_houses: Int,
    val wdsy: String,
    val yijiesuan: String,
    val weijiesuan: String,
    val frozen: String,
    val ydd: Int,
    val yje: Int,
    val zcdd: Int,
    val zcje: Int,
    val zthy: Int
)
