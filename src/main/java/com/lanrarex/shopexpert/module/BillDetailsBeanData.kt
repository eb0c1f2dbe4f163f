/*
 * Holds one bill's bank details, bank_order, pirce, status, servicecharge, time and transaction,
 * all strings except the Int status.
 */
package com.lanrarex.shopexpert.module

data class BillDetailsBeanData(val bank_name:String,val bank_num:String,val bank_order:String,val pirce:String,
                               val status:Int,val servicecharge:String,val time:String,val transaction:String)
