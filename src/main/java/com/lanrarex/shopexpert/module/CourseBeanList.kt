/*
 * One selectable course entry; isSelected defaults to false and affects equals and hashCode.
 */
package com.lanrarex.shopexpert.module

data class CourseBeanList(
    val id: Int,
    val img: String,
    val mprice: String,
    val price: String,
    val title: String,
    override var isSelected: Boolean = false
): SelectModel
