/*
 * Fills one list row from a MyReleaseFindList item: the image, the text fields, eight buttons
 * wired to host callbacks, and the refund and signing areas, which are switched by the item's tag,
 * anxuans, zt and certificate values. The host assigns the on…ItemClick properties, and
 * onBindViewHolder sets every view and listener again on each bind, so a recycled row picks up the
 * new item's values. Tag chips from peitao are rebuilt by initTags after the tag container has
 * been emptied.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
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

class MyReleaseFindAdapter(layoutId: Int) : BaseAdapter<MyReleaseFindList>(layoutId) {
    /**
     * Each callback defaults to an empty lambda, so a button does nothing until the host assigns
     * one. The listeners read the property only when tapped, so assigning a callback later also
     * affects rows that are already bound.
     */
    var onEditItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onSXItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onTuiGuangItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onXiaJiaItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onZhuanItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onJinDuItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onTuiKuanItemClick: (item: MyReleaseFindList) -> Unit = {}
    var onQianYueItemClick: (item: MyReleaseFindList) -> Unit = {}
    override fun onBindViewHolder(holder: BaseViewHolder, data: MyReleaseFindList) {
        // The image URL and the target ImageView are handed to GlideLoader together with the row's
        // context.
        GlideLoader.displayImage(holder.convertView.context, data.img, holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find))
        //标题
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_title).text = data.title
        // String templates show a null isdo, shoptype or price as the text "null". Day counts are
        // joined into fixed labels, so jtime 3 becomes "当前剩余：3天".
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_state).text = "${data.isdo}"
        //铺位
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_jiepu).text = "${data.shoptype}"
        //面积
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_area).text = data.square+"㎡"
        //意向地区
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_city).text = "意向区域："+data.area_name
        //价格
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_price).text = "${data.price}"
        //新鲜度
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_newTime).text = "上次刷新:"+data.create_time
        //查看人次
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_num).text = data.hits.toString()+"人查看"
        //精推服务
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_jtime).text = "当前剩余：" + data.jtime + "天"
        //置顶服务
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_dtime).text = "当前剩余：" + data.ztime + "天"
        //安选服务
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_atime).text = "当前剩余：" + data.tagtime + "天"
        //荐选服务
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_jiantime).text = "当前剩余：" + data.ttime + "天"
        // A new listener replaces the old one on every bind and captures this bind's data, so a
        // tap on a reused row reports the item shown now.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_bj).setOnClickListener {
            onEditItemClick.invoke(data)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_sx).setOnClickListener {
            onSXItemClick.invoke(data)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_tuiguang).setOnClickListener {
            onTuiGuangItemClick.invoke(data)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_xiajia).setOnClickListener {
            onXiaJiaItemClick.invoke(data)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_zhuanshu).setOnClickListener {
            onZhuanItemClick.invoke(data)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_ckzpjd).setOnClickListener {
            onJinDuItemClick.invoke(data)
        }
        // A tag of 0 hides the whole refund row, and any other value shows it.
        if (data.tag==0) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_release_find_tk).visibility=View.GONE
        }else{
            holder.itemView.findViewById<RelativeLayout>(R.id.rel_item_my_release_find_tk).visibility=View.VISIBLE
        }
        // This listener is attached whatever the label says. While the row is GONE it cannot be
        // tapped.
        holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).setOnClickListener {
            onTuiKuanItemClick.invoke(data)
        }
        // A nonzero anxuans always gives the gray expired label. With anxuans 0, zt picks among
        // three states, and a zt other than "0", "1" or "2" changes neither the label nor its
        // colors here.
        if (data.anxuans == 0) {
            //未到期
            when (data.zt) {
                "0" -> {
                    // In state "0" the label, its span color and the companion view all use
                    // green29. States "1" and "2" use gray99.
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "申请安选退款"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).setSpannableString(colorId = R.color.green29)
                    holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.green29)

                }
                "1" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "安选退款中"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).setSpannableString(colorId = R.color.gray99)
                    holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.gray99)

                }
                "2" -> {
                    // Here zt "2" gives the same text and gray as the nonzero-anxuans branch
                    // below.
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "安选服务已到期"
                    holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).setSpannableString(colorId = R.color.gray99)
                    holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.gray99)

                }
            }
        } else {
            //已到期
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).text = "安选服务已到期"
            holder.itemView.findViewById<TextView>(R.id.tv_item_my_release_find_tk).setSpannableString(colorId = R.color.gray99)
            holder.itemView.findViewById<View>(R.id.view_item_my_release_find_tk).setBackgroundResource(R.color.gray99)

        }
        // This is the eighth callback. It can only be tapped when the certificate value makes the
        // button visible.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).setOnClickListener {
            onQianYueItemClick.invoke(data)
        }
        // The certificate value is matched by its text form. "0" hides both the badge and the
        // button, "1" shows only the button, and "2" to "4" show both with a different badge
        // drawable each. Any other value leaves both views as the last bind set them.
        when("${data.certificate}"){
            "0"->{
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility=View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility=View.GONE
            }
            "1"->{
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility=View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility=View.VISIBLE
            }
            "2"->{
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility=View.VISIBLE
                // The badge image is set as the view's background, not its source drawable.
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).setBackgroundResource(R.drawable.myzhuan_shenhezhong)
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility=View.VISIBLE
            }
            "3"->{
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility=View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).setBackgroundResource(R.drawable.myzhuan_weitongguo)
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility=View.VISIBLE
            }
            "4"->{
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).visibility=View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.img_item_my_release_find_qianyue).setBackgroundResource(R.drawable.myzhuan_yiqianyue)
                holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find1_qianyue).visibility=View.VISIBLE
            }
        }
        // The tag container is cleared on every bind, so a reused view never shows tags from an
        // earlier item.
        holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_tag).removeAllViews()
        // A null peitao adds no chips, so the container stays empty after the clear above.
        if(data.peitao!=null){
            initTags(holder.itemView.findViewById<LinearLayout>(R.id.lin_item_my_release_find_tag), data.peitao, holder.itemView.context)
        }

    }

 /**
  * Adds one single-line TextView chip to llTag for each string in houseType, in list order. The
  * guard means chips are added only to an empty container, and onBindViewHolder always empties it
  * first.
  */
 private   fun initTags(llTag: LinearLayout, houseType:List<String>, mContext: Context){
        
        //标签
        if(llTag.childCount==0) {
            // An empty houseType adds nothing.
            for (i in 0 until houseType.size) {
                var tv = TextView(mContext)
                tv.text = houseType.get(i)
                // 10dp is turned into pixels and then into sp for textSize. The text therefore
                // scales with screen density and the sp conversion rather than being a fixed 10sp.
                tv.textSize =DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f)).toFloat()
                tv.setTextColor(mContext.resources.getColor(R.color.green01))
                tv.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // The padding values are raw pixels, so they are not scaled by density, unlike the
                // margin and text size.
                tv.setPadding(8, 3, 8, 3)
                tv.gravity= Gravity.CENTER
                // With one line and END ellipsize, a long tag is cut with an ellipsis rather than
                // wrapping.
                tv.setLines(1)
                tv.ellipsize = TextUtils.TruncateAt.END
                val params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                // Only a right margin is set, so chips sit side by side with a 5dp gap, including
                // after the last one.
                params.rightMargin = DisplayUtil.dip2px(5f)
                tv.layoutParams = params
                llTag.addView(tv)
            }
        }
    }
}
