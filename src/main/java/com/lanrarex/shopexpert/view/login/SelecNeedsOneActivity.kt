/*
 * First step of filling in a profile: the user picks one of two needs, and the choice is saved for
 * the user_id stored in SPUtils. Tapping either option stores 1 or 2 in types and recolors both
 * options, so only the chosen one is highlighted. The confirm button refuses while types is still
 * 0; otherwise doSelecType sends the choice. A code-200 reply opens the second step with that
 * number and closes this screen.
 */
package com.lanrarex.shopexpert.view.login

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_selec_needs_one.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

/**
 * 完善资料 第一步: the user says what they came for, 1 找铺 (looking for a shop) or 2 转铺 (letting
 * one). Saved with doSelecType, then the second step lists the intentions for that choice.
 */
class SelecNeedsOneActivity : BaseActivity() {
    /**
     * 0 until a choice is tapped.
     */
    private var types = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selec_needs_one)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "完善资料"
        initView()
    }

    private fun initView() {
        tv_selec_needs_one_zhao.setOnClickListener { choose(1) }
        tv_selec_needs_one_zhuan.setOnClickListener { choose(2) }
        btn_selec_needs_one.setOnClickListener {
            if (types == 0) {
                shortToast("请选择您的需求")
            } else {
                doSelecType()
            }
        }
    }

    /**
     * Both options are set on every call, so switching from 1 to 2 also turns option 1 back to
     * white with gray33 text.
     */
    private fun choose(types: Int) {
        this.types = types
        tv_selec_needs_one_zhao.setBackgroundColor(ContextCompat.getColor(this, if (types == 1) R.color.green29 else R.color.white))
        tv_selec_needs_one_zhao.setTextColor(ContextCompat.getColor(this, if (types == 1) R.color.white else R.color.gray33))
        tv_selec_needs_one_zhuan.setBackgroundColor(ContextCompat.getColor(this, if (types == 2) R.color.green29 else R.color.white))
        tv_selec_needs_one_zhuan.setTextColor(ContextCompat.getColor(this, if (types == 2) R.color.white else R.color.gray33))
    }

    private fun doSelecType() {
        // The dialog is dismissed on error and after any reply, including a JSON or IO exception,
        // since the catch blocks fall through.
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        // user_id is read from SPUtils at send time, with an empty string as the default when none
        // is stored.
        HttpRequest.getHttpInstance().doSelecType(SPUtils.get(this, "user_id", "") as String, types)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doSelecType", e.message)
                        shortToast("网络连接失败")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doSelecType", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val intent = Intent(this@SelecNeedsOneActivity, SelecNeedsTwoActivity::class.java)
                                // Passed as a String, for example "2", because the second step
                                // reads it with getStringExtra.
                                intent.putExtra("demand", types.toString())
                                startActivity(intent)
                                // Finishing after startActivity means back from the second step
                                // does not return here.
                                finish()
                            } else {
                                // Other replies show msg and keep the choice, so the user can
                                // confirm again.
                                shortToast(jsonObject.optString("msg"))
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
}
