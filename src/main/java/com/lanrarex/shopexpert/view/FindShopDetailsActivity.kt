/*
 * Shows one shop listing's summary above a paged list of refresh-progress records for that
 * listing, with rows that open related screens. onCreate reads the listing and a type code, binds
 * the summary through setView, and requests the first page. initLoading wires pull-to-refresh,
 * load-more and reload to getRefreshSpeedsBean. In that method, requestType (0 for the initial
 * load or a reload, 1 for refresh, 2 for load-more) decides which indicator is finished on success
 * or failure. The adapter shares the single mListBeans list, and mCurrentPages and mTotalPages
 * carry the paging state between requests.
 */
package com.lanrarex.shopexpert.view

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
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.module.RefreshSpeedsBean
import com.lanrarex.shopexpert.module.RefreshSpeedsList
import com.lanrarex.shopexpert.utils.DisplayUtil
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.mine.IncreaseShopActivity
import com.lanrarex.shopexpert.view.mine.TransferShopTutorialActivity
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_find_shop_details.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FindShopDetailsActivity : BaseActivity() {
    /**
     * 1-based page sent with each request. Load-more advances it, refresh resets it to 1, and a
     * failed load-more moves it back by one.
     */
    private var mCurrentPages: Int = 1
    /**
     * Page count from the last successful response. With mCurrentPages 3 and mTotalPages 3,
     * load-more marks loading finished instead of requesting page 4.
     */
    private var mTotalPages: Int = 1
    private val mListBeans = ArrayList<RefreshSpeedsList>()
    var myReleaseFindList:MyReleaseFindList?=null

    /**
     * Rows of the latest successful page, held only until notifyDtaChanges merges them into
     * mListBeans.
     */
    private var mListBeansAdd: List<RefreshSpeedsList>? = null
    /**
     * Layout passed to the most recent refresh or load-more callback, so the response handler can
     * end that same animation. It stays null until the user first pulls or scrolls to load.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * Read once from shared preferences with an empty-string default, then sent as the user
     * parameter of every progress request.
     */
    private var USER_ID = ""
    /**
     * Status code from the launching intent, which setView maps to a status label.
     */
    private var type = ""
    private val adapter by lazy {
        FindShopDetailsAdapter(R.layout.item_find_shop_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_shop_details)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = "铺源进度"
        // Must be set before getRefreshSpeedsBean runs, because the request reads the listing id.
        // A null result makes both that call and setView throw.
        myReleaseFindList=getModel("data") as MyReleaseFindList?
        type = intent.getStringExtra("type")
        USER_ID = SPUtils.get(this, "user_id", "") as String
        rv_find_shop_details.layoutManager = LinearLayoutManager(this)
        rv_find_shop_details.adapter = adapter
        adapter.datas = mListBeans
        // The response is delivered through the main thread scheduler, so it arrives after
        // onCreate returns. By then initLoading below has already set the Loading status.
        getRefreshSpeedsBean(0)
        initLoading()
        setView(myReleaseFindList!!)
        initView()
    }

    private fun initView() {
        btn_find_shop_details_pipei.setOnClickListener {
            val intent = Intent(this, AdressSelecListActivity::class.java)
            intent.putExtra("title", "专属匹配转铺信息")
            startActivity(intent)

        }
        //转铺教程
        lin_find_shop_details_quantao.setOnClickListener {
            val intent = Intent()
            jump(this, TransferShopTutorialActivity::class.java, intent)
        }
        //增加流览量
        lin_find_shop_details_liulan.setOnClickListener {
            val intent = Intent()
            // IncreaseShopActivity receives a type string from "1" to "4", one for each option row
            // set up here.
            intent.putExtra("type", "1")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
        //增加咨询
        lin_find_shop_details_zixun.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "2")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
        //增加看店
        lin_find_shop_details_kandian.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "3")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
        //增加转让
        lin_find_shop_details_zhuanrang.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "4")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
    }

    private fun setView(data: MyReleaseFindList) {
       GlideLoader.displayImage(this, data.img,img_find_shop_details_img)
       tv_find_shop_details_title.text=data.title
        tv_find_shop_details_state.text= data.isdo.toString()
        tv_find_shop_details_jiepu.text= data.shoptype.toString()
        tv_find_shop_details_mianji.text= "${data.square}㎡"
        tv_find_shop_details_city.text= data.area_name.toString()
        tv_find_shop_details_price.text=data.price.toString()
        tv_find_shop_details_newTime.text="上次刷新:"+ data.create_time
        tv_find_shop_details_num.text="${data.hits}人查看"
        // Tags are added only when the listing has a peitao list. With null, the tag row stays
        // empty.
        if(data.peitao!=null){
            initTags(lin_find_shop_details_tag,data.peitao!!,this)
        }

        // Type codes without a label, such as "2" or any unlisted value, leave the status text
        // empty.
        val  str=when(type){
            "0"->"审核中"
            "1"->"转铺中"
            "3"->"已下架"
            "4"->"已完成"
            "5"->"推广中"
            else -> ""
        }
        tv_find_shop_details_typeInfo.text=str
    }

    /*添加配套标签*/
    private fun initTags(llTag: LinearLayout,house_type:List<String>,mContext:Context) {

        // Tags are added only while the row is empty, so a second call on the same layout never
        // duplicates them. It also means a later call cannot replace tags that are already there.
        if (llTag.childCount == 0) {
            for (i in 0 until house_type.size) {
                val view  = TextView(mContext)
                view.text=house_type[i]
                view.textSize = DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(10f)).toFloat()
                view.setTextColor(mContext.resources.getColor(R.color.green01))
                view.setBackgroundColor(mContext.resources.getColor(R.color.greenE5))
                // setPadding takes raw pixels, so these values are not scaled by screen density,
                // unlike the right margin below.
                view.setPadding(8, 3, 8, 3)
                view.setGravity(Gravity.CENTER)
                view.setLines(1)
                view.setEllipsize(TextUtils.TruncateAt.END)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtil.dip2px( 5f)
                view.setLayoutParams(params)
                llTag.addView(view)
            }
        }
    }

    private fun initLoading() {

        footer_find_shop_details.setAccentColorId(R.color.colorPrimary)
        footer_find_shop_details.setTextSizeTitle(12f)

        refresh_find_shop_details.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Requests the next page only while pages remain. Otherwise it marks load-more
                // finished and ends the animation without a request.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1
                    getRefreshSpeedsBean(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }

            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                // Re-enables load-more, which an earlier last-page load may have marked finished.
                // It restarts at page 1 so the response clears the list.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getRefreshSpeedsBean(1)
            }
        })
        // Shows the loading state before the first response. onReload retries with requestType 0
        // at the current page.
        loading_find_shop_details.setStatus(LoadingLayout.Loading)
        loading_find_shop_details.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View?) {
                loading_find_shop_details.setStatus(LoadingLayout.Loading)

                getRefreshSpeedsBean(0)
            }
        })
    }

    /**
     * Fetches page mCurrentPages for the listing on an IO thread and handles the result on the
     * main thread. Success merges rows and updates the empty or success state; failure shows the
     * error state or ends the refresh or load-more animation as unsuccessful.
     */
    private fun getRefreshSpeedsBean(requestType: Int) {
        HttpRequest.getHttpInstance().getRefreshSpeedsBean(USER_ID, mCurrentPages, myReleaseFindList!!.id.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                LogUtils.E("doGetPaveMineList", "onError = " + e.message)
                // An initial load or reload that fails switches the whole view to the error state,
                // whose reload action calls this method again.
                if (requestType == 0) {
                    if (loading_find_shop_details != null) {
                        loading_find_shop_details.setStatus(LoadingLayout.Error)
                    }
                } else {
                    if (mRefreshlayout != null) {
                        if (requestType == 1) {
                            mRefreshlayout!!.finishRefresh(false)
                        }
                        if (requestType == 2) {
                            mRefreshlayout!!.finishLoadmore(false)
                            // Rolls back the page incremented in onLoadmore, so the next load-more
                            // asks for the same page again. For example, a failed request for page
                            // 3 leaves mCurrentPages at 2.
                            mCurrentPages -= 1
                        }
                    }
                }
            }

            override fun onNext(responseBody: ResponseBody) {
                try {
                    val jsonData = JSONObject(responseBody.string())
                    LogUtils.E("doGetPaveMineList", jsonData.toString())
                    // A response with any other code leaves the list and page count untouched. It
                    // still falls through to the status and finish steps below.
                    if (jsonData.optInt("code") == 200) {
                        val bean: RefreshSpeedsBean = GsonUtil.parseJsonWithGson(jsonData.toString(), RefreshSpeedsBean::class.java)
                        mTotalPages = bean.data.allpage
                        mListBeansAdd=bean.data.list
                        // The adapter keeps showing mListBeans; the first page replaces its
                        // contents and later pages are appended to it.
                        adapter.datas = mListBeans
                        notifyDtaChanges()
                    }


                    // Shows the empty state whenever no rows have been loaded, including after a
                    // non-200 response on the first load.
                    if (loading_find_shop_details != null) {
                        if (mListBeans.size == 0) {
                            loading_find_shop_details.setStatus(LoadingLayout.Empty)
                        } else {
                            loading_find_shop_details.setStatus(LoadingLayout.Success)
                        }
                    }
                    if (requestType == 1) {
                        if (mRefreshlayout != null) {
                            mRefreshlayout!!.finishRefresh()
                        }
                    } else if (requestType == 2) {
                        if (mRefreshlayout != null) {
                            mRefreshlayout!!.finishLoadmore()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onError(e)
                }
            }
        })

    }

    private fun notifyDtaChanges() {
        // The backing list is cleared on the first page and appended to otherwise, instead of
        // reassigned, because the adapter was given this same list in onCreate.
        if (mCurrentPages == 1) {
            mListBeans.clear()
        }
        // mListBeansAdd is assigned just before this call in onNext, the only caller, so it is
        // non-null here.
        mListBeans.addAll(mListBeansAdd!!)
        adapter.notifyDataSetChanged()
    }

}
