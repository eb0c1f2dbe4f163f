/*
 * Immutable data class holding a list of CollectionZhaoZc items plus the Int fields allpage and
 * num.
 */
package com.lanrarex.shopexpert.module

data class CollectionZhaoData(
    val allpage: Int,
    val num: Int,
    val zc: List<CollectionZhaoZc>
)
