/*
 * Helps with view holders by inflating a layout without attaching it and by caching child view
 * lookups on a view.
 */
package com.lanrarex.shopexpert.common

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
/**
 * 一次查找，多次重复使用
 */
fun <T : View> View.findViewOften(viewId: Int): T {
    // The view's tag becomes an id-to-child cache, and any non-SparseArray tag is replaced by a
    // fresh cache.
    var viewHolder = tag as? SparseArray<View>
    if (viewHolder == null) {
        viewHolder = SparseArray()
        tag = viewHolder
    }
    var childView = viewHolder[viewId]
    // An id with no match caches null, so it is searched again on every call.
    if (childView == null) {
        childView = findViewById(viewId)
        viewHolder.put(viewId, childView)
    }
    return childView as T
}
