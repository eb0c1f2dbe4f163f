/*
 * Shows the signed-in user's team for one month in two tabs (type "1" or "2"), with totals on top
 * and a paged list below that supports pull-to-refresh and load-more. onCreate fixes the month and
 * user id, then initView wires up the tabs, the month picker and the first load, and initLoading
 * connects refresh and retry to the same fetch. getMyteamBean requests the current page on an IO
 * thread, and its main-thread result feeds setView for the totals and notifyDtaChanges for the
 * rows. The fetch mode, page counters, tab type and month are shared fields, so each trigger sets
 * them before calling the fetch.
 */
package com.lanrarex.shopexpert.view

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import cn.qqtheme.framework.wheelpicker.DatePicker
import cn.qqtheme.framework.wheelview.contract.OnDateSelectedListener
import cn.qqtheme.framework.wheelview.entity.DateEntity
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyTeamJianAdapter
import com.lanrarex.shopexpert.adapter.MyTeamZhiAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyteamBean
import com.lanrarex.shopexpert.module.MyteamData
import com.lanrarex.shopexpert.module.MyteamList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout
import kotlinx.android.synthetic.main.activity_my_team.*
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyTeamActivity : BaseActivity() {
    /**
     * Rows from the latest successful response, held until notifyDtaChanges merges them into
     * mListBeans.
     */
    private var mListBeansAdd: List<MyteamList>? = null
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * Page sent with the next request; it starts at 1 and is reset to 1 by every refresh, tab
     * switch and month change.
     */
    var mCurrentPages = 1
    /**
     * Page count from the last successful response; load-more stops once mCurrentPages reaches it.
     */
    private var mTotalPages = 1
    private val mListBeans = ArrayList<MyteamList>()
    /**
     * Tab type sent to the server, also used to pick which adapter is notified: "1" for the first
     * tab, "2" for the second.
     */
    private var mType = "1"
    /**
     * Month filter in yyyy-MM form, sent with every request and shown in tv_my_team_time.
     */
    var time = ""
    private var USER_ID = ""
    private val adapterZhi by lazy {
        MyTeamZhiAdapter(R.layout.item_my_team)
    }
    private val adapterJian by lazy {
        MyTeamJianAdapter(R.layout.item_my_team_jian)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_team)
        StatusBarUtil.setStatusBarColor(this, R.color.green29) //改变状态栏颜色
        img_head_left.setOnClickListener { finish() }
        val titleStr = "我的团队"
        tv_head_title.text = titleStr
        // Starts on the current month so the first request and the label agree.
        time = SimpleDateFormat("yyyy-MM").format(Date())
        tv_my_team_time.text = time
        USER_ID = SPUtils.get(this, "user_id", "") as String
        initView()
    }

    private fun initView() {
        //我的团队列表-直推
        rv_my_team.layoutManager = LinearLayoutManager(this)
        rv_my_team.adapter = adapterZhi
        // Both adapters are given this same list object, so later clear and addAll calls change
        // what either adapter shows without reassigning it.
        adapterZhi.datas = mListBeans  //初始化适配器，集合为空
        initLoading()
        getMyteamBean(0)
        tv_my_team_list.setOnClickListener {
            jump(IncomeListActivity::class.java)
        }
        //选择日期
        tv_my_team_time.setOnClickListener {
            val entity: DateEntity = DateEntity.today()
            //条件选择器：年月
            val picker = DatePicker(this, 1)
            picker.setDateLabel("年", "月", "")
            picker.setRange(
                DateEntity(1900, 1, 1),
                DateEntity(2100, 12, 31)
            ) //起始日期可选范围(年月日)
            picker.setDefaultValue(entity)
            picker.showAtBottom()
            picker.setOnDateSelectedListener(object :
                OnDateSelectedListener {
                override fun onItemSelected(year: Int, month: Int, day: Int) {
                    // Pads one-digit months, e.g. month 3 gives "03", so time keeps the yyyy-MM
                    // shape set in onCreate.
                    var monthStr = month.toString()
                    if (month < 10) {
                        monthStr = "0$month"
                    }
                    time = "$year-$monthStr"
                    tv_my_team_time.text = time
                    // A new month restarts at page 1, so notifyDtaChanges clears the old rows when
                    // the answer arrives.
                    mCurrentPages = 1
                    getMyteamBean(0)
                }
            })
        }
        //直推
        lin_my_team_zhi.setOnClickListener {
            tv_my_team_zhi.setTextColor(Color.parseColor("#29bf7f"))
            tv_my_team_jian.setTextColor(Color.parseColor("#666666"))
            view_my_team_zhi.visibility = View.VISIBLE
            view_my_team_jian.visibility = View.GONE
            mType = "1"
            // Switching tabs swaps the adapter but keeps the shared list, so its old rows stay
            // visible until the page-1 answer replaces them.
            rv_my_team.adapter = adapterZhi
            adapterZhi.datas = mListBeans
            mCurrentPages = 1
            // Resetting the page count blocks load-more until the new tab's first response reports
            // its own total.
            mTotalPages = 1
            getMyteamBean(0)
        }
        //间推
        lin_my_team_jian.setOnClickListener {
            tv_my_team_zhi.setTextColor(Color.parseColor("#666666"))
            tv_my_team_jian.setTextColor(Color.parseColor("#29bf7f"))
            view_my_team_zhi.visibility = View.GONE
            view_my_team_jian.visibility = View.VISIBLE
            mType = "2"
            rv_my_team.adapter = adapterJian
            adapterJian.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getMyteamBean(0)
        }
    }


    private fun showGuiZeDialog() {
        //初始化Holder（获取要显示的布局）
        val holder = ViewHolder(LayoutInflater.from(this).inflate(R.layout.dialog_shouyi_guize, null))
        //创建弹窗
        val dialog = DialogPlus.newDialog(this)
            .setContentHolder(holder)
            .setContentBackgroundResource(R.color.alph_40) //背景透明
            .setCancelable(false)
            .setMargin(150, 0, 150, 0)
            .setGravity(Gravity.CENTER)//设置弹窗显示位置
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.img_dialog_shouyi_guize -> {
                        dialog.dismiss()
                    }
                }
            }
            .create()
        dialog.show()

    }

    //初始化分页
    private fun initLoading() {
        //初始化分页
        footer_my_team.setAccentColorId(R.color.colorPrimary)
        footer_my_team.setTextSizeTitle(12f)
        refresh_my_team.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // A refresh clears the finished flag that load-more may have set when the last
                // page was reached.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getMyteamBean(1)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Example: on page 2 of 3 this requests page 3; on page 3 of 3 it requests nothing
                // and marks load-more finished.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getMyteamBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }
        })
        loading_my_team.setStatus(LoadingLayout.Loading)
        // Retry from the error view repeats a first load with the current tab, month and page.
        loading_my_team.setOnReloadListener {
            loading_my_team.setStatus(LoadingLayout.Loading)
            getMyteamBean(0)
        }
    }

    private fun setView(data: MyteamData) {
        tv_my_team_hdsy.text = data.hdsy.toString()
        tv_my_team_dtyj.text = data.dtyj.toString()
        // Tab labels carry the counts from the response, so they update with each successful
        // fetch.
        tv_my_team_zhi.text = "直推（${data.ztrs}）"
        tv_my_team_jian.text = "间推（${data.jjrs}）"
    }

    //-------------------------网络请求----------------------------

    /**
     * 获取我的团队数据
     * @param type 0首次加载，1下拉刷新，2加载更多
     */
    fun getMyteamBean(type: Int) {
        // Only a first load reopens load-more here; a refresh does it in onRefresh, and a
        // load-more call must keep its current state.
        if (type == 0) refresh_my_team.setLoadmoreFinished(false)
        HttpRequest.getHttpInstance().getMyteamBean(USER_ID, mType, time, mCurrentPages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) { //部分的失败或取消统一回调此处
                    LogUtils.E("getMyteamBean", "onError = " + e.message)
                    // A first load reports failure through the status view, while refresh and
                    // load-more instead close the spinner held in mRefreshlayout.
                    if (type == 0) {
                        if (loading_my_team != null) loading_my_team.setStatus(LoadingLayout.Error)
                    } else {
                        if (mRefreshlayout != null) {
                            if (type == 1) {
                                mRefreshlayout!!.finishRefresh(false)
                            }
                            if (type == 2) {
                                mRefreshlayout!!.finishLoadmore(false)
                                // Undoes the increment made in onLoadmore, so the next load-more
                                // asks for the same page again.
                                mCurrentPages--
                            }
                        }
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("getMyteamBean", jsonObject.toString())
                        // Any other code leaves the totals, page count and rows unchanged, but the
                        // status view and spinners below are still updated.
                        if (jsonObject.optInt("code") == 200) {  //请求成功
                            val myteam = GsonUtil.parseJsonWithGson(jsonObject.toString(), MyteamBean::class.java)
                            setView(myteam.data)
                            mTotalPages = myteam.data.info.allpage
                            mListBeansAdd = myteam.data.info.list
                            notifyDtaChanges()
                        }
                        if (loading_my_team != null) {
                            // Empty or Success is chosen from the merged list, not from this
                            // response, so a non-200 answer after earlier data still shows
                            // Success.
                            if (mListBeans!!.size == 0) {
                                loading_my_team.setStatus(LoadingLayout.Empty)
                            } else {
                                loading_my_team.setStatus(LoadingLayout.Success)
                            }
                        }
                        if (type == 1) {
                            mRefreshlayout?.finishRefresh()
                        } else if (type == 2) {
                            mRefreshlayout?.finishLoadmore()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Malformed JSON or an unreadable body goes through the same failure path
                        // as a network error, including the page rollback.
                        onError(e)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
            })
    }

    /**
     * 刷新数据
     */
    private fun notifyDtaChanges() {
        if (mCurrentPages == 1) mListBeans.clear()
        // The list is cleared only for page 1, so a load-more page is appended to the rows on
        // screen; both adapters share this one list.
        mListBeans.addAll(mListBeansAdd!!)
        // Only the adapter for the current tab is notified, though both hold the same list.
        if (mType == "1") {
            adapterZhi.notifyDataSetChanged()
        } else {
            adapterJian.notifyDataSetChanged()
        }
    }
}
