/*
 * Shows one of two paginated team lists in a pull-to-refresh RecyclerView, choosing between them
 * by the "title" intent extra. initView picks the adapter and fires the first request, and
 * initLoading then wires refresh, load-more and reload to the matching fetch method. Each fetch
 * runs on the IO scheduler and is delivered on the main thread, where the page is parsed into a
 * bean, the total page count is recorded, and a notify method replaces or extends the shown list.
 * mCurrentPages and mTotalPages are shared by all of these, and the flag passed into a fetch
 * decides which indicator is finished or reset on success or failure.
 */
package com.lanrarex.shopexpert.view.mine

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyReleaseFind5Adapter
import com.lanrarex.shopexpert.adapter.MyShop4Adapter
import com.lanrarex.shopexpert.common.putModel
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyReleaseFindBean
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.module.MyShopBean
import com.lanrarex.shopexpert.module.MyShopList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.weavey.loading.lib.LoadingLayout

import java.io.IOException

import kotlinx.android.synthetic.main.activity_team_paving.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TeamPavingActivity : AppCompatActivity() {

    // The getter is renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title: String = ""

    internal var mLoading: LoadingLayout? = null
    internal var mFooter: ClassicsFooter? = null
    internal var mRefresh: SmartRefreshLayout? = null

    /**
     * Read from SPUtils under "user_id" with an empty-string default, and sent with every list
     * request.
     */
    var USER_ID: String = ""

    /**
     * Page numbers start at 1. mTotalPages also starts at 1, so load-more stops at once until a
     * successful response overwrites it with that response's allpage value.
     */
    private var mCurrentPages = 1
    private var mTotalPages = 1
    private var mMyReleaseFindBean: MyReleaseFindBean? = null
    private var mMyShopBean: MyShopBean? = null
    /**
     * Only assigned inside the refresh and load-more callbacks. It stays null for the initial flag
     * 0 request, whose result is shown through mLoading instead.
     */
    private var mRefreshlayout: RefreshLayout? = null

    /**
     * Holds the last page received from the server until notifyDtaChanges or notifyDtaChanges2
     * copies it into the displayed list.
     */
    private var mZhaoListBeansAdd: List<MyShopList>? = null
    private var mZhuanListBeansAdd: List<MyReleaseFindList>? = null
    /**
     * Handed to the adapters as datas. These lists persist across pages and are cleared only when
     * page 1 arrives.
     */
    private val mZhuanListBeans = ArrayList<MyReleaseFindList>()
    private val mZhaoListBeans = ArrayList<MyShopList>()
    /**
     * This adapter is lazy, but initView assigns onItemClick on both adapters, so both are created
     * whichever list is shown.
     */
    private val adapterZhuan: MyReleaseFind5Adapter by lazy {
        MyReleaseFind5Adapter(R.layout.item_my_release_find2)
    }

    private val adapterZhao: MyShop4Adapter by lazy {
        MyShop4Adapter(R.layout.item_my_shop2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_paving)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        // The extra must be present, because the title both labels the header and selects which
        // list this screen loads.
        title = intent.getStringExtra("title")

            initView()

    }

    private fun initView() {
        img_head_left.setOnClickListener {
            finish()
        }
        tv_head_title.text = title

        mLoading = findViewById(R.id.loading)
        mFooter = findViewById(R.id.footer)
        mRefresh = findViewById(R.id.refresh)

        USER_ID = SPUtils.get(this, "user_id", "") as String

        if (title == "团队转铺") {
            rv_team_paving.layoutManager = LinearLayoutManager(this)
            rv_team_paving.adapter = adapterZhuan
            adapterZhuan.datas = mZhuanListBeans
            // Flag 0 marks the initial load: its outcome sets the LoadingLayout status instead of
            // finishing a refresh or load-more gesture.
            getTeamindexList(0)
        } else {
            rv_team_paving.layoutManager = LinearLayoutManager(this)
            rv_team_paving.adapter = adapterZhao
            adapterZhao.datas = mZhaoListBeans
            getTeamzindexList(0)
        }

        // Called after the first request is issued. Because the response is observed on the main
        // thread, it arrives only after onCreate returns, and so after initLoading has set the
        // Loading status.
        initLoading()
        // Both handlers pass the tapped item under "data" through putModel and the current title
        // as "type".
        adapterZhao.onItemClick = {
            val intent = putModel("data", it, TeamPavingDetailsActivity::class.java)
            intent.putExtra("type", title)
            startActivity(intent)
        }
        adapterZhuan.onItemClick = {
            val intent = putModel("data", it, TeamPavingDetailsActivity::class.java)
            intent.putExtra("type", title)
            startActivity(intent)
        }
    }

    private fun initLoading() {
        mFooter!!.setAccentColorId(R.color.colorPrimary)
        mFooter!!.setTextSizeTitle(12f)

        mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                this@TeamPavingActivity.mRefreshlayout = refreshlayout

                // Example: with mCurrentPages 1 and mTotalPages 3, the page becomes 2 and is
                // requested with flag 2. If that request fails, onError decrements it back to 1,
                // so the same page is asked for on the next load-more.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++
                    if (title == "团队转铺") {
                        getTeamindexList(2)
                    } else {
                        getTeamzindexList(2)
                    }
                } else {
                    // On the last page the footer is marked finished, so no further load-more
                    // fires until onRefresh clears that state.
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                this@TeamPavingActivity.mRefreshlayout = refreshlayout

                // Resetting to page 1 makes the notify method clear the old rows before adding the
                // fresh page.
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                if (title == "团队转铺") {
                    getTeamindexList(1)
                } else {
                    getTeamzindexList(1)
                }
            }
        })

        mLoading!!.setStatus(LoadingLayout.Loading)
        mLoading!!.setOnReloadListener(object : LoadingLayout.OnReloadListener {
            override fun onReload(v: View) {
                // Reload retries the current page with flag 0, so its result again drives the
                // LoadingLayout status.
                mLoading!!.setStatus(LoadingLayout.Loading)
                if (title == "团队转铺") {
                    getTeamindexList(0)
                } else {
                    getTeamzindexList(0)
                }
            }
        })

    }

    /**
     * flag  0首次下拉 1顶部刷新  2底部加载
     */
    private fun getTeamindexList(flag: Int) {
        // Requests page mCurrentPages for USER_ID, switching to the main thread before the
        // subscriber touches any view.
        HttpRequest.getHttpInstance()
                .getTeamindexList(USER_ID, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getTeamindexList", "onError = " + e.message)
                        // Flag 0 has no gesture to finish, so the whole screen switches to the
                        // error view. Flags 1 and 2 end their gesture as failed and leave the
                        // shown list unchanged.
                        if (flag == 0) {
                            mLoading?.setStatus(LoadingLayout.Error)
                        } else {
                            if (mRefreshlayout != null) {
                                if (flag == 1) mRefreshlayout!!.finishRefresh(false)
                                if (flag == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    // Undoes the increment made in onLoadmore, so the failed page
                                    // stays pending.
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val obj = JSONObject(responseBody.string())
                            LogUtils.E("getTeamindexList", obj.toString())
                            // Only a code of 200 changes the list and mTotalPages. With any other
                            // code the list stays as it was, yet the status and the gesture below
                            // are still finished as on success.
                            if (obj.optInt("code") == 200) {
                                mMyReleaseFindBean = GsonUtil.parseJsonWithGson(obj.toString(), MyReleaseFindBean::class.java)
                                mTotalPages = mMyReleaseFindBean!!.data.allpage
                                mZhuanListBeansAdd = mMyReleaseFindBean!!.data.list
                                notifyDtaChanges()
                            }

                            if (mLoading != null) {
                                // After the update, an empty list shows the Empty view and a
                                // non-empty one reveals the list.
                                if (mZhuanListBeans.size == 0) {
                                    mLoading?.setStatus(LoadingLayout.Empty)
                                } else {
                                    mLoading?.setStatus(LoadingLayout.Success)
                                }
                            }
                            if (flag == 1) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishRefresh()
                                }
                            } else if (flag == 2) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishLoadmore()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // A body that cannot be read or parsed is handled like a failed
                            // request with the same flag, including the page rollback for flag 2.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }

    /**
     * Same flow as getTeamindexList, but for the other list: it calls getTeamzindexList, parses a
     * MyShopBean and updates mZhaoListBeans through notifyDtaChanges2.
     */
    private fun getTeamzindexList(flag: Int) {
        HttpRequest.getHttpInstance()
                .getTeamzindexList(USER_ID, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getTeamzindexList", "onError = " + e.message)
                        if (flag == 0) {
                            mLoading?.setStatus(LoadingLayout.Error)
                        } else {
                            if (mRefreshlayout != null) {
                                if (flag == 1) mRefreshlayout!!.finishRefresh(false)
                                if (flag == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    mCurrentPages--
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val obj = JSONObject(responseBody.string())
                            LogUtils.E("getTeamzindexList", obj.toString())
                            // As with the other list, a non-200 code leaves mZhaoListBeans and
                            // mTotalPages untouched.
                            if (obj.optInt("code") == 200) {
                                mMyShopBean = GsonUtil.parseJsonWithGson(obj.toString(), MyShopBean::class.java)
                                mTotalPages = mMyShopBean!!.data.allpage
                                mZhaoListBeansAdd = mMyShopBean!!.data.list
                                notifyDtaChanges2()
                            }
                            if (mLoading != null) {
                                if (mZhaoListBeans.size == 0) {
                                    mLoading?.setStatus(LoadingLayout.Empty)
                                } else {
                                    mLoading?.setStatus(LoadingLayout.Success)
                                }
                            }
                            if (flag == 1) {
                                if (mRefreshlayout != null) {
                                    mRefreshlayout!!.finishRefresh()
                                }
                            } else if (flag == 2) {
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

    /**
     * The first page replaces the shown list; later pages are appended to it.
     */
    private fun notifyDtaChanges() {
        // Relies on mCurrentPages still holding the page just fetched. Example: after onRefresh
        // sets it to 1, the old rows are dropped; after onLoadmore moves it to 2, the new rows are
        // appended.
        if (mCurrentPages == 1) mZhuanListBeans.clear()
        mZhuanListBeans.addAll(mZhuanListBeansAdd!!)
        // The whole data set is redrawn, not only the appended range.
        adapterZhuan.notifyDataSetChanged()
    }

    private fun notifyDtaChanges2() {
        // Mirror of notifyDtaChanges for mZhaoListBeans and adapterZhao.
        if (mCurrentPages == 1) mZhaoListBeans.clear()
        mZhaoListBeans.addAll(mZhaoListBeansAdd!!)
        adapterZhao.notifyDataSetChanged()
    }


}
