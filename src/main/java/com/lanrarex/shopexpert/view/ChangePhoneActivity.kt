/*
 * Asks the user to confirm that the saved phone number can still receive SMS codes. The number is
 * shown masked, with part of the text highlighted in green. One button moves on to
 * ChangesPhoneActivity and the other only shows a toast telling the user to contact support. The
 * screen registers in FinishActivityList, so a successful binding later in the flow can close it.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_change_phone.*

/**
 * 更换手机页面
 */
class ChangePhoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        FinishActivityList.add(this)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "更换手机"
        initView()
    }

        fun initView() {
          var   phone =SPUtils.get(this@ChangePhoneActivity, "user_phone", "") as String
            // Masks the middle four digits, so "13812345678" becomes "138****5678". A stored
            // number shorter than 7 characters is shown unmasked.
            var phoneCode =if (phone.length >= 7) phone.substring(0, 3)+"****"+phone.subSequence(7, phone.length) else phone
            tv_change_phone_phone.text ="请确认此手机号码${phoneCode}\n是否可以正常接收短信验证码"
            // Index 8 is the length of the eight-character prefix "请确认此手机号码", so the highlight
            // starts at the first digit of the masked number.
            tv_change_phone_phone.setSpannableString(8, end = 20, colorId = R.color.green29)
            //能收到
            btn_change_phone.setOnClickListener {
                //跳转变更手机页面1
                jump(ChangesPhoneActivity::class.java)
            }
            //不能收到
            btn_change_nophone.setOnClickListener {
                // No request is made here. The user only sees a toast.
                shortToast(this@ChangePhoneActivity, "请联系客服！")
            }
        }
    }
