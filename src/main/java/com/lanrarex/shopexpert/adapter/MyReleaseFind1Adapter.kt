/*
 * Fills one row of a list of released find listings from a MyReleaseFindList item, and hands taps
 * on the row's action areas back to the caller. BaseAdapter calls onBindViewHolder for each row;
 * it looks up every child view by id, writes text built from the item's fields, and sets the
 * refund label and the contract badge from status codes. Eight assignable lambda properties
 * receive the bound item when their area is tapped. The peitao strings are rebuilt as small tag
 * views on each bind, so a recycled row never keeps another item's tags.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader

/**
 * The layout id is passed straight to BaseAdapter, so the inflated layout must contain every view
 * id looked up below.
 */
class MyReleaseFind1Adapter(layoutId: Int) : BaseAdapter<MyReleaseFindList>(layoutId) {
    /**
     * Each bind sets text, listeners and visibility again on views that may still hold a previous
     * item's state, so a branch that leaves a view untouched keeps whatever was set before.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: MyReleaseFindList) {
        GlideLoader.displayImage(holder.convertView.context, data.img, holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find1_img))
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_title)

                .text = data.title

        // isdo, shoptype and price are shown through toString with no mapping, so a code like 1
        // appears as the text "1".
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_state)
                .text = data.isdo.toString()

        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_jiepu)
                .text = data.shoptype.toString()

        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_area)
                .text = data.square + "㎡"

        // A trailing space follows the area name, so area_name "X" shows as "意向区域：X ".
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_city)
                .text = "意向区域：" + data.area_name + " "

        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_price)
                .text = data.price.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_newTime)

                .text = "上次刷新:" + data.create_time

        // hits of 12 shows as "12人查看".
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find1_num)
                .text = data.hits.toString() + "人查看"

        // These four labels share one prefix and suffix but read jtime, ztime, tagtime and ttime
        // in turn; jtime 3, for example, shows "当前剩余：3天".
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_jtime)
                .text = "当前剩余：" + data.jtime + "天"

        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_dtime)

                .text = "当前剩余：" + data.ztime + "天"
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_atime)

                .text = "当前剩余：" + data.tagtime + "天"


        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_jiantime)

                .text = "当前剩余：" + data.ttime + "天"
        // Each listener looks up its callback property when the tap happens, not when the row is
        // bound, so assigning a new lambda after binding still takes effect.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_bj).apply {
            setOnClickListener {
                onEditItemClick(data)
            }
        }

        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_sx).apply {
            setOnClickListener {
                onSXItemClick(data)
            }
        }


        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_tuiguang).apply {
            setOnClickListener {
                onTuiGuangItemClick(data)
            }
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_xiajia).apply {
            setOnClickListener {
                onXiaJiaItemClick(data)
            }
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_zhuanshu).apply {
            setOnClickListener {
                onZhuanItemClick(data)
            }
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_ckzpjd).apply {
            setOnClickListener {
                onJinDuItemClick(data)
            }
        }

        if(data.tag==0){
            val time = data.tagtime
        }



        // The refund container is made visible on every bind, whatever the anxuans and zt values
        // are.
        holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_release_find_tk).apply {
            visibility = View.VISIBLE
        }

        // The refund tap is wired even when the label reads as expired or in progress, so the
        // receiving callback must check the item's state itself.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).apply {
            setOnClickListener {
                onTuiKuanItemClick(data)
            }
        }

        // Only anxuans 0 looks at zt, and zt is compared as a string; a zt outside "0", "1" and
        // "2" changes neither the text nor the colours, so the row keeps its previous ones.
        if(data.anxuans==0){
            when (data.zt) {
                "0" -> {
                    // State "0" is the only green one; the text colour and the background of the
                    // view beside it are always set to the same colour resource.
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "申请安选退款"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).apply {
                        setSpannableString(colorId = R.color.green29)
                    }
                    holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.green29)

                }
                "1" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "安选退款中"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).apply {
                        setSpannableString(colorId = R.color.gray99)
                    }
                    holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.gray99)
                }
                "2" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "安选服务已到期"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).apply {
                        setSpannableString(colorId = R.color.gray99)
                    }
                    holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.gray99)
                    }
            }
        }else{
            // Any anxuans other than 0 shows the same text and gray styling as zt "2".
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "安选服务已到期"
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).apply {
                setSpannableString(colorId = R.color.gray99)

            }
            holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.gray99)
        }



        // The contract listener is set before the visibility switch, so it stays attached even
        // when the area is hidden.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).apply {
            setOnClickListener {
                onQianYueItemClick(data)
            }
        }
        // certificate is converted to a string before matching, so a number or a string with the
        // same digits picks the same branch. "0" hides both the badge and the area, "1" shows only
        // the area, and "2" to "4" show both with a different badge drawable; any other value
        // leaves both visibilities as they were.
        when (data.certificate.toString()) {
            "0" -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility = View.GONE
            }
            "1" -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility = View.VISIBLE
            }
            "2" -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).setBackgroundResource(R.drawable.myzhuan_shenhezhong)
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility = View.VISIBLE
            }
            "3" -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).setBackgroundResource(R.drawable.myzhuan_weitongguo)
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility = View.VISIBLE
            }
            "4" -> {
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).setBackgroundResource(R.drawable.myzhuan_yiqianyue)
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility = View.VISIBLE
            }
        }


        // With no peitao list the tag container is cleared.
        if (data.peitao != null)
            initTags(holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_tag), data.peitao!!, holder.itemView.context)
        else
            holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_tag).removeAllViews()


    }


    /**
     * Each callback defaults to an empty lambda, so a tap on an area whose callback was never
     * assigned does nothing.
     */
    var onEditItemClick:(data: MyReleaseFindList)->Unit={}
    var onSXItemClick:(data: MyReleaseFindList)->Unit={}
    var onTuiGuangItemClick:(data: MyReleaseFindList)->Unit={}
    var onXiaJiaItemClick:(data: MyReleaseFindList)->Unit={}
    var onZhuanItemClick:(data: MyReleaseFindList)->Unit={}
    var onJinDuItemClick:(data: MyReleaseFindList)->Unit={}
    var onTuiKuanItemClick:(data: MyReleaseFindList)->Unit={}
    var onQianYueItemClick:(data: MyReleaseFindList)->Unit={}

    // Tags are rebuilt on every bind of the row layout
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        // Earlier tag views are cleared first, so a recycled row shows only this item's tags.
        llTag.removeAllViews()
        if (llTag.childCount == 0) {
            for (i in house_type.indices) {
                val tv = TextView(mContext)
                tv.text = house_type[i]
                // Ten dp is converted to pixels and then back into sp, because the textSize setter
                // takes sp; the conversions come from DisplayUtil.
                tv.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f)).toFloat()
                tv.setTextColor(mContext.resources.getColor(R.color.green01))
                tv.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // These padding values are raw pixels, so the inner spacing does not scale with
                // screen density, unlike the margin below.
                tv.setPadding(8, 3, 8, 3)
                tv.gravity = Gravity.CENTER
                // Each tag is limited to one line and cut with an ellipsis at the end, so a long
                // string cannot make the row taller.
                tv.setLines(1)
                tv.ellipsize = TextUtils.TruncateAt.END
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The 5 dp right margin spaces the tags apart horizontally, and the last tag gets
                // the margin too.
                params.rightMargin = DisplayUtil.dip2px(5f)
                tv.layoutParams = params
                llTag.addView(tv)
            }
        }
    }
}
