/*
 * Shows one user's public profile header plus two paged lists of that user's posts, one under the
 * "转铺" tab and one under the "找铺" tab, all loaded with RxJava calls that parse JSON on the main
 * thread. onCreate reads the caller's extras and requests the header; initView then wires the
 * tabs, adapters and pull-to-refresh. The tabs share one paging state (mCurrentPages, mTotalPages,
 * mType and mRefreshlayout), and each list request takes a tag: 0 for the first load or a reload,
 * 1 for pull-to-refresh, 2 for load-more. The tag decides which indicator the response or error
 * closes. When opened from a listing, a phone icon asks the server how many views remain. It then
 * either confirms and dials the contact or offers VipActivity.
 */
package com.lanrarex.shopexpert.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.location.ToastUtil
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyReleaseFind5Adapter
import com.lanrarex.shopexpert.adapter.MyShop4Adapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.HomepageBean
import com.lanrarex.shopexpert.module.HomepageData
import com.lanrarex.shopexpert.module.MyReleaseFindBean
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.module.MyShopBean
import com.lanrarex.shopexpert.module.MyShopList
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.Utils
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_personal.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PersonalActivity : BaseActivity() {
    /**
     * These three views are looked up in onCreate before initView runs, because initLoading
     * dereferences mFooter and mLoading with !!.
     */
    internal var mRefresh: SmartRefreshLayout? = null
    internal var mFooter: ClassicsFooter? = null
    internal var mLoading: LoadingLayout? = null

    /**
     * uid is the profile owner and is sent with every list and header request; type names the
     * opening screen and is only compared against "PaveDetailsActivity".
     */
    var uid = ""
    var type = ""
    /**
     * This stays empty unless type is "PaveDetailsActivity". doGetckanNum and doGetckan send it as
     * the listing id.
     */
    var mPaveId = ""
    /**
     * This picks the active tab for the refresh, load-more and reload listeners. Any value other
     * than "转铺" routes to the 找铺 requests.
     */
    var mType = "转铺"
    /**
     * Holds the layout passed to the last onRefresh or onLoadmore. It is null until the first
     * pull, so a tag 0 request never touches it.
     */
    private var mRefreshlayout: RefreshLayout? = null

    /**
     * A 1-based page number sent with each list request, and shared by both tabs. A tab switch or
     * a refresh resets it to 1, and a load-more moves it up by one.
     */
    private var mCurrentPages = 1
    /**
     * Set from the server's allpage on every successful list response. Load-more only sends a
     * request while mCurrentPages is below it.
     */
    private var mTotalPages = 1
    /**
     * The adapters hold these exact list objects. The data is only cleared or appended in place
     * and the list is never replaced.
     */
    private val mZhuanListBeans = ArrayList<MyReleaseFindList>()
    private val mZhaoListBeans = ArrayList<MyShopList>()
    /**
     * The latest page parsed from the server, merged into the matching backing list by
     * notifyDtaChanges or notifyDtaChanges2.
     */
    private var mZhuanListBeansAdd: List<MyReleaseFindList>? = null
    private var mZhaoListBeansAdd: List<MyShopList>? = null
    private var mMyReleaseFindBean: MyReleaseFindBean? = null
    private var mMyShopBean: MyShopBean? = null
    /**
     * Each adapter is built on first use. adapterZhao is only created when the 找铺 tab is first
     * opened or its click handler is set.
     */
    private val adapterZhuan by lazy { MyReleaseFind5Adapter(R.layout.item_my_release_find2) }
    private val adapterZhao by lazy { MyShop4Adapter(R.layout.item_my_shop2) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal)
        FinishActivityList.add(this)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener {
            finish()
        }
        // The caller must supply both "type" and "uid" extras.
        type = intent.getStringExtra("type")
        uid = intent.getStringExtra("uid")
        // Only when opened from PaveDetailsActivity is there a listing id (the mPaveId extra) for
        // the phone lookup. From anywhere else mPaveId stays empty and the phone icon is hidden.
        if (type == "PaveDetailsActivity") {
            mPaveId = intent.getStringExtra("mPaveId")
            img_personal_phone.visibility = View.VISIBLE
        } else {
            img_personal_phone.visibility = View.GONE
        }

        // This lookup must stay ahead of initView, because initLoading uses these fields without
        // null checks.
        mLoading = findViewById(R.id.loading)
        mFooter = findViewById(R.id.footer)
        mRefresh = findViewById(R.id.refresh)
        //获取数据
        getHomepageData()
        //相关设置
        initView()
    }

    private fun initView() {

        // The 转铺 tab is the default and requests page 1 with tag 0. initLoading then sets the
        // Loading status, which is shown before the response arrives because results come back
        // later on the main thread.
        rv_personal.layoutManager = LinearLayoutManager(this)
        rv_personal.adapter = adapterZhuan
        adapterZhuan.datas = mZhuanListBeans
        getSecondsList(0)
        // A tab switch resets paging and turns load-more back on, because the other tab may have
        // reached its last page. The tab's old rows stay visible until the new page 1 replaces
        // them.
        lin_personal_zhuan.setOnClickListener {
            mType = "转铺"
            tv_personal_zhuan.setSpannableString(colorId = R.color.green29)
            tv_personal_zhao.setSpannableString(colorId = R.color.gray66)
            view_personal_zhuan.visibility = View.VISIBLE
            view_personal_zhao.visibility = View.GONE
            rv_personal.layoutManager = LinearLayoutManager(this)
            rv_personal.adapter = adapterZhuan
            adapterZhuan.datas = mZhuanListBeans
            mCurrentPages = 1
            mTotalPages = 1
            mRefresh?.setLoadmoreFinished(false)
            getSecondsList(0)
        }
        lin_personal_zhao.setOnClickListener {
            mType = "找铺"
            tv_personal_zhuan.setSpannableString(colorId = R.color.gray66)
            tv_personal_zhao.setSpannableString(colorId = R.color.green29)
            view_personal_zhuan.visibility = View.GONE
            view_personal_zhao.visibility = View.VISIBLE
            rv_personal.layoutManager = LinearLayoutManager(this)
            rv_personal.adapter = adapterZhao
            adapterZhao.datas = mZhaoListBeans
            mCurrentPages = 1
            mTotalPages = 1
            mRefresh?.setLoadmoreFinished(false)
            getMyShopListBean(0)
        }
        initLoading()

        // Each list item opens its detail screen with the item id, as a string, in the "paveId"
        // extra.
        adapterZhuan.onItemClick = { item ->
            val intent = Intent(this, PaveDetailsActivity::class.java)
            intent.putExtra("paveId", item.id.toString())
            startActivity(intent)
        }

        adapterZhao.onItemClick = { item ->
            val intent = Intent(this, DemandHouseActivity::class.java)
            intent.putExtra("paveId", item.id.toString())
            startActivity(intent)
        }
    }

    /**
     * Called only after a code 200 header response. It fills the avatar, level, name, identity,
     * introduction and the two post counts.
     */
    private fun setView(data: HomepageData) {

        GlideLoader.displayImage(this, data.headimgurl, img_personal_logo)
        tv_personal_state.text = data.level
        tv_personal_name.text = data.nickname
        // An empty or null franchiseename shows the identity as "个人".
        if (!data.franchiseename.isNullOrEmpty()) {
            tv_personal_shenfen.text = "身份：" + data.franchiseename
        } else {
            tv_personal_shenfen.text = "身份：" + "个人"
        }
        // The phone listener is attached only here, so taps on the icon before the header loads do
        // nothing. An empty username also makes the tap a no-op.
        img_personal_phone.setOnClickListener {
            if (!data.username.isNullOrEmpty()) {
                doGetckanNum()
            }
        }

        if (data.autograph != "") {
            tv_personal_jieshao.text = "介绍：" + data.autograph
        } else {
            tv_personal_jieshao.text = "介绍：" + "暂无介绍"
        }
        // fbxx and zpxx are the counts shown on the 转铺 and 找铺 tabs.
        tv_personal_zhuanNum.text = data.fbxx.toString()
        tv_personal_zhaoNum.text = data.zpxx.toString()
    }


    /**
     * The request runs on the IO scheduler and the result is delivered on the main thread. Only a
     * code 200 updates the view; other codes, parse failures and network errors are only logged.
     */
    private fun getHomepageData() {
        HttpRequest.getHttpInstance().getHomepageData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val json = JSONObject(responseBody.string())
                    LogUtils.E("getHomepageData", json.toString())
                    if (json.optInt("code") == 200) {
                        val bean = GsonUtil.parseJsonWithGson(json.toString(), HomepageBean::class.java)
                        setView(bean.data)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.E("getHomepageData", "onError = " + e.message)
            }

            override fun onCompleted() {
            }
        })
    }


    /**
     * This sets up the footer style, the refresh and load-more listener, and the retry action on
     * the error view.
     */
    private fun initLoading() {
        mFooter!!.setAccentColorId(R.color.colorPrimary)
        mFooter!!.setTextSizeTitle(12f)
        mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Example: with allpage 3 and current page 2, the page becomes 3 and is requested
                // with tag 2. On the next pull 3 is not below 3, so no request is made and
                // load-more is marked finished.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    if (mType == "转铺") {
                        getSecondsList(2)
                    } else {
                        getMyShopListBean(2)
                    }
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }

            }

            // Resetting to page 1 makes the notify helper clear the list before adding the fresh
            // page. It also turns load-more back on after a previous end of data.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                if (mType == "转铺") {
                    getSecondsList(1)
                } else {
                    getMyShopListBean(1)
                }
            }
        })
        mLoading!!.setStatus(LoadingLayout.Loading)
        mLoading!!.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            // A tap on the error view retries page mCurrentPages of the current tab with tag 0.
            override fun onReload(view: View) {
                mLoading!!.setStatus(LoadingLayout.Loading)
                if (mType == "转铺") {
                    getSecondsList(0)
                } else {
                    getMyShopListBean(0)
                }
            }
        })
    }

    /**
     * This loads page mCurrentPages of the 转铺 list. The "1" argument is always sent with it.
     */
    private fun getSecondsList(tag: Int) {
        HttpRequest.getHttpInstance().getSecondsList(uid, "1", mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {

                try {
                    val json = JSONObject(responseBody.string())
                    LogUtils.E("getSecondsList", json.toString())
                    // On a non-200 code the list is left as it was, but the status and indicators
                    // below are still updated.
                    if (json.optInt("code") == 200) {
                        mMyReleaseFindBean = GsonUtil.parseJsonWithGson(json.toString(), MyReleaseFindBean::class.java)
                        // allpage is stored before merging, so the next onLoadmore compares
                        // against the newest total.
                        mTotalPages = mMyReleaseFindBean!!.data.allpage
                        mZhuanListBeansAdd = mMyReleaseFindBean!!.data.list
                        notifyDtaChanges()
                    }
                    // Empty or Success is decided from the whole merged list, not the page just
                    // received. A page 2 with no rows still shows Success if page 1 had rows.
                    mLoading?.setStatus(if (mZhuanListBeans.size == 0) LoadingLayout.Empty else LoadingLayout.Success)

                    if (tag == 1) {
                        mRefreshlayout?.finishRefresh()
                    } else if (tag == 2) {
                        mRefreshlayout?.finishLoadmore()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A parse failure is handed to onError so the spinner or indicator is closed
                    // with a failure.
                    onError(e)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.E("getSecondsList", "onError = " + e.message)
                // Only a first load or reload shows the error view. Refresh and load-more failures
                // just close their indicators as failed.
                if (tag == 0) {
                    mLoading?.setStatus(LoadingLayout.Error)
                } else {
                    if (mRefreshlayout != null) {
                        if (tag == 1) {
                            mRefreshlayout?.finishRefresh(false)
                        }
                        if (tag == 2) {
                            mRefreshlayout?.finishLoadmore(false)
                            // This undoes the increment made in onLoadmore, so the next pull asks
                            // for the same page again. For example, page 2 becomes 3, the request
                            // fails, and the page goes back to 2.
                            mCurrentPages--
                        }
                    }

                }
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * This mirrors getSecondsList for the 找铺 tab, filling mZhaoListBeans through notifyDtaChanges2
     * with the same tag handling and shared page counter.
     */
    private fun getMyShopListBean(tag: Int) {
        HttpRequest.getHttpInstance().getMyShopListBean(uid, "1", mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {

                try {
                    val json = JSONObject(responseBody.string())
                    LogUtils.E("getMyShopListBean", json.toString())
                    if (json.optInt("code") == 200) {
                        mMyShopBean = GsonUtil.parseJsonWithGson(json.toString(), MyShopBean::class.java)
                        mTotalPages = mMyShopBean!!.data.allpage
                        mZhaoListBeansAdd = mMyShopBean!!.data.list
                        notifyDtaChanges2()
                    }
                    // As with the other tab, the status reflects the whole 找铺 list after the
                    // merge.
                    mLoading?.setStatus(if (mZhaoListBeans.size == 0) LoadingLayout.Empty else LoadingLayout.Success)

                    if (tag == 1) {
                        mRefreshlayout?.finishRefresh()
                    } else if (tag == 2) {
                        mRefreshlayout?.finishLoadmore()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.E("getMyShopListBean", "onError = " + e.message)
                if (tag == 0) {
                    mLoading?.setStatus(LoadingLayout.Error)
                } else {
                    if (mRefreshlayout != null) {
                        if (tag == 1) {
                            mRefreshlayout?.finishRefresh(false)
                        }
                        if (tag == 2) {
                            mRefreshlayout?.finishLoadmore(false)
                            // This restores the page counter after a failed 找铺 load-more.
                            mCurrentPages--
                        }
                    }

                }
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * The first page replaces the tab's backing list in place, and later pages are appended to it.
     * The adapter was given this same list object, so notifyDataSetChanged is enough.
     */
    private fun notifyDtaChanges() {
        if (mCurrentPages == 1) {
            mZhuanListBeans.clear()
        }
        mZhuanListBeans.addAll(mZhuanListBeansAdd!!)
        adapterZhuan.notifyDataSetChanged()
    }

    /**
     * This is the 找铺 counterpart of notifyDtaChanges and checks the same shared page counter. For
     * example, page 1 with 10 rows followed by page 2 with 10 rows leaves 20 rows.
     */
    private fun notifyDtaChanges2() {
        if (mCurrentPages == 1) {
            mZhaoListBeans.clear()
        }
        mZhaoListBeans.addAll(mZhaoListBeansAdd!!)
        adapterZhao.notifyDataSetChanged()
    }


    /**
     * Asks how many contact views remain for listing mPaveId, using the "user_id" stored in
     * SPUtils (default ""). A progress dialog stays up until a parsed response or an error
     * arrives.
     */
    private fun doGetckanNum() {
        val dialog: Dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.setCancelable(true)
        dialog.show()
        HttpRequest.getHttpInstance().doGetCkanNum(mPaveId, SPUtils.get(this, "user_id", "") as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val json = JSONObject(responseBody.string())
                    LogUtils.E("doGetCkanNum", json.toString())
                    if (json.optInt("code") == 200) {
                        // data is the remaining count. For example, 3 opens the confirm dialog
                        // with "剩余可查看次数为3次", while 0 or below opens the VIP prompt. A non-200 code
                        // shows neither dialog.
                        val optInt = json.optInt("data")
                        if (optInt > 0) {
                            showphoneAlert("剩余可查看次数为"+optInt+"次")
                        } else {
                            showAlerDialog()
                        }
                    }
                    // The progress dialog is dismissed here after a response has parsed. A JSON or
                    // IO exception dismisses it through onError.
                    if (null != dialog && dialog.isShowing) {
                        dialog.dismiss()
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.E("doGetCkanNum", "onError = " + e.message)
                // Network and parse failures both show the same "获取失败" toast.
                ToastUtil.showShort(this@PersonalActivity, "获取失败")
                if (null != dialog && dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * This shows the remaining count in a centered confirm dialog. Only btn_sure goes on to
     * doGetckan, which uses up a view and dials.
     */
    private fun showphoneAlert(title: String) {
        // lin_personal is passed only so the inflated view gets layout params; with attachToRoot
        // false it is not added to the screen.
        val contentView = LayoutInflater.from(this).inflate(R.layout.alert_sure, lin_personal, false) as View
        val textView = contentView.findViewById(R.id.tv_content) as TextView
        textView.text = title
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(contentView))
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.btn_cancel ->
                            dialog.dismiss()
                        R.id.btn_sure -> {
                            dialog.dismiss()
                            doGetckan()
                        }
                    }
                }
                .create()
                .show()

    }

    /**
     * Shown when no views remain. btn_sure opens VipActivity and btn_cancel only closes the
     * dialog.
     */
    private fun showAlerDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.alert_pave_details))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    when (view.id) {

                        R.id.btn_cancel ->
                            dialog.dismiss()

                        R.id.btn_sure -> {
                            val intent = Intent(this, VipActivity::class.java)
                            startActivity(intent)
                            dialog.dismiss()

                        }
                    }
                }
                .create()
                .show()

    }


    /**
     * Requests the contact for listing mPaveId for the stored user, behind its own progress
     * dialog. On code 200 it shows the server's msg and hands contact_phone to Utils.diallPhone.
     */
    private fun doGetckan() {
        val dialog: Dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.setCancelable(true)
        dialog.show()
        HttpRequest.getHttpInstance().doGetCkan(mPaveId, SPUtils.get(this, "user_id", "") as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {
                try {
                    val json = JSONObject(responseBody.string())
                    LogUtils.E("doGetCkan", json.toString())
                    if (json.optInt("code") == 200) {
                        val data = json.optJSONObject("data")
                        data.optString("contact")
                        val phone = data.optString("contact_phone")
                        ToastUtil.showShort(this@PersonalActivity, json.optString("msg"))
                        Utils.diallPhone(phone, this@PersonalActivity)
                    } else {
                        // Any non-200 code only shows a toast, and the dialog is still dismissed
                        // below.
                        ToastUtil.showShort(this@PersonalActivity, "信息获取失败")
                    }
                    if (null != dialog && dialog.isShowing) {
                        dialog.dismiss()
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onError(e)
                }
            }

            // A network or JSON/IO failure shows a toast and closes the progress dialog if it is
            // still showing.
            override fun onError(e: Throwable) {
                LogUtils.E("doGetCkan", "onError = " + e.message)
                ToastUtil.showShort(this@PersonalActivity, "获取失败")
                if (null != dialog && dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            override fun onCompleted() {
            }
        })
    }

}
