/*
 * Shows the promotion options for one shop listing passed in as the "data" model, lets the user
 * pick one option in a single-choice list, and then starts a payment, a conversion request or a
 * refund request on the server. Four tab text views choose the promotion kind; each tab stores a
 * code in type, loads a page into the web_promotion_marketings WebView and refills allList, the
 * list the adapter shows. setView fills the header from a MyShopList, picks the starting tab and
 * binds the 安选 tab and the buy button; it runs again with fresh server data from onRestart via
 * getShoplistindex. Each network call runs off the main thread and handles its JSON reply on the
 * main thread, where code 200 counts as success. The buy button reads both type and the adapter's
 * selection, so the two are expected to describe the same tab.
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
import android.view.ViewGroup
import android.webkit.WebSettings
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
import com.lanrarex.shopexpert.module.CourseAddBean
import com.lanrarex.shopexpert.module.JzZpBean
import com.lanrarex.shopexpert.module.JzZpData
import com.lanrarex.shopexpert.module.MyShopList
import com.lanrarex.shopexpert.module.ShoplistrentalBean
import com.lanrarex.shopexpert.module.TuiJianBean
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil

import java.io.IOException

import kotlinx.android.synthetic.main.activity_promotion_marketings.*
import kotlinx.android.synthetic.main.alert_apply_refund.view.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 *推广营销
 */
class PromotionMarketingsActivity : BaseActivity() {

    /**
     * Listing passed in by the launching screen. onCreate dereferences it with !!, so the "data"
     * extra is a precondition; the pay, conversion and refund requests send its id.
     */
    var myMyShopList: MyShopList? = null
    /**
     * Current user id, read once in onCreate from the SPUtils key "user_id" with an empty-string
     * default, and sent with the pay and conversion requests.
     */
    var USER_ID: String = ""
    /**
     * When it equals the literal "intentType", setView opens on the 安选 tab instead of the zd tab;
     * it stays empty when the extra is absent.
     */
    var intentType: String = ""
    /**
     * Promotion code for the tab shown: "2" for the zd tab, "1" for the jx tab, "4" for the tj
     * tab, "0" or "6" for the 安选 tab, or empty when that tab offers nothing to buy. getJzZpBean
     * and getJzZppays send it, and the buy button branches on it.
     */
    var type: String = "2"
    /**
     * Rows shown in the list. Every loader clears, refills and hands this same instance back to
     * the adapter, so it is state shared by the tabs, the network callbacks and the buy button.
     */
    var allList = ArrayList<JzZpData>()

    /**
     * Created on first use, so setView can fill it before initView attaches it to the
     * RecyclerView.
     */
    private val adapter: PromotionMarketingAdapter by lazy {
        PromotionMarketingAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_marketings)
        StatusBarUtil.setStatusBarColor(this@PromotionMarketingsActivity, R.color.green29)
        FinishActivityList.add(this)
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "推广营销"

        // Must run before setView, which reads the model through !!.
        myMyShopList = this.getModel<MyShopList>("data")
        if (intent.getStringExtra("intentType") != null)
            intentType = intent.getStringExtra("intentType")
        // Read before any request that needs it; the cast expects SPUtils to return a String for
        // this key.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        // setView runs first: it picks the start tab, may already start a request, and binds the
        // 安选 tab and buy listeners. initView then binds the other tabs and the RecyclerView.
        setView(myMyShopList!!)
        initView()
    }

    private fun initView() {
        // Makes rows single-choice through the checkbox cb_item_promotion_marketing; the buy
        // button later asks the adapter for the selected row.
        adapter.setSingleChoice(rv_promotion_marketings, R.id.cb_item_promotion_marketing, true)

        rv_promotion_marketings.layoutManager = LinearLayoutManager(this@PromotionMarketingsActivity)
        rv_promotion_marketings.adapter = adapter

        // Opens the agreement page in WebLinkActivity through the link and title extras.
        tv_promotion_marketings_xieyi.setOnClickListener {
            val intent: Intent = Intent(this@PromotionMarketingsActivity, WebLinkActivity::class.java)
            intent.putExtra("link", "http://api.promo-site.example/tgxy")
            intent.putExtra("title", "商铺推广协议")
            startActivity(intent)
        }
        // zd tab. type has to be set before getJzZpBean because the request reads the field at
        // call time. For example, type "2" fetches this tab's options and replaces allList when
        // the reply code is 200.
        tv_promotion_marketings_zd.setOnClickListener {
            setWebview("https://wechat.promo-site.example/zhiding")
            setTvView(tv_promotion_marketings_zd)
            //置顶
            type = "2"
            getJzZpBean()
            btn_promotion_marketings_buy.text = "立即购买"
            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }
        // Same flow as the zd tab with type "1". Until the reply arrives, the list still shows the
        // previous tab's rows.
        tv_promotion_marketings_jx.setOnClickListener {
            setWebview("https://wechat.promo-site.example/jingxuan")
            setTvView(tv_promotion_marketings_jx)
            type = "1"
            getJzZpBean()
            btn_promotion_marketings_buy.text = "立即购买"
            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }
        // The tj tab loads no options. allList is emptied, so the buy button does nothing here,
        // because its handler only acts on a non-empty list.
        tv_promotion_marketings_tj.setOnClickListener {
            btn_promotion_marketings_buy.text = "立即购买"
            //推荐
            setTvView(tv_promotion_marketings_tj)
            type = "4"
            allList.clear()
            adapter.datas = allList
            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
            setWebview("http://api.promo-site.example/ppxz")
        }
    }

    /**
     * Styles the four tabs as a group. Every tab is reset to the unselected background and gray
     * text first, then the given one gets the selected background and white text, so exactly one
     * tab looks active.
     */
    private fun setTvView(textView: TextView) {
        val tvViews = arrayOf<TextView>(tv_promotion_marketings_zd
                , tv_promotion_marketings_jx
                , tv_promotion_marketings_ax
                , tv_promotion_marketings_tj)
        for (tv in tvViews) {
            tv.setBackgroundResource(R.drawable.tuiguang_unselect)
            tv.setSpannableString(colorId = R.color.gray66)
        }
        textView.setBackgroundResource(R.drawable.tuiguang_select)
        textView.setSpannableString(colorId = R.color.white)
    }

    /**
     * Returning to this screen, for example after PayActivity, reloads the listing so the
     * remaining days and the 安选 state drawn by setView match the server.
     */
    override fun onRestart() {
        super.onRestart()
        getShoplistindex()
    }

    /**
     * Fills the header from a listing and decides which tab is shown. It is called from onCreate
     * and again after each reload. Each call reruns the tab choice and replaces the click
     * listeners on the 安选 tab and the buy button with ones bound to the new listing.
     */
    private fun setView(myShopList: MyShopList) {
        tv_promotion_marketings_title.text = myShopList.title
        tv_promotion_marketings_create_time.text = myShopList.create_time

        tv_promotion_marketings_city.text = "意向区域：" + myShopList.city_name + myShopList.area_name + "  计划经营：" + myShopList.types
        tv_promotion_marketings_price.text = myShopList.price.toString()
        // Four remaining-days counters taken from jtime, ztime, tagtime and ttime, each with the
        // same prefix and suffix.
        tv_item_my_release_find_jtime.text = "当前剩余：" + "${myShopList.jtime}" + "天"
        tv_item_my_release_find_dtime.text = "当前剩余：" + "${myShopList.ztime}" + "天"
        tv_item_my_release_find_atime.text = "当前剩余：" + "${myShopList.tagtime}" + "天"
        tv_item_my_release_find_jiantime.text = "当前剩余：" + "${myShopList.ttime}" + "天"

        // 安选 decision, repeated in the click listener below. anxuans 0, tag 0 and zt "0" give type
        // "0" and one local row. anxuans 0, a non-zero tag and zt "0" give type "6" and load the
        // conversion list. zt "1" or "2" empty the list and grey the button. A non-zero anxuans
        // also ends with the greyed button.
        if (intentType == "intentType") {
            setWebview("https://wechat.promo-site.example/anxuan")
            setTvView(tv_promotion_marketings_ax)
            //安选
            if (myShopList.anxuans == 0) {
                if (myShopList.tag == 0) {
                    // type is cleared first, so a zt other than "0", "1" or "2" leaves it empty.
                    // In that case the list keeps whatever rows it had, and the buy handler's when
                    // matches no branch.
                    type = ""
                    when (myShopList.zt) {
                        "0" -> {
                            type = "0"
                            // Built locally rather than fetched, so this case shows one fixed row
                            // whatever the server offers.
                            val data = JzZpData(0, "安选", "3", "100", -1)
                            allList.clear()
                            allList.add(data)
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "立即购买"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            //退款中
                            allList.clear()
                            adapter.datas = allList
                            // Gray button with the refund-in-progress label; with the list
                            // emptied, clicks on it do nothing.
                            btn_promotion_marketings_buy.text = "安选退款中"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                        "2" -> {
                            //已退款
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选服务已结束"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                    }

                } else {
                    type = ""
                    when (myShopList.zt) {
                        "0" -> {
                            // type "6" makes the buy button open a confirmation dialog instead of
                            // starting a payment.
                            type = "6"
                            // Fills allList asynchronously; until the reply arrives, the list
                            // keeps its previous rows.
                            getConversionConversionList()
                            btn_promotion_marketings_buy.text = "立即购买"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            //退款中
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选退款中"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                        "2" -> {
                            //已退款
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选服务已结束"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                    }
                }
            } else {
                //安选服务已结束
                allList.clear()
                // Any non-zero anxuans ends the 安选 service whatever tag and zt hold.
                adapter.datas = allList
                btn_promotion_marketings_buy.text = "安选服务已结束"
                btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
            }
        } else {
            // Default entry is the zd tab with type "2", the same as initView's zd handler.
            setWebview("https://wechat.promo-site.example/zhiding")
            setTvView(tv_promotion_marketings_zd)
            //置顶
            type = "2"
            getJzZpBean()
            btn_promotion_marketings_buy.text = "立即购买"
            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
        }

        // Rebinds the 安选 tab to the listing given to this call. Its body repeats the start-up
        // branch above, so the two copies change together.
        tv_promotion_marketings_ax.setOnClickListener {
            setWebview("https://wechat.promo-site.example/anxuan")
            setTvView(tv_promotion_marketings_ax)
            //安选
            if (myShopList.anxuans == 0) {
                if (myShopList.tag == 0) {
                    type = ""
                    when (myShopList.zt) {
                        "0" -> {
                            type = "0"
                            val data = JzZpData(0, "安选", "3", "100", -1)
                            allList.clear()
                            allList.add(data)
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "立即购买"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            //退款中
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选退款中"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)

                        }
                        "2" -> {
                            //已退款
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选服务已结束"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                    }
                } else {
                    type = ""
                    when (myShopList.zt) {
                        "0" -> {
                            type = "6"
                            getConversionConversionList()
                            btn_promotion_marketings_buy.text = "立即购买"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#ffffff"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_green29_borderless20)
                        }
                        "1" -> {
                            //退款中
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选退款中"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                        "2" -> {
                            //已退款
                            allList.clear()
                            adapter.datas = allList
                            btn_promotion_marketings_buy.text = "安选服务已结束"
                            btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                            btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
                        }
                    }
                }
            } else {
                //安选服务已结束
                allList.clear()
                adapter.datas = allList
                btn_promotion_marketings_buy.text = "安选服务已结束"
                btn_promotion_marketings_buy.setTextColor(Color.parseColor("#666666"))
                btn_promotion_marketings_buy.setBackgroundResource(R.drawable.shape_graye3_borderless20)
            }
        }
        // Buy dispatch. An empty list does nothing, type "4" only shows a toast, and otherwise a
        // row must be selected. For example, type "6" with the selected row's id at -6 (the refund
        // row appended by getConversionConversionList) opens the refund dialog; any other id opens
        // the conversion dialog with that row's name.
        btn_promotion_marketings_buy.setOnClickListener {
            if (allList.size > 0) {
                if (type != "4") {
                    // Scans the list for a selected row before asking the adapter, so the
                    // no-selection case gets its own toast.
                    var onClick = false
                    for (jzzp in allList) {
                        if (jzzp.isSelected) {
                            onClick = true
                        }
                    }
                    if (onClick) {
                        // Only the first selected row is used; the cast expects getSelect to
                        // return an ArrayList of JzZpData.
                        val select = adapter.getSelect() as ArrayList<JzZpData>
                        when (type) {
                            "1", "2", "0" -> {
                                // Types "0", "1" and "2" all go to payment with the row id and the
                                // listing id taken from myMyShopList; an empty type matches
                                // nothing.
                                getJzZppays(select.first().id.toString(), myMyShopList!!.id.toString())
                            }
                            "6" -> {
                                if (select.first().id != -6)
                                    showZhuanJingZzhiDialog(select.first().id.toString()
                                            , select.first().name)
                                else
                                    showTuiKuanDialog(select.first().id.toString())
                            }
                        }
                    } else {
                        shortToast("还未选择")
                    }
                } else {
                    shortToast("请选择推广类型")
                }
            }
        }
    }

    /**
     * Adds one styled TextView per label to llTag, but only while llTag has no children, so
     * repeated calls add no duplicates. Text size is 10dp converted to pixels and then to sp.
     * Padding is in raw pixels, while the right margin is 5dp converted to pixels.
     */
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        if (llTag.childCount == 0) {
            for (i in house_type.indices) {
                val tvTag = TextView(mContext)
                tvTag.text = house_type[i]
                tvTag.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f)).toFloat()
                tvTag.setTextColor(mContext.resources.getColor(R.color.green01))
                tvTag.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                tvTag.setPadding(8, 3, 8, 3)
                tvTag.gravity = Gravity.CENTER
                tvTag.setLines(1)
                tvTag.ellipsize = TextUtils.TruncateAt.END
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtil.dip2px(5f)
                tvTag.layoutParams = params
                llTag.addView(tvTag)
            }
        }
    }

    /**
     * Shows dialog_promotion_marketing centred with 150px side margins. Back and outside touches
     * cannot cancel it, and its click listener ignores every click.
     */
    private fun showJubaoDialog() {
        val contentHolder = ViewHolder(LayoutInflater.from(this).inflate(R.layout.dialog_promotion_marketing, null))
        val dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(contentHolder)
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { _, _ -> }
                .create()
        dialogPlus.show()
    }

    /**
     * Fetches the options for the current type behind a non-cancellable loading dialog, which is
     * dismissed on both success and error. On code 200 the reply's data replaces allList; any
     * other code, or a JSON or IO failure, leaves the list as it was.
     */
    private fun getJzZpBean() {
        val mDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        mDialog!!.setCancelable(false) // 设置是否可以通过点击Back键取消
        mDialog!!.show()
        // type is read here, when the call is made, not when the reply arrives.
        HttpRequest.getHttpInstance().getJzZpBean(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                        if (mDialog != null) {
                            if (mDialog!!.isShowing) {
                                mDialog!!.dismiss()
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // The dialog is dismissed before parsing, so a parse failure cannot
                            // leave it on screen.
                            if (mDialog != null) {
                                if (mDialog!!.isShowing) {
                                    mDialog!!.dismiss()
                                }
                            }

                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                // The parsed object is turned back into text and mapped by Gson
                                // into JzZpBean; its data list becomes the new rows.
                                val jzZpBean = GsonUtil.parseJsonWithGson<JzZpBean>(jsonObject.toString(), JzZpBean::class.java)
                                allList.clear()
                                allList.addAll(jzZpBean.data)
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
     * Creates an order for the selected option. On code 200 it opens PayActivity with the order
     * number, price and fprice from the reply; otherwise it shows the server's msg as a toast. The
     * type extra is the fixed label "精选置顶", whatever type was sent.
     */
    private fun getJzZppays(id: String, shopID: String) {
        HttpRequest.getHttpInstance().getJzZppays(USER_ID, id, shopID, type)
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
                                val addBean = GsonUtil.parseJsonWithGson<CourseAddBean>(jsonObject.toString(), CourseAddBean::class.java)
                                val code = addBean.data
                                val intent = Intent(this@PromotionMarketingsActivity, PayActivity::class.java)
                                intent.putExtra("order_num", code.ordernum)
                                intent.putExtra("price_order", code.price)
                                intent.putExtra("yprice", code.fprice)
                                intent.putExtra("type", "精选置顶")
                                startActivity(intent)
                            } else {
                                shortToast(jsonObject.optString("msg"))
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
     * Replaces allList with a single row built from the reply's tj and tjtime fields; a non-200
     * code leaves the list unchanged.
     */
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

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getTuiJianList", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val tuiJianBean = GsonUtil.parseJsonWithGson<TuiJianBean>(jsonObject.toString(), TuiJianBean::class.java)
                                allList.clear()
                                val data = JzZpData(4, tuiJianBean.data.tj, "100", tuiJianBean.data.tjtime, -2)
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
     * Pauses tenX5_webView with the activity. The tab pages themselves are loaded into
     * web_promotion_marketings by setWebview.
     */
    override fun onPause() {
        super.onPause()
        tenX5_webView.onPause()
        tenX5_webView.settings.setLightTouchEnabled(false)
    }

    /**
     * Resumes tenX5_webView and turns JavaScript on again for it.
     */
    override fun onResume() {
        super.onResume()
        tenX5_webView.onResume()
        tenX5_webView.settings.javaScriptEnabled = true
    }

    override fun onDestroy() {
        if (tenX5_webView != null) {
            // Destroyed before super.onDestroy, while the activity is still alive.
            tenX5_webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Prepares the X5 runtime. It sets a translucent window format, allows downloads without Wi-Fi
     * and hides the scroll bars on tenX5_webView. It then starts QbSdk.initX5Environment with
     * callbacks that ignore the result.
     */
    private fun initWebView() {
        WebView.getCrashExtraMessage(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        QbSdk.setDownloadWithoutWifi(true)
        //不显示横向滚动条
        tenX5_webView.isHorizontalScrollBarEnabled = false//水平不显示
        tenX5_webView.isVerticalScrollBarEnabled = false
        tenX5_webView.x5WebViewExtension?.setScrollBarFadingEnabled(false)
        //x5初始化回调
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
            }

            override fun onCoreInitFinished() {
            }
        }
        QbSdk.initX5Environment(applicationContext, cb)
    }

    /**
     * Applies zoom, image loading and UTF-8 text settings to tenX5_webView, but only when it
     * returns settings.
     */
    private fun loadWe() {
        val mWebSettings = tenX5_webView.settings
        if (mWebSettings != null) {
            mWebSettings.setSupportZoom(true)//是否可以缩放，默认true
            mWebSettings.builtInZoomControls = true //是否显示缩放按钮，默认false
            mWebSettings.displayZoomControls = true  //是否显示缩放按钮，默认false
            mWebSettings.blockNetworkImage = false//是否启用准许打开网络资料
            mWebSettings.loadsImagesAutomatically = true  //设置是否自动加载资料
            mWebSettings.defaultTextEncodingName = "utf-8"


        }
    }

    /**
     * Configures the platform WebView web_promotion_marketings each time a tab is chosen, then
     * loads that tab's page, replacing the current one.
     */
    private fun setWebview(mUrl: String) {
        val ws = findViewById<android.webkit.WebView>(R.id.web_promotion_marketings).settings
        ws.javaScriptEnabled = true
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.setSupportZoom(true)
        ws.builtInZoomControls = true
        ws.displayZoomControls = false
        ws.cacheMode = WebSettings.LOAD_DEFAULT
        //设置 缓存模式
        ws.allowFileAccess = true//设置可以访问文件
        ws.javaScriptCanOpenWindowsAutomatically = true//支持通过JS打开新窗口
        ws.loadsImagesAutomatically = true//支持自动加载图片
        ws.defaultTextEncodingName = "utf-8"

        ws.domStorageEnabled = true //打开本地缓存提供JS调用
        ws.databaseEnabled = true   //数据库缓存
        ws.setAppCacheEnabled(true)

        // From API 21, mixed HTTP and HTTPS content is allowed and a plain client keeps links
        // inside the view. On older versions, the override loads each clicked URL in the same view
        // and returns true to skip the default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            findViewById<android.webkit.WebView>(R.id.web_promotion_marketings).webViewClient = object : android.webkit.WebViewClient() {}
        } else {
            //解决from https to http
            findViewById<android.webkit.WebView>(R.id.web_promotion_marketings).webViewClient = object : android.webkit.WebViewClient() {

                override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }
            }
        }
        // Loading comes last so the settings and client set above apply to this page.
        findViewById<android.webkit.WebView>(R.id.web_promotion_marketings).loadUrl(mUrl)
    }


    /**
     * Loads the conversion options for type "6". Each server item becomes a row marked -5, and a
     * refund row with id -6 is appended last. So n items give n+1 rows; for example, 2 items give
     * 3 rows with the refund row at the end. The buy button relies on that -6 id to tell the
     * refund row apart.
     */
    private fun getConversionConversionList() {
        HttpRequest.getHttpInstance().getConversionConversionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getConversionConversionList", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getConversionConversionList", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val conversionBean = GsonUtil.parseJsonWithGson<ConversionBean>(jsonObject.toString()
                                        , ConversionBean::class.java)
                                allList.clear()
                                conversionBean.data.forEach {
                                    val data = JzZpData(it.id, it.name, it.seo_keys, "", -5)
                                    allList.add(data)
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

    /**
     * Sends the conversion for the listing, the user and the chosen option id pid. The screen
     * closes only on code 200.
     */
    private fun getConversionZhuanZBean(pid: String) {
        HttpRequest.getHttpInstance().getConversionZhuanZBean(myMyShopList!!.id.toString()
                , USER_ID, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getConversionZhuanZBean", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getConversionZhuanZBean", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                               finish()
                            }
                            // Outside the if, so the server's msg is shown as a toast on every
                            // parsed reply, including after finish.
                            shortToast(jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * Requests a 安选 refund for the listing, reading the user id from SPUtils again instead of
     * using USER_ID. As with the conversion request, code 200 closes the screen and every parsed
     * reply shows msg as a toast.
     */
    private fun doApplyRefundS() {
        val userId = SPUtils.get(this, "user_id", "") as String
        LogUtils.e("xwz", "userId"+userId)
        LogUtils.e("xwz", "id"+myMyShopList!!.id)
        // Subscribed on a new thread rather than the io scheduler; the reply is still handled on
        // the main thread.
        HttpRequest.getHttpInstance().doApplyRefundS(userId, myMyShopList!!.id.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doDeletePave", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doDeletePave", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                finish()
                            }
                            shortToast(jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()

                        } catch (e: IOException) {
                            e.printStackTrace()

                        }
                    }
                })
    }

    /**
     * Reloads the listing by id and passes the fresh data to setView. myMyShopList itself is not
     * replaced, so the buy and refund requests keep using the listing from launch; the new data
     * only feeds setView and the 安选 listener it binds.
     */
    private fun getShoplistindex() {
        HttpRequest.getHttpInstance().getShoplistrental(myMyShopList?.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getEditEdit", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getEditEdit", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val shoplistrentalBean = GsonUtil.parseJsonWithGson<ShoplistrentalBean>(jsonObject.toString(), ShoplistrentalBean::class.java)
                                setView(shoplistrentalBean.data)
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
     * Asks for confirmation with a title made of "是否", the row name and "？". Confirm sends the
     * conversion with the row id and cancel only closes the dialog. Both buttons close it, and the
     * reply handler may then finish the activity.
     */
    private fun showZhuanJingZzhiDialog(id: String, name: String) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.alert_apply_refund, null)
        contentView.tv_dialog_title.text = "是否$name？"
        val dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(ViewHolder(contentView))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.btn_cancel_exit -> {
                            dialog.dismiss()
                        }
                        R.id.btn_sure_exit -> {
                            //转境咨询
                            getConversionZhuanZBean(id)
                            dialog.dismiss()

                        }
                    }
                }
                .create()
        dialog.show()
    }

    /**
     * Uses the same alert_apply_refund layout, keeping the title from the layout; confirm starts
     * doApplyRefundS for the current listing, and both buttons close the dialog.
     */
    private fun showTuiKuanDialog(id: String) {
        val dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(ViewHolder(R.layout.alert_apply_refund))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.btn_cancel_exit -> {
                            dialog.dismiss()
                        }
                        R.id.btn_sure_exit -> {
                            //退款
                            doApplyRefundS()
                            dialog.dismiss()
                        }
                    }
                }
                .create()
        dialog.show()
    }
}
