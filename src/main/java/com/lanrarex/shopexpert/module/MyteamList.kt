/*
 * Holds one team member's record as immutable values: three Double amounts plus text fields and an
 * Int id.
 */
package com.lanrarex.shopexpert.module

data class MyteamList(
    val dtyj: Double,
    val franchiseename: String,
    val gryj: Double,
    val headimgurl: String,
    val id: Int,
    val nickname: String,
    val reg_time: String,
    val team: String,
    val tgsy: Double
)
