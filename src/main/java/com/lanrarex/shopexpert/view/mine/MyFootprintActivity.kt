/*
 * Shows the signed-in user's browse records in one RecyclerView that switches between two lists:
 * type "1", backed by adapterZhuan, and type "2", backed by adapterZhao. Each list is paged from
 * the server through HttpRequest. Tab clicks, onRestart, pull-to-refresh, load-more and the
 * LoadingLayout reload button all call doGetBrowseRecord or getRentalsc with a mode: 0 for a full
 * load that drives the LoadingLayout and empty view, 1 for a refresh, and 2 for appending the next
 * page. Each response stages its rows and the total page count, then notifyData or notifyData2
 * merges the rows into that type's backing list. Long-pressing an item confirms, deletes the
 * record on the server and reloads that type from page 1. Every path shares type, mCurrentPages,
 * mTotalPages and mRefreshlayout, so they must be set before the request that reads them.
 */
package com.lanrarex.shopexpert.view.mine

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyFootprintZhaoAdapter
import com.lanrarex.shopexpert.adapter.SearchListZhuanAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MainbottomModel
import com.lanrarex.shopexpert.module.PaveListBean
import com.lanrarex.shopexpert.module.RentalscBean
import com.lanrarex.shopexpert.module.RentalscList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.ToastUtils
import com.lanrarex.shopexpert.view.AdressSelecListActivity
import com.lanrarex.shopexpert.view.DemandHouseActivity
import com.lanrarex.shopexpert.view.PaveActivity
import com.lanrarex.shopexpert.view.PaveDetailsActivity
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_my_footprint.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Request callbacks are observed on AndroidSchedulers.mainThread(), so they update the lists and
 * paging fields on the same thread as the click and refresh handlers.
 */
class MyFootprintActivity : BaseActivity() {
    internal var mLoading: LoadingLayout? = null
    internal var mFooter: ClassicsFooter? = null
    private var mRefreshlayout: RefreshLayout? = null
    internal var mRefresh: SmartRefreshLayout? = null
    /**
     * "1" selects the first list and its requests, "2" the second; every branch compares these
     * exact strings, so any other value makes refresh, load-more and reload send no request.
     */
    private var type = "1"
    /**
     * Read from SPUtils in initView and sent with every list request; the default passed to
     * SPUtils.get is used when no user_id is stored.
     */
    var USER_ID = ""

    /**
     * 1-based page number sent to the server; onLoadmore raises it before a mode 2 request, and
     * onError lowers it again if that request fails.
     */
    private var mCurrentPages = 1
    /**
     * Page count from the last successful response; load-more asks for another page only while
     * mCurrentPages is below it.
     */
    private var mTotalPages = 1
    /**
     * Holds the rows most recently parsed by doGetBrowseRecord until notifyData merges them; it
     * stays null until the first successful response.
     */
    private var allZHuanListAdd: List<MainbottomModel>? = null
    /**
     * Backing list assigned to adapterZhuan.datas; notifyData clears it or appends to it in place
     * and then notifies the adapter.
     */
    private val allZHuanList = ArrayList<MainbottomModel>()
    private val adapterZhuan by lazy {
        SearchListZhuanAdapter(R.layout.item_search_list_zhuan)
    }
    /**
     * Staging field for getRentalsc, read by notifyData2 the same way allZHuanListAdd is read by
     * notifyData.
     */
    private var allZhaoListAdd: List<RentalscList>? = null
    private val allZhaoList = ArrayList<RentalscList>()
    private val adapterZhao by lazy {
        MyFootprintZhaoAdapter(R.layout.item_search_list_zhao)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_footprint)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "我的足迹"
        // The cast assumes the stored value is a String.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        mLoading = findViewById(R.id.loading_my_footprint)
        mFooter = findViewById(R.id.footer_my_footprint)
        mRefresh = findViewById(R.id.refresh_my_footprint)
        //转铺列表
        rv_my_footprint.layoutManager = LinearLayoutManager(this)
        rv_my_footprint.adapter = adapterZhuan
        adapterZhuan.datas = allZHuanList
        // A tab switch restyles the header, hides the empty view, swaps the adapter and resets
        // both page counters, so page 1 of the new list arrives as a full load.
        lin_my_footprint_zhuan.setOnClickListener {
            setTvView(tv_my_footprint_zhuan, view_my_footprint_zhuan)
            lin_my_footprint_noData.visibility = View.GONE
            type = "1"
            rv_my_footprint.adapter = adapterZhuan
            adapterZhuan.datas = allZHuanList
            mCurrentPages = 1
            mTotalPages = 1
            doGetBrowseRecord(0)
        }
        //找铺列表
        lin_my_footprint_zhao.setOnClickListener {
            setTvView(tv_my_footprint_zhao, view_my_footprint_zhao)
            lin_my_footprint_noData.visibility = View.GONE
            type = "2"
            rv_my_footprint.adapter = adapterZhao
            adapterZhao.datas = allZhaoList
            mCurrentPages = 1
            mTotalPages = 1
            getRentalsc(0)
        }
        //转铺点击
        adapterZhuan.onItemClick = {
            val intent = Intent(this, PaveDetailsActivity::class.java)
            intent.putExtra("paveId", it.id.toString())
            startActivity(intent)
        }
        //删除
        adapterZhuan.onItemLongClick = {
            AlertDialog.Builder(this@MyFootprintActivity)
                    .setTitle("删除足迹")
                    .setMessage("是否确认足迹?")
                    .setPositiveButton("确定") { di, _ ->
                        getDeletesDeletes(it.id.toString())
                        // Dismissing here is safe to do at once because getDeletesDeletes shows
                        // its own progress dialog and reloads the type "1" list when the server
                        // answers 200.
                        di.dismiss()
                    }
                    .setNeutralButton("取消") { di, _ ->
                        di.dismiss()
                    }.show()
        }
        //找铺点击
        adapterZhao.onItemClick = {
            val intent = Intent(this, DemandHouseActivity::class.java)
            intent.putExtra("paveId", it.id.toString())
            startActivity(intent)
        }
        //删除
        adapterZhao.onItemLongClick = {
            AlertDialog.Builder(this@MyFootprintActivity)
                    .setTitle("删除足迹")
                    .setMessage("是否确认足迹?")
                    .setPositiveButton("确定") { di, _ ->
                        getDeletesIndex(it.id.toString())
                        // getDeletesIndex reloads the type "2" list after a successful delete, not
                        // the type "1" list.
                        di.dismiss()
                    }
                    .setNeutralButton("取消") { di, _ ->
                        di.dismiss()
                    }.show()
        }
        // Runs before the first request, so the LoadingLayout already shows its loading state and
        // the refresh listeners are attached when results arrive.
        initLoading()
        // The screen opens on type "1", which matches the initial value of type.
        doGetBrowseRecord(0)
        // The empty-state button opens the listing screen that matches the selected type, with a
        // title extra for that screen.
        tv_my_footprint_go.setOnClickListener {
            if (type == "1") {
                val intent = Intent(this, PaveActivity::class.java)
                intent.putExtra("title", "转铺列表")
                startActivity(intent)
            } else {
                val intent = Intent(this, AdressSelecListActivity::class.java)
                intent.putExtra("title", "找铺列表")
                startActivity(intent)
            }
        }
    }

    /**
     * On return to this activity, the selected list is reloaded from page 1 as a full load, so it
     * reflects server changes made meanwhile.
     */
    override fun onRestart() {
        super.onRestart()
        if (type == "1") {
            rv_my_footprint.adapter = adapterZhuan
            adapterZhuan.datas = allZHuanList
            mCurrentPages = 1
            mTotalPages = 1
            doGetBrowseRecord(0)
        } else {
            type = "2"
            rv_my_footprint.adapter = adapterZhao
            adapterZhao.datas = allZhaoList
            mCurrentPages = 1
            mTotalPages = 1
            getRentalsc(0)
        }
    }

    /**
     * Both labels are first reset to gray and both underlines hidden; only the chosen label then
     * turns green and shows its underline, so exactly one tab looks selected.
     */
    private fun setTvView(textView: TextView, view: View) {
        val listTv = listOf(tv_my_footprint_zhuan, tv_my_footprint_zhao)
        val listView = listOf(view_my_footprint_zhuan, view_my_footprint_zhao)
        for (i in listTv) {
            i.setSpannableString(colorId = R.color.gray66)
        }
        for (i in listView) {
            i.visibility = View.GONE
        }
        textView.setSpannableString(colorId = R.color.green29)
        view.visibility = View.VISIBLE
    }

    private fun initLoading() {
        //        footer
        mFooter!!.setAccentColorId(R.color.colorPrimary)
        mFooter!!.setTextSizeTitle(12f)
        //        RefreshLayout
        mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // For example, with mCurrentPages 2 and mTotalPages 3 the page becomes 3 and a mode 2
            // request runs; on the next pull 3 < 3 is false, so load-more is marked finished and
            // no request is sent.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The layout from the callback is kept so the request callbacks can finish the
                // refresh or load-more they belong to.
                mRefreshlayout = refreshlayout
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    when (type) {
                        "1" -> doGetBrowseRecord(2)
                        "2" -> getRentalsc(2)
                    }
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Load-more is re-enabled because it may have been switched off after the last
                // page. Paging restarts at page 1, and the mode 1 result then replaces the list.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                when (type) {
                    "1" -> doGetBrowseRecord(1)
                    "2" -> getRentalsc(1)
                }
            }
        })
        //    状态
        mLoading!!.setStatus(LoadingLayout.Loading)
        // The reload button on the error view retries a full load for the current type, using
        // whatever mCurrentPages holds.
        mLoading!!.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View?) {
                mLoading!!.setStatus(LoadingLayout.Loading)
                when (type) {
                    "1" -> doGetBrowseRecord(0)
                    "2" -> getRentalsc(0)
                }
            }
        })
    }

    /**
     * 获取数据  转铺
     */
    private fun doGetBrowseRecord(mode: Int) {
        // Requests page mCurrentPages of type "1" records for USER_ID on the IO thread; mode
        // decides only how success and failure update the UI.
        HttpRequest.getHttpInstance().doGetBrowseRecord(USER_ID,
                mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)

                        // A failed full load shows the LoadingLayout error view. Refresh and
                        // load-more failures instead end the pull animation with a failure flag,
                        // but only if a pull has stored mRefreshlayout.
                        if (mode == 0) {
                            mLoading?.setStatus(LoadingLayout.Error)
                        } else {
                            if (mRefreshlayout != null) {
                                if (mode == 1) {
                                    mRefreshlayout!!.finishRefresh(false)//传入false表示刷新失败
                                }
                                if (mode == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)//传入false表示加载失败
                                    // Undoes the increment made in onLoadmore, so the next pull
                                    // asks for the same page again.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onCompleted() {}

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("doGetPaveMineList", json.toString())
                            // A code other than 200 is passed to onError with the server's msg, so
                            // it is handled exactly like a network failure for the same mode.
                            if (json.optInt("code") == 200) {
                                val bean = GsonUtil
                                        .parseJsonWithGson(json.toString(), PaveListBean::class.java)
                                val data = bean.data
                                // The rows and page count are staged before notifyData runs,
                                // because notifyData reads allZHuanListAdd with !!.
                                allZHuanListAdd=bean.data.list
                                mTotalPages = data.allpage
                                notifyData(mode)
                            } else {
                                onError(Throwable(json.optString("msg")))
                            }
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                            // Malformed JSON or a failed body read is treated as an error for the
                            // same mode.
                            onError(e1)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }
                })
    }

    /**
     * Merges allZHuanListAdd by mode: 0 replaces the rows, re-enables load-more, marks the
     * LoadingLayout successful and toggles the empty view; 1 replaces the rows and ends the
     * refresh; 2 appends the rows and ends the load-more.
     */
    private fun notifyData(mode: Int) {
        if (mode == 0) {
            mRefresh?.setLoadmoreFinished(false)
            allZHuanList.clear()
            allZHuanList.addAll(allZHuanListAdd!!)
            adapterZhuan.notifyDataSetChanged()
            if (allZHuanList.size == 0) {
                mLoading?.setStatus(LoadingLayout.Success)
            } else {
                mLoading?.setStatus(LoadingLayout.Success)
            }
            // notifyData changes the empty view in mode 0 alone, so a refresh that returns no rows
            // leaves it as it was.
            if (allZHuanList.size > 0) {
                lin_my_footprint_noData.visibility = View.GONE
            } else {
                lin_my_footprint_noData.visibility = View.VISIBLE
            }
        } else if (mode == 1) {
            allZHuanList.clear()
            allZHuanList.addAll(allZHuanListAdd!!)
            adapterZhuan.notifyDataSetChanged()
            mRefreshlayout?.finishRefresh()
        } else if (mode == 2) {
            allZHuanList.addAll(allZHuanListAdd!!)
            val curSize = allZHuanList.size
            // For example, with 10 rows present and a page of 10 arriving, curSize is 20, so 10
            // rows are announced as inserted starting at 20 - 10 = 10.
            adapterZhuan.notifyItemRangeInserted(curSize - allZHuanListAdd!!.size, allZHuanListAdd!!.size)
            mRefreshlayout?.finishLoadmore()
        }
    }

    /**
     * 获取数据 找铺
     */
    private fun getRentalsc(mode: Int) {
        // Same flow as doGetBrowseRecord for type "2": the body is parsed as RentalscBean and
        // merged by notifyData2.
        HttpRequest.getHttpInstance().getRentalsc(USER_ID,
                mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)

                        if (mode == 0) {
                            mLoading?.setStatus(LoadingLayout.Error)
                        } else {
                            if (mRefreshlayout != null) {
                                if (mode == 1) {
                                    mRefreshlayout!!.finishRefresh(false)//传入false表示刷新失败
                                }
                                if (mode == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)//传入false表示加载失败
                                    // Rolls back the onLoadmore increment, as doGetBrowseRecord
                                    // does, so a retry requests the same page.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onCompleted() {}

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("doGetPaveMineList", json.toString())
                            if (json.optInt("code") == 200) {
                                val bean = GsonUtil
                                        .parseJsonWithGson(json.toString(), RentalscBean::class.java)
                                // Staged for notifyData2, which dereferences it with !!.
                                allZhaoListAdd=bean.data.list
                                mTotalPages = bean.data.allpage
                                notifyData2(mode)
                            } else {
                                onError(Throwable(json.optString("msg")))
                            }
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                            onError(e1)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }
                })
    }

    /**
     * Mirrors notifyData for allZhaoList and adapterZhao, with the same three modes.
     */
    private fun notifyData2(mode: Int) {
        if (mode == 0) {
            mRefresh?.setLoadmoreFinished(false)
            allZhaoList.clear()
            allZhaoList.addAll(allZhaoListAdd!!)
            adapterZhao.notifyDataSetChanged()
            if (allZhaoList.size == 0) {
                mLoading?.setStatus(LoadingLayout.Success)
            } else {
                mLoading?.setStatus(LoadingLayout.Success)
            }
            if (allZhaoList.size > 0) {
                lin_my_footprint_noData.visibility = View.GONE
            } else {
                lin_my_footprint_noData.visibility = View.VISIBLE
            }
        } else if (mode == 1) {
            allZhaoList.clear()
            allZhaoList.addAll(allZhaoListAdd!!)
            adapterZhao.notifyDataSetChanged()
            mRefreshlayout?.finishRefresh()
        } else if (mode == 2) {
            allZhaoList.addAll(allZhaoListAdd!!)
            val curSize = allZhaoList.size
            // For example, with 5 rows present and a page of 3 arriving, curSize is 8, so 3 rows
            // are announced as inserted starting at position 5.
            adapterZhao.notifyItemRangeInserted(curSize - allZhaoListAdd!!.size, allZhaoListAdd!!.size)
            mRefreshlayout?.finishLoadmore()
        }
    }

    /**
     * 删除
     */
    fun getDeletesDeletes(id: String) {
        // A progress dialog stays up until the server answers or the request fails; both paths
        // dismiss it only if it is still showing.
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        val httpInstance = HttpRequest.getHttpInstance()
        // Reads user_id from SPUtils again instead of using USER_ID.
        httpInstance.getDeletesDeletes(SPUtils.get(this, "user_id", "") as String,
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortTosat(this@MyFootprintActivity, "网络异常")
                        if (dialog.isShowing){
                            dialog.dismiss()
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("BrowseRecordActivity", json.toString())
                            if (json.optInt("code") == 200) {
                                // On success the type "1" list is reloaded from page 1 as a full
                                // load, replacing all rows rather than removing the one item
                                // locally.
                                mCurrentPages = 1
                                doGetBrowseRecord(0)
                            }
                            // The server's msg is shown whether or not the delete returned code
                            // 200.
                            ToastUtils.showShortTosat(this@MyFootprintActivity, json.optString("msg"))
                            if (dialog.isShowing){
                                dialog.dismiss()
                            }
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                            // Parse and read failures reuse onError, which shows the network toast
                            // and dismisses the dialog.
                            onError(e1)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

    /**
     * Deletes a type "2" record by id for the stored user. On a 200 response it reloads the type
     * "2" list from page 1; otherwise it follows the same dialog and toast flow as
     * getDeletesDeletes.
     */
    fun getDeletesIndex(id: String) {
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        val httpInstance = HttpRequest.getHttpInstance()
        httpInstance.getDeletesIndex(SPUtils.get(this, "user_id", "") as String,
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortTosat(this@MyFootprintActivity, "网络异常")
                        if (dialog.isShowing){
                            dialog.dismiss()
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("BrowseRecordActivity", json.toString())
                            if (json.optInt("code") == 200) {
                                mCurrentPages = 1
                                getRentalsc(0)
                            }
                            // As in getDeletesDeletes, the toast appears for any parsed response,
                            // success or not.
                            ToastUtils.showShortTosat(this@MyFootprintActivity, json.optString("msg"))
                            if (dialog.isShowing){
                                dialog.dismiss()
                            }
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                            onError(e1)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }
}
