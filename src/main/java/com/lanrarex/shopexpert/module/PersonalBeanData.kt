/*
 * Holds one person's profile as immutable fields, almost all of them Strings; only id and zts are
 * Int.
 */
package com.lanrarex.shopexpert.module

/**
 * As a data class, equals, hashCode and copy cover all twenty-one constructor fields.
 */
data class PersonalBeanData(
    val areas: String,
    val autograph: String,
    val citys: String,
    val fprice: String,
    val headimgurl: String,
    val Servicecharge: String,
    val id: Int,
    val identity_img: String,
    val identity_imgs: String,
    val identity_name: String,
    val identity_number: String,
    val nickname: String,
    val province: String,
    val rigid: String,
    val sex: String,
    val username: String,
    val bysr: String,
    val ljsr: String,
    val payments: String,
    val info: String,
    val zts: Int
)
