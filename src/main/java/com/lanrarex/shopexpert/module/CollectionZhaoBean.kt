/*
 * Immutable wrapper with the same code, msg and time fields as CertificateBean, carrying
 * CollectionZhaoData instead.
 */
package com.lanrarex.shopexpert.module

data class CollectionZhaoBean(
    val code: Int,
    val data: CollectionZhaoData,
    val msg: String,
    val time: Int
)
