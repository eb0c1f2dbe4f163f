/*
 * Signs a user in by phone number with either a password or an SMS code, or through ShareSDK's
 * Wechat authorization followed by a server lookup by openId. The `type` field ("1" password, "2"
 * code) decides how the one shared input field is shown, checked and sent by doLogin. On a
 * code-200 reply, the LoginModel id is stored in both SPUtils and prefer and passed to
 * TagAliasOperatorHelper, then wsmsg.status picks the next screen. The Wechat path runs showShare,
 * then doLoginByWx, then parserRegisterWx; a non-200 reply opens PerfectPhonNumActivity, and its
 * RESULT_OK starts authorization again. A protocol dialog blocks the screen on every launch until
 * it is accepted once.
 */
package com.lanrarex.shopexpert.view.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.MainActivity
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.prefer
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.event.EventMineInfomation
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.jpush.TagAliasOperatorHelper
import com.lanrarex.shopexpert.module.LoginModel
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.ToastUtils
import com.lanrarex.shopexpert.utils.Utils
import com.lanrarex.shopexpert.view.mine.WebActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.dialog_protocol.view.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginActivity : BaseActivity() {
    /**
     * Request code for PerfectPhonNumActivity; onActivityResult matches on it to run Wechat
     * authorization again.
     */
    private val REQUEST_PERFE_PHONENUM = 101
    /**
     * Login mode: "1" means password and "2" means SMS code. doLogin sends it through toInt(), so
     * it must stay a numeric string.
     */
    var type = "2"
    /**
     * Kept as a field because parserRegisterWx dismisses it outside the subscriber. It is assigned
     * in doLoginByWx before the request is sent, and the `!!` dereferences rely on that order.
     */
    private var mDialogWx: Dialog? = null
    /**
     * Lazy, so getSharedPreferences runs only on first use in onCreate, when the Activity already
     * has its context; a plain initializer would run at construction, before that.
     */
    private val accountPrefer by lazy { getSharedPreferences("Account", Context.MODE_PRIVATE) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The flag is only written by the accept button in xieyiDialog, so the dialog reappears on
        // each launch until the user agrees.
        if (!accountPrefer.getBoolean("isXieYi", false)) {
            xieyiDialog()
        }
        initView()
    }

    private fun initView() {
        img_login_back.setOnClickListener {
            finish()
        }

        // Switches to code mode and shows the get-code button. The field shows plain text, and the
        // cursor is moved to the end of any text already typed, which is kept across mode
        // switches.
        tv_login_typePhone.setOnClickListener {
            tv_login_typePhone.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.green29))
            tv_login_typePassWord.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.gray33))
            view_login_typePhone.visibility = View.VISIBLE
            tv_login_code.visibility = View.VISIBLE
            view_login_typePassWord.visibility = View.GONE
            type = "2"
            edt_login_password.hint = "请输入验证码"
            img_login_password.setImageResource(R.drawable.yzm)
            edt_login_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            edt_login_password.setSelection(edt_login_password.text.toString().length)
        }
        // Mirror of the code-mode switch: hides the get-code button, masks the field and sets
        // `type` to "1".
        tv_login_typePassWord.setOnClickListener {
            tv_login_typePhone.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.gray33))
            tv_login_typePassWord.setTextColor(ContextCompat.getColor(this@LoginActivity, R.color.green29))
            view_login_typePhone.visibility = View.GONE
            tv_login_code.visibility = View.GONE
            view_login_typePassWord.visibility = View.VISIBLE
            img_login_password.setImageResource(R.drawable.mm)
            type = "1"
            edt_login_password.hint = "请输入密码"
            edt_login_password.transformationMethod = PasswordTransformationMethod.getInstance()
            edt_login_password.setSelection(edt_login_password.text.toString().length)
        }
        tv_login_register.setOnClickListener {
            val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
            startActivity(intent)
        }

        // Only the trimmed length is checked: exactly 11 characters passes, so a 10-character
        // entry is rejected here, but the characters themselves are not validated.
        tv_login_code.setOnClickListener {
            val phone = edt_login_phone.text.toString().trim()
            if (phone.length == 11) {
                doGetVerCode(phone)
            } else {
                shortToast("请输入正确手机号码")
            }
        }

        // checkInput only rejects empty fields; the server decides whether the credentials are
        // valid.
        tv_login_login.setOnClickListener {
            if (checkInput()) {
                doLogin()
            }
        }

        tv_login_forget_pass.setOnClickListener {
            val intent = Intent(this@LoginActivity, ChangePassActivity::class.java)
            startActivity(intent)
        }

        img_login_weixin.setOnClickListener {
            doWxShouQuanLogin()
        }
    }

    /**
     * Called from doLogin only after a code-200 reply. It sets the alias, then stores the id under
     * "user_id" in SPUtils and "USER_ID" in prefer. Status 1 or 2 opens a needs-selection screen,
     * and only status 3 marks the user logged in, opens MainActivity and posts
     * EventMineInfomation. Any other status starts nothing, and the login screen is never finished
     * here.
     */
    private fun setView(data: LoginModel) {
        var tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
        tagAliasBean.action = 2
        tagAliasBean.alias = data.data.id
        tagAliasBean.isAliasAction = true
        TagAliasOperatorHelper.getInstance().handleAction(this, 1, tagAliasBean);

        SPUtils.put(this, "user_id", data.data.id)
        prefer.edit().putString("USER_ID", data.data.id).apply()
        when (data.data.wsmsg.status) {
            1 -> {
                startActivity(Intent(this, SelecNeedsOneActivity::class.java))
            }
            2 -> {
                startActivity(Intent(this, SelecNeedsTwoActivity::class.java))
            }
            3 -> {
                SPUtils.put(this, "is_login", true)
                SPUtils.put(this, "if_all_perfect", true)
                startActivity(Intent(this, MainActivity::class.java))
                EventBus.getDefault().post(EventMineInfomation())
            }
        }
    }

    private fun doGetVerCode(phone: String) {
        // The dialog is dismissed in both onNext and onError, so every outcome, including a parse
        // failure, closes it.
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        HttpRequest.getHttpInstance().doGetVerCode(phone, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetVerCode", e.message)
                        // A null message shows no toast, but the dialog is still dismissed.
                        e.message?.let { shortToast(it) }
                        loadingDialog?.let {
                            if (it.isShowing) {
                                loadingDialog.dismiss()
                            }
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doGetVerCode", jsonObject.toString())
                            // The countdown starts only on code 200, but the server's msg is
                            // toasted for any code.
                            if (jsonObject.optInt("code") == 200) {
                                startClock()
                            }
                            shortToast(jsonObject.optString("msg"))
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing) {
                                    loadingDialog.dismiss()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Parse and read failures go through onError, so the user gets a toast
                            // and the dialog is closed instead of staying open.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }

                })
    }

    /**
     * Runs 60 000 ms with 1 000 ms ticks. The timer object is not stored, so nothing else can
     * cancel or query it.
     */
    private fun startClock() {
        MyCounterDownTimer(60 * 1000, 1000).start()
    }

    /**
     * Inner class so it can reach tv_login_code and the Activity's resources directly.
     */
    private inner class MyCounterDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * 写倒计时结束时的动作
         */
        override fun onFinish() {
            tv_login_code.setTextColor(resources.getColor(R.color.green29))
            tv_login_code.text = "重新获取"
            tv_login_code.isClickable = true
        }

        /**
         * 写倒计时过程中的动作
         * @param time
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(time: Long) {
            // The button stays unclickable for every tick, which blocks repeated code requests
            // until onFinish restores it.
            tv_login_code.isClickable = false
            tv_login_code.setTextColor(resources.getColor(R.color.text_noselect_color))
            // Integer division floors the remaining time; for example, time = 45 300 ms shows
            // "45s后重试".
            tv_login_code.text = (time / 1000).toString() + "s后重试"
        }

    }

    /**
     * Unlike the code request, the phone number is read without trim(). The shared field fills
     * either password or verCode, and the other is sent as "".
     */
    private fun doLogin() {
        var phoneNum: String
        var verCode: String
        var password: String
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        phoneNum = edt_login_phone.text.toString()
        if (type == "1") {
            password = edt_login_password.text.toString()
            verCode = ""
        } else {
            password = ""
            verCode = edt_login_password.text.toString()
        }
        // type.toInt() yields 1 for password mode or 2 for code mode.
        HttpRequest.getHttpInstance().doLogin(phoneNum, verCode, password, type.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doLogin", e.message)
                        ToastUtils.showShortTosat(this@LoginActivity, e.message)
                        loadingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doLogin", jsonObject.toString())
                            // Only code 200 parses a LoginModel and navigates. Any other code just
                            // toasts msg and leaves the user on this screen.
                            if (jsonObject.optInt("code") == 200) {
                                val loginModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), LoginModel::class.java)
                                setView(loginModel)
                            }
                            ToastUtils.showShortTosat(this@LoginActivity, jsonObject.optString("msg"))
                            loadingDialog?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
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

    private fun doWxShouQuanLogin() {
        // Clicks for which Utils.isFastClick() returns true are ignored, so repeated taps do not
        // start a second authorization.
        if (!Utils.isFastClick()) {
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            showShare(platform)
        }

    }

    private fun showShare(platform: Platform) {

        // The listener is attached before showUser(null) starts the request, so no callback can
        // arrive before it is set.
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
                LogUtils.E("LoginActivity", "onComplete ---执行")
                // 8: user-info request finished
                if (action == 8) {
                    //通过getDb().get****()来获取你想要的信息
                    val data_weixin = platform.db
                    // These values are read from the platform's stored data after authorization
                    // and are forwarded unchanged to doLoginByWx.
                    val userIcon = data_weixin.userIcon
                    val userName = data_weixin.userName
                    val openId = data_weixin.userId
                    LogUtils.E("openid", "$openId" + "username = " + userName + "usericon = " + userIcon)
                    // Posted with runOnUiThread so the loading dialog is created on the main
                    // thread, whatever thread the callback arrives on.
                    runOnUiThread { doLoginByWx(userName, openId, userIcon) }

                }
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                throwable.printStackTrace()
                LogUtils.E("LoginActivity", "onError ---执行" + throwable)
                // A failure only toasts; a cancel (onCancel) is only logged, so both leave the
                // screen as it was.
                ToastUtils.showShortTosat(this@LoginActivity, "授权失败，请重试")
            }

            override fun onCancel(platform: Platform, action: Int) {
                LogUtils.E("LoginActivity", "onCancel ---执行")
            }
        }
        platform.showUser(null)
    }

    /**
     * Subscribes on a new thread rather than Schedulers.io(); results are still delivered on the
     * main thread.
     */
    fun doLoginByWx(userName: String, openId: String, userIcon: String) {
        mDialogWx = ProgressDialogUtils.createLoadingDialog(this, "")
        mDialogWx?.show()
        HttpRequest.getHttpInstance().doLoginByWx(openId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doLoginByWx", "onError = ${e.message}")
                        shortToast("登录失败")
                        // mDialogWx was assigned before this request started, which is what the
                        // `!!` depends on.
                        if (mDialogWx!!.isShowing) {
                            mDialogWx?.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            // IOException from reading the body and JSONException from parsing are
                            // caught here. Each closes the dialog and shows the same failure
                            // toast.
                            parserRegisterWx(t, openId, userName, userIcon)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            mDialogWx?.dismiss()
                            shortToast("登录失败")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mDialogWx?.dismiss()
                            shortToast("登录失败")
                        }
                    }

                })
    }

    @Throws(IOException::class, JSONException::class)
    private fun parserRegisterWx(t: ResponseBody, openId: String, userName: String, userIcon: String) {
        val jsonObject = JSONObject(t.string())
        LogUtils.E("doLoginByWx", jsonObject.toString())
        if (jsonObject.optInt("code") == 200) {
            val loginModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), LoginModel::class.java)
            val userOtherBean = loginModel.data
            // Same keys as setView, so later reads of the user id do not depend on which login
            // path was used.
            prefer.edit().putString("USER_ID", userOtherBean.id).apply()
            SPUtils.put(this, "user_id", userOtherBean.id)

            var tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
            tagAliasBean.action = 2
            tagAliasBean.alias = userOtherBean.id
            tagAliasBean.isAliasAction = true
            TagAliasOperatorHelper.getInstance().handleAction(this, 1, tagAliasBean);


            // Same routing as setView: only status 3 sets is_login and opens MainActivity, and
            // other values start nothing.
            when (userOtherBean.wsmsg.status) {
                1 -> {
                    startActivity(Intent(this, SelecNeedsOneActivity::class.java))
                }
                2 -> {
                    startActivity(Intent(this, SelecNeedsTwoActivity::class.java))
                }
                3 -> {
                    SPUtils.put(this, "is_login", true)
                    SPUtils.put(this, "if_all_perfect", true)
                    startActivity(Intent(this, MainActivity::class.java))
                    EventBus.getDefault().post(EventMineInfomation())
                }
            }
        } else {
            val intent = Intent(this@LoginActivity, PerfectPhonNumActivity::class.java)
            intent.putExtra("openId", openId)
            intent.putExtra("userName", userName)
            intent.putExtra("userIcon", userIcon)
            startActivityForResult(intent, REQUEST_PERFE_PHONENUM)
        }
        // The server message is toasted and the dialog closed in both branches, after navigation
        // has already been started.
        ToastUtils.showShortTosat(this, jsonObject.optString("msg"))
        if (mDialogWx!!.isShowing) {
            mDialogWx!!.dismiss()
        }
    }

    /**
     * Only RESULT_OK for REQUEST_PERFE_PHONENUM reacts, by re-running the full authorization
     * rather than calling doLoginByWx with the old openId. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PERFE_PHONENUM -> doWxShouQuanLogin()
            }
        }
    }

    private fun checkInput(): Boolean {
        // Whitespace is not trimmed, so a field holding only spaces passes this check.
        if (edt_login_phone.text.toString().isEmpty()) {
            shortToast("请输入手机号码")
            return false
        }
        // The prompt depends on `type`, matching the hint that the mode switch set on the same
        // field.
        if (edt_login_password.text.toString().isEmpty()) {
            if (type == "1") {
                shortToast("请输入密码")
            } else {
                shortToast("请输入验证码")
            }
            return false
        }
        return true
    }

    /**
     * Builds the protocol dialog from dialog_protocol. The text view opens WebActivity with a link
     * and a title, and the two buttons either accept or leave.
     */
    private fun xieyiDialog() {
        val root = LayoutInflater.from(this).inflate(R.layout.dialog_protocol, null, false)
        val alertDialog = AlertDialog.Builder(this).setView(root).create()
        // Both switches are off, so back presses and outside taps cannot close it; only the two
        // buttons can.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        root.tv_dialog_protocol_xieyi.setSpannableString(0, "《", "，", 0, R.color.green29, 0)
        root.tv_dialog_protocol_xieyi.setOnClickListener {
            val intent = Intent(this@LoginActivity, WebActivity::class.java)
            intent.putExtra("link", "http://api.policy-host.example/yszc.html")
            intent.putExtra("title", "用户协议及隐私政策")
            startActivity(intent)
        }
        root.btn_dialog_protocol_ty.setOnClickListener {
            // Persisting the flag before dismissing means onCreate skips the dialog on later
            // launches.
            accountPrefer.edit().putBoolean("isXieYi", true).apply()
            alertDialog.dismiss()
        }
        root.btn_dialog_protocol_bty.setOnClickListener {
            // Declining finishes the Activity without storing the flag, so the dialog appears
            // again on the next visit.
            finish()
            alertDialog.dismiss()
        }
    }
}
