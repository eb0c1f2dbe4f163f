/*
 * Holds a response that carries an Int code, a Data payload, a message and an Int time.
 */
package com.lanrarex.shopexpert.module

data class BankCardBean(val code:Int,
                        val data:Data,
                        val msg:String,
                        val time:Int)
