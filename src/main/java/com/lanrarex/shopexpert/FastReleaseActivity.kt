/*
 * Shows a quick-publish menu with a close button and two entries. Each entry opens its own screen
 * only when a user id is stored in shared preferences, and opens LoginActivity otherwise. The
 * layout is set before initView, which looks its views up by id.
 */
package com.lanrarex.shopexpert

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtils
import com.lanrarex.shopexpert.view.FindPaveActivity
import com.lanrarex.shopexpert.view.PostRepost1Activity
import com.lanrarex.shopexpert.view.login.LoginActivity

class FastReleaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_release)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setTextDark(this, true)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_fast_release_clos).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rel_fast_release_zhuang).setOnClickListener {
            // An empty string is the default, so a missing id and a stored empty id both count as
            // logged out. The id is read at click time, so a login made since this screen opened
            // takes effect on the next tap.
            val userId = SPUtils.get(this, "user_id", "") as String
            if (!TextUtils.isEmpty(userId)) {
                startActivity(Intent(this, PostRepost1Activity::class.java))
            } else {
                jumpLoginResult()
            }
        }
        findViewById<RelativeLayout>(R.id.rel_fast_release_qiu).setOnClickListener {
            val userId = SPUtils.get(this, "user_id", "") as String
            if (!TextUtils.isEmpty(userId)) {
                startActivity(Intent(this, FindPaveActivity::class.java))
            } else {
                jumpLoginResult()
            }
        }
    }

    /**
     * Starts login without a request code, so no result comes back here; after logging in the user
     * returns to this screen and taps the entry again.
     */
    private fun jumpLoginResult() {
        var intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }


}
