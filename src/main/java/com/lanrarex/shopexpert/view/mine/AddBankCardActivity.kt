/*
 * Lets the user add a new bank card or edit an existing one, and sends it to the server. onCreate
 * reads the stored user id, and an "id" extra on the launching intent switches the screen to edit
 * mode with the card's bank name and number. It then fetches personal data to show the holder's
 * name and wires the views. The bank comes from a bottom dialog of fixed names, the number is
 * typed in, and checkInput must pass before saving. Saving calls getEditBank or getAddBank; each
 * runs on the io scheduler, handles the reply on the main thread, and then either closes the
 * screen or asks the user to set a payment password.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PersonalBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.PaymentPasswordActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_bank_card.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddBankCardActivity : BaseActivity() {

    /**
     * Filled from SPUtils in onCreate and sent with every request; if nothing is stored, the empty
     * default is sent as is.
     */
    var mUserId=""
    /**
     * An empty value means add mode. A value taken from the intent means edit mode, and the save
     * button then routes to getEditBank.
     */
    var id: String = ""
    /**
     * bank_name and bank_num only prefill the views in initView; requests read the views instead,
     * so later edits by the user are what get sent.
     */
    var bank_name: String = ""
    var bank_num: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bank_card)

        StatusBarUtil.setStatusBarColor(this,R.color.green29)
        img_head_left.setOnClickListener {
            finish()
        }
        mUserId = SPUtils.get(this,"user_id","") as String
        // Only the presence of the "id" extra decides edit mode; the name and number extras are
        // read alongside it.
        if (intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")
            bank_name = intent.getStringExtra("bank_name")
            bank_num = intent.getStringExtra("bank_num")
            tv_head_title.text = "修改银行卡"
        }
        // The personal data request starts before initView, and its callback writes the holder's
        // name on the main thread whenever the reply arrives.
        getPersonalData()
        initView()
    }

    private fun initView() {
        // In add mode both values are still empty, so the fields start blank.
        tv_add_bank_card_type.text = bank_name
        edt_add_bank_card_code.setText(bank_num)
        tv_add_bank_card_type.setOnClickListener {
            showTiXianDialog()
        }
        tv_add_bank_card_xieYi.setOnClickListener {
            //用户协议及隐私政策

            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("link","http://api.shop.example/yszc.html")
            intent.putExtra("title","用户协议及隐私政策")
            startActivity(intent)
        }
        btn_add_bank_card_add.setOnClickListener {
            if (checkInput()) {
                // The mode is checked on each tap, so the same button serves both creating and
                // updating a card.
                if (id != "") {
                    getEditBank()
                } else {
                    getAddBank()
                }

            }
        }
    }

    /**
     * 检测输入
     */
    private fun checkInput(): Boolean {
        // The checks run in order and return at the first failure, so each tap shows at most one
        // toast.
        if (tv_add_bank_card_type.text.isNullOrEmpty()) {
            shortToast("请选择银行卡")
            return false
        }
        if (edt_add_bank_card_code.text.isNullOrEmpty()) {
            shortToast("请输入银行卡卡号")
            return false
        }
        // This counts the characters in the field. For example, 14 characters fail and 15 pass.
        // There is no upper limit and no digit check here.
        if (edt_add_bank_card_code.text.length < 15) {
            shortToast("请输入完整银行卡号")
            return false
        }
        // The agreement box must be ticked on every save, including edits.
        if (!cv_add_bank_card_xieyi.isChecked) {
            shortToast("请勾选用户协议及隐私政策")
            return false
        }
        return true
    }

    /**
     * Each of the six bank rows writes a fixed name into the type field and closes the dialog.
     * That text is later sent to the server as the bank name. The close icon only dismisses, and
     * because the dialog is cancelable, tapping outside it also closes it without a choice.
     */
    private fun showTiXianDialog() {

        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_bank_card, null)
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(inflate))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.img_dialog_add_bank_card_close -> {
                            dialog.dismiss()
                        }
                        R.id.rel_dialog_add_bank_card_jianshe -> {
                            tv_add_bank_card_type.text = "建设银行"
                            dialog.dismiss()
                        }
                        R.id.rel_dialog_add_bank_card_nongye -> {

                            tv_add_bank_card_type.text = "农业银行"
                            dialog.dismiss()
                        }
                        R.id.rel_dialog_add_bank_card_zhongguo -> {

                            tv_add_bank_card_type.text = "中国银行"
                            dialog.dismiss()
                        }
                        R.id.rel_dialog_add_bank_card_gongshang -> {
                            tv_add_bank_card_type.text = "工商银行"
                            dialog.dismiss()
                        }
                        R.id.rel_dialog_add_bank_card_zhaoshang -> {

                            tv_add_bank_card_type.text = "招商银行"
                            dialog.dismiss()
                        }
                        R.id.rel_dialog_add_bank_card_jiaotong -> {

                            tv_add_bank_card_type.text = "交通银行"
                            dialog.dismiss()
                        }
                    }
                }
                .create()
                .show()

    }

    /**
     * 绑卡（获取个人信息）
     */
    private fun getPersonalData() {
        // Only a reply with code 200 updates the name view. Other codes and parse failures change
        // nothing, and onError only logs, so the user sees no error for this call.
        HttpRequest.getHttpInstance().getPersonalData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(t: ResponseBody) {
                        var jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(t.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            when (jsonObject.optInt("code")) {
                                200 -> {
                                    val bean =
                                            GsonUtil.parseJsonWithGson(jsonObject.toString(), PersonalBean::class.java)
                                    // The holder's name comes from the server, not from user
                                    // input.
                                    tv_add_bank_card_name.text = bean.data.identity_name
                                }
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
     * 绑卡（修改银行卡号）
     */
    private fun getEditBank() {
        // The loading dialog is shown before the request so the user cannot see an idle screen
        // while it runs. Every exit path below closes it.
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        // Sends the user id, the card id from the intent, and the current texts of the bank field
        // and number field.
        HttpRequest.getHttpInstance().getEditBank(mUserId,id,tv_add_bank_card_type.text.toString(),edt_add_bank_card_code.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        // The raw exception message is shown to the user as the toast text.
                        this@AddBankCardActivity.shortToast(e.message.toString())
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        var jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(t.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            // With code 200, a data value of 1 closes the screen. Any other value,
                            // including a missing one that optInt reads as 0, opens the payment
                            // password prompt. Other codes neither close nor prompt; only the msg
                            // toast below shows.
                            when (jsonObject.optInt("code")) {
                                200 -> {
                                    if (jsonObject.optInt("data")==1){
                                        finish()
                                    }else{
                                        showRenZhengDialog()
                                    }
                                }
                            }
                            // Runs for every reply that parses, whatever its code, so the server's
                            // message is always shown.
                            this@AddBankCardActivity.shortToast(jsonObject.optString("msg"))
                            // The loading dialog is closed here, after parsing, when parsing or
                            // reading fails, and in onError.
                            // The isShowing check avoids dismissing a dialog that is already gone.
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            // Reading or parsing the body failed, so the exception text is shown
                            // and the loading dialog is closed, the same as in onError.
                            e.printStackTrace()
                            this@AddBankCardActivity.shortToast(e.message.toString())
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            this@AddBankCardActivity.shortToast(e.message.toString())
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                    }
                })
    }


    /**
     * 绑卡（增加银行卡）
     */
    private fun getAddBank() {
        // Same flow as getEditBank, but no card id is sent, so the server treats the request as a
        // new card.
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        // Uses the bank field and number field texts that checkInput has already accepted.
        HttpRequest.getHttpInstance().getAddBank(mUserId,tv_add_bank_card_type.text.toString(),edt_add_bank_card_code.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        this@AddBankCardActivity.shortToast(e.message.toString())
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        var jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(t.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            when (jsonObject.optInt("code")) {
                                200 -> {
                                    // The same rule as in edit: data 1 closes the screen, and any
                                    // other value under code 200 asks for a payment password.
                                    if (jsonObject.optInt("data")==1){
                                        finish()
                                    }else{
                                        showRenZhengDialog()
                                    }
                                }
                            }
                            // Shown after the branch above, so the message can still appear while
                            // the password prompt is opening or the screen is closing.
                            this@AddBankCardActivity.shortToast(jsonObject.optString("msg"))
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            this@AddBankCardActivity.shortToast(e.message.toString())
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            this@AddBankCardActivity.shortToast(e.message.toString())
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                    }
                })
    }

    /**
     *  未设置支付密码时的提示
     */
    private fun showRenZhengDialog() {
        // Reuses a shared dialog layout and overrides its message and confirm-button texts for
        // this case.
        val dialog = LayoutInflater.from(this).inflate(R.layout.dialog_ren_zheng, null)
        val mTv_Dialog_Msg = dialog.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg)
        mTv_Dialog_Msg.text = "您还未设置密码！"
        val mTv_Dialog_Go = dialog.findViewById<TextView>(R.id.tv_dialog_ren_querun)
        mTv_Dialog_Go.text = "去设置"
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(dialog))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.tv_dialog_ren_quxiao -> {
                            // Cancel closes this screen without saving a password, so the user
                            // returns to the previous screen.
                            finish()
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_ren_querun -> {
                            // Opens the payment password screen first and then finishes this one,
                            // so pressing back from there skips this form.
                            this@AddBankCardActivity.jump(PaymentPasswordActivity::class.java)
                            finish()
                            dialog.dismiss()
                        }
                    }
                }
                .create()
                .show()
    }
}
