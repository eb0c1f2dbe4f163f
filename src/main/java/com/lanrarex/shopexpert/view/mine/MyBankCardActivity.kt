/*
 * Lists the signed-in user's bank cards, opens the add or edit screen, and deletes a card after
 * the user confirms in a dialog. getBankList loads the list in onCreate and again in every
 * onRestart, so returning from the add or edit screen refreshes it. A delete click opens
 * showRenZhengDialog, which calls getDelBank on confirm, and a 200 reply from that request runs
 * getBankList again. Both requests read user_id from SPUtils, run on the io scheduler and deliver
 * on the main thread. Each shows a loading dialog that its onNext and onError close.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyBankCardAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.BankCardBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

class MyBankCardActivity:BaseActivity(){

    /**
     * Created on first access, when it is attached to the RecyclerView below, and bound to the
     * item_my_bank_card row layout.
     */
    private val adapter by lazy { MyBankCardAdapter(R.layout.item_my_bank_card) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_bank_card)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_head_title).setText("我的银行卡")
        initView()
        findViewById<RecyclerView>(R.id.rv_my_bank_card).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_my_bank_card).adapter = adapter
        getBankList()
        // The id is turned into a String before it goes into the Intent, so the edit screen gets a
        // String extra and not an Int. The bank name and number go along with it.
        adapter.onEditItemClick = {
            val bundle = Intent()
            bundle.putExtra("id",it.id.toString())
            bundle.putExtra("bank_name",it.bank_name)
            bundle.putExtra("bank_num",it.bank_num)
            jump(this, AddBankCardActivity::class.java,bundle)
        }
        adapter.onDelItemClick = {
            showRenZhengDialog(it.id)
        }
    }

    /**
     * onRestart runs when the activity comes back from being stopped, for example after the add or
     * edit screen closes. onCreate's call handles only the first load.
     */
    override fun onRestart() {
        super.onRestart()
        getBankList()
    }

    private fun initView(){
        findViewById<Button>(R.id.btn_my_bank_card_add).setOnClickListener {
            jump(this, AddBankCardActivity::class.java)
        }
    }

    /**
     * The loading dialog cannot be cancelled, so it stays up until onNext or onError dismisses it.
     * The second request argument is fixed at 1.
     */
    private fun getBankList(){
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.setCancelable(false)
        dialog.show()
        val userID = SPUtils.get(this, "user_id", "") as String
        HttpRequest.getHttpInstance().getBankList(userID,1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    // Failures are only logged, with no toast, so the list keeps whatever it
                    // showed before.
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() reads the whole response body and can throw the IOException
                            // that is caught below.
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            val code = jsonObject.optInt("code")
                            // Only code 200 updates the adapter and the no-data label. Any other
                            // code leaves the list as it was and just closes the dialog.
                            if (code == 200) {
                                val bankCardBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), BankCardBean::class.java)
                                val list = bankCardBean.data.list
                                // A null or empty list shows the no-data label, but the list is
                                // still assigned to the adapter.
                                if (list==null||list.isEmpty()){
                                    findViewById<TextView>(R.id.tv_my_bank_card_noData).visibility = View.VISIBLE
                                }else{
                                    findViewById<TextView>(R.id.tv_my_bank_card_noData).visibility = View.GONE
                                }

                                adapter.datas = list
                            }

                            // The loading dialog is dismissed for any code; a JSONException or
                            // IOException dismisses it in the catch blocks below.
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                            dialog.dismiss()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            dialog.dismiss()
                        }
                    }

                })

    }

    /**
     * Reuses the dialog_ren_zheng layout for the delete confirmation and replaces its message and
     * confirm-button text. Because it cannot be cancelled, only its two buttons close it.
     */
    private fun showRenZhengDialog(id:Int){
        val content = LayoutInflater.from(this).inflate(R.layout.dialog_ren_zheng, null)
        content.findViewById<TextView>(R.id.tv_dialog_ren_zheng_msg).setText("是否删除该银行卡")
        content.findViewById<TextView>(R.id.tv_dialog_ren_querun).setText("删除")
        val contentHolder = ViewHolder(content)
        val dialog = DialogPlus.newDialog(this)
                .setContentHolder(contentHolder)
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150,0,150,0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    when(view.id){
                        R.id.tv_dialog_ren_quxiao->{
                            dialog.dismiss()
                        }
                        // Starts the delete request before closing the confirmation, and that
                        // request then shows its own loading dialog.
                        R.id.tv_dialog_ren_querun->{
                            getDelBank(id)
                            dialog.dismiss()
                        }
                    }
                }
                .create()
        dialog.show()
    }

    /**
     * Unlike getBankList, this method does not make its loading dialog non-cancelable. The card id
     * is sent as a String.
     */
    private fun getDelBank(id:Int){
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        val userID = SPUtils.get(this, "user_id", "") as String
        HttpRequest.getHttpInstance().getDelBank(userID,id.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Subscriber<ResponseBody>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        // Shows the exception message to the user as a toast.
                        shortToast(this@MyBankCardActivity, e.message.toString())
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {

                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doRegister", jsonObject.toString())
                            val code = jsonObject.optInt("code")

                            // A successful delete reloads the list. getBankList opens its own
                            // loading dialog while this one is still showing, and this one is
                            // dismissed a few lines later.
                            if (code== 200) {
                                getBankList()
                            }
                            // The server's msg is shown for every code, so both success and
                            // failure messages reach the user.
                            shortToast(this@MyBankCardActivity, jsonObject.optString("msg"))
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Read and parse failures go to onError, which shows the toast and
                            // closes the loading dialog, so these catch blocks don't dismiss it
                            // themselves.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }

                })
    }

}
