/*
 * Holds a response whose data field is one BillListData page.
 */
package com.lanrarex.shopexpert.module

data class BillListBean(val code:Int,
                        val data:BillListData,
                        val msg:String,
                        val time:Int)
