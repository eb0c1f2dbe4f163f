/*
 * Shows the details of one withdrawal bill. The id and bank_order extras read in initView are the
 * keys for the request in getBillDetailsBean. That request runs on the IO scheduler and delivers
 * its body on the main thread. A JSON reply with code 200 is parsed into BillDetailsBean, and its
 * data goes to setView to fill the text views. The request is sent again in onRestart, so the
 * screen reloads each time the activity comes back after being stopped; other codes and errors are
 * only logged and leave the views as they were.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.BillDetailsBean
import com.lanrarex.shopexpert.module.BillDetailsBeanData
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil

import java.io.IOException

import kotlinx.android.synthetic.main.activity_bill_details.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BillDetailsActivity : AppCompatActivity(){
    /**
     * Request keys taken from the intent extras; they stay empty until initView runs and are
     * reused by every reload.
     */
    var id = ""
    var bank_order =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_details)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "账单详情"
        id = intent.getStringExtra("id")
        bank_order = intent.getStringExtra("bank_order")
        getBillDetailsBean()
    }

    override fun onRestart() {
        super.onRestart()
        getBillDetailsBean()
    }
    /**
     * 设置内容
     */
    private fun setView(data: BillDetailsBeanData) {
        tv_bill_details_price.text = "-"+data.pirce
        // Only status 0 and 1 set a label; any other value leaves whatever text the layout or an
        // earlier load put there.
        when (data.status) {
            0->tv_bill_details_shenhe.text = "审核中"
            1->tv_bill_details_shenhe.text = "审核中"

        }
        // last four digits of the bank card number
        val bankNumber = data.bank_num.substring(data.bank_num.length - 4, data.bank_num.length)
        // Builds text such as 提现到<bank_name>(1234) from the four characters above; the substring
        // needs bank_num to be at least four characters long.
        tv_bill_details_remake.text = "提现到" + data.bank_name + "(" + bankNumber + ")"
        tv_bill_details_type.text = "￥"+ data.servicecharge
        tv_bill_details_time.text = data.time
        tv_bill_details_diangdanhao.text = data.bank_order
        // The transaction number is used when present; when it is null, the bank order number
        // fills both order fields.
        if (data.transaction!=null){
            tv_bill_details_danhao.text = data.transaction
        }else{
            tv_bill_details_danhao.text = data.bank_order
        }

    }
    /**
     * 联网请求
     */
    private fun getBillDetailsBean() {
        HttpRequest.getHttpInstance().getBillDetailsBean(id, bank_order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() consumes the whole body, so it can be read only once.
                            val jsonStr = responseBody.string()
                            val jsonObject = JSONObject(jsonStr)
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            // Only code 200 updates the view; any other code is logged and
                            // dropped.
                            if (jsonObject.optInt("code") == 200) {
                                val billDetailsBean = GsonUtil.parseJsonWithGson(jsonObject.toString(),BillDetailsBean::class.java)
                                setView(billDetailsBean.data)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                })
    }
}
