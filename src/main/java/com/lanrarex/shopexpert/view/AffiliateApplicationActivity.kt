/*
 * Shows the franchise application screen for the franchise name passed in the launching intent as
 * "name". On start it fetches franchisee details and shows the image whose name field matches that
 * name. The buy button sends the user id and name through getFranchiseeIndex, which toasts the
 * server's msg and closes the screen on code 200. Both requests run on an io thread and deliver on
 * the main thread; failures are only logged.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.FranchiseeDetailsBean
import com.lanrarex.shopexpert.module.FranchiseeDetailsData
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil

import java.io.IOException

import kotlinx.android.synthetic.main.activity_affiliate_application.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AffiliateApplicationActivity : BaseActivity() {

    /**
     * Read from SPUtils in onCreate before initView registers the buy button, so every click sends
     * the stored id.
     */
    var USER_ID = ""
    var name = ""
    var img = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_affiliate_application)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener {
            finish()
        }
        // Must be read before initView, which builds the title from it, and before the details
        // response, which picks the image by it.
        name = intent.getStringExtra("name")
        USER_ID = SPUtils.get(this, "user_id", "") as String
        initView()
    }

    private fun initView() {
        tv_head_title.text = "申请" + name
        btn_affiliate_application_buy.setOnClickListener {
            getFranchiseeIndex()
        }
        getFranchiseeDetails()
    }

    private fun setView(data: FranchiseeDetailsData) {
        // Compares name with jname, cname and tname in that order and takes the first match's
        // image, e.g. if name equals both jname and cname, jimg is shown; no match gives "".
        var img = when (name) {
            data.jname -> data.jimg
            data.cname -> data.cimg
            data.tname -> data.timg
            else -> ""
        }
        GlideLoader.displayImage(this, img, img_affiliate_application_img)
    }

    private fun getFranchiseeDetails() {
        HttpRequest.getHttpInstance().getFranchiseeDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetLocationCity", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doGetLocationCity", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), FranchiseeDetailsBean::class.java)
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

    /**
     * Each button click sends a new request with the current USER_ID and name.
     */
    private fun getFranchiseeIndex() {
        HttpRequest.getHttpInstance().getFranchiseeIndex(USER_ID, name)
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
                            if (jsonObject.optInt("code") == 200) {
                                finish()
                            }
                            // Runs whether or not code is 200, so a failed application also shows
                            // the server's message.
                            shortToast(this@AffiliateApplicationActivity, jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
    }
}
