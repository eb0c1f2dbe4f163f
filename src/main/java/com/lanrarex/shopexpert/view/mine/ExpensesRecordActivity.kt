/*
 * Shows the user's expense records as a paged list fetched over HTTP, filtered by a type the user
 * picks in a bottom dialog. The first load, pull-to-refresh, load-more, reload and a type switch
 * all call getExpensesRecordBean with a tag: 0 for a first load, 1 for a refresh, 2 for load more.
 * The tag decides whether the new page replaces or extends the shared mListBeans, and which
 * indicator is finished. mCurrentPages, mTotalPages, type and mRefreshlayout are shared between
 * the listeners and the network callbacks.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.ExpensesRecordAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.ExpensesRecordBean
import com.lanrarex.shopexpert.module.ExpensesRecordList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout

import kotlinx.android.synthetic.main.activity_expenses_record.*

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

import okhttp3.ResponseBody

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ExpensesRecordActivity : BaseActivity() {
    /**
     * Holds the items of the page just parsed until notifyDtaChanges merges them, and is set only
     * when the response code is 200.
     */
    private var mListBeansAdd: List<ExpensesRecordList>? = null
    /**
     * Captured by the refresh and load-more listeners so the network callbacks can finish the
     * matching indicator; while it is null, those finish calls are skipped.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * One-based page sent with the request; load more advances it, and a failed load more steps it
     * back.
     */
    private var mCurrentPages = 1
    /**
     * Replaced by the server's allpage on each successful response and compared against
     * mCurrentPages before loading more.
     */
    private var mTotalPages = 1
    /**
     * Also assigned as the adapter's data, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val mListBeans = ArrayList<ExpensesRecordList>()
    private var USER_ID = ""
    var type = "0"//0转铺消费1找铺消费
    private val adapter by lazy {
        ExpensesRecordAdapter(R.layout.item_expenses_record)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expenses_record)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "消费记录"
        tv_head_right.text = "课程购买记录"
        tv_head_right.visibility = View.VISIBLE
        // Read once here and sent with every request; an empty string is the default when nothing
        // is stored.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        rv_expenses_record.layoutManager = LinearLayoutManager(this)
        rv_expenses_record.adapter = adapter
        // Hands the adapter this same list object, so later clear and addAll calls show up without
        // setting the data again.
        adapter.datas = mListBeans
        initLoading()
        // Uses tag 0 so a failure switches the loading layout to its error state instead of
        // finishing a refresh indicator.
        getExpensesRecordBean(0)
        initView()

    }

    private fun initView() {
        tv_expenses_record_type.setOnClickListener {
            showTypeDialog()
        }
        tv_head_right.setOnClickListener {
            jump(BuyListActivity::class.java)
        }
    }

    private fun showTypeDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_expenses_record, null)
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(dialogView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.img_dialog_expenses_record_close -> dialog.dismiss()
                        // Switching type resets paging and re-enables load more before fetching
                        // page 1 with tag 0, so the other type's rows are cleared rather than
                        // appended.
                        R.id.tv_dialog_expenses_record0 -> {
                            type = "0"
                            tv_expenses_record_type.text = "转铺消费"
                            mCurrentPages = 1
                            mTotalPages = 1
                            refresh_expenses_record.setLoadmoreFinished(false)
                            getExpensesRecordBean(0)
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_expenses_record1 -> {
                            type = "1"
                            tv_expenses_record_type.text = "找铺消费"
                            mCurrentPages = 1
                            mTotalPages = 1
                            refresh_expenses_record.setLoadmoreFinished(false)
                            getExpensesRecordBean(0)
                            dialog.dismiss()
                        }
                        else -> {
                        }
                    }
                }
                .create()
                .show()
    }

    private fun initLoading() {
        footer_expenses_record.setAccentColorId(R.color.colorPrimary)
        footer_expenses_record.setTextSizeTitle(12f)
        refresh_expenses_record.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Requests the next page only while pages remain; for example, at page 3 with
                // allpage 3 no request is made and load more is marked finished.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getExpensesRecordBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Re-enables load more in case an earlier load more had marked it finished, then
                // fetches page 1 with tag 1.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getExpensesRecordBean(1)
            }
        })
        // Stays in the loading state until the first response sets Empty, Success or Error.
        loading_expenses_record.status = LoadingLayout.Loading
        loading_expenses_record.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View) {
                loading_expenses_record.status = LoadingLayout.Loading
                getExpensesRecordBean(0)
            }
        })
    }

    /**
     * The tag selects the merge rule in notifyDtaChanges and which indicator is finished on
     * success or failure.
     */
    private fun getExpensesRecordBean(tag: Int) {
        HttpRequest.getHttpInstance().getExpensesRecordBean(USER_ID, mCurrentPages, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        if (tag == 0) {
                            // The synthetic view is checked because the callback may arrive when
                            // the layout is no longer there.
                            if (loading_expenses_record != null)
                                loading_expenses_record!!.status = LoadingLayout.Error
                        } else {
                            if (mRefreshlayout != null) {
                                if (tag == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (tag == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // Steps back so the next load more retries the same page; a
                                    // failed request for page 3 leaves the count at 2.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doGetPaveMineList", jsonObject.toString())
                            // When the code is not 200, the list and mTotalPages stay unchanged,
                            // but the loading status and indicators below are still updated.
                            if (jsonObject.optInt("code") == 200) {
                                val expensesRecordBeen = GsonUtil.parseJsonWithGson(jsonObject.toString(), ExpensesRecordBean::class.java)
                                mTotalPages = expensesRecordBeen!!.data.allpage
                                mListBeansAdd = expensesRecordBeen!!.data.list
                                notifyDtaChanges(tag)
                            }
                            if (loading_expenses_record != null)
                                // Empty or Success is judged from the whole merged list, not from
                                // the page just received.
                                if (mListBeans.size == 0)
                                    loading_expenses_record!!.status = LoadingLayout.Empty
                                else loading_expenses_record!!.status = LoadingLayout.Success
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
                            // Parse and read failures go through onError, so indicators and the
                            // page rollback behave as they do for a network failure.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }
                })
    }

    /**
     * Any tag other than 2 replaces the list; for example, a refresh that returns 10 rows after 30
     * were shown leaves 10, while a load more with 10 rows gives 40.
     */
    private fun notifyDtaChanges(refresh: Int) {
        if (refresh != 2) {
            mListBeans.clear()
        }
        mListBeans.addAll(mListBeansAdd!!)
        adapter.notifyDataSetChanged()
    }

}
