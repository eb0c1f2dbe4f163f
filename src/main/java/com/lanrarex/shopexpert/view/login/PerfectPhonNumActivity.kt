/*
 * Binds a phone number to the account known by openId, using an SMS code. initView wires two
 * controls. One requests a code for the entered number; an accepted request starts a 60-second
 * countdown that blocks repeat requests. The other checks the number and code and submits them
 * together with the openId, name and icon. Each request shows its own loading dialog, runs on an
 * io thread, and handles the reply on the main thread, toasting the server's msg.
 */
package com.lanrarex.shopexpert.view.login

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.Utils
import kotlinx.android.synthetic.main.activity_perfect_phon_num.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

/**
 * 绑定手机号: a WeChat account without a phone binds one (phone + SMS code, types 2, as for code
 * login). Started for a result with the extras "openId", "userName" and "userIcon"; RESULT_OK
 * tells the login screen to log in with WeChat again.
 */
class PerfectPhonNumActivity : BaseActivity() {
    /**
     * Values from the starting intent, kept as empty strings when an extra is missing and sent
     * unchanged by doPerfectNum.
     */
    private var openId = ""
    private var userName = ""
    private var userIcon = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_perfect_phon_num)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "绑定手机号"
        // getStringExtra returns null for a missing extra, and the fields are non-null Strings,
        // hence the fallback.
        openId = intent.getStringExtra("openId") ?: ""
        userName = intent.getStringExtra("userName") ?: ""
        userIcon = intent.getStringExtra("userIcon") ?: ""
        initView()
    }

    private fun initView() {
        tv_perfect_phon_num_code.setOnClickListener {
            val phone = edt_perfect_phon_num_phone.text.toString().trim()
            // The trimmed text is both checked and sent, so leading or trailing spaces never reach
            // the server.
            if (Utils.isPhoneNumber(phone)) {
                doGetVerCode(phone)
            } else {
                shortToast("请输入正确手机号码")
            }
        }
        btn_perfect_phon_num.setOnClickListener {
            // The checks stop at the first failure, so only one toast shows: the number first,
            // then the code. A code of only spaces counts as empty after trim.
            if (!Utils.isPhoneNumber(edt_perfect_phon_num_phone.text.toString().trim())) {
                shortToast("请输入正确手机号码")
            } else if (edt_perfect_phon_num_code.text.toString().trim().isEmpty()) {
                shortToast("请输入验证码")
            } else {
                doPerfectNum()
            }
        }
    }

    private fun doGetVerCode(phone: String) {
        // A new dialog for each request; both onError and onNext dismiss it only if it is still
        // showing.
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
                        shortToast("网络连接失败")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doGetVerCode", jsonObject.toString())
                            // Only a code-200 reply starts the timer; any other reply shows its
                            // msg and leaves the button clickable.
                            if (jsonObject.optInt("code") == 200) {
                                // 60 * 1000 ms with a tick every 1000 ms counts the label down
                                // about 60 to 1 seconds, after which onFinish restores the button.
                                MyCounterDownTimer(60 * 1000, 1000).start()
                            }
                            // The msg is toasted on success and failure alike; optString gives an
                            // empty string when it is absent.
                            shortToast(jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Also reached after a JSON or IO exception, since both catch blocks fall
                        // through to here.
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }
                })
    }

    private fun doPerfectNum() {
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        // Phone and code are read from the fields again at send time, trimmed the same way the
        // click check read them.
        HttpRequest.getHttpInstance().doPerfectNum(openId, edt_perfect_phon_num_phone.text.toString().trim(),
                userName, userIcon, edt_perfect_phon_num_code.text.toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doPerfectNum", e.message)
                        shortToast("网络连接失败")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doPerfectNum", jsonObject.toString())
                            shortToast(jsonObject.optString("msg"))
                            if (jsonObject.optInt("code") == 200) {
                                // setResult comes before finish so the caller receives RESULT_OK;
                                // a reply other than 200 leaves the screen open for another try.
                                setResult(Activity.RESULT_OK)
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
     * An inner class so it can reach the activity's views and resources; a new instance starts for
     * each accepted code request.
     */
    private inner class MyCounterDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // When the time is up, the button gets its normal color, the "重新获取" label, and becomes
            // clickable again.
            tv_perfect_phon_num_code.setTextColor(resources.getColor(R.color.green29))
            tv_perfect_phon_num_code.text = "重新获取"
            tv_perfect_phon_num_code.isClickable = true
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(time: Long) {
            // Made unclickable on every tick, so taps during the countdown do nothing.
            tv_perfect_phon_num_code.isClickable = false
            tv_perfect_phon_num_code.setTextColor(resources.getColor(R.color.text_noselect_color))
            // Integer division of the remaining ms; for example, 45999 ms left shows "45s后重试".
            tv_perfect_phon_num_code.text = (time / 1000).toString() + "s后重试"
        }
    }
}
