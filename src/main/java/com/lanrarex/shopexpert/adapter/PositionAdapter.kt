/*
 * Shows SelectBean labels as toggleable chips that allow up to five picks. Each bind writes the
 * item's isSelected flag to the label and keeps selectedList in step with it. A click flips the
 * flag, updates the label in place, adds or removes the item and then calls onItemClick. A
 * separate single-choice helper tracks one index in selectPosition and needs recyclerView to be
 * set first.
 */
package com.lanrarex.shopexpert.adapter

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.module.SelectBean

class PositionAdapter(layoutId: Int) : BaseAdapter<SelectBean>(layoutId) {
    var recyclerView: RecyclerView? = null

    /**
     * -1 means no single-choice item has been picked yet.
     */
    private var selectPosition = -1//选中位置

    /**
     * Holds the currently selected items; binding and clicks both add to it.
     */
    var selectedList= ArrayList<SelectBean>()

    override fun onBindViewHolder(holder: BaseViewHolder, data: SelectBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).text=data.name
        holder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected=data.isSelected
        // Items that arrive already flagged are collected on bind. The contains check stops a
        // rebound row from being added twice.
        if (data.isSelected && !selectedList.contains(data)){//被选中
            selectedList.add(data)
        }
        holder.itemView.setOnClickListener {
            // The cap is five: with five selected, tapping an unselected item only shows the
            // toast. Tapping a selected item always deselects it, leaving four.
            if (!data.isSelected&&selectedList.size>4){
                holder.itemView.context.shortToast("最多选5个")
            }else{
                data.isSelected=!data.isSelected
                holder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected=data.isSelected
                if (data.isSelected){
                    selectedList.add(data)
                }else{
                    selectedList.remove(data)
                }
                // The callback fires only when the selection actually changed, never on a refused
                // sixth pick.
                onItemClick.invoke(data)
            }

        }
    }

    /**
     *单选集合
     */
    private fun setSingleChoiceOnClick(nowholder: BaseViewHolder, position: Int) {
        //避免多次点击出现多处选中
        if (selectPosition != -1) {
            // recyclerView!! throws if the field was never assigned.
            val holder = recyclerView!!.findViewHolderForLayoutPosition(selectPosition)
            if (holder != null) {
                (holder as BaseViewHolder).itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected=false
            } else {
                // If the old row is off screen there is no view to clear, so it is rebound later
                // from the flag reset below.
                this@PositionAdapter.notifyItemChanged(selectPosition)
            }
            (datas[selectPosition]).isSelected = false
            // The old item's flag must be cleared before the index moves, or the previous item
            // would keep its selection.
            selectPosition = position
            (datas[selectPosition]).isSelected = true
            nowholder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected=true
        } else {
            selectPosition = position
            (datas[selectPosition]).isSelected = true
            nowholder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected=true
        }
    }

}
