/*
 * Mutable code and name pair that meets SelectModel through its isSelected flag; every property
 * has a default, so it can be built with no arguments.
 */
package com.lanrarex.shopexpert.module

data class SelectBean(var code:String="",var name:String="",override var isSelected:Boolean= false) :SelectModel
