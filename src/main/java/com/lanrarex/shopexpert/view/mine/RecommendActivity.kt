/*
 * Hosts RecommendFragment in the recommend_fragment container. onCreate sets the layout and status
 * bar colour, then initFragment builds the fragment's arguments and commits a replace transaction.
 * In those arguments the "data" key and the thirteen keys added by setData all map to empty
 * strings.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.fragment.RecommendFragment
import com.lanrarex.shopexpert.utils.StatusBarUtil

//推荐页面
class RecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        initFragment()
    }

    /**
     * Arguments are attached before the transaction is committed, so the fragment can read them in
     * its own lifecycle callbacks, and replace drops any fragment already in the container.
     */
    private fun initFragment() {
        val fragment = RecommendFragment()
        val bundle = Bundle()
        bundle.putString("data", "")
        setData(bundle)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.recommend_fragment, fragment).commit()
    }

    /**
     * Writes the same thirteen keys as PlatformActivity's setData, each with an empty string, so
     * the fragment sees every key present but blank.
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
