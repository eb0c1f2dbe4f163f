/*
 * Shows a paged, month-filtered list of income records for the stored user, with a total amount
 * for that month. onCreate reads the user id, sets the current month, and requests page 1. The
 * month picker, pull-to-refresh, load-more and reload actions each reset or advance mCurrentPages,
 * then call getRebateListBean with a type code (0 initial, 1 refresh, 2 load more). That method
 * fetches on an IO thread and handles the reply on the main thread, storing mTotalPages and the
 * new rows. notifyData then clears or appends mListBeans, which the adapter shares by reference.
 * The type code also decides which indicator is finished: the loading layout or the refresh
 * layout.
 */
package com.lanrarex.shopexpert.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import cn.qqtheme.framework.wheelpicker.DatePicker
import cn.qqtheme.framework.wheelview.entity.DateEntity
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.IncomeListAdapater
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.IncomeList
import com.lanrarex.shopexpert.module.IncomeListBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_income_list.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class IncomeListActivity : BaseActivity() {

    /**
     * Set by the refresh and load-more callbacks, so it stays null until the user first pulls;
     * replies of type 1 or 2 check it before finishing an indicator.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * This is the page sent with the next request, so callers must set it before calling
     * getRebateListBean; load-more only advances it while it is below mTotalPages.
     */
    var mCurrentPages: Int = 1   //当前加载页面
    /**
     * Comes from allpage in the last successful reply.
     */
    var mTotalPages: Int = 1     //一共多少页


    /**
     * The same instance is handed to adapter.datas, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private val mListBeans = java.util.ArrayList<IncomeList>()
    /**
     * Holds the rows of the latest reply between onNext and notifyData.
     */
    private var mListBeansAdd: List<IncomeList>? = null
    private val adapter by lazy {
        IncomeListAdapater(R.layout.item_income_list)
    }
    private var USER_ID = ""
    /**
     * Month sent with each request in "yyyy-MM" form; the picker zero-pads the month to keep that
     * form.
     */
    var time = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_list)

        StatusBarUtil.setStatusBarColor(this@IncomeListActivity, R.color.green29)

        img_head_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        tv_head_title.setText("收益明细")

        val user_id = SPUtils.get(this, "user_id", "");
        // The cast assumes the stored value is a String; the default "" is used when nothing is
        // stored.
        USER_ID = user_id as String
        val format = SimpleDateFormat("yyyy-MM")
        time = format.format(Date())
        tv_income_list_time.setText(time)
        rv_income_list.setLayoutManager(LinearLayoutManager(this))
        rv_income_list.adapter = adapter
        // The adapter gets the list before the first request, so rows added later show up on
        // notify.
        adapter.datas = mListBeans

        initLoading()
        // Type 0 makes the reply drive loading_income_list's Empty, Success or Error status
        // instead of the refresh layout.
        getRebateListBean(0)
        initView()

        //规则
        tv_head_right.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                showGuiZeDialog()
            }
        })
    }

    private fun initView() {
        tv_income_list_time.setOnClickListener(View.OnClickListener {

            // The picker always opens on today, whatever month is currently shown.
            var pastTime= DateEntity.today()

            //模式1：只选年月
            val picker = DatePicker(this@IncomeListActivity, 1)
            picker.setDateLabel("年", "月", "")
            picker.setRange(DateEntity(1900,1,1),DateEntity(2100,12,31))

            picker.setDefaultValue(pastTime)
            picker.showAtBottom()

            picker.setOnDateSelectedListener { year, month, day ->
                var months=month.toString()
                // Example: month 7 becomes "07", so time reads year-07 like the startup format.
                if (month<10)months="0"+months
                time = "$year-"+months
                // The label uses 年 and 月, while time keeps the dashed form for the request.
                tv_income_list_time.setText("$year"+"年"+months+"月")
                // A new month starts again from page 1, and load-more is re-enabled in case the
                // previous month had reached its last page.
                mCurrentPages = 1   //当前加载页面
                mTotalPages = 1
                refresh_income_list.setLoadmoreFinished(false)//恢复上拉状态
                // Type 0 replaces the list on success; the loading layout is not switched to
                // Loading here, so its old status stays until the reply arrives.
                getRebateListBean(0)
            }
        })
    }

    private fun showGuiZeDialog() {
        val contentView = LayoutInflater.from(this@IncomeListActivity).inflate(R.layout.dialog_shouyi_guize, null)
        DialogPlus.newDialog(this@IncomeListActivity)
                .setContentHolder(ViewHolder(contentView))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(object : OnClickListener {
                    override fun onClick(dialog: DialogPlus?, view: View?) {

                        // Only the close image dismisses the dialog; because setCancelable(false)
                        // is set, back presses and outside taps do not close it.
                        when(view!!.id){
                            R.id.img_dialog_shouyi_guize->{
                                dialog!!.dismiss()
                            }
                        }
                    }
                }).create().show()
    }

    //初始化刷新、加载更多和加载状态布局
    private fun initLoading() {


        footer_income_list!!.setAccentColorId(R.color.colorPrimary)
        footer_income_list!!.setTextSizeTitle(12f)

        refresh_income_list.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                //加载下一页数据
                mRefreshlayout = refreshlayout
                // Example: at page 2 of 3 it moves to 3 and fetches; at page 3 of 3, load-more is
                // switched off instead.
                if (mCurrentPages < mTotalPages) {
                    ++mCurrentPages
                    getRebateListBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)//将不会再次触发加载更多事件
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                refreshlayout.setLoadmoreFinished(false)//恢复上拉状态
                // mTotalPages is kept until the refresh reply replaces it.
                mCurrentPages = 1
                getRebateListBean(1)
            }
        })

        loading_income_list.status = LoadingLayout.Loading
        loading_income_list.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View) {
                loading_income_list.status = LoadingLayout.Loading
                // A retry after an error repeats the type 0 load, using whatever mCurrentPages and
                // time hold now.
                getRebateListBean(0)
            }
        })

    }


    fun getRebateListBean(type:Int) {
        HttpRequest.getHttpInstance().getRebateListBean(USER_ID,time, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)

                        //0:默认加载，1：下拉刷新，2：底部加载更多
                        if (type == 0) {
                            if (loading_income_list != null) {
                                loading_income_list.status = LoadingLayout.Error
                            }
                        } else {
                            // For types 1 and 2, nothing is finished if no refresh callback has
                            // run yet.
                            if (mRefreshlayout != null) {
                                if (type == 1) {
                                    mRefreshlayout!!.finishRefresh(false)//传入false表示刷新失败
                                }
                                if (type == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)//传入false表示加载失败
                                    // Rolls back the increment made in onLoadmore, so the next
                                    // load-more asks for the same page again.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {

                        try {
                            // The body can be read only once; a read failure throws IOException
                            // into the catch below.
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doGetPaveMineList", jsonObject.toString())
                            // A reply with any other code leaves mTotalPages and the total label
                            // unchanged.
                            if (jsonObject.optInt("code") == 200) {
                                val indexBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), IncomeListBean::class.java)
                                mTotalPages = indexBean.data.allpage!!
                                mListBeansAdd   = indexBean.data.list
                                val sr = indexBean.data.sr
                                tv_income_list_price.setText("￥" + sr)
                            }

                            // Runs even when the code is not 200; mListBeansAdd is then null, so
                            // only the clearing for types 0 and 1 happens and no rows are added.
                            notifyData(type)


                            //判断是否有数据
                            if (loading_income_list != null) {
                                // Empty is decided from the whole accumulated list, not only from
                                // this page.
                                if (mListBeans.size == 0) {
                                    loading_income_list.setStatus(LoadingLayout.Empty)
                                } else {
                                    loading_income_list.setStatus(LoadingLayout.Success)
                                }
                            }

                            //处理刷接口返回的数据
                            if (type == 1) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishRefresh()
                                }
                            } else if (type == 2) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishLoadmore()
                                }
                            }


                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Parse and read failures go through the same type-specific error
                            // path, so the indicators are finished as failed and a load-more page
                            // is rolled back.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }

                    }
                })
    }

    private fun notifyData(type:Int) {


        //处理列表数据逻辑
        if (type == 0) {
            // Types 0 and 1 replace the list, while type 2 only appends.
            mListBeans.clear()
        } else if (type == 1) {
            mListBeans!!.clear()
        }
        // Appends the rows of this response once and then drops them, so a non-200 reply, which
        // leaves mListBeansAdd null, adds nothing.
        mListBeansAdd?.let { mListBeans.addAll(it) }
        mListBeansAdd = null
        // The whole list is refreshed after either a clear or an append, since positions are not
        // tracked.
        adapter.notifyDataSetChanged()
    }
}
