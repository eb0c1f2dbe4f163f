/*
 * Binds shop-listing items from MainbottomModel into list rows: it loads the picture with
 * GlideLoader, fills the title, area, price, shop type, state and address text, shows or hides
 * four badge images from their flags, and rebuilds a row of tag labels from the house-type list.
 * onBindViewHolder does all of the binding and calls initTags only after clearing the tag row, so
 * a recycled row never keeps tags from an earlier item.
 */
package com.lanrarex.shopexpert.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.BaseAdapter
import com.lanrarex.shopexpert.common.BaseViewHolder
import com.lanrarex.shopexpert.module.MainbottomModel
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.widget.RoundImageView

class SearchListZhuanAdapter(layoutId: Int) :BaseAdapter<MainbottomModel>(layoutId) {


    override fun onBindViewHolder(holder: BaseViewHolder, data: MainbottomModel) {
        GlideLoader.displayImage(
                holder.itemView.getContext(), data.img, holder.itemView.findViewById<View>(R.id.iv_image) as RoundImageView)
        // Every view is looked up by id on each bind, and the cast fails if the layout's view with
        // that id is not of the stated type.
        val tvDrscribe = holder.itemView.findViewById<View>(R.id.tv_describe) as TextView
        tvDrscribe.text = data.getTitle()
        val tvArea = holder.itemView.findViewById<View>(R.id.tv_area) as TextView
        // The square-metre sign is appended directly, so a square value of 120 shows as "120㎡".
        tvArea.text = data.getSquare() + "㎡"
        val tvPrice = holder.itemView.findViewById<View>(R.id.tv_price) as TextView
        tvPrice.setText(data.getPrice())
        val tvTitle = holder.itemView.findViewById<View>(R.id.tv_title) as TextView
        tvTitle.text = data.getShoptype()
        val tvState = holder.itemView.findViewById<View>(R.id.tv_state) as TextView
        tvState.text = data.getIsdo()
        val tvAdress = holder.itemView.findViewById<View>(R.id.tv_adress_details) as TextView
        // City, area and street names are joined with no separator, so "A", "B" and "C" show as
        // "ABC".
        tvAdress.text = data.getCity_name() + data.getArea_name() + data.getStreet_name()
        val tvJng = holder.itemView.findViewById<View>(R.id.tv_recommed_jing) as ImageView
        val tvAN = holder.itemView.findViewById<View>(R.id.tv_recommed_an) as ImageView
        val tvZD = holder.itemView.findViewById<View>(R.id.tv_recommed_zhi) as ImageView
        val tvTui = holder.itemView.findViewById<View>(R.id.tv_recommed_tui) as ImageView
        // Each badge is shown only when its flag is exactly 1 and set to GONE otherwise, so it
        // takes no space; both branches set visibility because a recycled row keeps whatever state
        // the last item left on it.
        if (data.getJing() == 1) {
            tvJng.setBackgroundResource(R.drawable.zhuan_jx)
            tvJng.visibility = View.VISIBLE
        } else {
            tvJng.visibility = View.GONE
        }
        if (data.getTag() == 1) {
            tvAN.setBackgroundResource(R.drawable.zhuan_ax)
            tvAN.visibility = View.VISIBLE
        } else {
            tvAN.visibility = View.GONE
        }
        if (data.getZhi() == 1) {
            tvZD.setBackgroundResource(R.drawable.zhuan_zd)
            tvZD.visibility = View.VISIBLE
        } else {
            tvZD.visibility = View.GONE

        }
        if (data.getRec_position() == 1) {
            tvTui.setBackgroundResource(R.drawable.zhuan_tj)
            tvTui.visibility = View.VISIBLE
        } else {
            tvTui.visibility = View.GONE
        }
        // The tag row is cleared on every bind, then filled when house type is present.
        var ll_tag =  holder.itemView.findViewById<View>(R.id.ll_tag) as LinearLayout
        ll_tag.removeAllViews()
        if (data.getHouse_type()!=null){
            var tags = data.getHouse_type()
            initTags(ll_tag, tags, holder.itemView.context)
        }
    }

    /**
     * Adds one styled TextView per string in tags, in list order, so they read left to right; it
     * builds nothing when llTag already has children, which is why the caller empties the row
     * first.
     */
    private fun initTags(llTag: LinearLayout, tags: List<String>, mContext: Context) {
        if (llTag.childCount == 0) {
            val size = tags.size
            for (i in 0 until size) {
                val tempTv = TextView(mContext)
                tempTv.text = tags[i]
                // The 10f value goes through DisplayUtil's dip-to-px and then px-to-sp conversions
                // before it is used as the text size in sp.
                tempTv.textSize = (DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f))).toFloat()
                tempTv.setTextColor(mContext.resources.getColor(R.color.green01))
                tempTv.setBackgroundColor(mContext.getResources().getColor(R.color.greenE5))//设置控件背景色
                // setPadding takes raw pixels, so this padding does not scale with screen density,
                // whereas the right margin below is converted from 5dp.
                tempTv.setPadding(8, 3, 8, 3)
                tempTv.gravity = Gravity.CENTER
                // Each tag is held to a single line and cut with an ellipsis at the end when it is
                // too long to fit.
                tempTv.setLines(1)
                tempTv.ellipsize = TextUtils.TruncateAt.END
                val mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                mLayoutParams.rightMargin = DisplayUtil.dip2px(5f)
                tempTv.layoutParams = mLayoutParams
                llTag.addView(tempTv)
            }

        }
    }

}
