/*
 * Wraps a PostRepostData payload with an Int code, a message and an Int time, the same shape as
 * PersonalBean.
 */
package com.lanrarex.shopexpert.module

data class PostRepostBean(
    val code: Int,
    val `data`: PostRepostData,
    val msg: String,
    val time: Int
)
