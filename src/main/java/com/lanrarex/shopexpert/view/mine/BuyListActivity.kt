/*
 * Lists a user's course purchase records in a paged RecyclerView with pull-to-refresh and
 * load-more. The user id from SPUtils and the page counter mCurrentPages go into
 * getCoursecoursemx. Its tag argument marks the call as a first load, a refresh or a load more.
 * The tag decides whether notifyDtaChanges replaces or appends to the shared mListBeans, and which
 * animation the callbacks finish. mTotalPages, taken from each reply, caps load more. The
 * LoadingLayout shows the loading, empty, success or error state, and its reload button repeats
 * the first load.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.BuyListAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.BuyListBean
import com.lanrarex.shopexpert.module.BuyListDataListBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_buy_list.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * <ul>
 * <li>包路径：com.lanrarex.shopexpert.view.mine</li>
 * </ul>
 */
class BuyListActivity : BaseActivity() {

    /**
     * The layout passed to the last refresh or load-more callback, kept so the async reply can end
     * that animation; it is null until the user first pulls.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * 1-based page sent with each request; it is raised before a load more and lowered again if
     * that load fails.
     */
    private var mCurrentPages = 1
    private var mTotalPages = 1
    private val mListBeans = ArrayList<BuyListDataListBean>()
    private val adapter: BuyListAdapter by lazy { BuyListAdapter(R.layout.item_buy_list) }
    /**
     * The page just received, held only between parsing and notifyDtaChanges.
     */
    private var mListBeansAdd: List<BuyListDataListBean>? = null
    private var USER_ID = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_list)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "课程购买记录"
        USER_ID = SPUtils.get(this, "user_id", "") as String
        rv_buy_list.layoutManager = LinearLayoutManager(this)
        rv_buy_list.adapter = adapter
        // The adapter and the activity share the same list object, so changes to mListBeans reach
        // the adapter once it is notified.
        adapter.datas = mListBeans
        initLoading()
        getCoursecoursemx(0)
    }

    private fun initLoading() {
        footer_buy_list.setAccentColorId(R.color.colorPrimary)
        footer_buy_list.setTextSizeTitle(12f)
        refresh_buy_list.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // A refresh reopens load more, which an earlier load more may have closed on the
                // last page.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getCoursecoursemx(1)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // E.g. with mTotalPages 3: at page 2 this asks for page 3; at page 3 load more is
                // closed and the footer stops without a request.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getCoursecoursemx(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

        })
        loading_buy_list.setStatus(LoadingLayout.Loading)
        // Reload restarts with tag 0 and the page counter as it currently stands.
        loading_buy_list.setOnReloadListener(LoadingLayout.OnReloadListener { v ->
            loading_buy_list.setStatus(LoadingLayout.Loading)
            getCoursecoursemx(0)
        })
    }

    /**
     * tag: 0 first load, 1 refresh, 2 load more
     */
    private fun getCoursecoursemx(tag: Int) {
        HttpRequest.getHttpInstance().getCoursecoursemx(USER_ID,mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonStr = responseBody.string()
                            val jsonObject = JSONObject(jsonStr)
                            LogUtils.E("getCoursecoursemx", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                val buyListBean = GsonUtil.parseJsonWithGson(jsonObject.toString(),BuyListBean::class.java)
                                // mTotalPages follows every successful reply, so a shorter result
                                // set also shortens how far load more can go.
                                mTotalPages =buyListBean.data.allpage
                                mListBeansAdd = buyListBean.data.list
                                notifyDtaChanges(tag)
                            }
                            // The status is set after every reply that parsed, even one whose code
                            // was not 200, based on what mListBeans now holds.
                            if (loading_buy_list != null) {
                                if (mListBeans.size == 0) {
                                    loading_buy_list.setStatus(LoadingLayout.Empty)
                                } else {
                                    loading_buy_list.setStatus(LoadingLayout.Success)
                                }

                            }
                            // Refresh and load more each end their own animation; tag 0 has none
                            // to end.
                            if (tag == 1) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishRefresh()
                                }
                            } else if (tag == 2) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishLoadmore()
                                }
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Parse and read errors go through onError, so a failed load more also
                            // rolls back the page counter.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getCoursecoursemx", "onError = " + e.message)
                        // A failed first load shows the error screen with its reload button; a
                        // failed refresh or load more only stops the animation and keeps the
                        // current list.
                        if (tag == 0) {
                            if (loading_buy_list != null) {
                                loading_buy_list.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (tag == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (tag == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // Undoes the increment made in onLoadmore, so the next load
                                    // more asks for the same page again.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                })
    }

    private fun notifyDtaChanges(tag: Int) {
        // Tags 0 and 1 replace the list with the new page, and tag 2 appends it; e.g. 10 rows on
        // page 1 plus 10 on page 2 gives 20 rows, while a later refresh leaves only page 1's 10.
        if (tag < 2) {
            mListBeans.clear()
        }
        // onNext sets mListBeansAdd just before calling this method, so it is not null here.
        mListBeans.addAll(mListBeansAdd!!)
        adapter.datas = mListBeans
        adapter.notifyDataSetChanged()
    }
}
