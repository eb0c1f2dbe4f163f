/*
 * Changes the user's password. It validates three password fields locally, then sends the user id
 * with the old, new and confirmation passwords to the server. The user id is loaded from
 * preferences in initView before the button is wired, so it is set before any request. The request
 * runs on the io scheduler with a loading dialog. On a 200 response the screen closes, and the
 * server message is shown in every case. The screen does not register in FinishActivityList, so
 * success closes only this screen.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.PwdCheckUtil
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_change_password.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

class ChangePasswordActivity : BaseActivity() {
    /**
     * Filled in initView from the "user_id" preference. It stays empty only until initView runs.
     */
    var mUserId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "修改密码"
        initView()
    }

    private fun initView() {
        mUserId = SPUtils.get(this@ChangePasswordActivity, "user_id", "") as String
        btn_bind_phone.setOnClickListener {
            if (checkInput()) {
                getPassword()
            }
        }
    }

    /**
     * Both the new password and its confirmation are sent, even though checkInput has already
     * checked that they match.
     */
    private fun getPassword() {
        //进度条
        var progressDialog = ProgressDialogUtils.createLoadingDialog(this@ChangePasswordActivity, "")
        progressDialog.show()

        HttpRequest.getHttpInstance().
            getPassword(mUserId, edt_change_password_oldPassow.text.toString(), edt_change_password_newPassow.text.toString() ,edt_change_password_newsPassow.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                // Handles both network failures and the parse errors forwarded from onNext: it
                // logs, shows a toast and dismisses the dialog.
                override fun onError(e: Throwable) {
                    LogUtils.E("doRegister", e.message)
                    ToastUtils.showShortTosat(this@ChangePasswordActivity, e.message)
                    //销毁进度条
                    if (progressDialog != null && progressDialog!!.isShowing()) {
                        progressDialog!!.dismiss()
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        var jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("doRegister", jsonObject.toString())
                        // finish() runs before the toast and the dismissal below, so both still
                        // execute after a successful change.
                        if (jsonObject.optInt("code") == 200) {
                            finish()
                        }
                        ToastUtils.showShortTosat(this@ChangePasswordActivity, jsonObject.optString("msg"))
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
     * The checks run in a fixed order and stop at the first failure: old password present, new
     * password at least 8 characters, PwdCheckUtil.isLetterDigit, confirmation equal to the new
     * password, and new password different from the old one.
     */
    private fun checkInput(): Boolean {
        val oldPwd = edt_change_password_oldPassow.text.toString()
        val newPwd = edt_change_password_newPassow.text.toString()
        val cfPwd = edt_change_password_newsPassow.text.toString()
        //验证密码
        if (oldPwd.isEmpty()) {
            shortToast(this@ChangePasswordActivity, "请输入原密码")
            return false
        }
        // Length is counted in characters, so "abc1234" (7) fails here before the format check
        // runs.
        if (newPwd.length < 8) {
            shortToast(this@ChangePasswordActivity, "密码不能小于8位")
            return false
        }
        //包含数字和字符串
        if (!PwdCheckUtil.isLetterDigit(newPwd)) {
            shortToast(this@ChangePasswordActivity, "密码格式需数字+字母")
            return false
        }
        if (cfPwd != newPwd) {
            shortToast(this@ChangePasswordActivity, "请与新密码保持一致")
            return false
        }
        // This check comes last. Old "abc12345" with new and confirmation "abc12345" passes every
        // earlier check and is rejected only here.
        if (oldPwd.equals(newPwd)){
            shortToast(this@ChangePasswordActivity, "新密码与旧密码不能一致")
            return false
        }
        return true
    }
}
