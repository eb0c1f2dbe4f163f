/*
 * Binds a JzZpData item into a promotion-plan row with a name, a price and a description. The zt
 * code picks a fixed label and message for four known values; any other code falls back to
 * data.name with no message. seo_keys is appended as a day count, and seo_title is shown as a yuan
 * price.
 */
package com.lanrarex.shopexpert.adapter

import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.JzZpData

/**
 * 推广列表-营销推广
 */
class PromotionMarketingAdapter(layoutId: Int = R.layout.item_promotion_marketing) : BaseAdapter<JzZpData>(layoutId){
    override fun onBindViewHolder(holder: BaseViewHolder, data: JzZpData) {

        var name=""
        var msg=""

        // The four codes -2, -1, 1 and 2 map to fixed labels; any other value leaves msg empty.
        when(data.zt){
            -2->{
                name="推荐"
                msg="排名在首页，到期可全额退款。"
            }

            -1->{
                name="安选"
                msg="排名在转铺页首页，到期可全额退款。"
            }
            1->{
                name="精选"
                msg="APP首页及转铺页排名靠前"
            }
            2->{
                name="置顶"
                msg="申请后可在页面最顶部展示"
            }
            else->{
                name=data.name
            }

        }
        if (data.seo_keys!=""){
            // For example, label "精选" with seo_keys "30" shows "精选30天".
            holder.itemView.findViewById<TextView>(R.id.tv_item_promotion_marketing_name).text=name+data.seo_keys+"天"
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_item_promotion_marketing_name).text=name
        }

        // Both null and empty count as no price. The else branch clears the field so a recycled
        // row does not keep an old price.
        if (!data.seo_title.isNullOrEmpty()){
            holder.itemView.findViewById<TextView>(R.id.tv_item_promotion_marketing_price).text="¥"+data.seo_title
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_item_promotion_marketing_price).text=""
        }
        // Always written, even when empty, so text from a recycled row is overwritten.
        holder.itemView.findViewById<TextView>(R.id.tv_item_promotion_marketing_msg).text=msg
    }
}
