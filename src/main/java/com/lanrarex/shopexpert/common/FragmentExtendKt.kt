/*
 * Forwards session values (token, user id, phone, logo), preferences, toasts and
 * image-path-to-Base64 conversion to the host activity's extensions, so a fragment reads and
 * writes the same stored state as its activity. Every member dereferences activity with !!, so
 * each must be called only while the fragment is attached, or it throws a NullPointerException.
 */
package com.lanrarex.shopexpert.common

import android.content.Intent
import android.content.SharedPreferences
import android.support.v4.app.Fragment
import java.text.SimpleDateFormat
import java.util.Locale

inline var Fragment.token
    get() = activity!!.token
    set(value) {
        activity!!.token=value
    }
inline var Fragment.USER_ID
    get() = activity!!.USER_ID
    set(value) {
        activity!!.USER_ID=value
    }
inline var Fragment.USER_PHONE
    get() = activity!!.USER_PHONE
    set(value) {
        activity!!.USER_PHONE=value
    }
inline var Fragment.USER_LOGO
    get() = activity!!.USER_LOGO
    set(value) {
        activity!!.USER_LOGO=value
    }

inline val Fragment.prefer: SharedPreferences
    get() =activity!!.prefer

inline fun Fragment.longToast(message: String) {
    activity!!.longToast(message)
}
/**
 * True only when the host activity's stored user id is non-empty.
 */
inline fun  Fragment.isUSERID():Boolean{
    return USER_ID.isNotEmpty()
}
inline fun Fragment.shortToast(message: String) {
    activity!!.shortToast(message)
}
/**
 * 获取yyyy/MM/dd HH:mm:ss格式的SimpleDateFormat
 */
inline val Fragment.sdf: SimpleDateFormat
    get() = lazy { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA) }.value

/**
 * Pops the host activity's latest back-stack transaction, which need not be the one that added
 * this fragment.
 */
inline  fun Fragment.removeFragment(){
    activity!!.supportFragmentManager.popBackStack()
}

inline fun Fragment.jump(activity: Class<*>, intent: Intent = Intent()) {
    intent.setClass(this.activity, activity)
    startActivity(intent)
}

fun Fragment.imgPathToBase64(path:String):String{
    return activity!!.imgPathToBase64(path)
}
