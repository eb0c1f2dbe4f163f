/*
 * Shows a paged list of margin records for the user ID kept in SPUtils and the title passed in the
 * launching intent. initView makes the first request (tag 0). The refresh layout's listener then
 * changes mCurrentPages and requests again with tag 1 for pull to refresh or tag 2 for load more.
 * Each response is parsed into a MarginBean; its page count is kept in mTotalPages and its list is
 * merged into mListBeans by notifyDtaChanges. The tag decides whether the LoadingLayout error
 * screen or the refresh layout reports a failure.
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

import kotlinx.android.synthetic.main.activity_margins.*

import org.json.JSONException
import org.json.JSONObject

import okhttp3.ResponseBody

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MarginsActivity : BaseActivity() {

    private val adapter: MarginAdapter by lazy {
        MarginAdapter(R.layout.item_margin)
    }
    /**
     * Holds only the most recently fetched page; notifyDtaChanges reads it right after onNext sets
     * it.
     */
    private var mListBeansAdd: List<MarginList>? = null
    /**
     * Saved by the listener callbacks so the response handlers can end the gesture; it stays null
     * until the user first refreshes or loads more, which is why tag 0 never touches it.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * The 1-based page number sent with each request, and mTotalPages is the server's allpage
     * value. With allpage 3, load more fetches pages 2 and 3 and then marks loading as finished.
     */
    private var mCurrentPages = 1
    private var mTotalPages = 1
    /**
     * The one list the adapter displays; it is cleared or appended to in place, never swapped for
     * a new list.
     */
    private val mListBeans = ArrayList<MarginList>()
    private var title = ""
    private var USER_ID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_margins)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "保证金"
        USER_ID = SPUtils.get(this, "user_id", "") as String
        title = intent.getStringExtra("title")
        rv_margins.layoutManager = LinearLayoutManager(this)
        rv_margins.adapter = adapter
        // Points the adapter at mListBeans, so later changes only need a notifyDataSetChanged.
        adapter.datas = mListBeans
        initLoading()
        // Tag 0 reports its result through the full-screen LoadingLayout rather than the refresh
        // header or footer.
        getFrozenfrozen(0)
    }

    private fun initLoading() {
        footer_margins.setAccentColorId(R.color.colorPrimary)
        footer_margins.setTextSizeTitle(12f)
        refresh_margins.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getFrozenfrozen(2)
                } else {
                    refreshlayout.isLoadmoreFinished = true//将不会再次触发加载更多事件
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Clears the finished flag set in onLoadmore so that, after a refresh, paging can
                // run again from page 1.
                refreshlayout.isLoadmoreFinished = false
                mCurrentPages = 1
                getFrozenfrozen(1)
            }
        })

        loading_margins.setStatus(LoadingLayout.Loading)
        // Retrying reuses tag 0 and the current mCurrentPages, which is still 1 when the first
        // load failed.
        loading_margins.setOnReloadListener {
            loading_margins.setStatus(LoadingLayout.Loading)
            getFrozenfrozen(0)
        }
    }

    /**
     * tag: 0 = first load, 1 = pull to refresh, 2 = load more
     */
    private fun getFrozenfrozen(tag: Int) {
        HttpRequest.getHttpInstance().getFrozenfrozen(USER_ID, title, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getFrozenfrozen", "onError = " + e.message)
                        // A failed first load switches to the error screen. A failed refresh or
                        // load more only ends that gesture with a failure flag.
                        if (tag==0){
                            if (loading_margins!=null){
                                loading_margins.setStatus(LoadingLayout.Error)
                            }
                        }else{
                            if (mRefreshlayout != null) {
                                if (tag==1){
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (tag ==2) {
                                    mRefreshlayout!!.finishLoadmore(false)//表示加载数据结束但是加载失败
                                    // Undoes the increment made in onLoadmore so the next load
                                    // more asks for the same page again. For example, moving from
                                    // page 2 to 3 fails and mCurrentPages returns to 2.
                                    mCurrentPages--
                                }
                            }
                        }

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getFrozenfrozen", jsonObject.toString())
                            // Only code 200 changes the list and the page count. Other codes still
                            // fall through, so the status update and gesture finishing below run
                            // anyway.
                            if (jsonObject.optInt("code") == 200) {
                                val marginBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), MarginBean::class.java)
                                mTotalPages = marginBean!!.data.allpage
                                mListBeansAdd = marginBean.data.list
                                notifyDtaChanges()
                            }
                            // The status is based on everything accumulated so far, not on this
                            // page alone. A non-200 reply with an empty list therefore shows the
                            // Empty screen.
                            if (loading_margins!=null){
                                if (mListBeans.size == 0) {
                                    loading_margins.setStatus(LoadingLayout.Empty)
                                } else {
                                    loading_margins.setStatus(LoadingLayout.Success)
                                }
                            }
                            if (tag==1){
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishRefresh()
                                }
                            }else if (tag==2){
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishLoadmore()
                                }
                            }

                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                            // Sends JSON and body-read failures through the same tag-based failure
                            // handling as network errors.
                            onError(e1)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }

                })
    }
    /**
     * On page 1 the items are replaced; on later pages the new items are added after the existing
     * ones.
     */
    private fun notifyDtaChanges() {
        // The list is replaced on the first page and appended to on later pages, so load more
        // keeps the items already shown.
        if (mCurrentPages == 1) mListBeans.clear()
        // Relies on onNext having just set mListBeansAdd from the parsed response.
        mListBeans.addAll(mListBeansAdd!!)
        adapter.datas = mListBeans
        adapter.notifyDataSetChanged()
    }
}
