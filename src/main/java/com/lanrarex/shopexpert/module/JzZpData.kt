/*
 * Mutable record that implements SelectModel and starts unselected by default. Because isSelected
 * is a constructor property, toggling it changes equals and hashCode.
 */
package com.lanrarex.shopexpert.module

data class JzZpData(
    var id: Int,
    var name: String,
    var seo_keys: String,
    var seo_title: String,
    var zt: Int,
    override var isSelected: Boolean = false
) : SelectModel
