/*
 * Immutable record in which price, fprice and time are Strings, and id, pid, status and userid are
 * Ints.
 */
package com.lanrarex.shopexpert.module

data class CertificateData(
    val id: Int,
    val img: String,
    val pid: Int,
    val price: String,
    val fprice: String,
    val status: Int,
    val time: String,
    val title: String,
    val info: String,
    val userid: Int
)
