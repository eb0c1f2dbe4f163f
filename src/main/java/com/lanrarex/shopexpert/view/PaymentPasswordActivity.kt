/*
 * Collects a six-character payment password from a verify-code input and forwards it to the
 * confirmation screen. Every change in the input is copied into newPassword. The button sends
 * newPassword on only when its length is exactly 6; otherwise it shows a prompt toast.
 */
package com.lanrarex.shopexpert.view

import android.content.Intent
import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.VerifyCodeEditText
import kotlinx.android.synthetic.main.activity_payment_password.*

/**
 * <p>
 * 支付密码 第一步
 */
class PaymentPasswordActivity : BaseActivity() {
    // Holds the input field's current text. It stays empty until the first change callback, so
    // tapping the button before typing shows the toast.
    var newPassword = "" // 新密码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_password)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.setText("设置支付密码")
        FinishActivityList.add(this)
        initView()
    }

    private fun initView() {
        btn_payment_password_buy.setOnClickListener {
            // Only exactly six characters go on: with 5 typed characters the length is 5, and the
            // toast appears instead of navigation.
            if (newPassword.length == 6) {
                val intent = Intent()
                // The first entry travels under the key "newPassword" in the intent handed to jump
                // for ConfirmPaymentPasswordActivity.
                intent.putExtra("newPassword", newPassword)
                jump(this, ConfirmPaymentPasswordActivity::class.java, intent)
            } else shortToast(this, "请输入密码")
        }

        vce_payment_password_code.setOnVerifyCodeChangedListener(object : VerifyCodeEditText.OnVerifyCodeChangedListener {
            // Completion is ignored; the length check on the button is the only gate.
            override fun onInputCompleted(s: CharSequence) {
            }

            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                newPassword = s.toString()
            }
        })

    }

}
