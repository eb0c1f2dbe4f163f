/*
 * Shows one listed shop and lets its owner buy or change promotion services for it: pick a service
 * tab, tick an option in a single-choice list, then go on to a payment screen or a confirm dialog.
 * onCreate reads the shop model and an optional launch extra. setView binds the shop fields and
 * picks the opening tab, and initView then attaches the lazily built adapter to the RecyclerView.
 * Each tab writes the shared `type` code, refills the shared `allList` (locally or from an Rx
 * request delivered on the main thread) and loads a page into the embedded WebView. The buy button
 * reads `type` and the adapter's selection, and coming back to the screen refetches the shop and
 * runs setView again.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.PromotionMarketingAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.base.WebLinkActivity
import com.lanrarex.shopexpert.common.getModel
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.ConversionBean
import com.lanrarex.shopexpert.module.JzZpBean
import com.lanrarex.shopexpert.module.JzZpData
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.module.ShoplistindexBean
import com.lanrarex.shopexpert.module.TuiJianBean
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.PavePayActivity
import com.lanrarex.shopexpert.view.vip.VipShopPayActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_promotion_marketing.*
import kotlinx.android.synthetic.main.alert_apply_refund.view.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PromotionMarketingActivity : BaseActivity() {
    /**
     * Read once in onCreate from the stored "user_id" preference and sent with the conversion
     * request; applyRefund reads the preference again instead of using this field.
     */
    var USER_ID: String = ""
    /**
     * The shop passed in at launch. After getShoplistindex refreshes, the views show the fresh
     * data but this field keeps the launch model, and its id and title are what the buy,
     * conversion and refund steps send.
     */
    var myReleaseFindList: MyReleaseFindList? = null
    /**
     * Only the exact value "intentType" makes setView open on the tv_promotion_marketing_ax tab;
     * any other value or a missing extra opens on the tv_promotion_marketing_zd tab.
     */
    var intentType = ""
    /**
     * Service code shared by the tab handlers, getApplyVipShopData and the buy handler: "2" and
     * "1" are sent as the list query and forwarded to VipShopPayActivity, "4" marks the tab with
     * no options, "3" the single local entry, "6" the conversion list, and "" a state with nothing
     * to buy.
     */
    var type = "2"
    /**
     * Backing list handed to the adapter. Every loader clears and refills this same instance,
     * which lets the buy handler check its size and scan its isSelected flags directly.
     */
    var allList = ArrayList<JzZpData>()
    val REQUEST_CODE_PAY = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_marketing)
        FinishActivityList.add(this)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "推广营销"

        USER_ID = SPUtils.get(this, "user_id", "") as String
        // getModel and the later `!!` require the "data" model to exist as a MyReleaseFindList.
        // Otherwise the screen fails here.
        myReleaseFindList = getModel<MyReleaseFindList>("data")
        // getStringExtra returns null when the extra is absent, so the field then keeps its
        // initial value.
        if (intent.getStringExtra("intentType") != null)
            intentType = intent.getStringExtra("intentType")
        // setView runs before initView, so the first touch of the lazy adapter happens inside
        // setView and the list it receives there belongs to the instance that initView later
        // attaches.
        setView(myReleaseFindList!!)
        initView()
    }

    /**
     * Built on first access and kept for the activity's life; every setView call, including
     * refreshes from onRestart, feeds the same instance.
     */
    private val adapter: PromotionMarketingAdapter by lazy {
        PromotionMarketingAdapter()
    }


    private fun initView() {
        // Puts the adapter in its single-choice mode keyed on the item checkbox id before the
        // RecyclerView gets its layout manager and adapter.
        adapter.setSingleChoice(rv_promotion_marketing, R.id.cb_item_promotion_marketing, true)
        rv_promotion_marketing.layoutManager = LinearLayoutManager(this@PromotionMarketingActivity)
        rv_promotion_marketing.adapter = adapter
        tv_promotion_marketing_xieyi.setOnClickListener {
            // The agreement page opens in WebLinkActivity, which receives the page address and a
            // title as string extras.
            val intent = Intent(this@PromotionMarketingActivity, WebLinkActivity::class.java)
            intent.putExtra("link", "http://api.shopapp.example/tgxy")
            intent.putExtra("title", "商铺推广协议")
            startActivity(intent)
        }
    }


    /**
     * Every tab handler calls this first. It resets all four tab labels to the unselected drawable
     * and gray text, then marks only the given one, so exactly one tab looks active after each
     * call.
     */
    private fun setTvView(textView: TextView) {
        var arr = arrayOf(tv_promotion_marketing_zd, tv_promotion_marketing_jx, tv_promotion_marketing_ax, tv_promotion_marketing_tj)

        for (tv: TextView in arr) {
            tv.setBackgroundResource(R.drawable.tuiguang_unselect)
            tv.setSpannableString(colorId = R.color.gray66)
        }
        textView.setBackgroundResource(R.drawable.tuiguang_select)
        textView.setSpannableString(colorId = R.color.white)

    }

    /**
     * Runs whenever the stopped screen comes back to the front, for example after
     * VipShopPayActivity, PavePayActivity or the agreement page. The shop is fetched again so
     * setView redraws every state from current server data.
     */
    override fun onRestart() {
        super.onRestart()
        getShoplistindex()
    }

    /**
     * Binds the shop fields, chooses the opening tab and assigns every tab and buy listener.
     * setOnClickListener replaces earlier listeners, so repeated calls from onRestart do not stack
     * handlers, and each new listener captures the `data` of that call.
     */
    private fun setView(data: MyReleaseFindList) {
        GlideLoader.displayImage(this, data.img, img_promotion_marketing_img)
        tv_promotion_marketing_title.text = data.title
        tv_state.text = data.isdo.toString()
        tv_title.text = data.shoptype.toString()
        tv_promotion_marketing_mianji.text = data.square + "㎡"
        tv_promotion_marketing_city.text = data.area_name.toString()
        tv_promotion_marketing_price.text = data.price.toString()
        tv_item_my_release_find_jtime.text = "当前剩余：${data.jtime}天"
        tv_item_my_release_find_dtime.text = "当前剩余：${data.ztime}天"
        tv_item_my_release_find_atime.text = "当前剩余：${data.tagtime}天"
        tv_item_my_release_find_jiantime.text = "当前剩余：${data.ttime}天"
        // peitao can be null, in which case the tag row is left as it is. initTags fills the
        // container only while it is empty, so a refresh neither duplicates the tags nor replaces
        // them.
        if (data.peitao != null) {
            val strings: List<String> = data.peitao
            initTags(lin_promotion_marketing_tag, strings, this)
        }


        // The opening tab follows the same decision tree as the tv_promotion_marketing_ax click
        // handler. A non-zero anxuans means the service has ended. Otherwise tag 0 leads to a
        // purchase path and any other tag to a conversion path, and zt "0", "1" or "2" picks
        // buyable, refund in progress or ended.
        if (intentType == "intentType") {
            setTvView(tv_promotion_marketing_ax)
            if (data.anxuans == 0) {
                if (data.tag == 0) {

                    // type is cleared before the when. If zt is none of "0", "1" or "2", nothing
                    // becomes buyable, and the list and button keep whatever the previous tab
                    // left.
                    type = ""
                    when (data.zt) {
                        "0" -> {

                            type = "3"
                            // One locally built entry replaces a list request. With type "3",
                            // ticking it and pressing buy opens PavePayActivity.
                            val data = JzZpData(-1, "安选", "3", "100", -1)
                            allList.clear()
                            allList.add(data)
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "立即购买"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            // An emptied list makes the buy button do nothing, because its handler
                            // checks allList.size first. The gray style and label only show the
                            // state.
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选退款中"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                        "2" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选服务已结束"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                    }
                } else {
                    type = ""
                    when (data.zt) {
                        "0" -> {

                            // The options arrive later from getConversionIndexList. Until then
                            // allList still holds the previous tab's items. The response appends
                            // the refund entry with id -6, which the buy handler sends to
                            // showTuiKuanDialog.
                            type = "6"
                            getConversionIndexList()
                            btn_promotion_marketing_buy.text = "立即购买"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选退款中"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                        "2" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选服务已结束"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                    }

                }

            } else {
                // Any non-zero anxuans ends the service whatever tag and zt hold, so the list is
                // emptied and the button turned gray.
                allList.clear()
                adapter.datas = allList
                btn_promotion_marketing_buy.text = "安选服务已结束"
                btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
            }

            setWebview("https://wechat.shopapp.example/anxuan")
        } else {
            // Default opening: type "2" is sent to getApplyVipShopData, which shows a loading
            // dialog that cannot be cancelled until its response or error arrives.
            setTvView(tv_promotion_marketing_zd)
            type = "2"
            getApplyVipShopData()
            setWebview("https://wechat.shopapp.example/zhiding")
            btn_promotion_marketing_buy.text = "立即购买"
            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }
        tv_promotion_marketing_zd.setOnClickListener {
            setTvView(tv_promotion_marketing_zd)
            type = "2"

            // The request reads `type` when it is made, so the assignment above has to come first.
            getApplyVipShopData()
            setWebview("https://wechat.shopapp.example/zhiding")
            btn_promotion_marketing_buy.text = "立即购买"
            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }


        tv_promotion_marketing_jx.setOnClickListener {
            setTvView(tv_promotion_marketing_jx)
            // Code "1" asks getApplyVipShopData for a different option list, and the buy handler
            // sends it down the same VipShopPayActivity route as "2".
            type = "1"

            getApplyVipShopData()
            setWebview("https://wechat.shopapp.example/jingxuan")
            btn_promotion_marketing_buy.text = "立即购买"
            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }

        tv_promotion_marketing_tj.setOnClickListener {
            setTvView(tv_promotion_marketing_tj)
            type = "4"

            // This tab offers no options: the list is emptied, so pressing buy does nothing here
            // while the page describes the service.
            allList.clear()
            adapter.datas = allList
            setWebview("http://api.shopapp.example/kzfw")
            btn_promotion_marketing_buy.text = "立即购买"
            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }

        // Repeats the opening-tab logic for a tap, using the `data` captured by this setView call.
        // After a refresh from onRestart, taps therefore reflect the fresh model rather than the
        // launch model.
        tv_promotion_marketing_ax.setOnClickListener {
            setTvView(tv_promotion_marketing_ax)
            if (data.anxuans == 0) {
                if (data.tag == 0) {

                    type = ""
                    when (data.zt) {
                        "0" -> {

                            type = "3"
                            val data = JzZpData(-1, "安选", "3", "100", -1)
                            allList.clear()
                            allList.add(data)
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "立即购买"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选退款中"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                        "2" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选服务已结束"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                    }
                } else {
                    type = ""
                    when (data.zt) {
                        "0" -> {

                            type = "6"
                            getConversionIndexList()
                            btn_promotion_marketing_buy.text = "立即购买"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选退款中"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                        "2" -> {
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketing_buy.text = "安选服务已结束"
                            btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                    }

                }
            } else {
                allList.clear()
                adapter.datas = allList
                btn_promotion_marketing_buy.text = "安选服务已结束"
                btn_promotion_marketing_buy.setTextColor(Color.parseColor("#666666"))
                btn_promotion_marketing_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
            }
            setWebview("https://wechat.shopapp.example/anxuan")

        }

        // Does nothing on an empty list. Otherwise the handler needs a ticked item and then
        // dispatches on `type`. A code missing from the when below, such as "", falls through
        // without any message.
        btn_promotion_marketing_buy.setOnClickListener {
            if (allList.size > 0) {
                if (type != "4") {
                    var isxz = false
                    // Selection is first checked on allList's own items; only after that is the
                    // adapter asked for its selected items, whose first element supplies the
                    // option id.
                    allList.forEach { data ->
                        if (data.isSelected) isxz = true
                    }
                    if (isxz) {
                        val select = adapter.getSelect() as ArrayList<JzZpData>
                        when (type) {
                            "1" -> {
                                // Codes "1" and "2" open the same payment screen. The option id,
                                // the code itself and the launch shop id travel as string extras.
                                // Example: option 12 on the tv_promotion_marketing_jx tab sends id
                                // "12" and type "1".
                                val intent = Intent(this, VipShopPayActivity::class.java)
                                intent.putExtra("id", select.first().id.toString())
                                intent.putExtra("type", type)
                                intent.putExtra("shopId", myReleaseFindList!!.id.toString())
                                startActivity(intent)
                            }
                            "2" -> {
                                val intent = Intent(this, VipShopPayActivity::class.java)
                                intent.putExtra("id", select.first().id.toString())
                                intent.putExtra("type", type)
                                intent.putExtra("shopId", myReleaseFindList!!.id.toString())
                                startActivity(intent)
                            }
                            "3" -> {

                                    // The local purchase passes only the shop title from the
                                    // launch model; no option id is sent.
                                    val intent = Intent(this, PavePayActivity::class.java)
                                    intent.putExtra("title", myReleaseFindList!!.title.toString())
                                    startActivity(intent)

                            }
                            "6" -> {

                                // id -6 is the refund entry appended by getConversionIndexList.
                                // Any other id is a conversion target, and its name goes into the
                                // dialog question.
                                if (select.first().id != -6) {
                                    showZhuanJingZzhiDialog(select.first().id.toString(), select.first().name)
                                } else {
                                    showTuiKuanDialog(select.first().id.toString())
                                }
                            }

                        }
                    } else shortToast(this, "还未选择")

                } else {
                    shortToast(this, "请选择推广类型")
                }

            }
        }


    }


    /**
     * On the first call, builds one single-line label per string, cut with an ellipsis at the end,
     * and adds them in order. Example: ["A","B"] into an empty row adds two labels, each with a 5
     * dp right margin. A later call with ["C"] adds nothing because the row is no longer empty.
     */
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        if (llTag.childCount == 0) {
            for (i in house_type.indices) {
                val view = TextView(mContext)
                view.text = house_type[i]
                // Converts 10 dp to pixels and back to sp through DisplayUtil; the TextView then
                // applies the result as an sp size.
                view.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f).toFloat()).toFloat()
                view.setTextColor(mContext.resources.getColor(R.color.green01))
                view.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // setPadding takes raw pixels, so this padding does not scale with screen density,
                // unlike the dip2px margin below.
                view.setPadding(8, 3, 8, 3)
                view.gravity = Gravity.CENTER
                view.setLines(1)
                view.ellipsize = TextUtils.TruncateAt.END
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtil.dip2px(5f)
                view.layoutParams = params
                llTag.addView(view)
            }
        }

    }


    private fun showJubaoDialog() {

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_promotion_marketing, null)

        val dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { _, _ ->

                }

                .create()
        dialogPlus.show()

    }

    //专家置顶
    private fun getApplyVipShopData() {
        // Loads the option list for the `type` current at call time. Back cannot close the loading
        // dialog, so every exit path below has to dismiss it.
        val mDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        mDialog.setCancelable(false)// 设置是否可以通过点击Back键取消
        mDialog.show()
        HttpRequest.getHttpInstance().getApplyVipShopData(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    // JSON and IO failures inside onNext are forwarded here, so the loading dialog
                    // is closed on network, parse and read failures alike.
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                        if (mDialog != null) {
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            // A code other than 200 leaves allList as it was, but the dialog is
                            // still closed after this block.
                            if (jsonObject.optInt("code") == 200) {
                                val jzZpBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), JzZpBean::class.java)
                                allList.clear()
                                allList.addAll(jzZpBean.data)
                                adapter.datas = allList
                            }

                            if (mDialog != null) {
                                if (mDialog.isShowing) {
                                    mDialog.dismiss()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

    //推荐可选
    private fun getTuiJianList() {

        HttpRequest.getHttpInstance().getTuiJianList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getTuiJianList", "onError = " + e.message)

                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("getTuiJianList", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val tuiJianBean =
                                        GsonUtil.parseJsonWithGson(
                                                jsonObject.toString(),
                                                TuiJianBean::class.java)
                                allList.clear()

                                val data = JzZpData(4, tuiJianBean.data.tj, tuiJianBean.data.tjtime, "", -2)
                                allList.add(data)
                                adapter.datas = allList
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
     * The pause, resume and destroy calls act on tenX5_webView, not on web_promotion_marketing,
     * which setWebview drives. Pausing also turns light touch off, and onResume turns JavaScript
     * back on for the same view.
     */
    override fun onPause() {
        super.onPause()
        tenX5_webView.onPause()
        tenX5_webView.settings.lightTouchEnabled = false

    }

    override fun onResume() {
        super.onResume()
        tenX5_webView.onResume()
        tenX5_webView.settings.javaScriptEnabled = true

    }



    override fun onDestroy() {
        if (tenX5_webView != null) {
            // Releases the X5 view before the base class finishes tearing the activity down.
            tenX5_webView.destroy()
        }
        super.onDestroy()

    }



    private fun initWebView() {

        WebView.getCrashExtraMessage(this)

        //设置窗口格式为半透明
        window.setFormat(PixelFormat.TRANSLUCENT)

        // 允许在非wifi网络下下载内核
        QbSdk.setDownloadWithoutWifi(true)

        //隐藏滚动条
        tenX5_webView.isHorizontalScrollBarEnabled = false
        tenX5_webView.isVerticalScrollBarEnabled = false

        val webViewExtension = tenX5_webView.x5WebViewExtension
        if (webViewExtension != null) {
            webViewExtension.setScrollBarFadingEnabled(false)
        }

        //创建一个初始化webcore的回调
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5Core: Boolean) {
            }

            override fun onCoreInitFinished() {
            }
        }
        QbSdk.initX5Environment(applicationContext, cb)
    }

    /**
     * web加载
     */
    private fun loadWe() {
        //设置webView的各种属性
        val webView: WebView = this.tenX5_webView
        val settings = webView.settings
        if (settings != null) {
            settings.setSupportZoom(true)                                //支持缩放
            settings.setBuiltInZoomControls(true)                        //显示缩放按钮
            settings.setDisplayZoomControls(true)                        //显示缩放控件
            settings.setBlockNetworkImage(false)
            settings.setLoadsImagesAutomatically(true)                     //自动加载图片
            settings.setDefaultTextEncodingName("utf-8")
        }

    }

    /**
     * Called on every tab switch. It reapplies the full settings set, installs a fresh client and
     * then loads the given page, so the last tab chosen decides what the view shows.
     */
    private fun setWebview(mUrl: String) {
        //设置WebView属性，能够执行Javascript脚本
        val webSettings = web_promotion_marketing.getSettings()

        // MIXED_CONTENT_ALWAYS_ALLOW belongs to the API 21 mixed-content setting, hence the
        // version check. It lets an https page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        }

        //允许使用javascript
        webSettings?.javaScriptEnabled = true;

        webSettings?.useWideViewPort = true;

        // 这个方法很有用，当 WebView 中的内容大小超过控件大小的时候，能够按控件的宽度自适应到最大的一页进行显示
        webSettings?.loadWithOverviewMode = true;

        //支持缩放
        webSettings?.setSupportZoom(true);

        //启用内置缩放装置
        webSettings?.builtInZoomControls = true;
        webSettings?.setDisplayZoomControls(false)

        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT;
        webSettings?.allowFileAccess = true; //设置可以访问文件
        webSettings?.javaScriptCanOpenWindowsAutomatically = true; //支持通过JS打开新窗口
        webSettings?.loadsImagesAutomatically = true; //支持自动加载图片
        webSettings?.defaultTextEncodingName = "utf-8";//设置编码格式

        webSettings?.domStorageEnabled = true;//支持Html5的LocalStorage

        webSettings?.databaseEnabled = true;

        webSettings?.setAppCacheEnabled(true);

        var urlPath: String = mUrl
        // Both clients load the requested URL in this same view and return true, which tells the
        // framework the navigation was handled here. Links therefore stay in the embedded page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //使用自带webview中间件
            this.web_promotion_marketing.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                    view.loadUrl(request.url.toString())
                    return true
                }
            }

        } else {
            this.web_promotion_marketing.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }
            }
        }

        //加载需要显示的网页
        web_promotion_marketing.loadUrl(urlPath)
    }


    //专家转指
    private fun getConversionIndexList() {
        // Builds the conversion options. Each server entry becomes a JzZpData with -5 as its last
        // value, and then a refund entry with id -6 is appended, so n server entries give n+1
        // rows. Errors and non-200 codes only log, leaving the earlier rows in place.
        HttpRequest.getHttpInstance().getConversionIndexList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getConversionIndexList", "onError = " + e.message)
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("getConversionIndexList", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val conversionBean = GsonUtil.parseJsonWithGson(
                                        jsonObject.toString(),
                                        ConversionBean::class.java)

                                allList.clear()
                                conversionBean.data.forEach { data ->
                                    val jzZpData = JzZpData(data.id, data.name, data.seo_keys, "", -5)
                                    allList.add(jzZpData)
                                }
                                val data = JzZpData(-6, "安选退费", "", "", -6)
                                allList.add(data)
                                adapter.datas = allList
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    //专家转指弹框
    private fun showZhuanJingZzhiDialog(id: String, name: String) {
        // Asks the user to confirm moving to the chosen option, with its name in the title.
        // Confirm starts the request and closes the dialog at once; the result comes back
        // asynchronously as a toast, and on success the screen closes.
        val view: View = LayoutInflater.from(this).inflate(R.layout.alert_apply_refund, null)
        view.tv_dialog_title.text = "是否$name？"
        val dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.btn_cancel_exit ->
                            dialog.dismiss()

                        R.id.btn_sure_exit -> {
                            getConversionZZhuanBean(id)
                            dialog.dismiss()
                        }
                    }


                }
                .create()
        dialog.show()
    }

    //专家转指
    private fun getConversionZZhuanBean(pid: String) {

        // Sends the launch shop id, the stored user id and the chosen option id. Code 200 finishes
        // this screen. The server's msg is shown as a toast for every parsed response, success or
        // not.
        HttpRequest.getHttpInstance().getConversionZZhuanBean(myReleaseFindList!!.id.toString(), USER_ID, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getConversionIndexList", "onError = " + e.message)
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("getConversionIndexList", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                finish()
                            }
                            shortToast(this@PromotionMarketingActivity, jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    //退款弹框
    private fun showTuiKuanDialog(s: String) {
        // Uses the same dialog layout as the conversion dialog but leaves its title as the layout
        // defines it. Only the confirm button starts applyRefund.
        val dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(ViewHolder(R.layout.alert_apply_refund))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.btn_cancel_exit ->
                            dialog.dismiss()

                        R.id.btn_sure_exit -> {
                            applyRefund()
                            dialog.dismiss()

                        }

                    }
                }
                .create()

        dialog.show()

    }

    //退款
    private fun applyRefund() {
        // Reads the user id from preferences again instead of using USER_ID, and subscribes on a
        // new thread instead of the io pool. A 200 response finishes the screen, and msg is shown
        // as a toast either way.
        val userId = SPUtils.get(this, "user_id", "") as String
        LogUtils.e("applyRefund", "userId$userId")
        HttpRequest.getHttpInstance().doApplyRefund(userId, myReleaseFindList!!.id.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("doDeletePave", "onError = " + e.message)
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doDeletePave", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                finish()
                            }
                            shortToast(this@PromotionMarketingActivity, jsonObject.optString("msg"))

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onCompleted() {
                    }
                })

    }

    private fun getShoplistindex() {
        // If myReleaseFindList is null, the ?. call yields null and toString turns it into the
        // text "null", which is then sent as the id. On code 200, setView redraws everything from
        // the fresh model, reloads the page and may start new list requests, while the field keeps
        // its launch value.
        HttpRequest.getHttpInstance().getShoplistindex(myReleaseFindList?.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getEditEdit", "onError = " + e.message)
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("getEditEdit", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(
                                        jsonObject.toString(),
                                        ShoplistindexBean::class.java)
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
