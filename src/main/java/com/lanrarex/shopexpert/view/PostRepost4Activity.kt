/*
 * Final step of posting or editing a shop-transfer listing: it gathers the contact fields, submits
 * every value carried in from the launching Intent, and routes the user afterwards. The flow
 * branches once on editId, which is read in onCreate. With "add", the contact fields are prefilled
 * from SPUtils and the save button calls doCommitInput. With any other value, getEditEdit loads
 * the stored record into the form through setView, and the save button calls getEditEditDo. After
 * a successful save, showAlerDialog or showVipDialog decides the next screen, or
 * FinishActivityList.finishAll closes the registered activities directly.
 */
package com.lanrarex.shopexpert.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.base.WebLinkActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PostRepostBean
import com.lanrarex.shopexpert.module.PostRepostData
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.Utils
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The activity is registered in FinishActivityList, so the finishAll calls made after a save close
 * it together with the other registered screens.
 */
class PostRepost4Activity : BaseActivity() {

    /**
     * These listing fields are only read from the Intent and passed unchanged, in a fixed order,
     * to both submit requests.
     */
    var FengMianUrl = ""
    /**
     * 标题
     */
    var Title = ""
    /**
     * 类型
     */
    var LeiXing = ""
    /**
     * 描述
     */
    var MiaoShu = ""
    /**
     * 区域
     */
    var QuYu = ""
    /**
     * 地址
     */
    var DiZhi = ""

    /**
     * 行业
     */
    var HangYe = ""
    /**
     * 面积
     */
    var MianJi = ""
    /**
     * 月租金
     */
    var YueZhuJin = ""
    /**
     * 转让费
     */
    var ZhunRangFei = ""
    /**
     * 装修
     */
    var ZhuangXiu = ""
    /**
     * 配套
     */
    var PeiTao = ""
    /**
     * 特色
     */
    var TeSe = ""
    /**
     * 商铺url
     */
    var ShangPuUrl = ""
    /**
     * 视频url
     */
    var mVideoUrl = ""
    /**
     * 营业执照
     */
    var Yyzcimg = ""
    /**
     * 租赁合同
     */
    var Zlhtimg = ""
    /**
     * Holds "add" for a new listing; any other value is sent to the server as the id of the record
     * being edited.
     */
    var editId = ""

    //开通安选的状态
    var anxuans = "1";
    /**
     * anxuans, tag and zt keep their default "1" unless setView overwrites them, so in edit mode a
     * failed getEditEdit makes getEditEditDo skip the anxuan dialog.
     */
    var tag = "1";
    var zt = "1";

    /**
     * The layout must be set before getIntentData, because that method already looks up views and
     * changes the button text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_repost4)
        FinishActivityList.add(this)
        mRlBaseTitle.visibility = View.VISIBLE
        mTvBaseTitle.text = "发布转铺"
        mIvBaseTitleBack.visibility = View.VISIBLE
        getIntentData()
        initView()
    }

    private fun getIntentData() {
        // Each extra is assigned to a non-null property, so the launching Intent is expected to
        // carry all of these keys, including editId.
        FengMianUrl = intent.getStringExtra("FengMianUrl")
        Title = intent.getStringExtra("Title")
        LeiXing = intent.getStringExtra("LeiXing")
        MiaoShu = intent.getStringExtra("MiaoShu")
        QuYu = intent.getStringExtra("QuYu")
        DiZhi = intent.getStringExtra("DiZhi")
        HangYe = intent.getStringExtra("HangYe")
        MianJi = intent.getStringExtra("MianJi")
        YueZhuJin = intent.getStringExtra("YueZhuJin")
        ZhunRangFei = intent.getStringExtra("ZhunRangFei")
        ZhuangXiu = intent.getStringExtra("ZhuangXiu")
        PeiTao = intent.getStringExtra("PeiTao")
        TeSe = intent.getStringExtra("TeSe")
        ShangPuUrl = intent.getStringExtra("ShangPuUrl")
        mVideoUrl = intent.getStringExtra("mVideoUrl")
        Yyzcimg = intent.getStringExtra("Yyzcimg")
        Zlhtimg = intent.getStringExtra("Zlhtimg")
        editId = intent.getStringExtra("editId")

        // Edit mode starts an asynchronous load, so the contact fields stay empty until
        // getEditEdit's response reaches setView.
        if (editId != "add") {
            getEditEdit()
            mTvBaseTitle.text = "修改店铺信息"
            (findViewById(R.id.btn_post_repost4_nex) as Button).text = "修改"
        } else {
            // Falls back to an empty string when the stored key is absent, which leaves the field
            // blank for checkInput to reject.
            val mUserName = SPUtils[this@PostRepost4Activity, "uesr_nick_name", ""] as String
            val mUserPhone = SPUtils[this@PostRepost4Activity, "user_phone", ""] as String

            (findViewById(R.id.tv_post_repost4_faburen) as EditText).setText(mUserName)
            (findViewById(R.id.tv_post_repost4_phone) as EditText).setText(mUserPhone)

            (findViewById(R.id.rel_post_repost4_anxuan) as RelativeLayout).setOnClickListener(
                    object : View.OnClickListener {
                // Both lookups return the same CheckBox, so each tap on the row inverts its
                // checked state.
                override fun onClick(p0: View) {
                    val cb_post_repost4_anxuan = findViewById(R.id.cb_post_repost4_anxuan) as CheckBox
                    val cb_post_repost4_anxuan2 = findViewById(R.id.cb_post_repost4_anxuan) as CheckBox
                    cb_post_repost4_anxuan.isChecked = !cb_post_repost4_anxuan2.isChecked
                }
            })
        }
    }

    private fun initView() {
        (findViewById(R.id.tv_post_repost4_anxuan) as TextView).setOnClickListener(
                object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Opens the in-app web page that explains the anxuan plan, passing the link and
                // title as extras.
                val intent = Intent(this@PostRepost4Activity, WebLinkActivity::class.java)
                intent.putExtra("link", "https://wechat.app-site.example/anxuan")
                intent.putExtra("title", "安选计划")
                startActivity(intent)
            }
        })


        (findViewById(R.id.btn_post_repost4_nex) as Button).setOnClickListener(
                object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Validation runs first, and the Utils.isFastClick() guard is consulted only after
                // the input passes it.
                if (checkInput()) {

                    if (Utils.isFastClick()) {
                        return
                    }

                    // The same button either creates a new listing or updates an existing one,
                    // depending on editId.
                    if (editId == "add") {
                        doCommitInput()
                    } else {
                        getEditEditDo()
                    }
                }
            }
        })

    }

    /**
     * Fills the contact fields from the loaded record and stores its anxuan flags for the later
     * update.
     */
    private fun setView(data: PostRepostData) {
        (findViewById(R.id.tv_post_repost4_faburen) as EditText).setText(data.contact)
        (findViewById(R.id.tv_post_repost4_phone) as EditText).setText(data.contact_phone)

        // data.anxuans is numeric (it is compared with 0 below), so it is turned into a string to
        // match the "0" comparison in getEditEditDo.
        anxuans = data.anxuans.toString()
        tag = data.tag
        zt = data.zt
        (findViewById(R.id.rel_post_repost4_anxuan) as RelativeLayout).setOnClickListener(
                object : View.OnClickListener {
            override fun onClick(p0: View) {
                // The checkbox can be toggled only when all three flags are zero; for example,
                // anxuans 1 with tag "0" and zt "0" shows the toast instead.
                if (data.anxuans == 0 && data.tag == "0" && data.zt == "0") {
                    val cb_post_repost4_anxuan = findViewById(R.id.cb_post_repost4_anxuan) as CheckBox
                    val cb_post_repost4_anxuan2 = findViewById(R.id.cb_post_repost4_anxuan) as CheckBox
                    cb_post_repost4_anxuan.isChecked = !cb_post_repost4_anxuan2.isChecked
                } else {
                    shortToast(this@PostRepost4Activity, "您已开通过安选")
                }
            }
        })
    }

    /**
     * Returns false and shows a toast at the first failing rule, so only one message appears per
     * tap.
     */
    private fun checkInput(): Boolean {

        if ((findViewById(R.id.tv_post_repost4_faburen) as EditText).text == null || (findViewById(R.id.tv_post_repost4_faburen) as EditText).text.length == 0) {
            shortToast(this@PostRepost4Activity, "请输入发布人姓名")
            return false
        }

        if ((findViewById(R.id.tv_post_repost4_phone) as EditText).text == null || (findViewById(R.id.tv_post_repost4_phone) as EditText).text.length == 0) {
            shortToast(this@PostRepost4Activity, "请输入联系方式")
            return false
        }

        // The phone must be exactly 11 characters; for example, a 10-character entry fails here
        // even though it passed the empty check.
        if ((findViewById(R.id.tv_post_repost4_phone) as EditText).text.length != 11) {
            shortToast(this@PostRepost4Activity, "请输入联系方式")
            return false
        }


        return true
    }


    /**
     * Shows a loading dialog that cannot be cancelled, then posts the new listing on the IO
     * scheduler and handles the reply on the main thread.
     */
    private fun doCommitInput() {
        //加载框
        val mDialog = ProgressDialogUtils.createLoadingDialog(this@PostRepost4Activity, "上传中...")
        // Without this, Back could close the dialog while the request is still running.
        mDialog!!.setCancelable(false) // 设置是否可以通过点击Back键取消
        mDialog!!.show()

        // user_id and location both default to an empty string when nothing is stored, and they
        // are sent as they are.
        val user_id = SPUtils[this@PostRepost4Activity, "user_id", ""] as String
        val faburen = (findViewById(R.id.tv_post_repost4_faburen) as EditText).text.toString()
        val mPhone = (findViewById(R.id.tv_post_repost4_phone) as EditText).text.toString()
        val city = SPUtils[this@PostRepost4Activity, "location", ""] as String
        LogUtils.e("xwz", "city:" + city)
        // The arguments are positional, so their order has to match doEntrustPave's parameter
        // list.
        HttpRequest.getHttpInstance().doEntrustPave(
                user_id, Title, Yyzcimg, Zlhtimg, LeiXing,
                QuYu, HangYe, MianJi, YueZhuJin, ZhunRangFei,
                TeSe, ZhuangXiu, PeiTao, DiZhi, faburen,
                mPhone, city, FengMianUrl, ShangPuUrl,
                mVideoUrl, "0", MiaoShu).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                object : Subscriber<ResponseBody>() {
                    // Network or transport failures dismiss the loader and show a generic failure
                    // toast; no retry is attempted.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doEntrustPave", e.message)
                        if (mDialog != null && mDialog!!.isShowing()) {
                            mDialog!!.dismiss()
                        }
                        shortToast(this@PostRepost4Activity, "提交失败")
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        val jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doEntrustPave", jsonObject.toString())
                            // Only code 200 triggers navigation; any other code falls through to
                            // the dismiss and the server message below.
                            val code = jsonObject.optInt("code")
                            if (code == 200) {
                                // A checked anxuan box leads to the anxuan offer; otherwise the
                                // stored VIP state decides the next screen.
                                if ((this@PostRepost4Activity.findViewById(R.id.cb_post_repost4_anxuan) as CheckBox).isChecked) {
                                    showAlerDialog()
                                } else {
                                    val user_state = SPUtils[this@PostRepost4Activity, "user_vip_state", ""] as String
                                    // Both a missing VIP state and the value "普通用户" lead to the
                                    // membership prompt; any other stored value counts as a
                                    // member.
                                    if (user_state == null || user_state == "") {
                                        showVipDialog()
                                    } else {
                                        if (user_state == "普通用户") {
                                           showVipDialog()
                                        } else {
                                            // The release list is started before finishAll runs,
                                            // so the new screen is already queued when the
                                            // registered activities close.
                                            val intent = Intent(this@PostRepost4Activity, MyReleaseFindActivity::class.java)
                                            intent.putExtra("intentType", "PostRepost4Activity")
                                            startActivity(intent)
                                            FinishActivityList.finishAll()
                                        }
                                    }
                                }
                            }
                            // The loader is dismissed and the server's msg is toasted on every
                            // parsed reply, whether or not the code is 200.
                            if (mDialog != null && mDialog!!.isShowing()) {
                                mDialog!!.dismiss()
                            }
                            shortToast(this@PostRepost4Activity, jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            if (mDialog != null && mDialog!!.isShowing()) {
                                mDialog!!.dismiss()
                            }
                            shortToast(this@PostRepost4Activity, "提交失败")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            if (mDialog != null && mDialog!!.isShowing()) {
                                mDialog!!.dismiss()
                            }
                            shortToast(this@PostRepost4Activity, "提交失败")
                        }
                    }

                    // Nothing happens on completion, because the single onNext call already
                    // handles the result.
                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Offers the anxuan plan after a successful save, using a centred DialogPlus that cannot be
     * dismissed by tapping outside it.
     */
    private fun showAlerDialog() {
        // The layout is inflated against the page's root LinearLayout for its layout parameters
        // but is not attached to it, because DialogPlus hosts the view.
        val contentView = LayoutInflater.from(this@PostRepost4Activity).inflate(R.layout.alert_show_jump_an, findViewById(R.id.lin_post_repost4_view) as LinearLayout, false)
        (contentView.findViewById(com.yalantis.ucrop.R.id.tv_title) as TextView).text = "您的转铺信息已发布成功\n开通安选后首页排名曝光更大，增加点击率"
        // The title TextView is looked up through the ucrop library's R class id.
        val holder = ViewHolder(contentView)
        val dialog = DialogPlus.newDialog(this@PostRepost4Activity)
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(object : OnClickListener {
                    override fun onClick(dialog: DialogPlus?, view: View) {
                        // Only btn_cancel and btn_sure are handled; clicks on any other view
                        // inside the dialog do nothing.
                        when (view.id) {
                            R.id.btn_cancel -> {
                                // After an edit, cancelling just closes the registered screens;
                                // after a new post, it first opens the user's release list.
                                if (editId == "add") {
                                    val intent = Intent(this@PostRepost4Activity, MyReleaseFindActivity::class.java)
                                    intent.putExtra("intentType", "PostRepost4Activity")
                                    startActivity(intent)
                                }
                                FinishActivityList.finishAll()
                                dialog!!.dismiss()
                            }

                            R.id.btn_sure -> {
                                // Accepting opens the payment screen with the listing title and
                                // then closes the registered screens behind it.
                                val intent = Intent(this@PostRepost4Activity, PavePayActivity::class.java)
                                intent.putExtra("title", Title)
                                intent.putExtra("intentType", "PostRepost4Activity")
                                startActivity(intent)

                                FinishActivityList.finishAll()

                                dialog!!.dismiss()
                            }
                        }
                    }
                }).create()

        // create() builds the dialog, and nothing appears until show() is called here.
        dialog!!.show()
    }



    // 提交修改数据
    private fun getEditEditDo() {
        val mDialog = ProgressDialogUtils.createLoadingDialog(this@PostRepost4Activity, "上传中...")
        mDialog!!.setCancelable(false)
        mDialog!!.show()

        val faburen = (findViewById(R.id.tv_post_repost4_faburen) as EditText).text.toString()
        val mPhone = (findViewById(R.id.tv_post_repost4_phone) as EditText).text.toString()
        val city = SPUtils[this@PostRepost4Activity, "location", ""] as String
        LogUtils.e("xwz", "city:" + city)

        val user_id = SPUtils[this@PostRepost4Activity, "user_id", ""] as String

        // The argument order matches doCommitInput's request, and the extra editId sits at the
        // end.
        HttpRequest.getHttpInstance().getEditEditDo(user_id, Title, Yyzcimg,
                Zlhtimg, LeiXing, QuYu, HangYe, MianJi, YueZhuJin,
                ZhunRangFei, TeSe, ZhuangXiu, PeiTao, DiZhi, faburen,
                mPhone, city, FengMianUrl, ShangPuUrl,
                mVideoUrl, "0", MiaoShu, editId).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {

            override fun onCompleted() {

            }

            // On failure the user stays on this screen with the entered values intact, so they can
            // tap save again.
            override fun onError(e: Throwable) {
                LogUtils.E("getEditEditDo", e.message)
                if (mDialog != null && mDialog!!.isShowing()) {
                    mDialog!!.dismiss()
                }
                shortToast(this@PostRepost4Activity, "提交失败")

            }

            override fun onNext(responseBody: ResponseBody) {
                try {
                    val jsonObject = JSONObject(responseBody.string())
                    LogUtils.E("getEditEditDo", jsonObject.toString())
                    // On success, the anxuan dialog appears only if the box is checked and all
                    // three stored flags are "0"; for example, a checked box with anxuans "1"
                    // closes the registered screens directly.
                    if (jsonObject.optInt("code") == 200) {
                        if ((this@PostRepost4Activity.findViewById(R.id.cb_post_repost4_anxuan) as CheckBox).isChecked) {
                            if (anxuans == "0" && tag == "0" && zt == "0") {
                                showAlerDialog()
                            } else {
                                FinishActivityList.finishAll()
                            }
                        } else {
                            FinishActivityList.finishAll()
                        }

                    }

                    // As in doCommitInput, the loader is dismissed and the server msg is shown for
                    // every parsed reply.
                    if (mDialog != null && mDialog!!.isShowing()) {
                        mDialog!!.dismiss()
                    }
                    shortToast(this@PostRepost4Activity, jsonObject.optString("msg"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    if (mDialog != null && mDialog!!.isShowing()) {
                        mDialog!!.dismiss()
                    }
                    shortToast(this@PostRepost4Activity, "提交失败")
                } catch (e: IOException) {
                    e.printStackTrace()
                    if (mDialog != null && mDialog!!.isShowing()) {
                        mDialog!!.dismiss()
                    }
                    shortToast(this@PostRepost4Activity, "提交失败")
                }
            }

        })
    }

    /**
     * 获取修改信息
     */
    private fun getEditEdit() {
        val user_id = SPUtils[this@PostRepost4Activity, "user_id", ""] as String
        HttpRequest.getHttpInstance().getEditEdit(user_id, editId).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {

            override fun onCompleted() {

            }

            // Errors here are only logged, so the form stays empty and the anxuan row gets no
            // click listener.
            override fun onError(e: Throwable) {
                LogUtils.E("getEditEdit", "onError = " + e.message)
            }

            override fun onNext(responseBody: ResponseBody) {
                try {
                    val jsonObject = JSONObject(responseBody.string())
                    LogUtils.E("getEditEdit", jsonObject.toString())
                    if (jsonObject.optInt("code") == 200) {
                        // The already-parsed JSON is turned back into a string so GsonUtil can map
                        // it onto PostRepostBean.
                        val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), PostRepostBean::class.java)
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
     * 普通用户发布后需要开通会员
     */
    private fun showVipDialog() {
        val contentView = LayoutInflater.from(this@PostRepost4Activity).inflate(R.layout.alert_show_jump_vip, findViewById(R.id.lin_post_repost4_view) as LinearLayout, false)
        (contentView.findViewById(com.yalantis.ucrop.R.id.tv_title) as TextView).text = "您的转铺信息已发布等待审核\n立即购买会员查看相关求租信息"
        val holder = ViewHolder(contentView)
        val dialog = DialogPlus.newDialog(this@PostRepost4Activity)
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(object : OnClickListener {
                    override fun onClick(dialog: DialogPlus?, view: View) {
                        when (view.id) {
                            // Declining opens the user's release list and closes every registered
                            // screen.
                            R.id.btn_cancel -> {
                                val intent = Intent(this@PostRepost4Activity, MyReleaseFindActivity::class.java)
                                intent.putExtra("intentType", "PostRepost4Activity")
                                startActivity(intent)
                                FinishActivityList.finishAll()
                                dialog!!.dismiss()
                            }

                            // Accepting opens the VIP screen and finishes only this activity, so
                            // the other registered screens stay on the back stack.
                            R.id.btn_sure -> {
                                val buyVipIntent = Intent(this@PostRepost4Activity, VipActivity::class.java)
                                startActivity(buyVipIntent)
                                dialog!!.dismiss()
                                finish()
                            }
                        }
                    }
                }).create()

        dialog!!.show()
    }

}
