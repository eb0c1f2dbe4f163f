/*
 * Creates an account from a phone number, an SMS code and a password. The code button checks the
 * number and asks the server for a code; a code-200 reply starts a 60-second countdown on that
 * button. The register button runs checkInput, then doRegister sends phone, code and password.
 * Both requests show a loading dialog, run on an io thread, handle the reply on the main thread
 * and toast the server's msg.
 */
package com.lanrarex.shopexpert.view.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.PwdCheckUtil
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.Utils
import kotlinx.android.synthetic.main.activity_register.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

/**
 * 注册: phone, SMS code (types 1) and a password of 6-20 letters and digits. On success the screen
 * closes and the user logs in on the login screen.
 */
class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "注册"
        initView()
    }

    private fun initView() {
        tv_register_code.setOnClickListener {
            val phone = edt_register_phone.text.toString().trim()
            if (Utils.isPhoneNumber(phone)) {
                doGetVerCode(phone)
            } else {
                shortToast("请输入正确手机号码")
            }
        }
        btn_register.setOnClickListener {
            if (checkInput()) {
                doRegister()
            }
        }
    }

    /**
     * Toasts and returns false at the first broken rule, checked in this order: phone format,
     * non-empty code, password length, letters and digits. For example, "abc12" (5 characters)
     * stops at the length rule, while "abcdefg" passes length and then depends on
     * PwdCheckUtil.isLetterDigit.
     */
    private fun checkInput(): Boolean {
        val phone = edt_register_phone.text.toString().trim()
        val code = edt_register_code.text.toString().trim()
        // The password is not trimmed, so spaces count toward its length and are sent as typed.
        val password = edt_register_password.text.toString()
        if (!Utils.isPhoneNumber(phone)) {
            shortToast("请输入正确手机号码")
            return false
        }
        if (code.isEmpty()) {
            shortToast("请输入验证码")
            return false
        }
        // Lengths 6 and 20 both pass; 5 and 21 fail.
        if (password.length < 6 || password.length > 20) {
            shortToast("请输入6-20位密码")
            return false
        }
        if (!PwdCheckUtil.isLetterDigit(password)) {
            shortToast("密码格式需数字+字母")
            return false
        }
        return true
    }

    private fun doGetVerCode(phone: String) {
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        HttpRequest.getHttpInstance().doGetVerCode(phone, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetVerCode", e.message)
                        shortToast("网络连接失败")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doGetVerCode", jsonObject.toString())
                            // Only a code-200 reply starts the countdown; other replies show their
                            // msg and leave the button usable.
                            if (jsonObject.optInt("code") == 200) {
                                // 60000 ms in 1000 ms steps; the label counts down to about 1
                                // second, then onFinish makes the button clickable again.
                                MyCounterDownTimer(60 * 1000, 1000).start()
                            }
                            shortToast(jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Runs after a parse or read exception as well, so the dialog never stays
                        // up once a reply arrives.
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }
                })
    }

    private fun doRegister() {
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        // Sends the untrimmed password, the same value that checkInput measured.
        HttpRequest.getHttpInstance().doRegister(edt_register_phone.text.toString().trim(),
                edt_register_code.text.toString().trim(), edt_register_password.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        shortToast("网络连接失败")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            shortToast(jsonObject.optString("msg"))
                            if (jsonObject.optInt("code") == 200) {
                                // On 200 the screen only closes, with no result set; a failed
                                // reply keeps the entered values so the user can correct them.
                                finish()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }
                })
    }

    /**
     * A new instance starts for each accepted code request and works on the activity's views
     * through the inner class.
     */
    private inner class MyCounterDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            tv_register_code.setTextColor(resources.getColor(R.color.green29))
            tv_register_code.text = "重新获取"
            tv_register_code.isClickable = true
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(time: Long) {
            // Set on every tick, so the button stays unclickable for the whole countdown.
            tv_register_code.isClickable = false
            tv_register_code.setTextColor(resources.getColor(R.color.text_noselect_color))
            // The remaining milliseconds are divided down to whole seconds; for example, 12500 ms
            // left shows "12s后重试".
            tv_register_code.text = (time / 1000).toString() + "s后重试"
        }
    }
}
