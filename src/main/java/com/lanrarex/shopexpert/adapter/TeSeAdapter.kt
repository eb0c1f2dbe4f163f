/*
 * Binds selectable labels from SelectBean items and keeps track of which ones are selected. Each
 * item's isSelected flag drives the label's selected state; binding records already-selected items
 * in selectedList, and tapping a row flips the flag, updates the label and adds or removes the
 * item before passing it to onItemClick. Several items can be selected at the same time.
 */
package com.lanrarex.shopexpert.adapter

import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.SelectBean

class TeSeAdapter(layoutId: Int) : BaseAdapter<SelectBean>(layoutId) {
    var recyclerView: RecyclerView? = null
    private var selectPosition = -1
    /**
     * Holds the items currently marked selected and is filled both from bound items and from
     * clicks; it is public, so code outside the adapter can read or clear it.
     */
    var selectedList = arrayListOf<SelectBean>()
    /**
     * A bound selected item is added to selectedList only when it is not already there, so
     * rebinding or scrolling leaves no duplicates.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: SelectBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).text = data.name
        holder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected =
            data.isSelected
        if (data.isSelected && !selectedList.contains(data)){
            selectedList.add(data)
        }

        // The listener is set again on every bind, so it always acts on the item now shown in this
        // row; the change is made on the data object itself, so it survives when the row is
        // recycled and bound again.
        holder.itemView.setOnClickListener {
            data.isSelected = !data.isSelected

            holder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected =
                data.isSelected

            // Selecting appends the item, and deselecting removes the first entry that matches it
            // by equals.
            if (data.isSelected){
                selectedList.add(data)
            }else{
                selectedList.remove(data)
            }

            // onItemClick runs after the flag and the list have been updated, so the handler sees
            // the new state.
            onItemClick(data)
        }
    }

    /**
     * 刷新选中的条目
     * 因为只能选中一项，所以设置变量 selectPosition,用来保存被选中的条目
     * @param nowholder
     * @param position
     */
    private fun setSingleChoiceOnClick(nowholder: BaseViewHolder, position: Int) {
        // 改变状态
        if (selectPosition != -1) {
            /**
             * 条目已经不在屏幕中时holder为空
             */
            val holder = recyclerView!!.findViewHolderForLayoutPosition(selectPosition)
            if (holder != null) {
                (holder as BaseViewHolder).itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = false
            }//否则页面不显式该条目
            else {
                notifyItemChanged(selectPosition)
            }
            datas[selectPosition]!!.isSelected = false
            selectPosition = position
            datas[selectPosition]!!.isSelected = true
            nowholder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = true
        } else {
            //第一次点击
            selectPosition = position
            datas[selectPosition]!!.isSelected = true
            nowholder.itemView.findViewById<TextView>(R.id.tv_item_popwin_label).isSelected = true
        }

    }
}
