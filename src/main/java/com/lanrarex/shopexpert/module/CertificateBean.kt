/*
 * Immutable wrapper around one CertificateData payload, alongside the Int code, the Int time and
 * the msg String.
 */
package com.lanrarex.shopexpert.module

data class CertificateBean(
    val code: Int,
    val `data`: CertificateData,
    val msg: String,
    val time: Int
)
