/*
 * Lets the user bind a new phone number by requesting an SMS verification code and then submitting
 * the number with that code. The send-code tap checks the length and calls doGetVerCode, which on
 * success starts MyCounterDownTimer to show a countdown. The submit tap runs checkInput and then
 * getIdentityBinding, which sends the stored user id, phone and code. Both requests run on the io
 * scheduler and report back on the main thread. Each request shows its own loading dialog and
 * closes it in onNext or onError.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import android.os.CountDownTimer
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_bind_new_phone.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

class BindNewPhoneActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_new_phone)
        // Registers this screen in the shared list so that a successful binding can close it
        // together with the earlier screens of the flow.
        FinishActivityList.add(this)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "绑定新手机"
        initView()
    }

    /**
     * Wires the two buttons. The send-code button checks only the phone field, while submit checks
     * both fields through checkInput.
     */
    private fun initView() {
        //发送验证码
        tv_bind_new_phone_code.setOnClickListener {
            val phone = edt_bind_new_phone_phone.text.toString()
            // Only the length is checked, so any 11 characters pass, digits or not. A 10- or
            // 12-character entry shows the toast and sends nothing.
            if (phone.length == 11) {
                doGetVerCode(phone)
            } else {
                shortToast(this@BindNewPhoneActivity, "请输入手机号码")
            }

        }
        //提交
        btn_bind_new_phone_nex.setOnClickListener {
            if (checkInput()) {
                getIdentityBinding()
            }
        }
    }

    /**
     * The phone is checked first, so with both fields wrong only the phone message appears. A code
     * of four or more characters passes, so "1234" and "123456" are both accepted.
     */
    private fun checkInput(): Boolean {
        val phone = edt_bind_new_phone_phone.text.toString()
        val code = edt_bind_new_phone_code.text.toString()
        if (phone.length != 11) {
            shortToast(this@BindNewPhoneActivity, "请输入新的手机号码")
            return false
        }

        if (code.length < 4) {
            shortToast(this@BindNewPhoneActivity, "请输入验证码")
            return false
        }
        return true
    }

    private  fun startClock (){
        // Each call creates and starts a fresh timer: 60000 ms at 1000 ms steps, about sixty ticks
        // before onFinish.
        val downTimer = MyCounterDownTimer(60000, 1000)
        downTimer.start()
    }
    /**
     * 获取验证码
     */
    private fun doGetVerCode(phone: String) {
        //进度条
        var progressDialog = ProgressDialogUtils.createLoadingDialog(this@BindNewPhoneActivity, "")
        // The dialog is a local that the anonymous subscriber captures. Each request gets its own
        // dialog, and only that subscriber's onNext or onError dismisses it.
        progressDialog.show()
        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // because they update views and show toasts.
        HttpRequest.getHttpInstance()
            .doGetVerCode(phone, 7)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                // A toast appears only when the throwable has a message. The dialog is dismissed
                // either way.
                override fun onError(e: Throwable) {
                    LogUtils.E("doGetVerCode", e.message)
                    var messge = e.message
                    if (messge != null) {
                        shortToast(this@BindNewPhoneActivity,messge)
                    }
                    //销毁进度条
                    if (progressDialog != null && progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // Reading the body can throw IOException and parsing can throw
                        // JSONException. Both are caught below and sent to onError.
                        var jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("doGetVerCode", jsonObject.toString())
                        // optInt yields 0 when "code" is missing or not numeric, so only an
                        // explicit 200 starts the countdown.
                        if (jsonObject.optInt("code") == 200) {
                            startClock ()
                        }
                        // The server's "msg" is shown on success and failure alike. optString
                        // gives an empty string when the key is absent.
                        shortToast(this@BindNewPhoneActivity,jsonObject.optString("msg"))
                        //销毁进度条
                        if (progressDialog != null && progressDialog!!.isShowing()) {
                            progressDialog!!.dismiss()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Calling onError directly reuses its toast and dialog dismissal for parse
                        // failures.
                        onError(e)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
            })
    }

    /**
     * Submits the binding with the stored user id and the current contents of both fields, read
     * when the request is built.
     */
    private fun getIdentityBinding() {
        //进度条
        var progressDialog = ProgressDialogUtils.createLoadingDialog(this@BindNewPhoneActivity, "")
        progressDialog.show()
        // The stored value is cast to String, so a non-String entry under "user_id" would throw
        // ClassCastException here.
        var userId = SPUtils.get(this@BindNewPhoneActivity, "user_id", "") as String
        HttpRequest.getHttpInstance()
            .getIdentityBinding(userId,edt_bind_new_phone_phone.text.toString(),edt_bind_new_phone_code.text.toString()
                )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.E("doGetVerCode", e.message)
                    var messge = e.message
                    if (messge != null) {
                        shortToast(this@BindNewPhoneActivity,messge)
                    }
                    //销毁进度条
                    if (progressDialog != null && progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        var jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("doGetVerCode", jsonObject.toString())
                        // On code 200 the binding is done and the whole change-phone flow
                        // (registered in FinishActivityList) is closed.
                        if (jsonObject.optInt("code") == 200) {
                            FinishActivityList.finishAll()
                        }
                        shortToast(this@BindNewPhoneActivity,jsonObject.optString("msg"))
                        //销毁进度条
                        if (progressDialog != null && progressDialog!!.isShowing()) {
                            progressDialog!!.dismiss()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        onError(e)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
            })
    }

    /**
     * Declared inner so the callbacks can reach the activity's code button through the synthetic
     * view accessors.
     */
    private inner class MyCounterDownTimer : CountDownTimer {
        constructor(millisInFuture: Long, countDownInterval: Long) : super(
            millisInFuture,
            countDownInterval
        )

        /**
         * When the countdown ends, the button text switches to the retry label and the button can
         * be tapped again.
         */
        override fun onFinish() {
            tv_bind_new_phone_code.text = "重新获取"
            tv_bind_new_phone_code.isClickable = true
        }

        /**
         * The displayed seconds use integer division, so 45800 ms remaining shows as "重新获取 45秒".
         * Clickability is switched off again on every tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            tv_bind_new_phone_code.isClickable = false
            tv_bind_new_phone_code.text = "重新获取 " + (millisUntilFinished / 1000).toString() + "秒"
        }
    }
}
