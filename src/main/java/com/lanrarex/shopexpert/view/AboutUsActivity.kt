/*
 * An About screen whose five rows each open a web page in WebLinkActivity, passing the page
 * address and a matching title. onCreate sets the layout and a green status bar, makes the
 * header's back button finish the activity, sets the header title, then wires the rows. openLink
 * packs the two extras and hands the intent to jump.
 */
package com.lanrarex.shopexpert.view

import android.content.Intent
import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.base.WebLinkActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.utils.Global
import com.lanrarex.shopexpert.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 关于我们: each row opens one of the company's pages in the in-app browser.
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "关于我们"
        initView()
    }

    private fun initView() {
        lin_about_us_gywm.setOnClickListener { openLink(Global.URL_ABOUT_US, "关于我们") }
        lin_about_us_jrwm.setOnClickListener { openLink(Global.URL_JOIN_US, "加入我们") }
        lin_about_us_lxwm.setOnClickListener { openLink(Global.URL_LINK_US, "联系我们") }
        lin_about_us_fzlc.setOnClickListener { openLink(Global.URL_FAZHAN_US, "发展历程") }
        lin_about_us_zlhz.setOnClickListener { openLink(Global.URL_ZHANLUE_US, "战略合作") }
    }

    // Builds an extras-only Intent; the destination class goes to jump as a separate argument.
    private fun openLink(link: String, title: String) {
        val intent = Intent()
        intent.putExtra("link", link)
        intent.putExtra("title", title)
        jump(WebLinkActivity::class.java, intent)
    }
}
