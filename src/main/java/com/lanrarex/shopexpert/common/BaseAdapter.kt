/*
 * Abstract RecyclerView adapter that inflates layoutId for every row, sends taps and long presses
 * to the onItemClick and onItemLongClick callbacks, and lets subclasses fill each row through the
 * abstract onBindViewHolder(holder, data). When setSingleChoice or setMultipleChoice has given it
 * a CheckBox id, it also keeps that box in step with each item's isSelected flag, which means
 * every item must be a SelectModel. Single choice tracks one selectPosition and unchecks the
 * previous row itself, while multiple choice only flips flags. getSelect reads the result back
 * from those flags.
 */
package com.lanrarex.shopexpert.common

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.CheckBox
import com.lanrarex.shopexpert.module.SelectModel

/**
 * RecyclerView 适配器基类
 * 抽象类，用于继承
 * 获取一个Model对象的数据源，
 * 传入一个布局id
 * 自行定义设置数据，在abstract fun onBindViewHolder(holder: BaseViewHolder, data: T)方法中
 */
abstract class BaseAdapter<T>(val layoutId: Int) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * 单选时用于找到上一次选中的条目并取消其选中状态
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Index of the one checked item in single-choice mode, or -1 when nothing is chosen.
     */
    private var selectPosition = -1//记录选中的标签
    /**
     * Stays -1 until a choice mode is set, and while it is -1 onBindViewHolder never touches a
     * CheckBox.
     */
    private var cbId = -1//记录CheckBox的id
    private var isSingle: Boolean = false//是否单选
    private var isItem: Boolean = false//点击item也改变CheckBox的状态
    /**
     * 条目点击事件
     */
    var onItemClick:(T)->Unit={

    }
    /**
     * 条目长按事件
     */
    var onItemLongClick:(T)->Unit={

    }
    /**
     * Shared buffer: getSelect clears and refills it on each call, so a list returned earlier
     * changes on the next call.
     */
    private val list: ArrayList<in SelectModel> = ArrayList()
    var datas: List<T> = ArrayList()
        set(datas) {
            // The old selectPosition would point into the new list, so it is reset, while the
            // flags on the new items are kept and shown when rows bind.
            field = datas
            selectPosition=-1
            notifyDataSetChanged()
        }

    /**
     * 设置单选操作，若选择isItem参数，则RecyclerView条目的单击与复选框联动
     */
    fun setSingleChoice(recyclerView: RecyclerView,idRes: Int, isItem: Boolean = false) {
        // This is the only place the lateinit recyclerView is set, and setSingleChoiceOnClick
        // needs it to reach the previously selected row.
        this.recyclerView = recyclerView
        this.cbId = idRes
        this.isSingle = true
        this.isItem = isItem
    }

    /**
     * 设置多选操作，若选择isItem参数，则RecyclerView条目的单击与复选框联动
     */
    fun setMultipleChoice(idRes: Int, isItem: Boolean = false) {
        this.cbId = idRes
        this.isSingle = false
        this.isItem = isItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.inflate(layoutId)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data: T = datas[holder.adapterPosition]
        if (cbId != -1) {
            if (isItem) {
                // With isItem the box ignores taps, and the row click below toggles it instead, so
                // no check listener is attached.
                holder.findView<CheckBox>(cbId).isClickable = false
            } else {
                holder.findView<CheckBox>(cbId).setOnCheckedChangeListener { _, isChecked ->
                    if (isSingle) {
                        // Checking any row other than the current one moves the selection.
                        // Unchecking the current row clears it: with selectPosition 3, unchecking
                        // row 3 sets item 3's flag false and selectPosition to -1.
                        if (isChecked && holder.adapterPosition != selectPosition) {
                            setSingleChoiceOnClick(holder,holder.adapterPosition)
                        } else if (!isChecked && holder.adapterPosition == selectPosition) {
                            (datas[selectPosition] as SelectModel).isSelected=false
                            selectPosition=-1
                        }
                    } else {
                        setMultipleChoiceOnClick(holder,holder.adapterPosition)
                    }
                }
            }

            val cb = holder.findView<CheckBox>(cbId)
            // Binding restores the box from the model, so a recycled view shows the right item's
            // state.
            cb.isChecked=((data as SelectModel).isSelected)

        }
        holder.itemView.setOnClickListener {
            if(cbId != -1&&isItem){
                if (isSingle) {
                    setSingleChoiceOnClick(holder,holder.adapterPosition)
                } else {
                    setMultipleChoiceOnClick(holder,holder.adapterPosition)
                }
            }

            // This runs after the choice handling, so the item's isSelected flag is already
            // updated when the callback sees it.
            onItemClick(datas[holder.adapterPosition])
        }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(datas[holder.adapterPosition])
            // Returning true consumes the long press.
            true
        }
        onBindViewHolder(holder, data)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    abstract fun onBindViewHolder(holder: BaseViewHolder, data: T)

    /**
     * If the previous row is on screen, its box is unchecked directly. Otherwise notifyItemChanged
     * makes it rebind from its now-false flag. For example, picking row 5 after row 2 clears item
     * 2 and leaves selectPosition at 5.
     */
    private fun setSingleChoiceOnClick(nowholder: BaseViewHolder,position: Int){
        if(selectPosition!=-1){
            val data=datas[selectPosition]
            (data as SelectModel).isSelected=false
            val holder=recyclerView.findViewHolderForLayoutPosition(selectPosition)
             if(holder!=null){
                 (holder as BaseViewHolder).findView<CheckBox>(cbId).isChecked=false
             }else{
                 notifyItemChanged(selectPosition)
             }
        }
        selectPosition=position
        val data=datas[selectPosition]
        (data as SelectModel).isSelected=true
        nowholder.findView<CheckBox>(cbId).isChecked=true
    }

    private fun setMultipleChoiceOnClick(holder: BaseViewHolder,position:Int){
        val cb = holder.findView<CheckBox>(cbId)
        // The box cannot be clicked in isItem mode, so it is flipped here. Without isItem, the
        // listener has already received the new state.
        if(isItem){
             cb.isChecked=!cb.isChecked
        }
        if (cb.isChecked) {
            val data=datas[position]
            list.add(data as SelectModel)
        }else{
            val data=datas[position]
            list.remove(data as SelectModel)
        }
        val data = datas[position]
        (data as SelectModel).isSelected = cb.isChecked
    }

    /**
     * Single mode gives at most one item. Multiple mode scans every item's flag, and its cast
     * requires datas to be an ArrayList at runtime.
     */
    fun getSelect():ArrayList<in SelectModel>{
            list.clear()
            if(isSingle){
                if(selectPosition!=-1){
                    val data=datas[selectPosition]
                    list.add(data as SelectModel)
                }
            }else{
                for(data in datas as ArrayList<out SelectModel>){
                    if(data.isSelected){
                        list.add(data)
                    }
                }
            }
            return list
    }

    /**
     * 全选
     */
    fun allSelect(isSelect:Boolean){
        // Every flag is set, and notifyDataSetChanged rebinds all rows so the boxes follow.
        // selectPosition is left as it was.
        for(data in datas as ArrayList<out SelectModel>){
            data.isSelected=isSelect
        }
        notifyDataSetChanged()
    }

}
