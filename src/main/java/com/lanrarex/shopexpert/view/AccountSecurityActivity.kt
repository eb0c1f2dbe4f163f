/*
 * Shows the account security screen: initView reads the stored phone and user id from SPUtils,
 * masks the phone and wires the bind-phone and change-password rows. Personal data is fetched with
 * RxJava on an io thread and delivered on the main thread. On code 200 it is parsed with Gson and
 * handed to setView, which sets the verification and payment-password labels and their click
 * handlers from data.zts and data.payments. The fetch runs from initView and again from onRestart,
 * so coming back from a launched screen refreshes the labels and handlers.
 */
package com.lanrarex.shopexpert.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PersonalBean
import com.lanrarex.shopexpert.module.PersonalBeanData
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.mine.AuthenticationActivity
import com.lanrarex.shopexpert.view.mine.OldPasswordActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_account_security.*
import kotlinx.android.synthetic.main.dialog_ren_zheng.view.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AccountSecurityActivity : BaseActivity() {

    /**
     * Filled from SPUtils in initView before the first fetch; if no id was stored it stays empty
     * and is sent to the server as an empty string.
     */
    var mUserId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "账号安全"
        initView()
    }

    private fun initView() {
        // The cast expects the stored value to be a String; the default "" is used when the key is
        // absent.
        val phone = SPUtils.get(this, "user_phone", "") as String
        mUserId = SPUtils.get(this, "user_id", "") as String

        // The request is asynchronous, so the phone masking below runs first and setView fills in
        // the rest only when the response arrives.
        getPersonalData()
        // Masks the middle digits of the phone number
        tv_account_security_phone.text = if (phone.length >= 7) phone.substring(0, 3) + "****" + phone.subSequence(7, phone.length) else phone

        rel_account_security_bdsjh.setOnClickListener {
            val intent = Intent(this, BindPhoneActivity::class.java)
            startActivity(intent)
        }
        rel_account_security_xgmm.setOnClickListener {
            jump(this, ChangePasswordActivity::class.java)
        }
    }

    /**
     * onRestart runs when the activity comes back from being stopped, for example after a launched
     * screen closes, so changes made there show up here.
     */
    override fun onRestart() {
        super.onRestart()
        getPersonalData()
    }

    /**
     * Each call replaces the click listeners, so they always act on the most recently fetched
     * data; a zts outside 0..3 leaves the label unchanged and makes both row clicks do nothing.
     */
    private fun setView(data: PersonalBeanData) {
        when (data.zts) {
            0 -> tv_account_security_zts.text = "审核中"
            1 -> tv_account_security_zts.text = "已通过"
            2 -> tv_account_security_zts.text = "去填写"
            3 -> tv_account_security_zts.text = "审核未通过"
        }
        rel_account_security_renzheng.setOnClickListener {
            when (data.zts) {
                0 -> shortToast(this, "审核中")
                1 -> shortToast(this, "已通过")
                2 -> {
                    val intent = Intent()
                    intent.putExtra("type", "add")
                    jump(this, AuthenticationActivity::class.java, intent)
                }
                3 -> {
                    val intent = Intent()
                    intent.putExtra("type", "edit")
                    jump(this, AuthenticationActivity::class.java, intent)
                }
            }
        }

        // Null and empty payments are treated the same, as no payment password set.
        if (data.payments == null || data.payments.isEmpty()) {
            tv_account_security_zhifuType.text = "去设置"
        } else {
            tv_account_security_zhifuType.text = "去修改"
        }
        rel_account_security_zhifumima.setOnClickListener {

            // With zts 0, a first password can be set but changing an existing one only shows a
            // toast; zts 1 opens the set or old-password screen depending on payments; zts 2 and 3
            // show the verification dialog instead.
            when (data.zts) {
                0 -> {
                    if (data.payments == null || data.payments.isEmpty()) {
                        jump(this, PaymentPasswordActivity::class.java)
                    } else {
                        shortToast(this, "身份认证审核中，请审核通过后操作")
                    }
                }
                1 -> {
                    if (data.payments == null || data.payments.isEmpty()) {
                        jump(this, PaymentPasswordActivity::class.java)
                    } else {
                        jump(this, OldPasswordActivity::class.java)
                    }
                }
                2 -> showRenZhengDialog("add")
                // data.info becomes the dialog message: if it is empty a fixed message is shown,
                // and if it happens to be "add" the dialog follows the add flow.
                3 -> showRenZhengDialog(data.info)
            }
        }
    }

    /**
     * type does double duty: "add" keeps the layout's text and confirms into the add flow, ""
     * shows a fixed message, and any other value is shown verbatim; every value but "add" confirms
     * into the edit flow.
     */
    private fun showRenZhengDialog(type: String = "") {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_ren_zheng, null)
        if (type == "add") {
            // keeps the layout's default message
        } else if (type == "") {
            view.tv_dialog_ren_zheng_msg.text = "审核未通过,去修改"
        } else {
            view.tv_dialog_ren_zheng_msg.text = type
        }
        // Not cancelable, so only the two buttons close it; on confirm the dialog is dismissed
        // after the next screen has been started.
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, v ->
                    when (v.id) {
                        R.id.tv_dialog_ren_quxiao -> {
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_ren_querun -> {
                            if (type == "add") {
                                val intent = Intent()
                                intent.putExtra("type", "add")
                                jump(this, AuthenticationActivity::class.java, intent)
                            } else {
                                val intent = Intent()
                                intent.putExtra("type", "edit")
                                jump(this, AuthenticationActivity::class.java, intent)
                            }
                            dialog.dismiss()
                        }
                    }
                }
                .create().show()
    }

    /**
     * Results reach setView only when code is 200; network errors are only logged and other codes
     * are ignored, leaving the previous labels and handlers in place.
     */
    private fun getPersonalData() {
        HttpRequest.getHttpInstance().getPersonalData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            // optInt gives 0 when "code" is missing, so such a body is skipped
                            // like any other non-200 reply.
                            if (jsonObject.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), PersonalBean::class.java)
                                setView(bean.data)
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
