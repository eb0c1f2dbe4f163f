/*
 * Holds a response whose data field is one BuyListDataBean.
 */
package com.lanrarex.shopexpert.module

data class BuyListBean(val code:Int,
                  val data:BuyListDataBean,
                  val msg:String,
                  val time:Int)
