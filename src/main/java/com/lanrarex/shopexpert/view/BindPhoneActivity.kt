/*
 * Shows the phone number saved in preferences and opens ChangePhoneActivity when the user chooses
 * to change it. The screen adds itself to FinishActivityList, so it can be closed along with the
 * later screens of the flow.
 */
package com.lanrarex.shopexpert.view

import android.content.Intent
import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * 绑定手机页面
 */
class BindPhoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        FinishActivityList.add(this)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "绑定手机"
        initView()
    }

    fun initView() {
        // The number is shown exactly as stored, without masking, and is cast to String.
        var phone =SPUtils.get(this@BindPhoneActivity, "user_phone", "") as String
        tv_bind_phone_phone.text =phone
        btn_bind_phone.setOnClickListener {
            //跳转变更手机页面
            val intent = Intent(this@BindPhoneActivity, ChangePhoneActivity::class.java)
            startActivity(intent)
        }
    }
}
