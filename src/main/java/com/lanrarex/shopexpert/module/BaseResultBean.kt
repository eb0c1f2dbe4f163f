/*
 * Wraps a payload of any type T with code, time and message; Gson fills data from the JSON key
 * "data".
 */
package com.lanrarex.shopexpert.module

import com.google.gson.annotations.SerializedName

data class BaseResultBean<T>(var code:Int,var time:Int,var message:String, @SerializedName("data") var data:T)
