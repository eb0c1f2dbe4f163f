/*
 * Shows the remarks stored for one item, identified by the "pid" intent extra, and lets the user
 * add a new remark. onCreate reads the saved user id, then initView reads pid, loads the list and
 * wires the add button. Adding validates the text field, posts the trimmed text, and on a code-200
 * reply clears the field and reloads the list. Both requests run on the IO scheduler, deliver
 * their callbacks on the main thread, and show a non-cancelable loading dialog that the handled
 * outcomes dismiss.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.RemarksAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.RemarksBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil

import java.io.IOException

import kotlinx.android.synthetic.main.activity_remarks.*

import org.json.JSONException
import org.json.JSONObject

import okhttp3.ResponseBody

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RemarksActivity : BaseActivity() {
    /**
     * Read from shared preferences in onCreate, with an empty string as the default when nothing
     * is stored; both requests send it.
     */
    var mUserId: String = ""
    /**
     * Assigned in initView before the first request, and sent with every list load and every new
     * remark.
     */
    var pid: String = ""
    /**
     * Created on first access, which is when initView attaches it to the RecyclerView.
     */
    private val adapter: RemarksAdapter by lazy { RemarksAdapter(R.layout.item_remarks) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_remarks)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        // Must run before initView, because initView immediately starts a request that sends
        // mUserId.
        mUserId = SPUtils.get(this, "user_id", "") as String
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "铺源备注"
        // Has to be set before getCertificatexiangqin below, which sends pid.
        pid = intent.getStringExtra("pid")

        // The reply is delivered on the main thread after this method returns, so the adapter is
        // attached by the time the data arrives.
        getCertificatexiangqin()

        rv_remarks.layoutManager = LinearLayoutManager(this)
        rv_remarks.adapter = adapter

        btn_remarks_add.setOnClickListener {
            if (checkInput()) {
                getCertificateBeizhu()
            }
        }
    }

    /**
     * Rejects text that is empty after trimming, so "   " shows the toast and sends nothing;
     * returns true otherwise.
     */
    private fun checkInput(): Boolean {
        val s = edt_remarks_msg.text.toString()
        if (s.trim() == "") {
            shortToast(this, "请输入备注内容")
            return false
        }
        return true
    }

    /**
     * Sends the trimmed field text as a new remark for mUserId and pid.
     */
    private fun getCertificateBeizhu() {
        val mDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        mDialog.setCancelable(false)
        mDialog.show()

        HttpRequest.getHttpInstance().getCertificateBeizhu(mUserId, pid, edt_remarks_msg.text.toString().trim())
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        shortToast(this@RemarksActivity, e.message.toString())
                        if (mDialog.isShowing) {
                            mDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            // Only a code of 200 clears the field and reloads the list; the
                            // server's msg is shown as a toast whatever the code.
                            if (jsonObject.optInt("code") == 200) {
                                edt_remarks_msg.setText("")
                                // The reload opens its own loading dialog, so for a moment two
                                // dialogs are showing until the lines below dismiss this one.
                                getCertificatexiangqin()

                            }
                            shortToast(this@RemarksActivity, jsonObject.optString("msg"))
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }

                        } catch (e: JSONException) {
                            // Both catch blocks show the exception message to the user and dismiss
                            // the dialog, the same as onError.
                            e.printStackTrace()
                            shortToast(this@RemarksActivity, e.message.toString())
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            shortToast(this@RemarksActivity, e.message.toString())
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        }
                    }
                })
    }

    /**
     * Fetches the remark list for mUserId and pid and puts it into the adapter.
     */
    private fun getCertificatexiangqin() {
        val mDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        mDialog.setCancelable(false)
        mDialog.show()

        HttpRequest.getHttpInstance().getCertificatexiangqin(mUserId, pid)
                .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    // Failures here are only logged, with no toast, so the list the user sees
                    // stays as it was.
                    override fun onError(e: Throwable) {
                        LogUtils.E("getCertificatexiangqin", "onError = " + e.message)
                        if (mDialog.isShowing) {
                            mDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("getCertificatexiangqin", jsonObject.toString())
                            // Any code other than 200 leaves the adapter data unchanged.
                            if (jsonObject.optInt("code") == 200) {
                                val remarksBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), RemarksBean::class.java)
                                // Replaces the whole list rather than appending, so reloading
                                // after an add cannot create duplicate rows.
                                adapter.datas = remarksBean.data.list

                            }
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                            LogUtils.E("getCertificatexiangqin", "onNext = " + e.message)
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            LogUtils.E("getCertificatexiangqin", "onNext = " + e.message)
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        }
                    }
                })
    }

}
