/*
 * Hosts PlatformFragment in the platform_fragment container and hands it a Bundle in which the
 * "data" key and the thirteen keys written by setData all hold empty strings.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.utils.StatusBarUtil

class PlatformActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platform)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        initFragment()
    }

    /**
     * This runs on every onCreate, and replace rather than add removes whatever fragment the
     * container already holds, such as one restored after recreation, so only this new instance
     * stays.
     */
    private fun initFragment() {
        val fragment = PlatformFragment()
        val bundle = Bundle()
        bundle.putString("data", "")
        setData(bundle)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.platform_fragment, fragment).commit()
    }

    /**
     * Every value is an empty string, so the fragment receives each key as present but blank.
     */
    private fun setData(bundle: Bundle) {
        bundle.putString("price", "")
        bundle.putString("total_price", "")
        bundle.putString("areas", "")
        bundle.putString("shops", "")
        bundle.putString("shoptype", "")
        bundle.putString("zhuangxiu", "")
        bundle.putString("peitao", "")
        bundle.putString("xzpayfs", "")
        bundle.putString("isfen", "")
        bundle.putString("shoplx", "")
        bundle.putString("louceng", "")
        bundle.putString("chaoxiang", "")
        bundle.putString("cztime", "")
    }
}
