/*
 * Shows the user's paged list of margin records with pull-to-refresh, load-more and a full-screen
 * loading state. Every request goes through getFrozenindex, and its tag says which part of the UI
 * started it: 0 for the first load or a retry from the error view, 1 for pull refresh, 2 for
 * load-more. The caller sets mCurrentPages before the request, and that value names the page
 * fetched. A 200 reply stores allpage in mTotalPages and passes the page rows to notifyDtaChanges.
 * The tag then decides which indicator to close, and a failed load-more is rolled back.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MarginAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MarginBean
import com.lanrarex.shopexpert.module.MarginList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout
import java.io.IOException
import kotlinx.android.synthetic.main.activity_margin.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MarginActivity : BaseActivity() {

    /**
     * This holds the rows of the most recent page only, handed from onNext to notifyDtaChanges.
     */
    private var mListBeansAdd: List<MarginList>? = null

    /**
     * This is kept from the last refresh or load-more callback so the response can close the
     * matching indicator.
     */
    private var mRefreshlayout: RefreshLayout? = null
    private var mCurrentPages = 1
    /**
     * It starts at 1, so load-more is refused until a reply reports allpage.
     */
    private var mTotalPages = 1

    private val mListBeans = ArrayList<MarginList>()

    private var USER_ID = ""

    private val adapter: MarginAdapter by lazy {
        MarginAdapter(R.layout.item_margin) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margin)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        initView()
    }

    private fun initView(){
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "保证金"

        USER_ID = SPUtils.get(this, "user_id", "") as String

        rv_margin.layoutManager = LinearLayoutManager(this)
        rv_margin.adapter = adapter
        // The adapter shares this list, so notifyDtaChanges edits it in place and only needs to
        // notify.
        adapter.datas = mListBeans

        initLoading()
        getFrozenindex(0)
    }

    /**
     * 列表布局
     */
    private fun initLoading() {
        footer_margin.setAccentColorId(R.color.colorPrimary)
        footer_margin.setTextSizeTitle(12f)
        refresh_margin.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // For example, with allpage 3 and page 2 shown, load-more asks for page 3; once
                // page 3 is shown, the footer is marked finished instead.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getFrozenindex(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // This clears a finished mark left by reaching the last page, so load-more works
                // again after a refresh.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getFrozenindex(1)
            }

        })

        loading_margin.setStatus(LoadingLayout.Loading)
        // A retry from the error view goes through tag 0, so its result again drives the
        // full-screen status.
        loading_margin.setOnReloadListener { v ->
            loading_margin.setStatus(LoadingLayout.Loading)
            getFrozenindex(0)
        }
    }

    /**
     * 获取冻结列表
     */
    private fun getFrozenindex(tag: Int) {
        HttpRequest.getHttpInstance().getFrozenindex(USER_ID, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        LogUtils.E("getFrozenindex", "onError = " + e.message)
                        // A tag 0 failure shows the error view, while refresh and load-more
                        // failures only close their own indicator.
                        if (tag == 0) {
                            if (loading_margin != null) loading_margin.setStatus(LoadingLayout.Error)
                        } else {
                            if (mRefreshlayout != null) {
                                if (tag == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (tag == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // This undoes the increment made in onLoadmore, so the next
                                    // load-more asks for the same page again.
                                    mCurrentPages--
                                }
                            }

                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val object1 = JSONObject(responseBody.string())
                            LogUtils.E("getFrozenindex", object1.toString())
                            // A non-200 code skips the list update but still falls through to the
                            // status and indicator handling below.
                            if (object1.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(object1.toString(), MarginBean::class.java)
                                mTotalPages = bean.data!!.allpage
                                mListBeansAdd = bean.data!!.list
                                notifyDtaChanges()
                            }
                            if (loading_margin != null) {
                                // The status follows the whole accumulated list, so a non-200
                                // reply on the first load shows the empty view.
                                if (mListBeans.size == 0) {
                                    loading_margin.setStatus(LoadingLayout.Empty)
                                } else {
                                    loading_margin.setStatus(LoadingLayout.Success)
                                }
                            }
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
                            // Parse and read failures are routed to onError, so the indicators
                            // close and a failed page is rolled back just as for a network error.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }
                })
    }
    /**
     * The first page replaces the whole list; later pages are appended after the rows already
     * shown.
     */
    private fun notifyDtaChanges(){
        // The check uses the page number set before the request, so pull refresh, which resets it
        // to 1, lands here too.
        if (mCurrentPages == 1) {
            mListBeans.clear()
        }
        // This is called only after onNext has stored a page in mListBeansAdd.
        mListBeans.addAll(mListBeansAdd!!)
        adapter.datas = mListBeans
        adapter.notifyDataSetChanged()
    }
}
