/*
 * Shows a grid of poster images where exactly one is marked by a visible overlay view. Binding
 * loads the poster through GlideLoader and shows the overlay from the item's isSelected flag. A
 * click moves the selection: the previously selected row's overlay is hidden, or the row is
 * rebound if off screen, the flags move to the new index and onItemClick is invoked. recyclerView
 * must be assigned before any click.
 */
package com.lanrarex.shopexpert.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.PromotionCodeBean
import com.lanrarex.shopexpert.utils.GlideLoader

/**
 * 推广海报列表
 */
class PromotionPosterAdapter(layoutId: Int) : BaseAdapter<PromotionCodeBean.DataBean>(layoutId){
    /**
     * Starts at 0, so the first click treats item 0 as the previous pick and clears its flag and
     * overlay.
     */
    var selectPosition=0

    var recyclerView:RecyclerView?=null
    override fun onBindViewHolder(holder: BaseViewHolder, data: PromotionCodeBean.DataBean) {

        GlideLoader.displayPosterImage(holder.itemView.context,data.img,holder.itemView.findViewById<ImageView>(R.id.img_item_promotion_poster))
        // The overlay is set from the flag on every bind, so recycled and off-screen rows come
        // back in the right state.
        if (data.isSelected){
            holder.itemView.findViewById<ImageView>(R.id.img_item_promotion_poster_bg).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.img_item_promotion_poster_bg).visibility=View.GONE
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time rather than bind time, so it reflects the
            // current index even if items shifted.
            setSingleChoiceOnClick(holder,holder.adapterPosition)
            onItemClick.invoke(data)
        }
    }

    /**
     *单选集合
     */
    private fun setSingleChoiceOnClick(nowholder: BaseViewHolder, position: Int) {
        //避免多次点击出现多处选中
        if (selectPosition != -1) {
            // Only the visible old row can be changed directly; findViewHolderForLayoutPosition
            // returns null when it is off screen.
            val holder = recyclerView!!.findViewHolderForLayoutPosition(selectPosition)
            if (holder != null) {
                (holder as BaseViewHolder).itemView.findViewById<ImageView>(R.id.img_item_promotion_poster_bg).visibility=View.GONE
            } else {
                // Rebinding the off-screen old row applies the cleared flag when it scrolls back.
                this@PromotionPosterAdapter.notifyItemChanged(selectPosition)
            }
            (datas[selectPosition]).isSelected = false
            // Clearing the old flag before moving the index ensures only one item stays flagged.
            // Clicking the already selected poster clears and then re-sets the same item.
            selectPosition = position
            (datas[selectPosition]).isSelected = true
            nowholder.itemView.findViewById<ImageView>(R.id.img_item_promotion_poster_bg).visibility=View.VISIBLE
        } else {
            selectPosition = position
            (datas[selectPosition]).isSelected = true
            nowholder.itemView.findViewById<ImageView>(R.id.img_item_promotion_poster_bg).visibility=View.VISIBLE
        }
    }

}
