/*
 * Shows search results for the text passed in the "data" extra across four tabs, each backed by
 * its own list, adapter and server request. The type field picks which of doGetPaveList,
 * doGetDemandList, doSearchPraiseData and doGetMessageData runs, and tab clicks, the search
 * button, the keyboard action, pull-to-refresh, load-more and the error view's retry all go
 * through that choice. Each fetch carries a loadType (0 first load, 1 refresh, 2 next page), which
 * its notifyData method uses to replace or append rows and to close the right spinner.
 * mCurrentPages and mTotalPages form one paging state shared by every tab, so each fresh load
 * resets them first.
 */
package com.lanrarex.shopexpert.view.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.m7.imkfsdk.KfStartHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.SearchListHaoAdapter
import com.lanrarex.shopexpert.adapter.SearchListJianAdapter
import com.lanrarex.shopexpert.adapter.SearchListZhaoAdapter
import com.lanrarex.shopexpert.adapter.SearchListZhuanAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.DemandListModel
import com.lanrarex.shopexpert.module.EvaluateBean
import com.lanrarex.shopexpert.module.HomeDataBean
import com.lanrarex.shopexpert.module.MainDemandModel
import com.lanrarex.shopexpert.module.MainbottomModel
import com.lanrarex.shopexpert.module.PaveListModel
import com.lanrarex.shopexpert.module.PraiseData
import com.lanrarex.shopexpert.module.SucessModel
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.PermissionUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.Utils
import com.lanrarex.shopexpert.view.DemandHouseActivity
import com.lanrarex.shopexpert.view.PaveDetailsActivity
import com.lanrarex.shopexpert.view.VideoPlayerActivity
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_search_list.*

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import okhttp3.ResponseBody

/**
 * The screen holds one RecyclerView whose adapter is swapped per tab, plus a LoadingLayout for
 * first-load states and a SmartRefreshLayout for refresh and load-more gestures.
 */
class SearchListActivity : BaseActivity() {
    /**
     * Full-screen state view (Loading, Success, Empty, Error); it is only driven by loadType 0
     * requests and by its own reload listener.
     */
    internal var mLoading: LoadingLayout? = null
    internal var mRefresh: SmartRefreshLayout? = null
    /**
     * Captured in the refresh and load-more callbacks, so it stays null until the user has made
     * one of those gestures; the onError and notifyData branches for loadType 1 and 2 check it
     * before use.
     */
    private var mRefreshlayout: RefreshLayout? = null
    internal var mFooter: ClassicsFooter? = null
    /**
     * Current tab as a string "1" to "4"; every when on it handles only those four values, so any
     * other value makes the search, refresh, load-more and reload actions do nothing.
     */
    private var type: String = "1"
    var USER_ID: String = ""
    var mCity: String = ""
    /**
     * Page to request next; shared by all four tabs and reset to 1 whenever a tab is chosen, a
     * search is run or a refresh starts.
     */
    private var mCurrentPages = 1
    /**
     * Page count from the last successful response's allpage; load-more only asks for another page
     * while mCurrentPages is below it.
     */
    private var mTotalPages = 1
    var search: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views found below and the synthetic view properties need this layout set first.
        setContentView(R.layout.activity_search_list)
        iv_back_search.setOnClickListener {
            finish()
        }
        // These three must be assigned before initLoading, which dereferences mFooter and mLoading
        // with !!.
        mLoading = findViewById(R.id.loading_search_list)
        mFooter = findViewById(R.id.footer_search_list)
        mRefresh = findViewById(R.id.refresh_search_list)
        // Both values are read with an empty-string default and passed along with every list
        // request.
        USER_ID = SPUtils.get(this@SearchListActivity, "user_id", "") as String
        mCity = SPUtils.get(this@SearchListActivity, "location", "") as String
        // The passed text fills the search box; each request reads the box again, so later edits
        // change the query.
        search = intent.getStringExtra("data")
        edt_search_list.setText(search)
        // Order matters: initView picks the first tab and its adapter, initLoading shows the
        // Loading state and wires the gestures, and only then does the first request run with
        // loadType 0.
        initView()
        initLoading()
        doGetPaveList(0)
    }

    private fun initView() {
        rv_search_list.layoutManager = LinearLayoutManager(this)
        // The first tab is selected on open, matching the type default of "1".
        rv_search_list.adapter = adapterZhuan
        adapterZhuan.datas = allZHuanList
        setTvView(tv_search_list1, view_search_list1)

        // Each tab click follows the same steps: highlight the tab, set type, re-enable load-more
        // that a finished earlier tab may have turned off, swap in that tab's adapter and list,
        // reset paging and fetch page 1 as a first load.
        lin_search_list1.setOnClickListener {
            setTvView(tv_search_list1, view_search_list1)
            type = "1"
            // Without this, a tab reached after another tab ran out of pages would never load
            // more.
            mRefresh?.setLoadmoreFinished(false)
            rv_search_list.adapter = adapterZhuan
            adapterZhuan.datas = allZHuanList
            mCurrentPages = 1
            mTotalPages = 1
            doGetPaveList(0)
        }
        // Shows the demand results in the second tab.
        lin_search_list2.setOnClickListener {
            setTvView(tv_search_list2, view_search_list2)
            type = "2"
            mRefresh?.setLoadmoreFinished(false)
            rv_search_list.adapter = adapterZhao
            adapterZhao.datas = allZhaoList
            mCurrentPages = 1
            mTotalPages = 1
            doGetDemandList(0)
        }
        // Shows the praise results in the third tab, handled by adapterHao.
        lin_search_list3.setOnClickListener {
            setTvView(tv_search_list3, view_search_list3)
            type = "3"
            mRefresh?.setLoadmoreFinished(false)
            rv_search_list.adapter = adapterHao
            adapterHao.datas = allHaoList
            mCurrentPages = 1
            mTotalPages = 1
            doSearchPraiseData(0)
        }
        // Shows the case results in the fourth tab, handled by adapterJian.
        lin_search_list4.setOnClickListener {
            setTvView(tv_search_list4, view_search_list4)
            type = "4"
            mRefresh?.setLoadmoreFinished(false)
            rv_search_list.adapter = adapterJian
            adapterJian.datas = allJianList
            mCurrentPages = 1
            mTotalPages = 1
            doGetMessageData(0)
        }
        // Re-runs the current tab's search from page 1 with the box's current text, without
        // changing tabs.
        tv_search_list_search.setOnClickListener {
            mRefresh?.setLoadmoreFinished(false)
            when (type) {
                "1" -> {
                    mCurrentPages = 1
                    mTotalPages = 1
                    doGetPaveList(0)
                }
                "2" -> {
                    mCurrentPages = 1
                    mTotalPages = 1
                    doGetDemandList(0)
                }
                "3" -> {
                    mCurrentPages = 1
                    mTotalPages = 1
                    doSearchPraiseData(0)
                }
                "4" -> {
                    mCurrentPages = 1
                    mTotalPages = 1
                    doGetMessageData(0)
                }
            }
        }
        // Same reset-and-fetch as the search button, triggered from the keyboard.
        edt_search_list.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
                mRefresh?.setLoadmoreFinished(false)
                when (type) {
                    "1" -> {
                        mCurrentPages = 1
                        mTotalPages = 1
                        doGetPaveList(0)
                    }
                    "2" -> {
                        mCurrentPages = 1
                        mTotalPages = 1
                        doGetDemandList(0)
                    }
                    "3" -> {
                        mCurrentPages = 1
                        mTotalPages = 1
                        doSearchPraiseData(0)
                    }
                    "4" -> {
                        mCurrentPages = 1
                        mTotalPages = 1
                        doGetMessageData(0)
                    }
                }
                // Hides the keyboard after the search; currentFocus is the view that has focus at
                // that moment.
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
                // Returning true consumes the action; other actions return false and keep their
                // default handling.
                true
            } else {
                false
            }
        }

        // Item click opens the detail screen for that row, passing its id as a string under
        // "paveId".
        adapterZhuan.onItemClick = {
            val intent = Intent(this@SearchListActivity, PaveDetailsActivity::class.java)
            intent.putExtra("paveId", it.id.toString())
            startActivity(intent)
        }

        // Demand rows also pass their id under the "paveId" key, here to DemandHouseActivity.
        adapterZhao.onItemClick = {
            val intent = Intent(this@SearchListActivity, DemandHouseActivity::class.java)
            intent.putExtra("paveId", it.id.toString())
            startActivity(intent)
        }
        // Both contact buttons in the third tab reach outside this screen: one starts the chat
        // helper, the other dials the row's tel.
        adapterHao.onWeiXinItemClick = {
            doJumpKefu()
        }
        adapterHao.onPhoneItemClick = {
            Utils.diallPhone(it.tel, this@SearchListActivity)
        }
        // Case rows open the video player with the row id under "id".
        adapterJian.onItemClick = {
            val intent = Intent(this, VideoPlayerActivity::class.java)
            intent.putExtra("id", it.id.toString())
            startActivity(intent)
        }
    }

    /**
     * Marks one tab as selected: all four labels are first set to gray and all four underlines
     * hidden, then only the given label turns green and the given underline is shown. The pair
     * passed in is expected to be one of the four tab views.
     */
    private fun setTvView(textView: TextView, view: View) {
        val mTvList = listOf<TextView>(tv_search_list1, tv_search_list2, tv_search_list3, tv_search_list4)
        val mViewList = listOf<View>(view_search_list1, view_search_list2, view_search_list3, view_search_list4)
        for (i in mTvList.indices) {
            mTvList[i].setSpannableString(colorId = R.color.gray66)
        }
        textView.setSpannableString(colorId = R.color.green29)
        for (i in mViewList.indices) {
            mViewList[i].visibility = View.GONE
        }
        view.visibility = View.VISIBLE
    }

    /**
     * Each tab keeps two lists: the *Add field holds only the page just parsed from the server,
     * and the all* list holds every row shown so far for that tab.
     */
    private var allZHuanListAdd: List<MainbottomModel>? = null
    /**
     * The notifyData methods clear or extend this list and then call the adapter's notify methods.
     */
    private val allZHuanList = ArrayList<MainbottomModel>()
    /**
     * The adapter is created on first use, which is initView's setup of the first tab.
     */
    private val adapterZhuan: SearchListZhuanAdapter by lazy {
        SearchListZhuanAdapter(R.layout.item_search_list_zhuan)
    }

    /**
     * Same pair of lists and lazy adapter for the demand tab.
     */
    private var allZhaoListAdd: List<MainDemandModel>? = null
    private val allZhaoList = ArrayList<MainDemandModel>()
    private val adapterZhao: SearchListZhaoAdapter by lazy {
        SearchListZhaoAdapter(R.layout.item_search_list_zhao)
    }

    /**********************口碑列表 */
    private var allHaoListAdd: List<EvaluateBean>? = null
    /**
     * Accumulated rows for the praise tab.
     */
    private val allHaoList = ArrayList<EvaluateBean>()
    private val adapterHao: SearchListHaoAdapter by lazy {
        SearchListHaoAdapter(R.layout.item_praise)
    }
    /**********************案例列表 */
    private var allJianListAdd: List<HomeDataBean.DataBean.MesBean>? = null
    /**
     * Accumulated rows for the case tab.
     */
    private val allJianList = ArrayList<HomeDataBean.DataBean.MesBean>()
    private val adapterJian: SearchListJianAdapter by lazy {
        SearchListJianAdapter(R.layout.item_success_story_more)
    }

    /**
     * Wires load-more, pull-to-refresh and the error view's reload to whichever tab type names
     * when the gesture happens.
     */
    private fun initLoading() {
        // Uses !!, so it needs the footer found in onCreate.
        mFooter!!.setAccentColorId(R.color.colorPrimary)
        mFooter!!.setTextSizeTitle(12F)
        mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Worked example: with mCurrentPages 2 and mTotalPages 3 the page goes to 3 and that
            // page is fetched with loadType 2; on the next pull 3 < 3 fails and load-more is
            // marked finished.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                if (mCurrentPages < mTotalPages) {
                    // The page is raised before the request; the loadType 2 error branches lower
                    // it again so a retry asks for the same page.
                    mCurrentPages++
                    when (type) {
                        "1" -> doGetPaveList(2)
                        "2" -> doGetDemandList(2)
                        "3" -> doSearchPraiseData(2)
                        "4" -> doGetMessageData(2)
                    }
                } else {
                    // Stops further load-more attempts until a tab switch, search or refresh calls
                    // setLoadmoreFinished(false).
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            // Refresh fetches page 1 again with loadType 1, replacing the tab's rows; mTotalPages
            // is left as is until the response sets it.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                when (type) {
                    "1" -> doGetPaveList(1)
                    "2" -> doGetDemandList(1)
                    "3" -> doSearchPraiseData(1)
                    "4" -> doGetMessageData(1)
                }
            }
        })
        // Shown before the first request made from onCreate, and again each time the reload
        // listener runs.
        mLoading!!.setStatus(LoadingLayout.Loading)
        // Retry from the error view repeats the current tab's request as a first load, so success
        // or failure lands back on this LoadingLayout.
        mLoading!!.setOnReloadListener {
            mLoading!!.setStatus(LoadingLayout.Loading)
            when (type) {
                "1" -> doGetPaveList(0)
                "2" -> doGetDemandList(0)
                "3" -> doSearchPraiseData(0)
                "4" -> doGetMessageData(0)
            }
        }
    }

    /**
     * @param loadType 0 默认加载  ，1下拉刷新，2上拉加载
     */
    private fun doGetPaveList(loadType: Int) {
        // Only page, user id, city and the trimmed search text change between calls; every other
        // argument is passed as an empty string.
        HttpRequest.getHttpInstance()
                .doGetPaveList(mCurrentPages, USER_ID, mCity, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", edt_search_list.text.toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {

                    // Undoes the UI for the request's loadType: a first load shows the Error view;
                    // a refresh or load-more ends its spinner with a failed result.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        if (loadType == 0) {
                            if (mLoading != null) {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (loadType == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (loadType == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // Gives back the page raised in onLoadmore, so the next
                                    // load-more asks for the same page.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    // Nothing runs on completion; all UI updates happen in onNext or onError.
                    override fun onCompleted() {

                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            // Reads the whole body as text once; an IOException from the read is
                            // caught below.
                            val mainObject = JSONObject(t.string())
                            LogUtils.E("doGetPaveMineList", mainObject.toString())
                            // Only code 200 updates the list. Any other code, or a body that fails
                            // to parse, is passed to onError so the loading view and the spinners
                            // are closed.
                            when (mainObject.optInt("code")) {
                                // 成功
                                200 -> {
                                    // On success the new page and total page count are stored
                                    // before notifyData reads them.
                                    val mEntity = GsonUtil.parseJsonWithGson(mainObject.toString(), PaveListModel::class.java)
                                    allZHuanListAdd = mEntity.data.info.list
                                    mTotalPages = mEntity.data.info.allpage
                                    notifyData(loadType)
                                }
                                else -> {
                                    // Calls this subscriber's own onError, so the same rollback as
                                    // a network failure runs, including the page decrement for
                                    // load-more.
                                    onError(Exception("code = " + mainObject.optInt("code")))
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

    /**
     * The parameter is the request's loadType and shadows the tab field named type. 0 and 1
     * replace the rows, while 2 appends the new page.
     */
    private fun notifyData(type: Int) {
        when (type) {
            // First load: replace the rows, then set the LoadingLayout to Empty when there are no
            // rows, otherwise Success.
            0 -> {
                allZHuanList.clear()
                allZHuanList.addAll(allZHuanListAdd!!)
                adapterZhuan.notifyDataSetChanged()
                if (allZHuanList.size == 0) {
                    // 无数据
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Empty)
                    }
                } else {
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Success)
                    }
                }
            }
            // Refresh replaces the rows but leaves the LoadingLayout as it is, even when no rows
            // come back.
            1 -> {
                allZHuanList.clear()
                allZHuanList.addAll(allZHuanListAdd!!)
                adapterZhuan.notifyDataSetChanged()
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishRefresh()
                }
            }
            // Load-more appends; the inserted range starts at the old size. Example: 20 rows plus
            // a page of 10 gives size 30, so the range starts at 30 - 10 = 20 with count 10.
            2 -> {
                allZHuanList.addAll(allZHuanListAdd!!)
                adapterZhuan.notifyItemRangeInserted(allZHuanList.size - allZHuanListAdd!!.size, allZHuanListAdd!!.size)
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishLoadmore()
                }
            }
        }

    }

    /**
     * Demand search for the second tab; same request, error and loadType handling as
     * doGetPaveList, with the search text placed before the page number.
     */
    private fun doGetDemandList(loadType: Int) {
        HttpRequest.getHttpInstance()
                .doGetDemandList(USER_ID, mCity, "", "", "", "", "", "", "", "", "", "", edt_search_list.text.toString().trim(), mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {

                    // Same rollback by loadType as the other fetches: Error view, failed refresh,
                    // or failed load-more with the page lowered back.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        if (loadType == 0) {
                            if (mLoading != null) {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (loadType == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (loadType == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onCompleted() {

                    }

                    // As in doGetPaveList, only code 200 changes the list, and any other code or
                    // parse failure goes to onError.
                    override fun onNext(t: ResponseBody) {
                        try {
                            val mainObject = JSONObject(t.string())
                            LogUtils.E("doGetPaveMineList", mainObject.toString())
                            when (mainObject.optInt("code")) {
                                // 成功
                                200 -> {
                                    // The page of rows and allpage sit under data.info in this
                                    // response.
                                    val mEntity = GsonUtil.parseJsonWithGson(mainObject.toString(), DemandListModel::class.java)
                                    allZhaoListAdd = mEntity.data.info.list
                                    mTotalPages = mEntity.data.info.allpage
                                    notifyData2(loadType)
                                }
                                else -> {
                                    onError(Exception("code = " + mainObject.optInt("code")))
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

    /**
     * Same replace or append steps as notifyData, on the demand tab's list and adapter.
     */
    private fun notifyData2(type: Int) {
        when (type) {
            0 -> {
                allZhaoList.clear()
                allZhaoList.addAll(allZhaoListAdd!!)
                adapterZhao.notifyDataSetChanged()
                if (allZhaoList.size == 0) {
                    // 无数据
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Empty)
                    }
                } else {
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Success)
                    }
                }
            }
            // Refresh branch does not update the LoadingLayout.
            1 -> {
                allZhaoList.clear()
                allZhaoList.addAll(allZhaoListAdd!!)
                adapterZhao.notifyDataSetChanged()
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishRefresh()
                }
            }
            // The appended range starts at the size before the append, as in notifyData.
            2 -> {
                allZhaoList.addAll(allZhaoListAdd!!)
                adapterZhao.notifyItemRangeInserted(allZhaoList.size - allZhaoListAdd!!.size, allZhaoListAdd!!.size)
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishLoadmore()
                }
            }
        }

    }

    /**
     * 口碑的
     */
    private fun doSearchPraiseData(loadType: Int) {
        // Praise search for the third tab; the first argument is the fixed value shown, followed
        // by the trimmed text and the current page.
        HttpRequest.getHttpInstance()
                .searchPraiseData(2, edt_search_list.text.toString().trim(), mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {

                    // A failed first load shows the Error view; a failed load-more lowers the page
                    // back.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        if (loadType == 0) {
                            if (mLoading != null) {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (loadType == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (loadType == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onCompleted() {

                    }

                    // Any code other than 200, or a body that does not parse, goes to onError.
                    override fun onNext(t: ResponseBody) {
                        try {
                            val mainObject = JSONObject(t.string())
                            LogUtils.E("doGetPaveMineList", mainObject.toString())
                            when (mainObject.optInt("code")) {
                                // 成功
                                200 -> {
                                    // Unlike the first two tabs, the rows and allpage are read
                                    // straight from data.
                                    val mEntity = GsonUtil.parseJsonWithGson(mainObject.toString(), PraiseData::class.java)
                                    allHaoListAdd = mEntity.data.list
                                    mTotalPages = mEntity.data.allpage
                                    notifyData3(loadType)
                                }
                                else -> {
                                    onError(Exception("code = " + mainObject.optInt("code")))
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

    /**
     * Same replace or append steps for the praise tab.
     */
    private fun notifyData3(type: Int) {
        when (type) {
            0 -> {
                allHaoList.clear()
                allHaoList.addAll(allHaoListAdd!!)
                adapterHao.notifyDataSetChanged()
                if (allHaoList.size == 0) {
                    // 无数据
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Empty)
                    }
                } else {
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Success)
                    }
                }
            }
            1 -> {
                allHaoList.clear()
                allHaoList.addAll(allHaoListAdd!!)
                adapterHao.notifyDataSetChanged()
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishRefresh()
                }
            }
            // Appends the new page and notifies only the inserted range.
            2 -> {
                allHaoList.addAll(allHaoListAdd!!)
                adapterHao.notifyItemRangeInserted(allHaoList.size - allHaoListAdd!!.size, allHaoListAdd!!.size)
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishLoadmore()
                }
            }
        }

    }

    /**
     * 案例的
     */
    private fun doGetMessageData(loadType: Int) {
        // Case search for the fourth tab, sending page, trimmed search text and city.
        HttpRequest.getHttpInstance()
                .dogetSucessData(mCurrentPages, edt_search_list.text.toString().trim(), mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {

                    // Rolls back the UI for a failed fourth-tab request, matching the other
                    // fetches.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        if (loadType == 0) {
                            if (mLoading != null) {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (loadType == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (loadType == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onCompleted() {

                    }

                    // Codes other than 200 and parse errors go to onError.
                    override fun onNext(t: ResponseBody) {
                        try {
                            val mainObject = JSONObject(t.string())
                            LogUtils.E("doGetPaveMineList", mainObject.toString())
                            when (mainObject.optInt("code")) {
                                // 成功
                                200 -> {
                                    // Rows and allpage are read from data, as in the praise tab.
                                    val mEntity = GsonUtil.parseJsonWithGson(mainObject.toString(), SucessModel::class.java)
                                    allJianListAdd = mEntity.data.list
                                    mTotalPages = mEntity.data.allpage
                                    notifyData4(loadType)
                                }
                                else -> {
                                    onError(Exception("code = " + mainObject.optInt("code")))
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

    /**
     * Same replace or append steps for the case tab.
     */
    private fun notifyData4(type: Int) {
        when (type) {
            0 -> {
                allJianList.clear()
                allJianList.addAll(allJianListAdd!!)
                adapterJian.notifyDataSetChanged()
                if (allJianList.size == 0) {
                    // 无数据
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Empty)
                    }
                } else {
                    if (mLoading != null) {
                        mLoading!!.setStatus(LoadingLayout.Success)
                    }
                }
            }
            // Refresh replaces the rows and ends the refresh spinner.
            1 -> {
                allJianList.clear()
                allJianList.addAll(allJianListAdd!!)
                adapterJian.notifyDataSetChanged()
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishRefresh()
                }
            }
            // Load-more appends and ends the load-more spinner.
            2 -> {
                allJianList.addAll(allJianListAdd!!)
                adapterJian.notifyItemRangeInserted(allJianList.size - allJianListAdd!!.size, allJianListAdd!!.size)
                if (mRefreshlayout != null) {
                    mRefreshlayout!!.finishLoadmore()
                }
            }
        }
    }


    /**
     *  跳转客服
     */
    private fun doJumpKefu() {
        // The storage permission is requested under code 17 only when PermissionUtils reports it
        // as always denied; a denial shows a toast.
        if (PermissionUtils.hasAlwaysDeniedPermission(this@SearchListActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this@SearchListActivity, 17, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                        }

                        override fun onPermissionDenied(deniedPermissions: Array<out String>) {
                            Toast.makeText(this@SearchListActivity, "权限不足，无法开启客服功能", Toast.LENGTH_SHORT).show()
                        }
                    })
        }
        // The chat helper is started after the check, whether or not the request above was made,
        // using the stored user_id.
        val helper = KfStartHelper(this@SearchListActivity)
        helper.initSdkChat("com.m7.imkf.KEFU_NEW_MSG", "YOUR_KF_ACCESS_ID",
                "Android", SPUtils.get(this@SearchListActivity, "user_id", "") as String)
    }

    /**
     * Hands the result to PermissionUtils with the same request code 17 and permission array as
     * doJumpKefu, so these values must change together.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(this@SearchListActivity, 17, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), grantResults)
    }
}
