/*
 * Screen that asks the user to confirm their identity by entering a full name and an ID number. On
 * creation it reads the stored user_id, then requests personal data to show a masked hint built
 * from the registered name. Pressing next runs a local emptiness check, then sends the user id,
 * name and ID number to a verification request. A response code of 200 opens the payment password
 * screen. Both requests run on the io scheduler and deliver results on the main thread, so the
 * views can be touched directly in the callbacks.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PersonalBean
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.PaymentPasswordActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_verify_me.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VerifyMeActivity : BaseActivity() {

    /**
     * Assigned in onCreate before getPersonalData is called, since that request reads it.
     */
    var mUserId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_me)

        FinishActivityList.add(this@VerifyMeActivity)

        StatusBarUtil.setStatusBarColor(this@VerifyMeActivity, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "验证本人身份"
        mUserId = SPUtils.get(this, "user_id", "") as String

        getPersonalData()

        initView()
    }

    private fun initView() {

        btn_verify_me_nex.setOnClickListener {

            // The verification request is sent only when both fields are non-empty; no format
            // check is made here.
            if (checkInput()){
                getPassword()
            }
        }

    }

    private fun checkInput(): Boolean {

        // The name is checked first, so when both fields are empty only the name prompt is shown.
        if (edt_verify_me_name.text.toString().isEmpty()){
            shortToast("请输入完整姓名")
            return false
        }
        if (edt_verify_me_id.text.toString().isEmpty()){
            shortToast("请输入证件号")
            return false
        }
        return true
    }

    /**
     * 第一步判断用户是否实名认证
     */
    private fun getPassword() {

        // The loading dialog is shown before the request and dismissed in both onNext and onError,
        // so every outcome closes it.
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()

        // Reads user_id from preferences again instead of using mUserId.
        val userId = SPUtils.get(this, "user_id", "") as String
        HttpRequest.getHttpInstance().getOneself(userId,
                edt_verify_me_name.text.toString(),
                edt_verify_me_id.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        shortToast(e.message.toString())
                        if (dialog != null && dialog.isShowing)
                            dialog.dismiss()
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            // Reading the body with string() can throw IOException and parsing can
                            // throw JSONException; both are caught below and routed to onError.
                            val json = JSONObject(t.string())
                            LogUtils.E("doRegister", json.toString())
                            // Only code 200 navigates, but the server's msg is toasted for every
                            // parsed response, whether it succeeded or not.
                            if (json.optInt("code") == 200) {
                                jump(PaymentPasswordActivity::class.java)
                            }
                            shortToast(json.optString("msg"))
                            if (dialog != null && dialog.isShowing)
                                dialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Calling onError directly reuses its log, toast and dialog dismissal
                            // for parse failures.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

    /**
     * 获取个人信息
     */
    private fun getPersonalData() {

        HttpRequest.getHttpInstance().getPersonalData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {

                    // Failures here are only logged, so the name field keeps its layout hint.
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val json = JSONObject(t.string())
                            LogUtils.E("getPersonalData", json.toString())
                            if (json.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(json
                                        .toString(), PersonalBean::class.java)
                                // Keeps only the last character of the registered name, for
                                // example "ABC" gives "C".
                                val identityName = bean.data.identity_name.substring(bean.data.identity_name.length - 1, bean.data.identity_name.length)
                                // For the example above the hint becomes "**C（请输入完整姓名）", masking
                                // every character but the last.
                                edt_verify_me_name.hint = "**" + identityName + "（请输入完整姓名）"
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })

    }

}
