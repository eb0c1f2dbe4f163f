/*
 * Holds a response whose data field is one BillDetailsBeanData record.
 */
package com.lanrarex.shopexpert.module

data class BillDetailsBean(val code:Int,
                           val data:BillDetailsBeanData,
                           val msg:String,
                           val time:Int)
