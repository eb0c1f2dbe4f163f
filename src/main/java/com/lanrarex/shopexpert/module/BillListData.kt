/*
 * Holds a list of MyBillListBean entries with the Int fields allpage and num.
 */
package com.lanrarex.shopexpert.module

data class BillListData(val allpage:Int,
                        val list: List<MyBillListBean>,
                        val num:Int)
