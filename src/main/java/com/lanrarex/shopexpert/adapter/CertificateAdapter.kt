/*
 * Shows each certificate image path in a square ImageView. Relative paths become full URLs on a
 * fixed API host before loading through GlideLoader.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.ImageView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.utils.GlideLoader

class CertificateAdapter(layoutId:Int):BaseAdapter<String>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: String) {
        var url = ""
        // Any data containing "http" anywhere is used unchanged. Otherwise the host is prefixed,
        // so "a/b.jpg" becomes the host followed by "a/b.jpg".
        if (!data.contains("http")){
            url = "http://api.sample-host.example/"+data
        }else{
            url = data
        }
        val img = holder.itemView.findViewById<ImageView>(R.id.img_item_certificate)
        val layoutParams = img.layoutParams
        // Copies the layout width into the height so both sides follow the same value.
        layoutParams.height = layoutParams.width
        img.layoutParams = layoutParams
        val context = holder.convertView.context
        GlideLoader.displayImage(context, url, holder.itemView.findViewById<ImageView>(R.id.img_item_certificate))
    }

}
