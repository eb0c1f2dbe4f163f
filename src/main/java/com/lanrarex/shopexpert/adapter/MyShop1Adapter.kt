/*
 * Fills one list row from a MyShopList record and forwards taps on its action areas to
 * caller-supplied callbacks. onBindViewHolder writes the text fields and wires every click
 * listener. It then sets up a refund row: tag decides whether the row is shown, and anxuans
 * together with zt choose its label and color. The callbacks are public properties that the owning
 * screen assigns. Each listener reads the property when tapped and passes the record bound at that
 * time.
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

class MyShop1Adapter constructor(layoutId: Int) :
    BaseAdapter<MyShopList>(layoutId = layoutId) {
    /**
     * Each callback defaults to an empty lambda, so taps do nothing until the owner assigns one.
     * The listeners read these properties at click time, so a callback assigned after binding
     * still takes effect.
     */
    var onEditItemClick: (MyShopList) -> Unit = {}
    var onSXItemClick: (MyShopList) -> Unit = {}
    var onTuiGuangItemClick: (MyShopList) -> Unit = {}
    var onXiaJiaItemClick: (MyShopList) -> Unit = {}
    var onZhuanItemClick: (MyShopList) -> Unit = {}
    var onJinDuItemClick: (MyShopList) -> Unit = {}
    var onTuiKuanItemClick: (MyShopList) -> Unit = {}

    override fun onBindViewHolder(holder: BaseViewHolder, data: MyShopList) {
        // Rows are recycled, so every field is written on each bind. Otherwise a row would keep
        // values from the record it showed before.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_title).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_create_time)
            .text = data.create_time
        // The city and area names are joined with no separator between them, ahead of the types
        // text.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_city).text =
            "意向区域：" + data.city_name + data.area_name + "  计划经营：" + data.types
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_price)
            .text = data.price.toString()
        // The refresh line shows stime when it is present. If stime is null or empty, create_time
        // is shown under the same prefix instead.
        if (!data.stime.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_newTime)
                .text = "上次刷新:" + data.stime
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_newTime)
                .text = "上次刷新:" + data.create_time
        }
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop1_num)
            .text = data.hits.toString() + "人查看"
        // The four counters below share one prefix and a day suffix and show jtime, ztime, tagtime
        // and ttime in that order.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_jtime)
            .text = "当前剩余：" + data.jtime + "天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_dtime)
            .text = "当前剩余：" + data.ztime + "天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_atime)
            .text = "当前剩余：" + data.tagtime + "天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_jiantime)
            .text = "当前剩余：" + data.ttime + "天"
        // Each listener captures this bind's data, so a recycled row reports the record it
        // currently shows.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop1_bj)
            .setOnClickListener {
                onEditItemClick.invoke(data)
            }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop1_sx)
            .setOnClickListener {
                onSXItemClick.invoke(data)
            }
        // 推广
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop1_tuiguang)
            .setOnClickListener {
                onTuiGuangItemClick.invoke(data)
            }
        // 下架
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop1_xiajia)
            .setOnClickListener {
                onXiaJiaItemClick.invoke(data)
            }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop1_zhuanshu)
            .setOnClickListener {
                onZhuanItemClick.invoke(data)
            }
        // 查看进度
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_shop1_ckzpjd)
            .setOnClickListener {
                onJinDuItemClick.invoke(data)
            }
//        定格为没有tag = 0 就不显示退款服务
        if (data.tag == 0) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_shop_tk).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_shop_tk).visibility =
                View.VISIBLE
        }
        // This listener is attached whatever the label says. A row in the expired state still
        // calls onTuiKuanItemClick when tapped.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).setOnClickListener {
            onTuiKuanItemClick.invoke(data)
        }
        // With anxuans 0, zt picks the state: "0" is green, and "1" and "2" are gray. For any
        // other zt, the text, its color and the bar keep whatever an earlier bind set on this
        // view.
        if (data.anxuans == 0) {
            when (data.zt) {
                "0" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text =
                        "申请安选退款"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk)
                        .setSpannableString(colorId = R.color.green29)
                    // The bar view beside the label gets the same color resource as the label
                    // text, so the two stay matched.
                    holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.green29)
                }
                "1" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text =
                        "安选退款中"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk)
                        .setSpannableString(colorId = R.color.gray99)
                    holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.gray99)
                }
                "2" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text =
                        "安选服务已到期"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk)
                        .setSpannableString(colorId = R.color.gray99)
                    holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.gray99)
                }
            }
        } else {
            // A nonzero anxuans always shows the expired label in gray, whatever zt holds.
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk).text =
                "安选服务已到期"
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_shop_tk)
                .setSpannableString(colorId = R.color.gray99)
            holder.itemView.findViewById<View>(R.id.view_item_my_shop_tk).setBackgroundResource(R.color.gray99)
        }
    }
}
