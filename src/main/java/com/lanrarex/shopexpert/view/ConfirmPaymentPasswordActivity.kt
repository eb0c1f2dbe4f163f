/*
 * Handles the second step of setting a payment password: the first entry arrives as the
 * newPassword extra, and the user types it again into a six-character code input. The confirm
 * button submits only when the retyped value has six characters and equals the first. getPassword
 * then sends the user id and both entries through getPayments. On code 200 it calls
 * FinishActivityList.finishAll, which finishes this screen too, because onCreate registered it.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.VerifyCodeEditText

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfirmPaymentPasswordActivity : AppCompatActivity() {
    var newPassword = ""              //输入密码
    var newsPassword = ""             //重输密码
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_payment_password)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "确认支付密码"
        FinishActivityList.add(this)
        // Holds the first entry passed by the previous screen under the key newPassword.
        newPassword = intent.getStringExtra("newPassword")
        initView()
    }


    private fun initView() {

        findViewById<Button>(R.id.btn_confirm_payment_password_buy).setOnClickListener {
            // Length is checked before equality, so "12345" shows the please-enter toast even if
            // it matches the first entry.
            if (newsPassword.length == 6){
                if (newPassword == newsPassword) {
                    getPassword()
                } else {
                    shortToast(this,"两次输入密码不一致")
                }

            } else {
                shortToast(this,"请输入密码")
            }
        }

        findViewById<VerifyCodeEditText>(R.id.vce_confirm_payment_password_code).setOnVerifyCodeChangedListener(object : VerifyCodeEditText.OnVerifyCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Overwrites the field with the whole current input text on every change.
                newsPassword = s.toString()

            }

            override fun onInputCompleted(s: CharSequence) {
            }
        })
    }

    private fun getPassword() {
        val progressDialog = ProgressDialogUtils.createLoadingDialog(this,"")
        progressDialog.show()
        // The user id is read from preferences at submit time, with "" when no id is stored.
        val userId = SPUtils.get(this, "user_id", "") as String
        HttpRequest.getHttpInstance().getPayments(userId,newPassword,newsPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                       shortToast(this@ConfirmPaymentPasswordActivity, e.message.toString())
                        if (progressDialog != null && progressDialog.isShowing){
                            progressDialog.dismiss()
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // A parse or read failure is handled in the catch blocks, which also close
                        // the loading dialog.
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                // finishAll is called before the toast, and the toast still uses
                                // this activity as its context.
                                FinishActivityList.finishAll()
                            }
                            val msg = jsonObject.optString("msg")
                            shortToast(this@ConfirmPaymentPasswordActivity,msg)
                            if (progressDialog != null && progressDialog.isShowing){
                                progressDialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            // These catch blocks show the error and dismiss the dialog themselves
                            // rather than calling onError.
                            e.printStackTrace()
                            shortToast(this@ConfirmPaymentPasswordActivity, e.message.toString())
                            if (progressDialog != null && progressDialog.isShowing){
                                progressDialog.dismiss()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            shortToast(this@ConfirmPaymentPasswordActivity, e.message.toString())
                            if (progressDialog != null && progressDialog.isShowing){
                                progressDialog.dismiss()
                            }
                        }
                    }
                })
    }
}
