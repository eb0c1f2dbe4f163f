/*
 * Reads and writes single preference values by key, choosing the SharedPreferences getter or
 * putter from the runtime type of the default or value. Boolean, Int, Long and Float keep their
 * own types; anything else is stored and read as its toString(). A null context falls back to
 * MyApplication.mContext.
 */
package com.lanrarex.shopexpert.utils

import android.content.Context
import com.lanrarex.shopexpert.app.MyApplication
import com.lanrarex.shopexpert.common.prefer

/**
 * 偏好设置: values in the app's preference file (Global.SP_NAME, the one Context.prefer opens),
 * read back as the type of the default given.
 */
object SPUtils {

    @JvmStatic
    operator fun get(context: Context?, key: String, defaultValue: Any): Any {
        val sp = (context ?: MyApplication.mContext).prefer
        // Read with the type the value was written with. For example, after put(ctx, "n", 5), get
        // with a String default calls getString on an int, which throws ClassCastException.
        return when (defaultValue) {
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            else -> sp.getString(key, defaultValue.toString())!!
        }
    }

    @JvmStatic
    fun put(context: Context?, key: String, value: Any) {
        val editor = (context ?: MyApplication.mContext).prefer.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value.
        editor.apply()
    }

    @JvmStatic
    fun remove(context: Context?, key: String) {
        (context ?: MyApplication.mContext).prefer.edit().remove(key).apply()
    }
}
