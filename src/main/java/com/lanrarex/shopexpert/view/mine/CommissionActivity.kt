/*
 * Shows a paged list of the logged-in user's commission records, completed or pending depending on
 * the "type" intent extra. initView sets up the header, month picker and RecyclerView, then makes
 * the first request. initLoading sets up pull-to-refresh, load-more and the reload screen. Every
 * fetch goes through getFranchiseecertificate, whose tag decides which indicator is ended or
 * failed: 0 for a first load or retry, 1 for refresh, 2 for load-more. notifyDtaChanges merges
 * each page into mListBeans. mCurrentPages and mTotalPages are the paging state that every path
 * reads and resets.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater

import cn.qqtheme.framework.wheelpicker.DatePicker
import cn.qqtheme.framework.wheelview.contract.OnDateSelectedListener
import cn.qqtheme.framework.wheelview.entity.DateEntity

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.CommissionAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CommissionBean
import com.lanrarex.shopexpert.module.CommissionList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_commission.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CommissionActivity : BaseActivity() {
    /**
     * Holds the page parsed in onNext until notifyDtaChanges merges it; it stays null until the
     * first successful response.
     */
    private var mListBeansAdd: List<CommissionList>? = null
    /**
     * Remembers the layout from the last refresh or load-more callback so the response handler can
     * end that gesture; first loads and retries do not set it.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * 1-based page sent with every request; load-more raises it before asking, and a failed
     * load-more lowers it again so the same page is asked for next time.
     */
    var mCurrentPages = 1
    /**
     * Page count taken from data.allpage. With 3 pages, page 1 loads first, two load-more calls
     * fetch pages 2 and 3, and the third call finds 3 < 3 false and switches load-more off.
     */
    var mTotalPages = 1

    /**
     * List given to the adapter in initView; it is cleared only when page 1 arrives.
     */
    private val mListBeans = ArrayList<CommissionList>()
    private val adapter by lazy { CommissionAdapter(R.layout.item_commission) }
    private var USER_ID = ""
    var time = ""
    var type = ""//1 完成，其余为待完成
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        // The same value goes to the adapter and into every request, so it picks both the title
        // and which records are fetched.
        type = intent.getStringExtra("type")
        if (type == "1") {
            tv_head_title.text = "完成佣金"
        } else {
            tv_head_title.text = "待完成佣金"
        }
        USER_ID = SPUtils.get(this, "user_id", "") as String
        // The displayed month starts as the current month, formatted as yyyy-MM.
        time = SimpleDateFormat("yyyy-MM").format(Date())
        tv_commission_time.text = time
        rv_commission.layoutManager = LinearLayoutManager(this)
        rv_commission.adapter = adapter
        adapter.type = type
        adapter.datas = mListBeans
        initLoading()
        getFranchiseecertificate(0)

        tv_head_right.setOnClickListener { showGuiZeDialog() }
        tv_commission_time.setOnClickListener {
            val date = DateEntity.today()
            // 1: year-month mode
            val datePicker = DatePicker(this, 1)
            datePicker.setDateLabel("年", "月", "")
            datePicker.setRange(DateEntity(1900, 1, 1), DateEntity(2100, 12, 31)) //起止日期
            datePicker.setDefaultValue(date)
            datePicker.showAtBottom()
            datePicker.setOnDateSelectedListener(OnDateSelectedListener { year, month, day ->
                var ms = month.toString()
                // Pads single-digit months, so month 3 gives "03" and the label reads year年03月.
                if (month < 10) {
                    ms = "0$month"
                }
                time = "$year-$ms"
                tv_commission_time.text = year.toString() + "年" + ms + "月"
                // Choosing a month restarts paging at page 1 and turns load-more back on after an
                // earlier last page switched it off. Tag 0 means a failure shows the full error
                // screen.
                mCurrentPages = 1
                mTotalPages = 1
                refresh_commission.setLoadmoreFinished(false)
                //                    进行请求
                getFranchiseecertificate(0)
            })
        }
    }

    /**
     * 说明弹窗
     */
    private fun showGuiZeDialog() {
        val mDialog22 = LayoutInflater.from(this).inflate(R.layout.dialog_shouyi_guize, null)
        // The dialog cannot be cancelled by back or an outside tap, so only the close image inside
        // it dismisses it.
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(mDialog22))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    if (view.id == R.id.img_dialog_shouyi_guize) {
                        dialog.dismiss()
                    }
                }
                .create()
                .show()
    }

    //    初始化上刷新控件和 loading 控件
    private fun initLoading() {
        footer_commission.setAccentColorId(R.color.colorPrimary)
        footer_commission.setTextSizeTitle(12f)
        refresh_commission.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Only advances while pages remain. Otherwise it turns load-more off and ends the
                // footer animation without a request.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1
                    getFranchiseecertificate(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Refresh turns load-more back on and goes back to page 1, so notifyDtaChanges
                // replaces the list instead of appending to it.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getFranchiseecertificate(1)
            }

        })
        loading_commission.status = LoadingLayout.Loading
        // A retry from the error screen uses tag 0 and leaves mCurrentPages as it is.
        loading_commission.setOnReloadListener { view ->
            loading_commission.status = LoadingLayout.Loading
            getFranchiseecertificate(0)
        }
    }

    //  请求网络
    internal fun getFranchiseecertificate(tag: Int) {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // callbacks below can touch views.
        HttpRequest.getHttpInstance().getFranchiseecertificate(USER_ID, type, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // Body or JSON read errors are passed to onError, so the indicator for
                            // this tag is still ended, as a failure.
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doGetPaveMineList", jsonObject.toString())
                            // Only code 200 changes the list and page count. Other codes still
                            // update the empty/success status and end the indicator as a success.
                            if (jsonObject.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CommissionBean::class.java)
                                mTotalPages = bean!!.data.allpage
                                mListBeansAdd = bean.data.list
                                notifyDtaChanges()
                            }
                            if (loading_commission != null) {
                                // An empty list after a response shows the empty screen; otherwise
                                // the content is shown.
                                if (mListBeans.size == 0) loading_commission.status = LoadingLayout.Empty else loading_commission.status = LoadingLayout.Success
                            }
                            if (tag == 1) {
                                if (mRefreshlayout != null) mRefreshlayout?.finishRefresh()
                            } else if (tag == 2) {
                                if (mRefreshlayout != null) mRefreshlayout?.finishLoadmore()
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
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        // A failed first load or retry swaps in the error screen. A failed refresh
                        // or load-more only ends its own indicator as failed.
                        if (tag == 0) {
                            if (loading_commission != null) loading_commission.status = LoadingLayout.Error
                        } else {
                            if (mRefreshlayout != null) {
                                if (tag == 1) mRefreshlayout?.finishRefresh(false)
                                if (tag == 2) {
                                    mRefreshlayout?.finishLoadmore(false)
                                    // Undoes the increment made in onLoadmore, so the next
                                    // load-more asks for this page again.
                                    mCurrentPages -= 1
                                }
                            }
                        }
                    }

                    // Nothing is left to do here, since onNext and onError already end the
                    // indicators.
                    override fun onCompleted() {}
                })
    }

    /**
     * 刷新适配器
     */
    private fun notifyDtaChanges() {
        // The list is cleared before adding the first page, so later pages are appended to what
        // is shown.
        if (mCurrentPages == 1) mListBeans.clear()
        mListBeans.addAll(mListBeansAdd!!)
        // Redraws the whole list, because no item ranges are passed to the adapter.
        adapter.notifyDataSetChanged()
    }

}
