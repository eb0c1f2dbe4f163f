/*
 * Shows a static 专属匹配 screen whose only action is the back button, which closes it; it loads no
 * data.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity

import kotlinx.android.synthetic.main.activity_exclusive_match.*

/**
 * 专属匹配
 */

class ExclusiveMatchActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exclusive_match)
        initView()
    }

    // Sets the fixed title and the back action only.
    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "专属匹配"
    }
}
