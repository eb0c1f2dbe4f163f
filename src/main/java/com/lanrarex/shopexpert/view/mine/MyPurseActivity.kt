/*
 * Shows the user's wallet amounts and decides what each wallet action does based on the
 * identity-verification status returned by the server. onCreate reads the stored user id, starts
 * the personal-data request and sets up the header, and onRestart repeats the request. Each
 * successful response goes through setView, which fills the amount fields and rebinds the four
 * action listeners so they use the newest PersonalBeanData. Status 2 and 3 open a confirmation
 * dialog that leads to AuthenticationActivity in "add" or "edit" mode.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.TiXianAdapter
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

import java.io.IOException

import kotlinx.android.synthetic.main.activity_my_purse.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyPurseActivity : BaseActivity() {

    /**
     * Stays empty until onCreate reads "user_id". getPersonalData sends whatever this holds, so
     * the id is read before the first request.
     */
    var mUserId: String = ""
    private val adapter: TiXianAdapter by lazy { TiXianAdapter(R.layout.item_dialog_ti_xian) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_purse)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        mUserId = SPUtils.get(this, "user_id", "") as String
        getPersonalData()

        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "我的钱包"
        tv_head_right.text = "消费记录"
        tv_head_right.visibility = View.VISIBLE
        tv_head_right.setOnClickListener {
            jump(ExpensesRecordActivity::class.java)
        }
    }

    /**
     * onRestart runs only when the stopped activity comes back, for example after returning from a
     * withdrawal or authentication screen. That refreshes both the amounts and the status without
     * a second request on first launch.
     */
    override fun onRestart() {
        super.onRestart()
        getPersonalData()
    }

    /**
     * Each amount falls back to "0.0" when the field is null or empty, so an fprice of "" shows
     * 0.0. The listeners are replaced on every call, so taps always act on the latest response.
     */
    private fun setView(mItem: PersonalBeanData) {
        if (!mItem.fprice.isNullOrEmpty()) {
            tv_my_purse_yue.text = mItem.fprice
        } else {
            tv_my_purse_yue.text = "0.0"
        }
        if (!mItem.bysr.isNullOrEmpty()) {
            tv_my_purse_benyue.text = mItem.bysr
        } else {
            tv_my_purse_benyue.text = "0.0"
        }
        if (!mItem.ljsr.isNullOrEmpty()) {
            tv_my_purse_leiji.text = mItem.ljsr
        } else {
            tv_my_purse_leiji.text = "0.0"
        }

        lin_my_purse_zhangdan.setOnClickListener {
            // zts 0 means review is pending and only shows a toast. 1 opens the target screen and
            // 2 asks the user to start verification. Any value outside 0 to 3 does nothing, and
            // for this bill row 3 also does nothing.
            when (mItem.zts) {
                0 -> {
                    shortToast("身份认证审核中，请审核通过后操作")
                }
                1 -> {
                    jump(MyBillActivity::class.java)
                }
                2 -> {
                    // Opens the dialog in "add" mode, as the other entries do for 2.
                    showRenZhengDialog("add")
                }
                3 -> {
                }
            }
        }

        lin_my_purse_zhifu.setOnClickListener {
            when (mItem.zts) {
                0 -> {
                    shortToast("身份认证审核中，请审核通过后操作")
                }
                1 -> {
                    jump(PaymentManagementActivity::class.java)
                }
                2 -> {
                    showRenZhengDialog("add")
                }
                3 -> {
                    // Status 3 passes the server's info as the dialog message. An empty info shows
                    // the default rejection text instead, and confirming opens the edit flow.
                    showRenZhengDialog(mItem.info)
                }
            }
        }

        lin_my_purse_yinhangka.setOnClickListener {
            when (mItem.zts) {
                0 -> {
                    shortToast("身份认证审核中，请审核通过后操作")
                }
                1 -> {
                    jump(MyBankCardActivity::class.java)
                }
                2 -> {
                    showRenZhengDialog("add")
                }
                3 -> {
                    showRenZhengDialog(mItem.info)
                }
            }
        }

        btn_my_purse_tixian.setOnClickListener {
            when (mItem.zts) {
                0 -> {
                    shortToast("身份认证审核中，请审核通过后操作")
                }
                1 -> {
                    jump(BalanceWithdrawalActivity::class.java)
                }
                2 -> {
                    showRenZhengDialog("add")
                }
                3 -> {
                    showRenZhengDialog(mItem.info)
                }
            }
        }
    }

    /**
     * 身份认证Dialog
     */
    private fun showRenZhengDialog(type: String? = "") {
        // The layout is inflated without a parent because DialogPlus attaches it through
        // ViewHolder.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_ren_zheng, null)
        // Only non-"add" types change the message, so the add dialog keeps the layout's own text.
        if (type != "add") {
            if (type == "") {
                view.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg).text = "审核未通过,去修改"
            } else {
                view.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg).text = type
            }
        }
        // setCancelable(false) means only the two buttons inside the dialog can close it.
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        // Confirm opens AuthenticationActivity with "add" only for the add type.
                        // Every other type, including a rejection reason, opens it with "edit",
                        // and the dialog closes after the jump.
                        R.id.tv_dialog_ren_querun -> {
                            if (type == "add") {
                                val intent = Intent()
                                intent.putExtra("type", "add")
                                jump(AuthenticationActivity::class.java, intent)
                            } else {
                                val intent = Intent()
                                intent.putExtra("type", "edit")
                                jump(AuthenticationActivity::class.java, intent)
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_ren_quxiao -> {
                            dialog.dismiss()
                        }
                    }
                }
                .create().show()
    }

    /**
     * 获取个人信息API
     */
    private fun getPersonalData() {
        // The request runs on the IO scheduler and delivers results on the main thread, because
        // setView touches views. onError only logs, so the screen keeps its previous values.
        HttpRequest.getHttpInstance().getPersonalData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() consumes the response body, so the body is read only this
                            // once.
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            // optInt returns 0 when "code" is missing, so responses without code
                            // 200 are dropped silently and leave the view unchanged.
                            if (jsonObject.optInt("code") == 200) {
                                // The parsed JSON is turned back into a string and mapped by Gson
                                // into PersonalBean, and only its data part reaches setView.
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
