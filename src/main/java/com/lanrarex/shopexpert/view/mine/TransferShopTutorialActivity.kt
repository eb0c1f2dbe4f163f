/*
 * Shows a paged list of tutorials fetched from the server and lets the user pick one and buy it.
 * onCreate reads the stored user id, then initLoading wires the refresh, load-more and reload
 * handlers before initView binds the adapter to mListBeans and requests the first page. Every list
 * fetch goes through getCourseBean, whose type argument decides which widget is finished on
 * success or failure. mCurrentPages and mTotalPages are the paging state shared between the
 * listeners and the responses, and the button sends the chosen tutorial's id to getCourseAdd,
 * which opens the payment screen with the returned order.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.TransferShopTutorialAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CourseAddBean
import com.lanrarex.shopexpert.module.CourseBean
import com.lanrarex.shopexpert.module.CourseBeanList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtils
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_transfer_shop_tutorial.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TransferShopTutorialActivity : BaseActivity() {

    /**
     * Holds only the most recent page's items; it stays null until the first successful response,
     * and notifyDtaChanges copies it into mListBeans.
     */
    private var mListBeansAdd: List<CourseBeanList>? = null // 临时的教程集合
    private var mRefreshlayout: RefreshLayout? = null // 刷新布局控件
    /**
     * The page number is 1-based and is sent as the request parameter, so callers must change it
     * before calling getCourseBean.
     */
    private var mCurrentPages: Int = 1 // 当前的页
    /**
     * Starts at 1, so load-more requests nothing until a response sets the server's page count.
     */
    private var mTotalPages: Int = 1 // 总的页数
    /**
     * The single list object given to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private val mListBeans: ArrayList<CourseBeanList> = ArrayList() // 教程集合
    /**
     * Read from shared preferences in onCreate, with an empty default, and sent with every order
     * request in getCourseAdd.
     */
    private var USER_ID = ""

    private val adapter: TransferShopTutorialAdapter by lazy {
        TransferShopTutorialAdapter(R.layout.item_transfer_shop_tutorial)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_shop_tutorial)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setTextDark(this, true)
        USER_ID = SPUtils.get(this, "user_id", "") as String
        // initLoading puts the loading layout into its Loading state before initView issues the
        // first request, whose response replaces that state.
        initLoading()
        initView()
    }

    private fun initView() {
        img_transfer_shop_tutorial_finish.setOnClickListener { finish() }
        tv_transfer_shop_tutorial_title.text = "转店教程"
        tv_transfer_shop_tutorial_righttitle.setOnClickListener {
            jump(BuyListActivity::class.java)
        }
        adapter.setSingleChoice(rv_transfer_shop_tutorial, R.id.cb_item_transfer_shop_tutorial, true)
        rv_transfer_shop_tutorial.layoutManager = LinearLayoutManager(this)
        rv_transfer_shop_tutorial.adapter = adapter
        adapter.datas = mListBeans

        // Type 0 marks the first load, so a failure switches the loading layout to its error view
        // instead of finishing a refresh.
        getCourseBean(0)

        // Tapping a row opens IncreaseShopActivity with that tutorial's id, as a string, under the
        // "type" extra.
        adapter.onItemRELClick = {
            val intent = Intent()
            intent.putExtra("type", it.id.toString())
            jump(IncreaseShopActivity::class.java, intent)
        }

        btn_transfer_shop_tutorial.setOnClickListener {
            // Any item flagged selected in mListBeans allows the order; the id sent is taken from
            // the first element of the adapter's selection.
            var isChoice = false
            for (sets in mListBeans) {
                if (sets.isSelected) isChoice = true
            }
            if (isChoice) {
                getCourseAdd((adapter.getSelect() as ArrayList<CourseBeanList>).first().id.toString())
            } else {
                shortToast("还未选择教程")
            }
        }

    }

    /**
     * 初始化刷新及加载控件
     */
    private fun initLoading() {
        footer_transfer_shop_tutorial!!.setAccentColorId(R.color.colorPrimary) // 设置上拉加载控件的强调颜色
        footer_transfer_shop_tutorial!!.setTextSizeTitle(12f) // 设置上拉加载控件的字体大小
        refresh_transfer_shop_tutorial.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // With page 1 of 3 loaded, 1 < 3, so the page becomes 2 and is fetched; at page 3
                // of 3 the footer is marked finished and no request is made.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1
                    getCourseBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Refresh re-enables load-more that reaching the last page disabled, and resets to
                // page 1 so the response clears the list before adding to it.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getCourseBean(1)
            }

        })
        // 设置重新加载
        loading_transfer_shop_tutorial.status = LoadingLayout.Loading
        // A reload after an error retries as a first load, using whatever page number is current.
        loading_transfer_shop_tutorial.setOnReloadListener {
            loading_transfer_shop_tutorial.status = LoadingLayout.Loading
            getCourseBean(0)
        }
    }

    /**
     * 获取教程列表
     * type -> 0 刚进来加载 1-刷新 2-加载更多
     */
    private fun getCourseBean(type: Int) {
        // The request runs on the IO scheduler and its callbacks on the main thread, so onNext and
        // onError can update views directly.
        HttpRequest.getHttpInstance().getCourseBean(mCurrentPages).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                    // 请求失败
                    if (type == 0) {
                        if (loading_transfer_shop_tutorial != null) loading_transfer_shop_tutorial.status = LoadingLayout.Error // 界面显示加载失败
                    } else {
                        if (mRefreshlayout != null) {
                            if (type == 1) mRefreshlayout!!.finishRefresh(false) // 传入false表示刷新失败
                            if (type == 2) {
                                mRefreshlayout!!.finishLoadmore(false)
                                // Load-more incremented the page before requesting it, so a
                                // failure rolls it back; a failed page 3 leaves the counter at 2
                                // and the next load-more asks for page 3 again.
                                mCurrentPages -= 1
                            }
                        }
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val returnData = JSONObject(responseBody.string())
                        LogUtils.E("doGetPaveMineList", returnData.toString())
                        // Only code 200 changes the page count and the list; any other code still
                        // falls through to the status and finish calls below with the list
                        // unchanged.
                        if (returnData.optInt("code") == 200) { // 加载成功
                            val courseBean = GsonUtil.parseJsonWithGson(returnData.toString(), CourseBean::class.java)
                            mTotalPages = courseBean.data.allpage // 获取总页数
                            mListBeansAdd = courseBean.data.list
                            // notifyDtaChanges adds the fetched page to mListBeans before the
                            // adapter is pointed at the whole list.
                            notifyDtaChanges()
                            // Only a fresh page 1 resets the adapter's single choice; an appended
                            // page keeps the row already chosen.
                            if (mCurrentPages == 1) adapter.datas = mListBeans
                        }
                        // Empty or Success depends on the whole accumulated list, so an empty
                        // later page after earlier items still shows Success.
                        if (loading_transfer_shop_tutorial != null) {
                            // 根据mListBeans的长度来判断显示哪个界面
                            if (mListBeans!!.size == 0) { // 显示空
                                loading_transfer_shop_tutorial.status = LoadingLayout.Empty
                            } else { // 显示成功
                                loading_transfer_shop_tutorial.status = LoadingLayout.Success
                            }
                        }
                        if (type == 1) {
                            if (mRefreshlayout != null) mRefreshlayout!!.finishRefresh() // 刷新完成后的回调函数
                        } else if (type == 2) {
                            if (mRefreshlayout != null) mRefreshlayout!!.finishLoadmore() // 刷新加载更多完成后的回调函数
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Read and parse failures go through onError, so they get the same
                        // per-type handling as network errors, including the page rollback.
                        onError(e)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onError(e)
                    }
                }
            })
    }

    /**
     * Replaces the whole list with the fetched page when it is page 1, and appends it otherwise.
     * With page 1 of 3 loaded, a load-more adds page 2's items to mListBeans.
     */
    private fun notifyDtaChanges() {
        if (mCurrentPages == 1) mListBeans!!.clear()
        mListBeans!!.addAll(mListBeansAdd!!)
        adapter.notifyDataSetChanged()
    }

    /**
     * 生成教程订单并跳转支付
     */
    private fun getCourseAdd(type: String) {
        // The type argument is the chosen tutorial's id as a string, sent together with the stored
        // user id.
        HttpRequest.getHttpInstance().getCourseAdd(USER_ID, type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.E("getPersonalData", "onError = " + e.message)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val returnData = JSONObject(responseBody.string())
                        LogUtils.E("getPersonalData", returnData.toString())
                        // Responses with another code, and errors, are only logged and leave the
                        // screen unchanged.
                        if (returnData.optInt("code") == 200) { // 请求成功
                            val courseAddData = GsonUtil.parseJsonWithGson(returnData.toString(), CourseAddBean::class.java).data
                            val intent = Intent(this@TransferShopTutorialActivity, PayActivity::class.java)
                            intent.putExtra("order_num", courseAddData.ordernum)
                            intent.putExtra("price_order", courseAddData.price)
                            // The response's fprice is passed to the payment screen under the
                            // "yprice" key, next to price under "price_order".
                            intent.putExtra("yprice", courseAddData.fprice)
                            intent.putExtra("type", "转店教程")
                            startActivity(intent)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

            })
    }
}
