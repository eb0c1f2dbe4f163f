/*
 * Binds one MyShopList record into a shop-listing row by filling its text views, wiring its action
 * buttons to callback properties and styling a refund block. Callbacks default to empty lambdas,
 * so an unassigned action simply does nothing when tapped. Each bind reattaches every listener so
 * that it captures the row's current data. The refund block is shown or hidden by tag, and its
 * label and color come from anxuans first and then zt.
 */
package com.lanrarex.shopexpert.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.module.MyShopList

class MyShopAdapter(layoutId: Int) : BaseAdapter<MyShopList>(layoutId) {


    /**
     * Listeners read these properties when tapped, not when bound, so a handler assigned after
     * rows are bound still receives later clicks.
     */
    var onEditItemClick: ((data: MyShopList) -> Unit) = {}   //编辑Item
    var onSXItemClick: ((data: MyShopList) -> Unit) = {}      //刷新Item
    var onTuiGuangItemClick: ((data: MyShopList) -> Unit) = {}//推广Item
    var onXiaJiaItemClick: ((data: MyShopList) -> Unit) = {}   //下架Item
    /**
     * Invoked with the row's record when lin_item_my_shop_zhuanshu is tapped.
     */
    var onZhuanItemClick: ((data: MyShopList) -> Unit) = {}
    var onJinDuItemClick: ((data: MyShopList) -> Unit) = {}   //进度Item
    var onTuiKuanItemClick: ((data: MyShopList) -> Unit) = {} //退款Item


    /**
     * Runs for a row each time it is bound. Every setter and listener here overwrites the previous
     * one, so a reused row view carries no stale data into its click handlers.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: MyShopList) {
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_create_time).text = data.create_time
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_city).text = "意向区域：${data.city_name}${data.area_name}" +
                "  计划经营：${data.types}"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_price).text = data.price.toString()
        // A null or empty stime falls back to create_time, so the refresh label always shows a
        // time.
        if (!data.stime.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_newTime).text = "上次刷新:${data.stime}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_newTime).text = "上次刷新:${data.create_time}"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_num).text = "${data.hits}人查看"
        // The four remaining-day labels read jtime, ztime, tagtime and ttime in that order.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_jtime).text = "当前剩余：${data.jtime}天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_dtime).text = "当前剩余：${data.ztime}天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_atime).text = "当前剩余：${data.tagtime}天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_jiantime).text = "当前剩余：${data.ttime}天"

        //编辑
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop_bj).setOnClickListener {
            onEditItemClick(data)
        }
        //刷新
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop_sx).setOnClickListener {
            onSXItemClick(data)
        }
        //推广
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop_tuiguang).setOnClickListener {
            onTuiGuangItemClick(data)
        }
        //下架
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop_xiajia).setOnClickListener {
            onXiaJiaItemClick(data)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop_zhuanshu).setOnClickListener {
            onZhuanItemClick(data)
        }
        //进度
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop_ckzpjd).setOnClickListener {
            onJinDuItemClick(data)
        }
        //是否开启退款
        if (data.tag == 0) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_shop_tk).visibility = View.GONE
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_shop_tk).visibility = View.VISIBLE
        }
        // This one callback is attached whatever label the code below picks.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).setOnClickListener {
            onTuiKuanItemClick(data)
        }


        // When anxuans is 0, zt is compared as a string. "0" gives the green apply label, while
        // "1" and "2" give gray labels.
        if (data.anxuans == 0) {
            when (data.zt) {
                "0" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text = "申请安选退款"
                    // Applies the color through the shared setSpannableString helper, and the
                    // divider view below gets the same color as its background.
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).setSpannableString(colorId = R.color.green29)
                    holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.green29)
                }
                "1" -> {
                    //安选退款中
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text = "安选退款中"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).setSpannableString(colorId = R.color.gray99)
                    holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.gray99)
                }
                "2" -> {
                    //安选到期
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text = "安选服务已到期"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).setSpannableString(colorId = R.color.gray99)
                    holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.gray99)
                }
            }
        } else {
            // Any nonzero anxuans shows the gray expired label without looking at zt.
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text = "安选服务已到期"
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).setSpannableString(colorId = R.color.gray99)
            holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.gray99)
        }

    }
}
