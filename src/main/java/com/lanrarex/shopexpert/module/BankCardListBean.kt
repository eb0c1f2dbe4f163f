/*
 * Holds one bank card entry with its bank_name, bank_num and Int id.
 */
package com.lanrarex.shopexpert.module

data class BankCardListBean(val bank_name:String,
                            val bank_num:String,
                            val id:Int)
