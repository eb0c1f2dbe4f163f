/*
 * Collects the user's current six-character payment password and checks it with the server before
 * opening PaymentPasswordActivity. The VerifyCodeEditText listener keeps oldPassword in step with
 * the typed text, and the button calls getPassword only when that text is six characters long.
 * getPassword sends the password with the stored user id while a loading dialog is shown. A 200
 * code moves on to the next screen; any other code shows the server's msg in a toast, and network
 * or parse failures show the exception message.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.view.View

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.VerifyCodeEditText
import com.lanrarex.shopexpert.view.PaymentPasswordActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_old_password.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

//修改支付密码第一步
class OldPasswordActivity : BaseActivity() {
    /**
     * Updated on every change of the code input; it is empty until the user types.
     */
    var oldPassword: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_old_password)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        tv_head_title.text = "修改支付密码"
        FinishActivityList.add(this)
        initView()
    }

    private fun initView() {
        btn_old_password_buy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any other length, including empty, shows a prompt toast instead of sending.
                if (oldPassword.length == 6) {
                    getPassword()
                } else {
                    shortToast(this@OldPasswordActivity, "请输入密码")
                }
            }
        })

        vce_old_password_code.setOnVerifyCodeChangedListener(object : VerifyCodeEditText.OnVerifyCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Stores the whole current text, not just the changed range.
                oldPassword = s.toString()
            }

            override fun onInputCompleted(s: CharSequence) {

            }
        })
    }

    private fun getPassword() {
        // Shown before the request and dismissed in both onNext and onError, so every outcome
        // closes it.
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        // Falls back to an empty id when none is stored.
        val USER_ID = SPUtils.get(this, "user_id", "") as String
        HttpRequest.getHttpInstance().getPaymentsS(USER_ID, oldPassword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        shortToast(this@OldPasswordActivity, e.message.toString())
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                               // Only a 200 code opens the next step.
                               jump(this@OldPasswordActivity,PaymentPasswordActivity::class.java)
                            } else {
                                shortToast(this@OldPasswordActivity, jsonObject.optString("msg"))
                            }
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // A body that is not valid JSON or cannot be read is reported like a
                            // network failure, which also dismisses the dialog.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

}
