/*
 * Lets the user withdraw their balance to a bound bank card. onCreate reads the user id from
 * SharedPreferences, then starts two independent requests. One loads the personal data, and
 * setView uses it to show the balance and attach the click handlers. The other loads the bank card
 * list and shows the first card as the default. Two fields are shared: mUserId, and bankID, which
 * is written by setBank or by a tap in the card picker and read by checkInput and getTiXian. A
 * withdrawal runs through the status check, then checkInput, then a balance comparison, then the
 * fee and password dialog, then getTiXian, and finally a confirmation dialog that finishes the
 * activity.
 */
package com.lanrarex.shopexpert.view.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.BalanceWithdrawalBankAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.base.WebLinkActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.setRImg
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.BankCardBean
import com.lanrarex.shopexpert.module.BankCardListBean
import com.lanrarex.shopexpert.module.PersonalBean
import com.lanrarex.shopexpert.module.PersonalBeanData
import com.lanrarex.shopexpert.utils.CashierInputFilter
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.ScreenUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.VerifyCodeEditText
import com.lanrarex.shopexpert.view.ChangePasswordActivity

import java.io.IOException
import java.text.NumberFormat

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * @functions :余额提现
 * */
class BalanceWithdrawalActivity : BaseActivity() {
    /**
     * Filled from the "user_id" preference in onCreate and sent with the personal-data and
     * withdrawal requests; getBankList reads the preference itself instead of using this field.
     */
    var mUserId = ""
    /**
     * Stays empty until a card is picked; checkInput blocks the withdrawal while it is empty, and
     * getTiXian sends it as the target card.
     */
    var bankID = ""

    /**
     * One lazily built adapter is reused by every card-picker dialog, so its data and onItemClick
     * are replaced each time showBankListDialog runs.
     */
    private val adapter: BalanceWithdrawalBankAdapter by lazy { BalanceWithdrawalBankAdapter(R.layout.item_dialog_ti_xian) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_withdrawal)

        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "余额提现"

        // Falls back to "" when the preference is absent; the cast assumes the stored value is a
        // String.
        mUserId = SPUtils.get(this, "user_id", "") as String
        getPersonalData()
        // Mode "1" only fills the default card label; mode "2" opens the picker dialog instead.
        getBankList("1")     //初始化展示

        // Only the input filter and the fee link are wired here; the balance, card and withdraw
        // handlers wait for setView, so they do nothing until the personal data arrives.
        initView()
    }



    override fun onRestart() {
        super.onRestart()
        // Reloading when the user comes back, for example from the authentication or password
        // screens, re-runs setView so the handlers capture the fresh status and balance. The card
        // list is not reloaded here.
        getPersonalData()
    }

    private fun initView() {
        //金额输入过滤
        val filters = arrayOf<InputFilter>(CashierInputFilter())
        // Assigning the array replaces any filters the EditText already had.
        findViewById<EditText>(R.id.edt_balance_withdrawal_price).filters = filters

        findViewById<TextView>(R.id.tv_balance_withdrawal_shouxufei).setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java)
            // The fee explanation page is opened in the shared web screen, which receives the URL
            // and title as extras.
            intent.putExtra("link", "http://api.withdrawal.example/txsxf")
            intent.putExtra("title", "提现手续费")
            startActivity(intent)
        }
    }

    //刷新View
    private fun setView(data: PersonalBeanData) {
        findViewById<TextView>(R.id.tv_balance_withdrawal_yuPrice).text = "当前余额¥${data.fprice}，"
        // Copies fprice into the amount field exactly as the server sent it.
        findViewById<TextView>(R.id.tv_balance_withdrawal_allPrice).setOnClickListener {   //全部提现
            findViewById<EditText>(R.id.edt_balance_withdrawal_price).setText(data.fprice)
        }

        findViewById<LinearLayout>(R.id.lin_balance_withdrawal_bank).setOnClickListener {      //选择银行卡
            // Branches on the verification status; a value outside 0 to 3 makes the tap do
            // nothing.
            when (data.zts) {
                0 -> shortToast(this, "身份认证审核中，请审核通过后操作")
                1 -> getBankList("2")
                2 -> showRenZhengDialog("add")
                3 -> showRenZhengDialog(data.info)
            }
        }

        findViewById<Button>(R.id.btn_balance_withdrawal_tixian).setOnClickListener {      //提现
            when (data.zts) {
                0 -> shortToast(this, "身份认证审核中，请审核通过后操作")
                // checkInput has already rejected an empty amount and one under 100, so the parse
                // on the next line sees a number. Example: typing 150 with fprice "120.50" gives
                // 150.0 > 120.5, so the over-balance toast is shown.
                1 -> if (checkInput()) {
                    if (findViewById<EditText>(R.id.edt_balance_withdrawal_price).text.toString().toDouble() > data.fprice.toDouble()) {
                        shortToast(this, "输入金额不能大于当前余额")
                    } else {
                        showTiXianDialog(findViewById<EditText>(R.id.edt_balance_withdrawal_price).text.toString(), data)
                    }
                }
                2 -> showRenZhengDialog("add")
                3 -> showRenZhengDialog(data.info)
            }
        }
    }

    /**
     * infoEx picks the mode. "add" keeps the layout's default text, "" shows a fixed rejection
     * message, and any other text is shown as given. Confirming opens AuthenticationActivity with
     * type "add" only in the "add" mode; every other value sends "edit".
     */
    private fun showRenZhengDialog(infoEx: String = "") {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_ren_zheng, null)
        val holder = ViewHolder(view)
        when (infoEx) {
            "add" -> {
                //保留布局默认文字
            }
            "" -> view.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg).text = "审核未通过,去修改"
            else -> view.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg).text = infoEx
        }
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons do. The
        // 150 px side margins narrow the dialog.
        DialogPlus.newDialog(this).setContentHolder(holder).setContentBackgroundResource(R.color.alph_40).setCancelable(false)
                .setMargin(150, 0, 150, 0).setGravity(Gravity.CENTER).setOnClickListener { dialog, v ->
                    when (v.id) {
                        R.id.tv_dialog_ren_quxiao -> dialog.dismiss()
                        R.id.tv_dialog_ren_querun -> {
                            when (infoEx) {
                                "add" -> jump(this, AuthenticationActivity::class.java, Intent().putExtra("type", "add"))
                                else -> jump(this, AuthenticationActivity::class.java, Intent().putExtra("type", "edit"))
                            }
                            dialog.dismiss()
                        }
                    }
                }.create().show()
    }

    private fun setBank(list: List<BankCardListBean>?) {
        if (list != null && list.isNotEmpty()) {
            // The first card in the server's order becomes the default target.
            bankID = "${list.first().id}"
            // Keeps the last four characters of the card number, so "12345678" becomes "5678";
            // this assumes bank_num has at least four characters.
            val bank = list.first().bank_num.substring(list.first().bank_num.length - 4, list.first().bank_num.length)
            findViewById<TextView>(R.id.tv_balance_withdrawal_name).text = "${list.first().bank_name}($bank)"
            // setRImg returns the drawable resource id used for this bank's icon.
            val resImg = setRImg(list.first().bank_name)
            findViewById<ImageView>(R.id.img_balance_withdrawal_ka).setImageResource(resImg)
        } else {
            // For a null or empty list only the label changes, so bankID keeps its previous value,
            // which is still empty on the first load.
            findViewById<TextView>(R.id.tv_balance_withdrawal_name).text = "添加银行卡"
        }
    }

    //输入检查
    private fun checkInput(): Boolean {
        var isPass = true
        // Only the first failing check reports. With no card and an empty amount, only the card
        // toast appears.
        when {
            bankID.isEmpty() -> {
                isPass = false
                shortToast(this, "还未选择银行卡")
            }
            findViewById<EditText>(R.id.edt_balance_withdrawal_price).text.isNullOrEmpty() -> {
                isPass = false
                shortToast(this, "请输入金额")
            }
            // "99.99" fails this check and "100" passes it.
            findViewById<EditText>(R.id.edt_balance_withdrawal_price).text.toString().toDouble() < 100 -> {
                isPass = false
                shortToast(this, "金额不能小于100元")
            }
        }
        return isPass
    }

    //提现手续费提示框
    private fun showTiXianDialog(price: String, data: PersonalBeanData) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_tixian_shouxufei, null, false)
        val tiXianDialog = AlertDialog.Builder(this).setView(view).create()
        // The window attributes are edited and then assigned back so the dialog wraps its content.
        val windowManager = tiXianDialog.window.attributes
        tiXianDialog.window.setBackgroundDrawableResource(R.color.transparent)
        windowManager.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT
        tiXianDialog.window.attributes = windowManager
        tiXianDialog.window.setBackgroundDrawableResource(R.drawable.shape_white_borderless5)
        view.findViewById<TextView>(R.id.tv_dialog_tixian_shouxufei_price).text = price
        // Servicecharge is treated as a fraction and formatted for the current locale, so "0.05"
        // shows as "5%".
        val format = NumberFormat.getPercentInstance().format(data.Servicecharge.toDouble())
        view.findViewById<TextView>(R.id.tv_dialog_tixian_shouxufei_feilv).text = format

        // The lambda captures this local and it is overwritten on every change, so it always holds
        // the latest text in the code box.
        var passWord: String = ""
        view.findViewById<VerifyCodeEditText>(R.id.vce_dialog_tixian_shouxufei_code).setOnVerifyCodeChangedListener(object : VerifyCodeEditText.OnVerifyCodeChangedListener {
            override fun onInputCompleted(s: CharSequence) {
            }

            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                passWord = s.toString()
            }
        })
        view.findViewById<TextView>(R.id.tv_dialog_tixian_shouxufei_mima).setOnClickListener {
            // Opens the password change screen and closes the dialog; the amount has to be
            // confirmed again afterwards.
            jump(this, ChangePasswordActivity::class.java)
            tiXianDialog.dismiss()
        }
        view.findViewById<ImageView>(R.id.img_dialog_tixian_shouxufei_close).setOnClickListener { tiXianDialog.dismiss() }
        view.findViewById<Button>(R.id.btn_dialog_tixian_shouxufei_qd).setOnClickListener {
            // Only a full six-character code is submitted; the dialog is passed along so the
            // request can close it once it finishes.
            if (passWord.length == 6)
                getTiXian(price, data, passWord, tiXianDialog)
            else {
                shortToast(this, "请输入完整密码")
            }
        }

        tiXianDialog.show()
    }

    /*************************************************************  网络请求   *************************************************************/

    //个人资料
    private fun getPersonalData() {
        // The network work runs on the io scheduler and the callbacks run on the main thread. A
        // failure is only logged, so the screen keeps its old values and handlers.
        HttpRequest.getHttpInstance().getPersonalData(mUserId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = ${e.message}")
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val json = JSONObject(t.string())
                            LogUtils.E("getPersonalData", json.toString())
                            // A response whose code is not 200 is ignored without a message.
                            if (json.optInt("code") == 200) {
                                val persoanlInfo: PersonalBean = GsonUtil.parseJsonWithGson(json.toString(), PersonalBean::class.java)
                                // Each successful load calls setView again, replacing the
                                // listeners with ones bound to this data.
                                setView(persoanlInfo.data)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    //获得当前用户所有绑定的银行卡
    private fun getBankList(type: String) {
        // The helper may return null, so every use is null-safe. Cancelable is false, so the user
        // cannot dismiss it while the list loads.
        val progressDialog: Dialog? = ProgressDialogUtils.createLoadingDialog(this,"")
        progressDialog?.setCancelable(false)
        progressDialog?.show()

        val userID = SPUtils.get(this, "user_id", "") as String
        // The page argument is fixed at 1 whatever the mode is.
        HttpRequest.getHttpInstance().getBankList(userID, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = ${e.message}")
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val json = JSONObject(t.string())
                            LogUtils.E("getPersonalData", json.toString())
                            if (json.optInt("code") == 200) {
                                val backCardData: BankCardBean = GsonUtil.parseJsonWithGson(json.toString(), BankCardBean::class.java)
                                val bankCardList = backCardData.data.list
                                // Any type other than "1" opens the picker.
                                when (type) {
                                    "1" -> setBank(bankCardList)
                                    else -> showBankListDialog(bankCardList)
                                }
                            }
                            // The loading dialog is closed whether or not the code was 200; the
                            // catch blocks and onError close it too, so it never stays open.
                            if (progressDialog != null && progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            progressDialog?.dismiss()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            progressDialog?.dismiss()
                        }
                    }
                })
    }

    //选择银行卡提示框
    private fun showBankListDialog(bankCardList: List<BankCardListBean>?) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_ti_xian, null)
        val holder = ViewHolder(view)
        //数据为空时...
        if (bankCardList!!.isEmpty()) {
            view.findViewById<TextView>(R.id.tv_dialog_ti_xian_noData).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_dialog_ti_xian_noData).visibility = View.GONE
        }
        //条数小于两条 大小变化...
        if (bankCardList.size < 2) {
            val rel = view.findViewById<RelativeLayout>(R.id.rel_dialog_ti_xian_rv)
            val params = rel.layoutParams
            params.width = ScreenUtils.getScreenWidth(this)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.findViewById<RelativeLayout>(R.id.rel_dialog_ti_xian_rv).layoutParams = params
        }
        //初始化adapter
        view.findViewById<RecyclerView>(R.id.rv_dialog_ti_xian).layoutManager = LinearLayoutManager(this)
        view.findViewById<RecyclerView>(R.id.rv_dialog_ti_xian).adapter = adapter
        // The data is set after the adapter is attached to the RecyclerView.
        adapter.datas = bankCardList

        val show = DialogPlus.newDialog(this).setContentHolder(holder).setCancelable(true).setGravity(Gravity.BOTTOM).setOnClickListener { dialog, v ->
            when (v.id) {
                R.id.img_dialog_ti_xian_close -> dialog.dismiss()
                R.id.tv_dialog_ti_xian_add -> {
                    jump(this, AddBankCardActivity::class.java)
                    dialog.dismiss()
                }
            }
        }.create()
        show.show()
        // This handler is assigned after the dialog is shown and replaces the previous one. It
        // updates bankID and the label the same way setBank does, then closes the picker.
        adapter.onItemClick = {
            //item点击
            bankID = "${it.id}"
            val bank = it.bank_num.substring(it.bank_num.length - 4, it.bank_num.length)
            findViewById<TextView>(R.id.tv_balance_withdrawal_name).text = "${it.bank_name}($bank)"
            val resImg = setRImg(it.bank_name)
            findViewById<ImageView>(R.id.img_balance_withdrawal_ka).setImageResource(resImg)
            show.dismiss()
        }
    }

    //提现
    private fun getTiXian(price: String, data: PersonalBeanData, passWord: String, tiXianDialog: AlertDialog) {
        val progressDialog: Dialog? = ProgressDialogUtils.createLoadingDialog(this,"")
        progressDialog?.show()
        // Sends the amount as typed, the selected bankID, the six-character code and the service
        // charge from the personal data that were on screen when the button was pressed.
        HttpRequest.getHttpInstance().getTiXian(mUserId, bankID, price, passWord, data.Servicecharge).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getTiXian", "${e.message}")
                        shortToast(this@BalanceWithdrawalActivity, "${e.message}")
                        tiXianDialog.dismiss()
                        if (progressDialog != null && progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val json = JSONObject(t.string())
                            LogUtils.E("getTiXian", "${json}")
                            // On success the balance is refreshed and the confirmation dialog
                            // opens. The server's msg is shown as a toast on every result, success
                            // or not.
                            if (json.optInt("code") == 200) {
                                getPersonalData()
                                showAddDialog()
                            }
                            shortToast(this@BalanceWithdrawalActivity,json.optString("msg"))
                            if (progressDialog != null && progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                            tiXianDialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Parse and read failures go through onError, which shows the
                            // exception message and closes both the password dialog and the
                            // loading dialog.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

    //提交信息提示框
    private fun showAddDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_ren_zheng, null)
        val holder = ViewHolder(view)
        // Reuses the verification dialog layout with new text; both of its buttons finish the
        // activity.
        view.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg).text = "提现3-7个工作日到账"
        view.findViewById<TextView>(R.id.tv_dialog_ren_querun).text = "确定"
        DialogPlus.newDialog(this).setContentHolder(holder).setContentBackgroundResource(R.color.alph_40).setCancelable(false)
                .setMargin(150, 0, 150, 0).setGravity(Gravity.CENTER).setOnClickListener { dialog, v ->
                    when (v.id) {
                        R.id.tv_dialog_ren_quxiao -> {
                            finish()
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_ren_querun -> {
                            finish()
                            dialog.dismiss()
                        }
                    }
                }.create().show()
    }

}
