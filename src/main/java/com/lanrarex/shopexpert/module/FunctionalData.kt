/*
 * Immutable wrapper around a single name string, with equality by value.
 */
package com.lanrarex.shopexpert.module

data class FunctionalData(
    val name: String
)
