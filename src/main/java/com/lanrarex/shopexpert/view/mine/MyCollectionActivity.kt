/*
 * Shows the signed-in user's two collection lists in one RecyclerView, with two tab rows and a
 * type flag ("1" or "2") to switch between them. Each list is fetched one page at a time over
 * RxJava. The request runs on the IO scheduler, the response is parsed on the main thread, and
 * notifyData or notifyData2 merges it into the matching backing list. Every fetch takes a mode: 0
 * for a first load shown by the LoadingLayout, 1 for pull-to-refresh and 2 for load-more. The mode
 * decides whether the list is replaced or appended and which indicator is finished. Both tabs
 * share mCurrentPages and mTotalPages, so each tab switch and restart resets them to 1 before
 * fetching.
 */
package com.lanrarex.shopexpert.view.mine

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
import com.lanrarex.shopexpert.adapter.MyCollectionZhaoAdapter
import com.lanrarex.shopexpert.adapter.MyCollectionZhuanAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CollectionZhaoBean
import com.lanrarex.shopexpert.module.CollectionZhaoZc
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.AdressSelecListActivity
import com.lanrarex.shopexpert.view.DemandHouseActivity
import com.lanrarex.shopexpert.view.PaveActivity
import com.lanrarex.shopexpert.view.PaveDetailsActivity
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_my_collection.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyCollectionActivity : BaseActivity() {


    /**
     * Assigned from the synthetic views in initView. initLoading dereferences mFooter and mLoading
     * with !!, so it must run after those assignments.
     */
    internal var mRefresh: SmartRefreshLayout? = null
    internal var mFooter: ClassicsFooter? = null
    internal var mLoading: LoadingLayout? = null
    /**
     * Saved in the refresh and load-more callbacks so that the later asynchronous response can
     * finish the same header or footer. It stays null until the user first pulls down or scrolls
     * to the end.
     */
    private var mRefreshlayout: RefreshLayout? = null

    /**
     * Selects the active tab: "1" pairs adapterZhuan with dogetCollctionData, and "2" pairs
     * adapterZhao with getCollection. Every when or if on it ignores any other value.
     */
    private var type = "1"


    /**
     * Read from shared preferences in initView with an empty default, then sent with every page
     * request.
     */
    var USER_ID = ""

    /**
     * Holds the page loaded so far. mTotalPages holds the page count from the last successful
     * response, and load-more requests a page only while mCurrentPages is below mTotalPages.
     */
    private var mCurrentPages = 1
    private var mTotalPages = 1
    private val allZHuanList = ArrayList<CollctionBean.DataBean.ZcBean>()
    /**
     * Holds the page most recently parsed by dogetCollctionData until notifyData copies it into
     * allZHuanList. notifyData reads it with !!, so it must be set before that call.
     */
    private var allZHuanListAdd: List<CollctionBean.DataBean.ZcBean>? = null
    /**
     * Created on first access with the row layout for this list.
     */
    private val adapterZhuan: MyCollectionZhuanAdapter by lazy {
        MyCollectionZhuanAdapter(R.layout.item_search_list_zhuan)
    }


    private val allZhaoList = ArrayList<CollectionZhaoZc>()
    /**
     * Latest parsed page for the second list, read with !! by notifyData2.
     */
    private var allZhaoListAdd: List<CollectionZhaoZc>? = null
    private val adapterZhao: MyCollectionZhaoAdapter by lazy {
        MyCollectionZhaoAdapter(R.layout.item_search_list_zhao)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_collection)
        //固定状态栏
        StatusBarUtil.setStatusBarColor(this@MyCollectionActivity, R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "我的收藏"
        tv_head_right.text = "删除"


        USER_ID = SPUtils[this@MyCollectionActivity, "user_id", ""] as String


        mLoading = loading_my_collection
        mFooter = footer_my_collection
        mRefresh = refresh_my_collection
        rv_my_collection.layoutManager = LinearLayoutManager(this@MyCollectionActivity)
        rv_my_collection.adapter = adapterZhuan
        adapterZhuan.datas = allZHuanList


        // Tab switch: highlights the tab, hides the empty view and re-enables load-more, which an
        // earlier last page may have turned off. It then attaches the matching adapter and fetches
        // page 1 in mode 0.
        lin_my_collection_zhuan.setOnClickListener {
            setTvView(tv_my_collection_zhuan, view_my_collection_zhuan)
            lin_my_collection_noData.visibility = View.GONE
            type = "1"
            mRefresh?.setLoadmoreFinished(false)
            rv_my_collection.adapter = adapterZhuan
            adapterZhuan.datas = allZHuanList
            mCurrentPages = 1
            mTotalPages = 1
            dogetCollctionData(0)
        }
        lin_my_collection_zhao.setOnClickListener {
            setTvView(tv_my_collection_zhao, view_my_collection_zhao)
            lin_my_collection_noData.visibility = View.GONE
            type = "2"
            mRefresh?.setLoadmoreFinished(false)
            rv_my_collection.adapter = adapterZhao
            adapterZhao.datas = allZhaoList
            mCurrentPages = 1
            mTotalPages = 1
            getCollection(0)
        }
        // A row tap opens the detail screen with the row's id as the "paveId" extra. The second
        // list sends house_id under the same key.
        adapterZhuan.onItemClick = {
            val intent = Intent(this@MyCollectionActivity, PaveDetailsActivity::class.java)
            intent.putExtra("paveId", it.id.toString())
            this@MyCollectionActivity.startActivity(intent)
        }
        adapterZhao.onItemClick = {
            val intent = Intent(this@MyCollectionActivity, DemandHouseActivity::class.java)
            intent.putExtra("paveId", it.house_id.toString())
            this@MyCollectionActivity.startActivity(intent)
        }
        // The listeners must be installed and the LoadingLayout put into its loading state before
        // page 1 is first fetched.
        initLoading()
        dogetCollctionData(0)
        // This button in the empty view opens the browse list that matches the active tab.
        tv_my_collection_go.setOnClickListener {

            if (type == "1") {
                val intent = Intent(this@MyCollectionActivity, PaveActivity::class.java)
                intent.putExtra("title", "转铺列表")
                this@MyCollectionActivity.startActivity(intent)
            } else {
                val intent = Intent(this@MyCollectionActivity, AdressSelecListActivity::class.java)
                intent.putExtra("title", "找铺列表")
                this@MyCollectionActivity.startActivity(intent)
            }


        }


    }

    /**
     * Runs when the activity comes back after being stopped, for example on return from a detail
     * screen. The active tab's page 1 is fetched again in mode 0, which replaces the list instead
     * of appending to it.
     */
    override fun onRestart() {
        super.onRestart()
        mRefresh?.setLoadmoreFinished(false)
        if (type == "1") {
            rv_my_collection.adapter = adapterZhuan
            adapterZhuan.datas = allZHuanList
            mCurrentPages = 1
            mTotalPages = 1
            dogetCollctionData(0)
        } else {
            rv_my_collection.adapter = adapterZhao
            adapterZhao.datas = allZhaoList
            mCurrentPages = 1
            mTotalPages = 1
            getCollection(0)
        }

    }

    /**
     * Turns both tab labels gray and hides both indicator views, then colours the chosen label
     * green and shows its view, so exactly one tab looks selected.
     */
    private fun setTvView(textView: TextView, view: View) {
        val tvViews = listOf<TextView>(tv_my_collection_zhuan, tv_my_collection_zhao)
        val views = listOf<View>(view_my_collection_zhuan, view_my_collection_zhao)
        for (view in tvViews) {
            view.setSpannableString(colorId = R.color.gray66)
        }
        for (view1 in views) {
            view1.visibility = View.GONE
        }
        textView.setSpannableString(colorId = R.color.green29)
        view.visibility = View.VISIBLE
    }


    private fun initLoading() {
        mFooter!!.setAccentColorId(R.color.colorPrimary)
        mFooter!!.setTextSizeTitle(12f)

        mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Example: with mCurrentPages 1 and mTotalPages 3, two load-more calls request pages 2
            // and 3. A third call finds 3 < 3 false, so it marks load-more finished, which stops
            // the footer from triggering, and closes the footer.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                if (mCurrentPages < mTotalPages) {
                    // The page number is raised before the request because the fetch reads
                    // mCurrentPages. onError lowers it again if a mode-2 fetch fails.
                    mCurrentPages++
                    when (type) {
                        "1" -> {
                            dogetCollctionData(2)
                        }
                        "2" -> {
                            getCollection(2)
                        }
                    }


                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Refresh re-enables load-more and fetches page 1 in mode 1, which replaces the
                // list and finishes the header.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1


                when (type) {
                    "1" -> {
                        dogetCollctionData(1)
                    }
                    "2" -> {
                        getCollection(1)
                    }
                }

            }
        })

        // After a mode-0 failure the error view offers reload, which shows the loading state again
        // and retries the active tab in mode 0.
        mLoading!!.setStatus(LoadingLayout.Loading)
        mLoading!!.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View) {
                mLoading!!.setStatus(LoadingLayout.Loading)


                when (type) {
                    "1" -> {
                        dogetCollctionData(0)
                    }
                    "2" -> {
                        getCollection(0)
                    }
                }

            }
        })
    }


    //我的转铺收藏列表
    private fun dogetCollctionData(mode: Int) {
        // Mode 0 reports through mLoading, and modes 1 and 2 report through the stored
        // mRefreshlayout. The same mode is passed on to notifyData.
        HttpRequest.getHttpInstance().dogetCollctionData(USER_ID, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    // Each mode handles failure its own way. Mode 0 switches the LoadingLayout to
                    // its error view, and mode 1 closes the header as failed. Mode 2 closes the
                    // footer as failed and undoes the page step from onLoadmore, so a retry asks
                    // for the same page.
                    override fun onError(e: Throwable) {
                        LogUtils.E("dogetCollctionData", "onError = " + e.message)
                        if (mode == 0) {
                            if (mLoading != null) {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (mode == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (mode == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() reads the whole body and can throw IOException. An invalid
                            // body makes the JSONObject constructor throw JSONException.
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("dogetCollctionData", jsonObject.toString())
                            // Any other code leaves the list and the refresh header or footer
                            // unchanged; a JSON or IO failure caught below goes to onError.
                            if (jsonObject.optInt("code") == 200) {
                               val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CollctionBean::class.java)

                               bean.data.zc.let {

                                   allZHuanListAdd = it
                               }
                                // The page count is taken from each successful response and limits
                                // later load-more calls.
                                mTotalPages = bean.data.allpage
                                notifyData( mode)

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
     * The parameter is the fetch mode, not the tab type. Mode 0 replaces the list, sets the
     * LoadingLayout to success and shows the empty view when no rows arrived. Mode 1 replaces the
     * list and finishes the header. Mode 2 appends the page and finishes the footer.
     */
    private fun notifyData(type: Int) {
        if (type == 0) {
            allZHuanList.clear()
            allZHuanList.addAll(allZHuanListAdd!!)
            adapterZhuan.notifyDataSetChanged()
            if (allZHuanList.size == 0) {
                mLoading?.setStatus(LoadingLayout.Success)
            } else {
                mLoading?.setStatus(LoadingLayout.Success)
            }
            if (allZHuanList.size > 0) {
                lin_my_collection_noData.visibility = View.GONE

            } else {
                lin_my_collection_noData.visibility = View.VISIBLE

            }
        } else if (type == 1) {
            allZHuanList.clear()
            allZHuanList.addAll(allZHuanListAdd!!)
            adapterZhuan.notifyDataSetChanged()
            mRefreshlayout?.finishRefresh()
        } else if (type == 2) {
            allZHuanList.addAll(allZHuanListAdd!!)
            // Example: with 10 rows and an appended page of 5, the size becomes 15, so the
            // insertion is reported at index 15 - 5 = 10 for 5 items.
            adapterZhuan?.notifyItemRangeInserted(allZHuanList.size - allZHuanListAdd!!.size, allZHuanListAdd!!.size)
            mRefreshlayout?.finishLoadmore()
        }
    }


    //我的找铺收藏列表
    private fun getCollection(mode: Int) {
        // Same flow as dogetCollctionData, but for the second list: it parses CollectionZhaoBean
        // and hands the page to notifyData2.
        HttpRequest.getHttpInstance().getCollection(USER_ID, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getCollection", "onError = " + e.message)

                        if (mode == 0) {
                            if (mLoading != null) {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (mode == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (mode == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // Undoes the load-more page step so that the next attempt
                                    // requests the same page.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getCollection", jsonObject.toString())

                            // Any other code leaves the list and the refresh header or footer
                            // unchanged; a JSON or IO failure caught below goes to onError.
                            if (jsonObject.optInt("code") == 200) {

                                val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CollectionZhaoBean::class.java)


                                allZhaoListAdd = bean.data.zc
                                mTotalPages = bean.data.allpage
                                notifyData2(mode)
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
     * Mirrors notifyData for allZhaoList and adapterZhao, with the same meaning for each mode.
     */
    private fun notifyData2(type: Int) {
        if (type == 0) {
            allZhaoList.clear()
            allZhaoList.addAll(allZhaoListAdd!!)
            adapterZhao.notifyDataSetChanged()
            if (allZhaoList.size == 0) {
                mLoading?.setStatus(LoadingLayout.Success)
            } else {
                mLoading?.setStatus(LoadingLayout.Success)
            }
            if (allZhaoList.size > 0) {
                lin_my_collection_noData.visibility = View.GONE

            } else {
                lin_my_collection_noData.visibility = View.VISIBLE

            }
        } else if (type == 1) {
            allZhaoList.clear()
            allZhaoList.addAll(allZhaoListAdd!!)
            adapterZhao.notifyDataSetChanged()
            mRefreshlayout?.finishRefresh()
        } else if (type == 2) {
            allZhaoList.addAll(allZhaoListAdd!!)
            // The start index is the list size before the append, found by subtracting the page
            // size from the new size.
            adapterZhao?.notifyItemRangeInserted(allZhaoList.size - allZhaoListAdd!!.size, allZhaoListAdd!!.size)
            mRefreshlayout?.finishLoadmore()
        }
    }
}
