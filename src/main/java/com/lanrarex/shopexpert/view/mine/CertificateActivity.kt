/*
 * Shows one signing certificate for the stored user and the pid passed in the launching intent.
 * onCreate reads the user id, initView wires the header and a three-column image grid and then
 * calls getCertificate, so both ids are set before the request is sent. The response is read on
 * the main thread: a JSON code of 200 is parsed into CertificateBean, and setView fills the price,
 * time, image grid and status badge. A non-cancelable loading dialog is shown before the request
 * and dismissed in onError, after a handled response, or in the JSON and IO catch blocks.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.m7.imkfsdk.utils.DateUtil
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.CertificateAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.base.ImageDetilsActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CertificateBean
import com.lanrarex.shopexpert.module.CertificateData
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil

import java.io.IOException
import java.io.Serializable

import kotlinx.android.synthetic.main.activity_certificate.*

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import okhttp3.ResponseBody

class CertificateActivity : BaseActivity() {

    var mUserId = ""
    var pid = ""

    /**
     * Built on first access in initView; each grid cell uses the item_certificate layout.
     */
    private val adapter: CertificateAdapter by lazy {
        CertificateAdapter(R.layout.item_certificate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        // The default of "" means a missing user_id key sends an empty id to the request.
        mUserId = SPUtils.get(this, "user_id", "") as String
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "签约凭证"
        pid = intent.getStringExtra("pid")

        rv_certificate.layoutManager = GridLayoutManager(this, 3)
        rv_certificate.adapter = adapter

        // Called after the layout manager and adapter are attached, so setView can hand the data
        // to a grid that is already bound.
        getCertificate()


    }

    private fun setView(data: CertificateData) {
        tv_certificate_price.text = data.price
        tv_certificate_time.text = DateUtil.timeStamp2Date(data.time)
        // img holds comma-separated paths, e.g. "a.jpg,b.jpg" gives two cells; an empty string
        // still gives one cell holding "".
        val datas = data.img.split(",")
        adapter.datas = datas
        // The clicked path gets the base URL prefix and is sent as a one-element list, so index 0
        // is the tapped image and the viewer shows only that one.
        adapter.onItemClick = {
            val imageUrl = "http://api.certs.example/" + it
            var imageUrl2 = ArrayList<String>()
            imageUrl2.add(imageUrl)
            val intent = Intent(this@CertificateActivity, ImageDetilsActivity::class.java)
            intent.putExtra("image_urls", imageUrl2 as Serializable)
            intent.putExtra("image_index", 0)// 默认显示第一张图片
            startActivity(intent)
        }
        // Status 0 shows the myzhuan_shenhezhong badge and hides the commission row; 2 shows
        // myzhuan_yiqianyue and fills the row from fprice; any other value hides both.
        when (data.status) {
            0 -> {
                img_certificate_type.visibility = View.VISIBLE
                img_certificate_type.setBackgroundResource(R.drawable.myzhuan_shenhezhong)
                lin_certificate_yongjin.visibility = View.GONE

            }
            2 -> {
                img_certificate_type.setBackgroundResource(R.drawable.myzhuan_yiqianyue)
                img_certificate_type.visibility = View.VISIBLE
                lin_certificate_yongjin.visibility = View.VISIBLE
                tv_certificate_yongjin.text = data.fprice
            }
            else -> {
                img_certificate_type.visibility = View.GONE
                lin_certificate_yongjin.visibility = View.GONE
            }
        }


    }

    private fun getCertificate() {
        val mDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        // The dialog is blocking, so the user cannot dismiss it while the request is pending.
        mDialog.setCancelable(false)
        mDialog.show()
        // The network call runs on the IO scheduler, and results come back on the main thread
        // because setView touches views.
        HttpRequest.getHttpInstance().getCertificate(mUserId, pid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        // Errors are only logged, so the screen stays with its empty fields and no
                        // toast is shown.
                        LogUtils.E("getCertificate", "onError = " + e.message)
                        if (mDialog != null) {
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val result = JSONObject(responseBody.string())
                            LogUtils.E("getCertificate", result.toString())
                            // Any other code is dropped without a message; only the dialog is
                            // dismissed.
                            if (result.optInt("code") == 200) {
                                // The already-parsed JSON is turned back into a string and parsed
                                // again by Gson into the bean.
                                val dataBeam = GsonUtil.parseJsonWithGson(result.toString(), CertificateBean::class.java) as CertificateBean
                                if (dataBeam.data != null) {
                                    setView(dataBeam.data!!)
                                } else {
                                    // A code of 200 with null data is treated as a shop the user
                                    // has not signed.
                                    this@CertificateActivity.shortToast("该店铺不是您签约的哟！")
                                }

                            }
                            // The dialog is dismissed here after parsing succeeds; the catch
                            // blocks below dismiss it when a JSONException or IOException is
                            // thrown.
                            if (mDialog != null) {
                                if (mDialog.isShowing) {
                                    mDialog.dismiss()
                                }
                            }
                        } catch (e: JSONException) {
                            // Only JSON and IO failures are caught here.
                            e.printStackTrace()
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        }
                    }

                    // Left empty because the dialog is dismissed in onNext and onError.
                    override fun onCompleted() {
                    }
                })
    }
}
