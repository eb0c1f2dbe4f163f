/*
 * Shows one listing passed in through the intent, plus a paged list of refresh-progress records
 * loaded from the server. initView fills one of two header layouts, chosen by the "type" extra,
 * then requests page 1. initLoading connects pull-to-refresh, load-more and reload to the same
 * request method, which takes a requestType code: 0 for the first or reloaded load, 1 for refresh,
 * 2 for load more. Each successful response sets mTotalPages and mListBeansAdd, and
 * notifyDtaChanges merges that page into mListBeans, the list handed to the adapter. mCurrentPages
 * is shared across these calls: it is raised before a load-more request and lowered again if that
 * request fails.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.FindShopDetailsAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.getModel
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.module.MyShopList
import com.lanrarex.shopexpert.module.RefreshSpeedsBean
import com.lanrarex.shopexpert.module.RefreshSpeedsList
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout
import kotlinx.android.synthetic.main.activity_team_paving_details.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

class TeamPavingDetailsActivity : BaseActivity() {

    var myReleaseFindList: MyReleaseFindList? = null
    var myShopList: MyShopList? = null
    /**
     * Holds the "type" extra, which selects both the model class and the header layout in
     * initView.
     */
    var type:String = ""
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * Page number sent with every request; notifyDtaChanges treats 1 as "replace the list".
     */
    private var mCurrentPages = 1
    /**
     * Taken from the allpage field of the last successful response; load-more runs only while
     * mCurrentPages is below it.
     */
    private var mTotalPages = 1
    /**
     * Accumulated rows across pages; this same list object is assigned to adapter.datas.
     */
    private val mListBeans = ArrayList<RefreshSpeedsList>()
    /**
     * The rows of the most recent response page, consumed by notifyDtaChanges.
     */
    private var mListBeansAdd: List<RefreshSpeedsList>? = null
    private var USER_ID = ""
    /**
     * Sent as the listing id in the request; only the 团队转铺 branch of initView assigns it.
     */
    private var id_2 = ""
    private val adapter:FindShopDetailsAdapter by lazy { FindShopDetailsAdapter(R.layout.item_find_shop_details) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_paving_details)
        StatusBarUtil.setStatusBarColor(this,R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "铺源进度"
        // "type" decides which model class is read from the "data" extra; getModel throws if that
        // model is absent.
        type = intent.getStringExtra("type")
        if (type == "团队转铺"){
            myReleaseFindList = getModel<MyReleaseFindList>("data")
            lin_team_paving_details1.visibility = View.VISIBLE
            lin_team_paving_details2.visibility = View.GONE
            setView(myReleaseFindList!!)
            // id_2 must be set before getRefreshSpeedsBean(0) below, because the request reads it.
            id_2 = myReleaseFindList!!.id.toString()
        }else{
            myShopList = getModel<MyShopList>("data")
            lin_team_paving_details1.visibility = View.GONE
            lin_team_paving_details2.visibility = View.VISIBLE
            setViewS(myShopList!!)
        }
        // The stored user id is read before the first request, which sends it.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        rv_team_paving_details.layoutManager = LinearLayoutManager(this)
        rv_team_paving_details.adapter = adapter
        adapter.datas = mListBeans
        // This first request runs before initLoading, so mRefreshlayout is still null; on failure
        // only the loading layout's Error state applies.
        getRefreshSpeedsBean(0)
        initLoading()
        btn_team_paving_details_pipei.setOnClickListener { }
    }

    private fun setView(data: MyReleaseFindList) {
        GlideLoader.displayImage(this, data.img, img_team_paving_details_img)
        tv_team_paving_details_title.text = data.title
        tv_team_paving_details_state.text = data.isdo.toString()
        tv_team_paving_details_jiepu.text = data.shoptype.toString()
        tv_team_paving_details_mianji.text = "${data.square}㎡"
        tv_team_paving_details_city.text = data.area_name.toString()
        tv_team_paving_details_price.text = data.price.toString()
        tv_team_paving_details_newTime.text = "上次刷新:${data.create_time}"
        tv_team_paving_details_num.text = "${data.hits}人查看"
        val peitao = data.peitao
        if (peitao != null) {
            initTags(lin_team_paving_details_tag, peitao, this)
        }
        val status = data.status
        // Maps server status codes to labels; any code not listed, e.g. "2", leaves the label
        // blank.
        var s = when (status){
            "0" -> "审核中"
            "1" -> "转铺中"
            "4" -> "已完成"
            "3" -> "已下架"
            "5" -> "推广中"
            else -> {""}
        }
        tv_team_paving_details_typeInfo.text = s
    }
    private fun setViewS(data: MyShopList) {
        tv_my_shop_details_title.text = data.title
        tv_my_shop_details_create_time.text = data.create_time
        tv_my_shop_details_city.text = "${data.area_name}   计划经营：${data.types}"
        tv_my_shop_details_price.text = data.price.toString()
        tv_my_shop_details_newTime.text = "上次刷新:${data.stime}"
        tv_my_shop_details_num.text = "${data.hits}人查看"
        val status = data.status
        // Same status mapping as setView, written to the same typeInfo view.
        var s = when (status){
            "0" -> "审核中"
            "1" -> "转铺中"
            "4" -> "已完成"
            "3" -> "已下架"
            "5" -> "推广中"
            else -> {""}
        }
        tv_team_paving_details_typeInfo.text = s
    }

    /**
     * Adds one single-line, ellipsized TextView per string; the childCount check keeps repeat
     * calls from adding duplicate tags.
     */
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        if (llTag.childCount == 0) {
            for (i in 0 until house_type.size) {
                val tv = TextView(mContext)
                tv.text = house_type[i]
                // textSize is read as sp, so the 10dp size goes through dip2px and then px2sp.
                val text_size = DisplayUtil.dip2px(10f).toFloat()
                tv.textSize = DisplayUtil.px2sp(mContext, text_size).toFloat()
                tv.setTextColor(mContext.resources.getColor(R.color.green01))
                tv.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // These padding values are raw pixels and do not scale with density.
                tv.setPadding(8, 3, 8, 3)
                tv.gravity = Gravity.CENTER
                tv.setLines(1)
                tv.ellipsize = TextUtils.TruncateAt.END
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.rightMargin = DisplayUtil.dip2px(5f)
                tv.layoutParams = lp
                llTag.addView(tv)
            }
        }
    }

    private fun initLoading() {
        footer_team_paving_details.setAccentColorId(R.color.colorPrimary)
        footer_team_paving_details.setTextSizeTitle(12f)
        refresh_team_paving_details.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Example: with mTotalPages 3 and mCurrentPages 3, no request is sent and
                // load-more is marked finished.
                if (mCurrentPages < mTotalPages) {
                    ++mCurrentPages
                    getRefreshSpeedsBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Clears the finished flag so load-more works again after a refresh, and resets to
                // page 1 so the list is replaced, not appended.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getRefreshSpeedsBean(1)
            }
        })
        loading_team_paving_details.setStatus(LoadingLayout.Loading)
        // A reload goes through the same path as the first load (code 0), so an error shows the
        // Error state again.
        loading_team_paving_details.setOnReloadListener {
            loading_team_paving_details.setStatus(LoadingLayout.Loading)
            getRefreshSpeedsBean(0)
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so views can
     * be touched in onNext and onError.
     */
    private fun getRefreshSpeedsBean(requestType: Int) {
        (HttpRequest.getHttpInstance().getRefreshSpeedsBean(USER_ID, mCurrentPages,id_2).subscribeOn(Schedulers.io()) as Observable<ResponseBody>)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                    run {
                        // The when runs only its first matching branch: code 0 updates the loading
                        // layout, and codes 1 and 2 finish the refresh layout as failed.
                        when {
                            requestType == 0 -> if (loading_team_paving_details != null) {
                                loading_team_paving_details!!.setStatus(LoadingLayout.Error)
                            }
                            mRefreshlayout != null -> {
                                if (requestType == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (requestType == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // Undoes the increment from onLoadmore, so the next load-more
                                    // asks for the same page again; e.g. a failed page 2 puts
                                    // mCurrentPages back to 1.
                                    --mCurrentPages
                                }
                            }
                        }
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // Reading the body can throw IOException and parsing can throw
                        // JSONException; both are caught below and sent to onError.
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("doGetPaveMineList", json.toString())
                        // When the code is not 200 the list is left as it was, but the status and
                        // finishing steps below still run.
                        if (json.optInt("code") == 200) {
                            val modle = GsonUtil.parseJsonWithGson<RefreshSpeedsBean>(json.toString(), RefreshSpeedsBean::class.java)
                            mTotalPages = modle.data.allpage
                            mListBeansAdd = modle.data.list
                            adapter.datas = mListBeans
                            notifyDtaChanges()
                        }
                        if (loading_team_paving_details != null) {
                            // Empty is judged on the accumulated list, so a failed later page
                            // still shows earlier rows.
                            if (mListBeans.size == 0) {
                                loading_team_paving_details!!.setStatus(LoadingLayout.Empty)
                            } else {
                                loading_team_paving_details!!.setStatus(LoadingLayout.Success)
                            }
                        }
                        if (requestType == 1) {
                            if (mRefreshlayout != null) {
                                mRefreshlayout!!.finishRefresh()
                            }
                        } else if (requestType == 2) {
                            if (mRefreshlayout != null) {
                                mRefreshlayout!!.finishLoadmore()//传入false表示加载失败
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Calling onError directly gives parse failures the same handling as
                        // network failures, including the page rollback.
                        onError(e)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
            })
    }

    /**
     * Needs mListBeansAdd to be set by the current response; a null page list throws here.
     */
    private fun notifyDtaChanges() {
        // The list is cleared when page 1 arrives, and later pages are appended to it.
        if (mCurrentPages == 1) {
            mListBeans.clear()
        }
        mListBeans.addAll(mListBeansAdd!!)
        adapter.notifyDataSetChanged()
    }
}
