/*
 * Shows one purchasable promotion package, chosen by the "type" extra, and lets the user order it.
 * onCreate reads the type and picks the header title. initView then loads the stored user id
 * before getCourseDetails asks the server for the package, so the id is in place for that request.
 * A 200 reply goes to setView, which fills the views and wires the buy button to getCourseAdd. A
 * 200 order reply opens PayActivity with the order data, and onRestart repeats the details request
 * so the screen is redrawn from fresh data.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CourseAddBean
import com.lanrarex.shopexpert.module.CourseDetails
import com.lanrarex.shopexpert.module.CourseDetailsInfo
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import java.io.IOException
import kotlinx.android.synthetic.main.activity_increase_shop.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class IncreaseShopActivity : BaseActivity() {
    var type = ""
    var title = ""

    private var USER_ID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_increase_shop)
        // The launching intent is expected to carry a "type" extra; it is read before initView so
        // both server requests can send it.
        type = intent.getStringExtra("type")
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_increase_shop_finish.setOnClickListener { finish() }
        tv_increase_shop_righttitle.setOnClickListener {
            jump(BuyListActivity::class.java)
        }
        // Only the codes "1" to "4" map to a header text; any other type leaves title as the empty
        // string.
        when (type) {
            "1" -> title = "提高浏览量"
            "2" -> title = "提高咨询量"
            "3" -> title = "提高看店量"
            "4" -> title = "提高转让量"
        }
        tv_increase_shop_title.text = title
        initView()
    }

    private fun initView(){
        // Both original-price views are drawn struck through, because setView puts the old price
        // into tv_increase_shop_yuanjiaPrice and the charged price into tv_increase_shop_price.
        tv_increase_shop_yuanjia.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_increase_shop_yuanjiaPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The stored id is read with an empty default, so a missing value becomes "" and is still
        // sent with both requests.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        getCourseDetails()
    }

    private fun setView(data: CourseDetailsInfo) {
        GlideLoader.displayImage(this, data.imgs, img_increase_shop_img)
        tv_increase_shop_name.text = data.title
        // Prices get the 元 suffix by string concatenation, so a price of 99 shows as "99元".
        tv_increase_shop_yuanjiaPrice.text = data.price.toString()+"元"
        tv_increase_shop_price.text = data.mprice.toString()+"元"
        // A zts value of 1 swaps the buy row for the customer-service row, and any other value
        // shows the buy row, so only one of the two is ever visible.
        if (data.zts == 1){
            lin_increase_shop_kefu.visibility = View.VISIBLE
            lin_increase_shop_buy.visibility = View.GONE
        }else{
            lin_increase_shop_kefu.visibility = View.GONE
            lin_increase_shop_buy.visibility = View.VISIBLE
        }

        // The listener is set again on each reload and replaces the old one, so repeated
        // getCourseDetails calls do not stack clicks.
        btn_increase_shop_buy.setOnClickListener { getCourseAdd() }
    }

    override fun onRestart() {
        super.onRestart()
        // Details are reloaded each time the activity returns from the stopped state, for example
        // after PayActivity, so the zts-driven rows match the server again.
        getCourseDetails()
    }

    /**
     * 获取课程详情
     */
    private fun getCourseDetails() {
        HttpRequest.getHttpInstance().getCourseDetails(USER_ID, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() consumes the body, so the text is read once and reused
                            // through object1.
                            val object1 = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", object1.toString())
                            // Any other code, or a missing one (optInt gives 0), leaves the screen
                            // as it was and shows no message.
                            if (object1.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(object1.toString(), CourseDetails::class.java)
                                setView(bean.data.info)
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
     * 生成订单
     */
    private fun getCourseAdd() {
        HttpRequest.getHttpInstance().getCourseAdd(USER_ID, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val object1 = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", object1.toString())
                            if (object1.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(object1.toString(), CourseAddBean::class.java)
                                val intent = Intent(this@IncreaseShopActivity, PayActivity::class.java)
                                // PayActivity receives the server order number, the price, fprice
                                // under the key "yprice", and a fixed type label.
                                intent.putExtra("order_num", bean.data.ordernum)
                                intent.putExtra("price_order", bean.data.price)
                                intent.putExtra("yprice", bean.data.fprice)
                                intent.putExtra("type","转店教程")
                                startActivity(intent)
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
