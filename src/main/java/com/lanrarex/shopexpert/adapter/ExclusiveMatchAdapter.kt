/*
 * Binds SelectBean labels and lets clicks move a single selection between rows, keeping
 * selectedList in step with each item's isSelected flag. A click runs setSingleChoiceOnClick,
 * which clears the previously clicked row's view, flag and list entry, then selects the new one
 * before onItemClick is called. selectPosition holds the last clicked index between clicks.
 */
package com.lanrarex.shopexpert.adapter

import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.SelectBean

class ExclusiveMatchAdapter(layoutId: Int) : BaseAdapter<SelectBean>(layoutId) {
    /**
     * Must be assigned before a second click, because setSingleChoiceOnClick dereferences it with
     * !! to find the old row's holder.
     */
    var recyclerView: RecyclerView? = null
    /**
     * -1 means nothing has been clicked yet; any other value is an index into datas.
     */
    private var selectPosition = -1
    /**
     * Mirrors the items whose isSelected is true; binding and clicks add without duplicates and
     * remove on deselect.
     */
    var selectedList = arrayListOf<SelectBean>()

    override fun onBindViewHolder(holder: BaseViewHolder, data: SelectBean) = holder.itemView.run {
        findViewById<TextView>(R.id.tv_item_popwin_label).text = data.name
        findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = data.isSelected
        if (data.isSelected) {
            if (!selectedList.contains(data)) selectedList.add(data)
        } else {
            selectedList.remove(data)
        }
        holder.itemView.setOnClickListener {
            setSingleChoiceOnClick(holder, holder.adapterPosition)
            onItemClick(data)
        }
    }

    //只能一个选中
    private fun setSingleChoiceOnClick(nowholder: BaseViewHolder, position: Int) {
        if (selectPosition != -1) {
            val holder = recyclerView!!.findViewHolderForLayoutPosition(selectPosition)
            if (holder != null) {
                (holder as BaseViewHolder).itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = false
            } else {
                // No holder means the old row is not on screen, so a rebind is requested to show
                // its cleared flag.
                notifyItemChanged(selectPosition)
            }
            datas[selectPosition].isSelected = false
            selectedList.remove(datas[selectPosition])
            selectPosition = position
            datas[selectPosition].isSelected = true
            if (!selectedList.contains(datas[selectPosition])) selectedList.add(datas[selectPosition])
            nowholder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = true
        } else {
            selectPosition = position
            datas[selectPosition].isSelected = true
            if (!selectedList.contains(datas[selectPosition])) selectedList.add(datas[selectPosition])
            nowholder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = true
        }
    }
}
