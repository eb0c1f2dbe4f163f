/*
 * Contract for any item with a readable and writable isSelected flag; SelectBean implements it.
 */
package com.lanrarex.shopexpert.module

interface SelectModel {
    var isSelected:Boolean
}
