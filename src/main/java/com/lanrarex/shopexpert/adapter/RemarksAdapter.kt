/*
 * Fills one remark row from a RemarksList item: its img goes to GlideLoader.displayPosterImage
 * along with the logo ImageView, and its name, time and info are copied into three TextViews.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.ImageView
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.RemarksList
import com.lanrarex.shopexpert.utils.GlideLoader

class RemarksAdapter(layoutId: Int) : BaseAdapter<RemarksList>(layoutId) {
    override fun onBindViewHolder(holder: BaseViewHolder, data: RemarksList) {
        // Every bind writes all four views, so a recycled row keeps nothing from its previous
        // item.
        holder.itemView.run {
            GlideLoader.displayPosterImage(context, data.img, findViewById<ImageView>(R.id.img_item_remarks_logo))
            findViewById<TextView>(R.id.tv_item_remarks_name).text = data.name
            findViewById<TextView>(R.id.tv_item_remarks_time).text = data.time
            findViewById<TextView>(R.id.tv_item_remarks_msg).text = data.info
        }
    }

}
