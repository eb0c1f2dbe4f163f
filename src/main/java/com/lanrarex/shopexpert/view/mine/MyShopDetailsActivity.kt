/*
 * Shows one of the user's shop listings, passed in as the "data" extra, above a paged list of its
 * refresh progress records fetched from the server. onCreate fills the header from the MyShopList,
 * and getRefreshSpeedBean requests the page held in mCurrentPages. Its type argument (0 first load
 * or reload, 1 pull-to-refresh, 2 load more) decides which indicator is updated when the response
 * or error arrives. Successful pages pass through mListBeansAdd into notifyDtaChanges, which
 * rebuilds or extends mListBeans, the list the adapter displays. mCurrentPages and mTotalPages are
 * shared by the refresh listeners and the response handler to decide when paging stops.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.FindShopDetailsAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.getModel
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyShopList
import com.lanrarex.shopexpert.module.RefreshSpeedsBean
import com.lanrarex.shopexpert.module.RefreshSpeedsList
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.PaveActivity
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_my_shop_details.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyShopDetailsActivity : BaseActivity() {
    /**
     * Page to request next; it starts at 1, is reset to 1 on refresh, and is rolled back if a
     * load-more request fails.
     */
    private var mCurrentPages: Int = 1
    /**
     * Page count the server reports as allpage. With 3 pages, the first two load-more pulls fetch
     * pages 2 and 3, and the third marks loading finished without a request.
     */
    private var mTotalPages: Int = 1
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned, so the
     * adapter sees every change.
     */
    private val mListBeans = ArrayList<RefreshSpeedsList>()
    /**
     * Rows of the most recent successful page, held only until notifyDtaChanges merges them.
     */
    private var mListBeansAdd: List<RefreshSpeedsList>? = null
    /**
     * Layout passed to the latest refresh or load-more callback, kept so the asynchronous response
     * can close the matching indicator; it stays null until the user first pulls.
     */
    private var mRefreshlayout: RefreshLayout? = null
    var myShopList: MyShopList? = null
    /**
     * Read from SPUtils in onCreate; it is empty when no user id is stored and is sent as it is.
     */
    private var USER_ID: String = ""
    private val adapter: FindShopDetailsAdapter by lazy { FindShopDetailsAdapter(R.layout.item_find_shop_details) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_shop_details)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        tv_head_title.text = "铺源进度"
        // Must yield a non-null MyShopList, because both the first request and setView dereference
        // it with !!.
        myShopList = getModel("data") as MyShopList?
        USER_ID = SPUtils.get(this, "user_id", "") as String
        rv_my_shop_details.layoutManager = LinearLayoutManager(this)
        rv_my_shop_details.adapter = adapter
        adapter.datas = mListBeans
        // Requests the first page with type 0. Its result is delivered on the main thread after
        // onCreate returns, so initLoading has already put the loading view into its Loading
        // state.
        getRefreshSpeedBean(0)
        initLoading()
        setView(myShopList!!)
        initView()
    }

    private fun initView() {
        btn_my_shop_details_pipei.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@MyShopDetailsActivity, PaveActivity::class.java)
                intent.putExtra("title", "专属匹配转铺信息")
                startActivity(intent)
            }
        })
    }

    private fun setView(data: MyShopList) {
        tv_my_shop_details_title.text = data.title
        tv_my_shop_details_create_time.text = data.create_time
        tv_my_shop_details_city.text = data.area_name + "   计划经营：" + data.types
        tv_my_shop_details_price.text = data.price.toString()
        tv_my_shop_details_newTime.text = "上次刷新:" + data.stime
        tv_my_shop_details_num.text = data.hits.toString() + "人查看"
        var status = ""
        // Status codes outside 0 to 4 leave the label empty.
        when (data.status) {
            "0" -> status = "审核中"
            "1" -> status = "找铺中"
            "2" -> status = "已下架"
            "3" -> status = "推广中"
            "4" -> status = "已完成"
        }
        tv_my_shop_details_typeInfo.text = status
    }

    //初始化tag标签
    private fun initTags(llTag: LinearLayout, house_type: List<String>, mContext: Context) {
        if (llTag.childCount == 0) {
            for (i in 0 until house_type.size) {
                val textView = TextView(mContext)
                textView.text = house_type[i]
                // 10dp is converted to pixels and then to sp, because the textSize property takes
                // sp.
                textView.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10F).toFloat()).toFloat()
                textView.setTextColor(mContext.resources.getColor(R.color.green01))
                textView.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // These padding values are raw pixels, unlike the dp-based margin below.
                textView.setPadding(8, 3, 8, 3);
                textView.gravity = Gravity.CENTER
                textView.setLines(1)
                textView.setEllipsize(TextUtils.TruncateAt.END)
                var lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.rightMargin = DisplayUtil.dip2px(5F)
                textView.layoutParams = lp
                llTag.addView(textView)
            }
        }
    }

    private fun initLoading() {
        footer_my_shop_details.setAccentColorId(R.color.colorPrimary)
        footer_my_shop_details.setTextSizeTitle(12F)
        refresh_my_shop_details.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Requests the next page only while pages remain; otherwise it marks load-more
                // finished so the footer stops asking.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    getRefreshSpeedBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mRefreshlayout = refreshLayout
                // Re-enables load-more, which may have been marked finished on the last page,
                // before going back to page 1.
                refreshLayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getRefreshSpeedBean(1)
            }
        })
        loading_my_shop_details.setStatus(LoadingLayout.Loading)
        loading_my_shop_details.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View?) {
                loading_my_shop_details.setStatus(LoadingLayout.Loading)
                // Retries with type 0 so the outcome again drives the LoadingLayout.
                getRefreshSpeedBean(0)
            }
        })
    }

    private fun getRefreshSpeedBean(type: Int) {
        // Requests page mCurrentPages for this listing. The call runs on an IO thread and its
        // callbacks run on the main thread, where the views are touched.
        HttpRequest.getHttpInstance().getRefreshSpeedBean(USER_ID, mCurrentPages, myShopList!!.id.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                        // Only the first load or a reload shows the error page; refresh and
                        // load-more failures just close their indicator and keep the rows already
                        // shown.
                        if (type == 0) {
                            if (loading_my_shop_details != null) {
                                loading_my_shop_details.setStatus(LoadingLayout.Error)
                            }
                        } else if (mRefreshlayout != null) {
                            if (type == 1) {
                                mRefreshlayout!!.finishRefresh(false)
                            }
                            if (type == 2) {
                                mRefreshlayout!!.finishLoadmore(false)
                                // Undoes the increment made in onLoadmore so that the same page is
                                // requested on the next attempt.
                                mCurrentPages--
                            }
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doGetPaveMineList", jsonObject.toString())
                            // A non-200 code leaves the lists unchanged but still falls through to
                            // update the loading view and close the indicators.
                            if (jsonObject.optInt("code") == 200) {
                                val bean: RefreshSpeedsBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), RefreshSpeedsBean::class.java)
                                mTotalPages = bean.data.allpage
                                mListBeansAdd = bean.data.list
                                // Page 1 replaces the shown rows, and later pages are added after
                                // them. notifyDtaChanges clears mListBeans only for page 1.
                                adapter.datas = mListBeans
                                notifyDtaChanges()
                            }
                            // The state follows the merged list size, so an empty first page shows
                            // the Empty state.
                            if (loading_my_shop_details != null) {
                                if (mListBeans.size == 0) {
                                    loading_my_shop_details.setStatus(LoadingLayout.Empty)
                                } else {
                                    loading_my_shop_details.setStatus(LoadingLayout.Success)
                                }
                            }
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
                            // Malformed JSON or an unreadable body is handled as a failed request,
                            // with the same recovery for each type.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

    private fun notifyDtaChanges() {
        // After pages 1 and 2 have been shown, a refresh sets mCurrentPages to 1, so the rows of
        // both are dropped before the new first page is added.
        if (mCurrentPages == 1) {
            mListBeans.clear()
        }
        // Relies on onNext having set mListBeansAdd just before this call.
        mListBeans.addAll(mListBeansAdd!!)
        adapter.notifyDataSetChanged()
    }

}
