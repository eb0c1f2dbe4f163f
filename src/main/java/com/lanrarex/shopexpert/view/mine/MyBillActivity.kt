/*
 * Shows the stored user's withdrawal records as a paged list, filtered by a status code and a
 * year-month. Every load goes through getBillListBean, whose type argument (0 for a first load or
 * filter change, 1 for pull-to-refresh, 2 for load-more) decides how notifyDtaChanges merges the
 * page and which indicator is closed. mCurrentPages and mTotalPages are shared by all paths.
 * Filter changes and onRestart reset both to 1, load-more advances only below the server's page
 * count, and a failed load-more steps back. The LoadingLayout shows loading, error, empty or
 * success from the result.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.qqtheme.framework.wheelpicker.DatePicker
import cn.qqtheme.framework.wheelview.entity.DateEntity
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyBillAdapter
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.BillListBean
import com.lanrarex.shopexpert.module.MyBillListBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MyBillActivity : AppCompatActivity() {

    /**
     * Last successfully parsed response. Its data.allpage and data.list feed mTotalPages and
     * mListBeansAdd.
     */
    private var billListBean: BillListBean? = null
    /**
     * 1-based page number sent with every request. Load-more raises it and onError lowers it again
     * after a failed load-more.
     */
    var mCurrentPages = 1
    /**
     * Page count from the last successful response. It starts at 1, so a load-more before any
     * response finds 1 < 1 false and just marks loading finished.
     */
    var mTotalPages = 1
    /**
     * The page just fetched, held only until notifyDtaChanges merges it into mListBeans.
     */
    private var mListBeansAdd: List<MyBillListBean>? = null
    /**
     * The same list instance is handed to the adapter in onCreate. It is cleared and refilled in
     * place rather than replaced, so the adapter keeps seeing it.
     */
    private val mListBeans = ArrayList<MyBillListBean>()
    /**
     * The layout passed to the latest refresh or load-more callback. It stays null until the first
     * gesture, so results of type 1 or 2 check it before finishing an indicator.
     */
    private var mRefreshlayout: RefreshLayout? = null
    private var USER_ID = ""
    private val adapter by lazy { MyBillAdapter(R.layout.item_my_bill) }
    /**
     * Status filter sent with the request. The dialog sets "0" for under review, "1" for completed
     * and "3" for all.
     */
    var billType = "3"
    /**
     * Month filter in yyyy-MM form, sent with the request. The on-screen label uses a different,
     * localized form.
     */
    var time = ""


    /**
     * The adapter gets mListBeans before the first fetch, and initLoading runs before it, so the
     * loading state and refresh listener exist when the response arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_bill)
        //设置沉浸式修改状态栏
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "提现记录"

        //获取USER_ID
        USER_ID = SPUtils.get(this, "user_id", "") as String

        //加载当前时间
        val format = SimpleDateFormat("yyyy-MM").format(Date())
        time = format
        findViewById<TextView>(R.id.tv_my_bill_time).text = time

        //加载recyclerview
        findViewById<RecyclerView>(R.id.rv_my_bill).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_my_bill).adapter = adapter
        adapter.datas = mListBeans

        //加载Loading
        initLoading()

        //加载全部数据
        getBillListBean(0)

        //设置点击事件
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_my_bill_type).setOnClickListener { showTypeDialog() }
        findViewById<TextView>(R.id.tv_my_bill_time).setOnClickListener {
            //时间联动选择器
            val defaultDateEntity = DateEntity.today()
            // The day label is empty and the callback ignores the day, so only year and month
            // matter.
            val datePicker = DatePicker(this, 1)
            datePicker.setDateLabel("年", "月", "")
            datePicker.setRange(DateEntity(1900, 1, 1), DateEntity(2100, 12, 31))
            datePicker.setDefaultValue(defaultDateEntity)
            datePicker.showAtBottom()

            datePicker.setOnDateSelectedListener { year, month, _ ->
                //这里进行选择后的回调的代码处理
                var mothStr = month.toString()
                // Zero-pads single-digit months so the request keeps the yyyy-MM shape: month 3
                // becomes "03", while month 11 stays "11".
                if (month < 10) {
                    mothStr = "0$month"
                }
                time = "$year-$mothStr"

                findViewById<TextView>(R.id.tv_my_bill_time).text = "${year}年${mothStr}月"
                // Both counters reset before a type 0 load, so the new month starts at page 1 with
                // the old list cleared.
                mCurrentPages = 1
                mTotalPages = 1
                getBillListBean(0)
            }
        }
        // The record id goes out as a string, together with bank_order, for the details screen.
        adapter.onItemClick = {
            //跳转详情
            val intent = Intent()
            intent.putExtra("id", it.id.toString())
            intent.putExtra("bank_order", it.bank_order)
            jump(BillDetailsActivity::class.java, intent)
        }
    }

    /**
     * Runs when the activity comes back after being stopped, for example on return from
     * BillDetailsActivity. It reloads the current filter from page 1.
     */
    override fun onRestart() {
        super.onRestart()
        mCurrentPages = 1
        mTotalPages = 1
        getBillListBean(0)
    }

    private fun showTypeDialog() {
        //打开dialog
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_my_bill_type, null)

        // Each of the three options sets billType and the label, resets paging and reloads with
        // type 0 before dismissing. The close icon only dismisses.
        val cancelDialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(view))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.img_dialog_my_bill_type_close -> dialog.dismiss()
                        R.id.tv_dialog_my_bill_type0 -> {
                            //审核中
                            billType = "0"
                            findViewById<TextView>(R.id.tv_my_bill_type).text = "审核中"
                            mCurrentPages = 1
                            mTotalPages = 1
                            getBillListBean(0)
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_my_bill_type1 -> {
                            //交易完成
                            billType = "1"
                            findViewById<TextView>(R.id.tv_my_bill_type).text = "交易完成"
                            mCurrentPages = 1
                            mTotalPages = 1
                            getBillListBean(0)
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_my_bill_type3 -> {
                            //全部
                            billType = "3"
                            findViewById<TextView>(R.id.tv_my_bill_type).text = "全部"
                            mCurrentPages = 1
                            mTotalPages = 1
                            getBillListBean(0)
                            dialog.dismiss()
                        }
                    }
                }
                .create()
        cancelDialog.show()
    }

    /**
     * 加载刷新Loading
     */
    private fun initLoading() {
        //设置刷新teme颜色
        (findViewById<View>(R.id.footer_my_bill) as ClassicsFooter).setAccentColorId(R.color.colorPrimary)
        (findViewById<View>(R.id.footer_my_bill) as ClassicsFooter).setTextSizeTitle(12f)
        (findViewById<View>(R.id.refresh_my_bill) as SmartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // With page 2 of 3 it fetches page 3. At page 3 of 3 it marks loading as finished so
            // the footer stops offering more.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getBillListBean(2)
                } else {
                    //没有数据也要调用结束刷新消除刷新状态
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            // Only the current page resets here; mTotalPages is left for the response to
            // overwrite. Load-more is re-enabled because an earlier end-of-list flag may no longer
            // hold.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                //刷新当前页面
                mRefreshlayout = refreshlayout
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getBillListBean(1)
            }
        })
        //loading 加载
        (findViewById<View>(R.id.loading_my_bill) as LoadingLayout).setStatus(LoadingLayout.Loading)
        (findViewById<View>(R.id.loading_my_bill) as LoadingLayout).setOnReloadListener(object : LoadingLayout.OnReloadListener {
            // Retry from the error view. It repeats a type 0 load with the current page and
            // filters.
            override fun onReload(v: View?) {
                //按钮点击之后的操作
                (findViewById<View>(R.id.loading_my_bill) as LoadingLayout).setStatus(LoadingLayout.Loading)
                getBillListBean(0)
            }

        })
    }

    /**
     * For type 0 the load-more flag is cleared first, since a new filter may have more pages than
     * the old one.
     */
    fun getBillListBean(type: Int) {
        if (type == 0)
            (findViewById<View>(R.id.refresh_my_bill) as SmartRefreshLayout).setLoadmoreFinished(false)
        HttpRequest.getHttpInstance().getBillListBean(USER_ID, mCurrentPages, billType, time)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    // Type 0 switches the whole view to its error state. Type 1 and 2 close their
                    // indicator as failed. Type 2 also undoes the page increment: page 2 raised to
                    // 3 that fails returns to 2, so the next load-more retries page 3.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        if (type == 0) {
                            if (findViewById<View>(R.id.loading_my_bill) != null)
                                findViewById<LoadingLayout>(R.id.loading_my_bill).setStatus(LoadingLayout.Error)
                        } else {
                            if (null == mRefreshlayout)
                                return
                            if (type == 1)
                                mRefreshlayout!!.finishRefresh(false)
                            if (type == 2) {
                                mRefreshlayout!!.finishLoadmore(false)
                                mCurrentPages--
                            }
                        }
                    }

                    // A code other than 200 leaves the list untouched. Indicators are still
                    // closed, and the empty or success state is set from whatever the list already
                    // holds.
                    override fun onNext(response: ResponseBody) {
                        try {
                            // The response body is read once here; a parse failure goes to
                            // onError, which ends the loading or refresh indicator.
                            val jsonObject = JSONObject(response.string())
                            LogUtils.E("doGetPaveMineList", jsonObject.toString())

                            if (jsonObject.optInt("code") == 200) {
                                //成功
                                billListBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), BillListBean::class.java)

                                //总页数
                                mTotalPages = billListBean!!.data.allpage

                                mListBeansAdd = billListBean!!.data.list

                                // The type passed in decides whether the page replaces or extends
                                // the list.
                                notifyDtaChanges(type)
                            }
                            if (type == 1) {
                                //刷新完成
                                if (null != mRefreshlayout)
                                    mRefreshlayout!!.finishRefresh()
                            } else if (type == 2) {
                                //加载完成
                                if (null != mRefreshlayout)
                                    mRefreshlayout!!.finishLoadmore()
                            }

                            //判断有无数据
                            if (findViewById<View>(R.id.loading_my_bill) != null) {
                                // Checks the merged list, not just the new page. An empty page 3
                                // after filled pages still shows success.
                                if (mListBeans.size == 0) {
                                    //没有数据
                                    (findViewById<View>(R.id.loading_my_bill) as LoadingLayout).setStatus(LoadingLayout.Empty)
                                } else {
                                    //有数据
                                    (findViewById<View>(R.id.loading_my_bill) as LoadingLayout).setStatus(LoadingLayout.Success)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Calling onError directly gives parse and read failures the same
                            // type-specific handling as network errors.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }
                })
    }

    /**
     * 通知列表更新
     * tag  0：默认  1：刷新  2：加载
     */
    private fun notifyDtaChanges(tag: Int) {
        // Types 0 and 1 replace the list and type 2 appends. With 10 items shown, a 10-item page 2
        // leaves 20, while a refresh returning 10 leaves 10.
        if (tag < 2) {
            mListBeans.clear()
        }
        mListBeans.addAll(mListBeansAdd!!)
        // A full-list notify covers both the clear-and-refill and the append case.
        adapter.notifyDataSetChanged()
    }
}
