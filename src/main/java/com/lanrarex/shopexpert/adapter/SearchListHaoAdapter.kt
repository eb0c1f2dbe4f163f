/*
 * Binds evaluation rows by filling text fields, sending the row's bean to caller-set callbacks
 * from the two contact areas, and showing an optional image list in a nested four-column grid.
 * Tapping a grid image calls imageBrowser, which starts ImageDetilsActivity with the whole list
 * and the tapped position.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lzy.imagepicker.view.GridSpacingItemDecoration
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.ImageDetilsActivity
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.EvaluateBean

import java.io.Serializable

class SearchListHaoAdapter(layoutId: Int) : BaseAdapter<EvaluateBean>(layoutId) {
    /**
     * Both callbacks default to no-ops. The click lambdas read the property only when tapped, so a
     * callback assigned after binding still takes effect.
     */
    var onWeiXinItemClick: (EvaluateBean) -> Unit = {}
    var onPhoneItemClick: (EvaluateBean) -> Unit = {}

    override fun onBindViewHolder(holder: BaseViewHolder, data: EvaluateBean) {
        holder.itemView.run {
            findViewById<TextView>(R.id.praise_name).text = data.name
            findViewById<TextView>(R.id.praise_title).text = data.title
            findViewById<TextView>(R.id.tv_tag).text = data.tag
            findViewById<TextView>(R.id.praise_time).text = "发布时间：${data.create_time}"
            val mRv = findViewById<RecyclerView>(R.id.rcv_img)

            findViewById<RelativeLayout>(R.id.rel_weiixn).setOnClickListener { onWeiXinItemClick(data) }
            findViewById<RelativeLayout>(R.id.rel_phone).setOnClickListener { onPhoneItemClick(data) }

            // When img is null, the nested adapter is set to null so that a recycled row stops
            // showing the previous item's pictures.
            data.img?.run {
                PicAdapter(context, R.layout.item_pic, this).apply {
                    val gridLayoutManager = GridLayoutManager(context, 4).apply {
                        orientation = GridLayoutManager.VERTICAL
                    }
                    // Rows are recycled, so the same nested RecyclerView is bound many times.
                    // Adding the spacing decoration only when none exists stops the gaps from
                    // growing on each rebind.
                    if (mRv.itemDecorationCount == 0) mRv.addItemDecoration(GridSpacingItemDecoration(4, 10, false))
                    mRv.layoutManager = gridLayoutManager
                    mRv.isNestedScrollingEnabled = false
                    mRv.adapter = this
                    setOnItemClickListener { _, _, position ->
                        imageBrowser(position, data.img, context)
                    }
                }
            } ?: run { mRv.adapter = null }

        }
    }

    /**
     * These are the extra keys for the intent built in imageBrowser; the tapped index and the list
     * travel under separate keys.
     */
    val EXTRA_IMAGE_INDEX = "image_index"
    val EXTRA_IMAGE_URLS = "image_urls"
    private fun imageBrowser(position: Int, images: List<String>, mContext: Context) {
        Intent(mContext, ImageDetilsActivity::class.java).run {
            putExtra(EXTRA_IMAGE_URLS, images as Serializable)
            putExtra(EXTRA_IMAGE_INDEX, position)
            mContext.startActivity(this)
        }
    }
}
