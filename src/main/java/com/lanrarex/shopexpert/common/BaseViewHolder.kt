/*
 * Row holder that keeps the inflated item view and looks up its children by id through
 * findViewOften, cast to the caller's type.
 */
package com.lanrarex.shopexpert.common

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * RecyclerView 缓存基类 使用缓存处理得到View
 */
open class BaseViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    fun <T : View> findView(viewId: Int): T {
        return convertView.findViewOften<T>(viewId)
    }

}
