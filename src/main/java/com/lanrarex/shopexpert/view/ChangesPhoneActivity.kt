/*
 * Lets the user prove they own the phone number stored in preferences before binding a new one.
 * initView reads the user id and stored phone, shows a masked copy of the phone, and wires the
 * get-code button, the next button and the code input. A code request goes through doGetVerCode,
 * and a reply with code 200 starts a 60-second MyCounterDownTimer that locks the get-code button.
 * The input listener keeps the code field current, and the next button sends user id, phone and
 * code through getIdentityReplace, which opens BindNewPhoneActivity when the reply has code 200.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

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

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangesPhoneActivity : BaseActivity() {
    /**
     * Filled in initView from preferences, with an empty string when no id is stored, and sent
     * with the identity check.
     */
    var USER_ID = ""
    var phone = ""    //用户手机
    var mPhone = ""  //打码后的手机
    /**
     * Always holds the full current text of the code input, so the next button checks whatever is
     * on screen at the moment of the tap.
     */
    var code = ""       //验证码
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changes_phone)
        // Registers this screen with FinishActivityList so that it can be finished together with
        // the other registered activities.
        FinishActivityList.add(this)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "更换手机"

        initView()
    }

    private fun initView() {

        // SPUtils.get is given an empty-string default, so a missing key yields "" rather than
        // null before the cast.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        phone = SPUtils.get(this, "user_phone", "") as String
        // Masks the stored phone as the first 3 characters, four asterisks, then everything from
        // index 7 on. For example, 13812345678 becomes 138****5678. A stored phone shorter than 7
        // characters, including the empty default, is shown unmasked.
        mPhone =  if (phone.length >= 7) phone.substring(0, 3) + "****" + phone.subSequence(7, phone.length).toString() else phone
        findViewById<TextView>(R.id.tv_changes_phone_phone).text = "发送验证码至$mPhone"

        // The code is always requested for the stored phone, not for typed input. While the
        // countdown runs, onTick sets the button unclickable so repeated taps are ignored.
        findViewById<TextView>(R.id.tv_changes_phone_getCode).setOnClickListener {
            doGetVerCode(phone)
        }

        findViewById<Button>(R.id.btn_changes_phone_nex).setOnClickListener {
            // Only the length is checked here; the server judges whether the six characters are
            // right. For example, five typed digits only show the toast and send nothing.
            if (code.length == 6){
                getIdentityReplace(phone)
            } else {
                shortToast(this,"请输入验证码")
            }

        }

        findViewById<VerifyCodeEditText>(R.id.vce_changes_phone).setOnVerifyCodeChangedListener(object : VerifyCodeEditText.OnVerifyCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Replaces the field with the whole current text instead of applying the
                // start/before/count delta.
                code = s.toString()
            }

            // Left empty because the next button, not input completion, drives submission.
            override fun onInputCompleted(s: CharSequence) {
            }
        })


    }

    /**
     * Inner class so it can reach the activity's views and resources. Each tick locks the get-code
     * button and shows the seconds left, and onFinish unlocks it.
     */
    private inner class MyCounterDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_changes_phone_getCode).isClickable = false
            findViewById<TextView>(R.id.tv_changes_phone_getCode).setTextColor(resources.getColor(R.color.text_noselect_color))
            // Integer division truncates, so 59400 ms left is shown as 59 seconds.
            findViewById<TextView>(R.id.tv_changes_phone_getCode).text = "重新获取 " + (millisUntilFinished / 1000).toString() + "秒"
            findViewById<TextView>(R.id.tv_changes_phone_phone).text = "已发送验证码至" + mPhone
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_changes_phone_getCode).setTextColor(resources.getColor(R.color.vercode_normal_color))
            findViewById<TextView>(R.id.tv_changes_phone_getCode).text = "重新获取"
            findViewById<TextView>(R.id.tv_changes_phone_getCode).isClickable = true
        }

    }

    // 开启定时器
    private fun startClock() {
        // 60000 ms total with 1000 ms ticks makes the label count down one second per tick. A new
        // timer is created for each successful code request.
        MyCounterDownTimer(60000, 1000).start()
    }


    /**
     * Shows a loading dialog, then requests a code for the given phone, passing 6 unchanged as the
     * second argument. The dialog is dismissed in onNext or in onError.
     */
    private fun doGetVerCode(phone:String) {

        val progressDialog = ProgressDialogUtils.createLoadingDialog(this,"")
        progressDialog.show()
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) lets
        // the callbacks update views and show toasts.
        HttpRequest.getHttpInstance().doGetVerCode(phone,6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetVerCode", e.message)
                        val message = e.message
                        if (message != null){
                            shortToast(this@ChangesPhoneActivity, message)
                        }
                        if (progressDialog != null && progressDialog.isShowing){
                            progressDialog.dismiss()
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // A JSONException or IOException goes to onError, which dismisses the
                        // dialog.
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doGetVerCode", jsonObject.toString())
                            // The countdown starts only on code 200, but the server's msg is
                            // toasted in every case; optString returns "" when msg is absent.
                            if (jsonObject.optInt("code") == 200) startClock()
                            val msg = jsonObject.optString("msg")
                            shortToast(this@ChangesPhoneActivity,msg)
                            if (progressDialog != null && progressDialog.isShowing){
                                progressDialog.dismiss()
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
     * Sends the user id, the stored phone and the current code field. A parse or read failure is
     * routed to onError, which closes the dialog.
     */
    private fun getIdentityReplace(phone:String) {
        val progressDialog = ProgressDialogUtils.createLoadingDialog(this,"")
        progressDialog.show()
        HttpRequest.getHttpInstance().getIdentityReplace(USER_ID,phone,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getIdentityReplace", e.message)
                        val message = e.message
                        if (message != null){
                            shortToast(this@ChangesPhoneActivity, message)
                        }
                        if (progressDialog != null && progressDialog.isShowing){
                            progressDialog.dismiss()
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getIdentityReplace", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200){
                                // This screen is not finished here, so going back from
                                // BindNewPhoneActivity returns to it.
                                jump(this@ChangesPhoneActivity,BindNewPhoneActivity::class.java)
                            } else{
                                val msg = jsonObject.optString("msg")
                                shortToast(this@ChangesPhoneActivity,msg)
                            }
                            // The dialog is dismissed after both the success branch and the
                            // failure branch.
                            if (progressDialog != null && progressDialog.isShowing){
                                progressDialog.dismiss()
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
}
