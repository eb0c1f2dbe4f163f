/*
 * Shows the signed-in user's shop-seeking posts in six tabs, each mapped to a server type code,
 * with paging, pull-to-refresh and per-item actions. All tabs share one list, mListBeans.
 * getMyShopListBean fills it page by page, and notifyDtaChanges notifies the adapter of the
 * current type. A tag of 0, 1 or 2 marks a full load, a refresh or a load-more, so the matching
 * progress view is closed. Tab clicks, onRestart, the reload button and successful refresh,
 * take-down or refund requests reset paging and reload with tag 0; a Pay event on RxBus switches
 * to the third tab.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.MyShop1Adapter
import com.lanrarex.shopexpert.adapter.MyShop2Adapter
import com.lanrarex.shopexpert.adapter.MyShop4Adapter
import com.lanrarex.shopexpert.adapter.MyShop5Adapter
import com.lanrarex.shopexpert.adapter.MyShop6Adapter
import com.lanrarex.shopexpert.adapter.MyShopAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.putModel
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyShopBean
import com.lanrarex.shopexpert.module.MyShopList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.RxBus
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.FindPaveActivity
import com.lanrarex.shopexpert.view.PaveActivity
import com.weavey.loading.lib.LoadingLayout
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import kotlinx.android.synthetic.main.activity_my_shop.*
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 我的找铺
 */
class MyShopActivity : BaseActivity() {
    /**
     * Wraps the list; its status is set to Loading, Success or Error only through the tag 0 path
     * and the reload listener.
     */
    internal var mLoading: LoadingLayout? = null
    /**
     * Load-more footer, styled in initLoading.
     */
    internal var mFooter: ClassicsFooter? = null
    /**
     * Refresh container that owns the header and footer callbacks set in initLoading.
     */
    internal var mRefresh: SmartRefreshLayout? = null
    /**
     * Last RefreshLayout passed to onRefresh or onLoadmore. getMyShopListBean uses it to end the
     * header or footer, so it stays null until the user first pulls.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * Page sent with the next request; onLoadmore raises it and a failed load-more lowers it back.
     */
    private var mCurrentPages = 1// 当前分页
    /**
     * Taken from data.allpage of each successful reply; load-more stops once mCurrentPages reaches
     * it.
     */
    private var mTotalPages = 1// 总页数
    /**
     * Single backing list shared by all six adapters; each tab switch hands this same instance to
     * its adapter, so clearing it empties whichever tab is attached.
     */
    private val mListBeans = ArrayList<MyShopList>()
    private var mMyShopBean: MyShopBean? = null
    /**
     * Items of the most recent page, appended to mListBeans by notifyDtaChanges.
     */
    private var mListBeansAdd: List<MyShopList>? = null
    /**
     * Sent with the list, refresh and take-down requests; doApplyRefundS reads the id again on its
     * own.
     */
    var USER_ID = ""
    /**
     * Server type code of the selected tab: tabs 1 to 6 send 1, 0, 3, 4, 2 and 5, and
     * notifyDtaChanges picks the adapter to notify from this value.
     */
    var type = "1"
    var intentType = ""
    /**
     * Kept so onDestroy can dispose the Pay subscription.
     */
    private var mPayDisposable: Disposable? = null
    /**
     * Lazy, but adapter1, adapter3 and adapter6 are built in onCreate anyway when their click
     * handlers are assigned.
     */
    private val adapter1 by lazy { MyShop1Adapter(R.layout.item_my_shop1) }
    private val adapter2 by lazy { MyShop2Adapter(R.layout.item_my_shop2) }
    private val adapter3 by lazy { MyShopAdapter(R.layout.item_my_shop) }
    private val adapter4 by lazy { MyShop4Adapter(R.layout.item_my_shop2) }
    private val adapter5 by lazy { MyShop5Adapter(R.layout.item_my_shop2) }
    private val adapter6 by lazy { MyShop6Adapter(R.layout.item_my_shop2) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_shop)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "我发布的找铺"
        // A caller passing FindPaveActivity opens on the second tab with the publish and one-key
        // refresh buttons hidden; any other value opens the first tab.
        intentType = intent.getStringExtra("intentType")
        mLoading = findViewById(R.id.loading)
        mFooter = findViewById(R.id.footer)
        mRefresh = findViewById(R.id.refresh)
        USER_ID = SPUtils.get(this, "user_id", "") as String
        initView()
        // Must follow the findViewById calls above, because initLoading dereferences mFooter and
        // mLoading with !!.
        initLoading()
        rv_my_shop.layoutManager = LinearLayoutManager(this)
        if (intentType != "FindPaveActivity") {
            setTvView(tv_my_shop1, view_my_shop1)
            type = "1"
            rv_my_shop.adapter = adapter1
            adapter1.datas = mListBeans
            // Paging restarts at page 1 of 1 for every tab choice; the real page count comes from
            // the first reply.
            this.mCurrentPages = 1
            this.mTotalPages = 1
        } else {
            setTvView(tv_my_shop2, view_my_shop2)
            rv_my_shop.adapter = adapter1
            btn_my_shop_fabu.visibility = View.GONE
            btn_my_shop_shuaxin.visibility = View.GONE
            // Type 0 is the server code of the second tab, shown by adapter2.
            type = "0"
            rv_my_shop.adapter = adapter2
            adapter2.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
        }
        //支付成功
        RxBus.getInstance().toObservable("Pay", MutableMap::class.java).subscribe(object : Observer<MutableMap<*, *>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                mPayDisposable = d
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(it: MutableMap<*, *>) {
                // The type entry is read as a String; only the value ok changes the view, and
                // other values are ignored.
                val o = it.get("type") as String
                if (o == "ok") {
                    // Switches to the third tab and resets paging but sends no request; type 3
                    // data arrives with the next getMyShopListBean(0), for example from onRestart
                    // when this screen comes back to the front.
                    setTvView(tv_my_shop3, view_my_shop3)
                    type = "3"
                    rv_my_shop.adapter = adapter3
                    adapter3.datas = mListBeans
                    this@MyShopActivity.mCurrentPages = 1
                    this@MyShopActivity.mTotalPages = 1
                }
            }
        })

        // The first load uses tag 0, so the LoadingLayout shows progress and, on failure, its
        // error view with the reload action.
        getMyShopListBean(0)

        // Handlers for the first tab; adapter3 below gets the same set, while adapter6 handles
        // only edits.
        adapter1.onSXItemClick = {
            showShuaXinDialog(it.id.toString())
        }
        // Passes the whole item to the promotion screen through putModel under the key data.
        adapter1.onTuiGuangItemClick = {
            val modelIntent = this.putModel("data", it, PromotionMarketingsActivity::class.java)
            startActivity(modelIntent)
        }
        adapter1.onXiaJiaItemClick = {
            showXiaJiaDialog(it.id.toString())
        }
        // Opens the PaveActivity list with a fixed title; the clicked item is not passed along.
        adapter1.onZhuanItemClick = {
            val intent = Intent(this, PaveActivity::class.java)
            intent.putExtra("title", "转铺列表")
            startActivity(intent)
        }
        adapter1.onJinDuItemClick = {
            val modelIntent = this.putModel("data", it, MyShopDetailsActivity::class.java)
            startActivity(modelIntent)
        }
        // Edit passes only the item id, as a String, to EditFindPaveActivity.
        adapter1.onEditItemClick = {
            val intent = Intent()
            intent.putExtra("id", it.id.toString())
            this.jump(EditFindPaveActivity::class.java, intent)
        }
        adapter6.onEditItemClick = {
            val intent = Intent()
            intent.putExtra("id", it.id.toString())
            this.jump(EditFindPaveActivity::class.java, intent)
        }

        adapter3.onSXItemClick = {
            showShuaXinDialog(it.id.toString())
        }
        adapter3.onTuiGuangItemClick = {
            val modelIntent = this.putModel("data", it, PromotionMarketingsActivity::class.java)
            startActivity(modelIntent)
        }
        adapter3.onXiaJiaItemClick = {
            showXiaJiaDialog(it.id.toString())
        }
        adapter3.onZhuanItemClick = {
            val intent = Intent(this, PaveActivity::class.java)
            intent.putExtra("title", "转铺列表")
            startActivity(intent)
        }
        adapter3.onJinDuItemClick = {
            val modelIntent = this.putModel("data", it, MyShopDetailsActivity::class.java)
            startActivity(modelIntent)
        }
        adapter3.onEditItemClick = {
            val intent = Intent()
            intent.putExtra("id", it.id.toString())
            this.jump(EditFindPaveActivity::class.java, intent)
        }
        // Acts only for items with anxuans 0 and zt "0", opening the promotion screen with an
        // extra intentType; clicks on any other item do nothing.
        adapter3.onTuiKuanItemClick = {
            if (it.anxuans == 0 && it.zt == "0") {
                val modelIntent = this.putModel("data", it, PromotionMarketingsActivity::class.java)
                modelIntent.putExtra("intentType", "intentType")
                startActivity(modelIntent)
            }
        }
        adapter1.onTuiKuanItemClick = {
            if (it.anxuans == 0 && it.zt == "0") {
                val modelIntent = this.putModel("data", it, PromotionMarketingsActivity::class.java)
                modelIntent.putExtra("intentType", "intentType")
                startActivity(modelIntent)
            }
        }


    }


    /**
     * Wires the six tab headers and the publish and refresh buttons. Each tab sets its type,
     * attaches its adapter to the shared list, resets paging to 1 of 1 and reloads with tag 0.
     */
    private fun initView() {
        // Highlights the first tab before any click; onCreate may then select the second tab for
        // the FindPaveActivity entry.
        setTvView(tv_my_shop1, view_my_shop1)
        lin_my_shop1.setOnClickListener {
            setTvView(tv_my_shop1, view_my_shop1)
            type = "1"
            rv_my_shop.adapter = adapter1
            adapter1.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
            getMyShopListBean(0)

        }
        lin_my_shop2.setOnClickListener {
            setTvView(tv_my_shop2, view_my_shop2)
            // Tabs 2, 4, 5 and 6 hide the publish and one-key buttons. Only notifyDtaChanges for
            // types 1 and 3 shows them again, and only when the list is non-empty.
            btn_my_shop_fabu.visibility = View.GONE
            btn_my_shop_shuaxin.visibility = View.GONE
            type = "0"
            rv_my_shop.adapter = adapter2
            adapter2.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
            getMyShopListBean(0)
        }
        lin_my_shop3.setOnClickListener {
            setTvView(tv_my_shop3, view_my_shop3)
            type = "3"
            rv_my_shop.adapter = adapter3
            adapter3.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
            getMyShopListBean(0)

        }
        lin_my_shop4.setOnClickListener {
            setTvView(tv_my_shop4, view_my_shop4)
            btn_my_shop_fabu.visibility = View.GONE
            btn_my_shop_shuaxin.visibility = View.GONE
            type = "4"
            rv_my_shop.adapter = adapter4
            adapter4.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
            getMyShopListBean(0)
        }
        lin_my_shop5.setOnClickListener {
            setTvView(tv_my_shop5, view_my_shop5)
            btn_my_shop_fabu.visibility = View.GONE
            btn_my_shop_shuaxin.visibility = View.GONE
            // The fifth tab sends type 2 and the sixth sends type 5, so tab order and server codes
            // differ.
            type = "2"
            rv_my_shop.adapter = adapter5
            adapter5.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
            getMyShopListBean(0)

        }
        lin_my_shop6.setOnClickListener {
            setTvView(tv_my_shop6, view_my_shop6)
            btn_my_shop_fabu.visibility = View.GONE
            btn_my_shop_shuaxin.visibility = View.GONE
            type = "5"
            rv_my_shop.adapter = adapter6
            adapter6.datas = mListBeans
            this.mCurrentPages = 1
            this.mTotalPages = 1
            getMyShopListBean(0)

        }
        // Passes the button label as a marker instead of an item id; showShuaXinDialog tests for
        // this exact string to choose the one-key endpoint.
        btn_my_shop_shuaxin.setOnClickListener {
            showShuaXinDialog("一键刷新")
        }
        btn_my_shop_fabu.setOnClickListener {
            val intent = Intent(this, FindPaveActivity::class.java)
            startActivity(intent)
        }
        // Opens the same screen as the publish button.
        tv_my_shop_go.setOnClickListener {
            val intent = Intent(this, FindPaveActivity::class.java)
            startActivity(intent)
        }

    }


    /**
     * Reloads page 1 of the current tab each time the activity returns from the stopped state, so
     * changes made in the screens it started are shown.
     */
    override fun onRestart() {
        super.onRestart()
        this.mCurrentPages = 1
        this.mTotalPages = 1
        getMyShopListBean(0)
    }

    /**
     * Disposes before super so no later bus event switches tabs on a destroyed activity.
     */
    override fun onDestroy() {
        mPayDisposable?.dispose()
        mPayDisposable = null
        super.onDestroy()
    }

    /**
     * Turns all six labels gray and hides all six underline views, then colors the given label
     * green and shows its view, so exactly one tab looks selected.
     */
    private fun setTvView(textView: TextView, view: View) {
        for (i in listOf(tv_my_shop1, tv_my_shop2, tv_my_shop3, tv_my_shop4, tv_my_shop5, tv_my_shop6)) {
            i.setSpannableString(colorId = R.color.gray66)
        }
        textView.setSpannableString(colorId = R.color.green29)
        for (i in listOf(view_my_shop1, view_my_shop2, view_my_shop3, view_my_shop4, view_my_shop5, view_my_shop6)) {
            i.visibility = View.GONE
        }
        view.visibility = View.VISIBLE
    }

    /**
     * id is either an item id or the one-key marker string sent by the refresh button.
     */
    private fun showShuaXinDialog(id: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_shuaxin, null)
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(view))
            .setContentBackgroundResource(R.color.alph_40)
            .setCancelable(false)
            .setMargin(150, 0, 150, 0)
            .setGravity(Gravity.CENTER)
            .setOnClickListener { plus, view ->
                when (view.id) {
                    // The marker string sends the one-key request, and any other value refreshes
                    // that single item; both reload the list on code 200.
                    R.id.tv_dialog_shuaxin_qd -> {
                        if (id == "一键刷新") {
                            getRefreshOnekey()
                        } else {
                            getRefreshIndex(id)
                        }

                        plus.dismiss()
                    }
                    // The dialog is built with setCancelable(false), so these two buttons are the
                    // only way to close it.
                    R.id.tv_dialog_shuaxin_qx -> {
                        plus.dismiss()
                    }
                }
            }
            .create().show()
    }

    /**
     * Reuses the refresh dialog layout with its title replaced by the take-down question; confirm
     * calls getRefreshZshang for the item.
     */
    private fun showXiaJiaDialog(id: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_shuaxin, null)
        val view1 = view.findViewById<TextView>(R.id.tv_dialog_shuaxin_title)
        view1.text = "是否确认下架"
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(view))
            .setContentBackgroundResource(R.color.alph_40)
            .setCancelable(false)
            .setMargin(150, 0, 150, 0)
            .setGravity(Gravity.CENTER)
            .setOnClickListener { plus, view ->
                when (view.id) {
                    R.id.tv_dialog_shuaxin_qd -> {
                        getRefreshZshang(id)

                        plus.dismiss()
                    }
                    R.id.tv_dialog_shuaxin_qx -> {
                        plus.dismiss()
                    }
                }
            }
            .create().show()

    }


    /**
     * Styles the footer, connects refresh and load-more to getMyShopListBean with tags 1 and 2,
     * and leaves the LoadingLayout in Loading until the first reply.
     */
    private fun initLoading() {
        this.mFooter!!.setAccentColorId(R.color.colorPrimary)
        this.mFooter!!.setTextSizeTitle(12f)
        this.mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Pull-to-refresh clears the no-more-data flag, returns to page 1 and reloads with tag
            // 1, which replaces the list.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                this@MyShopActivity.mRefreshlayout = refreshlayout
                refreshlayout.setLoadmoreFinished(false)// 重置上拉加载
                mCurrentPages = 1// 设置当前页为1
                this@MyShopActivity.getMyShopListBean(1)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                this@MyShopActivity.mRefreshlayout = refreshlayout
                // Example: at page 2 of 3 the page becomes 3 and a tag 2 request appends it. At
                // page 3 of 3 the footer is marked finished and closed without a request.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1// 当前页加1
                    this@MyShopActivity.getMyShopListBean(2)// 加载更多
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }
        })
        this.mLoading!!.setStatus(LoadingLayout.Loading)// 设置加载状态
        this.mLoading!!.setOnReloadListener(object : LoadingLayout.OnReloadListener {// 重新加载
            // Retrying from the error view repeats the full tag 0 load.
            override fun onReload(v: View) {
                this@MyShopActivity.mLoading!!.setStatus(LoadingLayout.Loading)
                getMyShopListBean(0)
            }
        })
    }

    /**
     * Requests page mCurrentPages of the current type for USER_ID on the io scheduler and handles
     * the reply on the main thread. tag selects the view to close: 0 uses the LoadingLayout, 1
     * ends the refresh header and 2 ends the load-more footer.
     */
    private fun getMyShopListBean(tag: Int) {
        // A full load starts a new list, so the footer must be allowed to load more again.
        if (tag == 0) mRefresh?.setLoadmoreFinished(false)
        HttpRequest.getHttpInstance().getMyShopListBean(USER_ID, type, mCurrentPages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    LogUtils.E("getMyShopListBean", "onError = " + e.message)
                    // A failed full load shows the error view; a failed refresh or load-more only
                    // closes the header or footer, and only if a RefreshLayout was captured.
                    if (tag == 0) {
                        mLoading?.setStatus(LoadingLayout.Error)
                    } else {
                        // 刷新或者加载
                        if (mRefreshlayout != null) {
                            if (tag == 1) {
                                mRefreshlayout!!.finishRefresh(false)// 传入false表示刷新失败
                            }
                            if (tag == 2) {
                                mRefreshlayout!!.finishLoadmore(false)// 传入false表示加载失败
                                // Rolls back the increment made in onLoadmore so the next
                                // load-more asks for the same page. Example: loading page 3 fails
                                // and mCurrentPages returns to 2.
                                mCurrentPages -= 1
                            }
                        }
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // The response body is read only once by string(). Parse and read errors
                        // go to onError, which closes the loading view or the refresh header or
                        // footer.
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("getMyShopListBean", json.toString())
                        val code = json.optInt("code")
                        // Only code 200 updates the list and page count; other codes keep both as
                        // they were but still reach the status handling below.
                        if (code == 200) {
                            mMyShopBean = GsonUtil.parseJsonWithGson(
                                json.toString(),
                                MyShopBean::class.java
                            )
                            // The page count from data.allpage drives the check in onLoadmore.
                            MyShopActivity@ mTotalPages = mMyShopBean!!.data.allpage
                            MyShopActivity@ mListBeansAdd =
                                this@MyShopActivity.mMyShopBean!!.data.list
                            // Runs after mListBeansAdd is set, because notifyDtaChanges appends it
                            // with !!.
                            notifyDtaChanges(tag)

                        }
                        // Set for any reply that parsed, whatever its code, which also replaces an
                        // earlier error view.
                        mLoading?.setStatus(LoadingLayout.Success)
                        if (tag == 1) {
                            if (MyShopActivity@ mRefreshlayout != null) {
                                MyShopActivity@ mRefreshlayout!!.finishRefresh()
                            }
                        } else if (tag == 2) {
                            if (MyShopActivity@ mRefreshlayout != null) {
                                MyShopActivity@ mRefreshlayout!!.finishLoadmore()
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
     * Replaces the shared list for tags 0 and 1 and appends to it for tag 2, toggles the empty
     * view, then notifies the adapter that matches type.
     */
    private fun notifyDtaChanges(tag: Int) {
        if (tag == 0 || tag == 1) {
            this@MyShopActivity.mListBeans.clear()
        }
        // Example: with 10 items shown, a 10-item page under tag 2 gives 20 items, while the same
        // page under tag 1 gives 10.
        this@MyShopActivity.mListBeans.addAll(MyShopActivity@ mListBeansAdd!!)

        //无数据或有数据时
        if (this@MyShopActivity.mListBeans.size > 0) {
            this@MyShopActivity.lin_my_shop_noData.visibility = View.GONE
        } else {
            this@MyShopActivity.lin_my_shop_noData.visibility = View.VISIBLE
        }
        // The adapters of other tabs hold the same list but are not attached, so only the adapter
        // for the current type is notified.
        when (type) {
            "0" -> {
                adapter2.notifyDataSetChanged()

            }
            "1" -> {
                adapter1.notifyDataSetChanged()
                // Only types 1 and 3 show the publish and one-key buttons, and only when at least
                // one item is present.
                if (this@MyShopActivity.mListBeans.size > 0) {
                    this@MyShopActivity.btn_my_shop_fabu.visibility = View.VISIBLE
                    this@MyShopActivity.btn_my_shop_shuaxin.visibility = View.VISIBLE
                } else {
                    this@MyShopActivity.btn_my_shop_fabu.visibility = View.GONE
                    this@MyShopActivity.btn_my_shop_shuaxin.visibility = View.GONE
                }

            }
            "2" -> {
                adapter5.notifyDataSetChanged()

            }
            "3" -> {
                adapter3.notifyDataSetChanged()
                if (this@MyShopActivity.mListBeans.size > 0) {
                    this@MyShopActivity.btn_my_shop_fabu.visibility = View.VISIBLE
                    this@MyShopActivity.btn_my_shop_shuaxin.visibility = View.VISIBLE
                } else {
                    this@MyShopActivity.btn_my_shop_fabu.visibility = View.GONE
                    this@MyShopActivity.btn_my_shop_shuaxin.visibility = View.GONE
                }

            }
            "4" -> {
                adapter4.notifyDataSetChanged()

            }
            "5" -> {
                adapter6.notifyDataSetChanged()

            }
        }
    }

    /**
     * Refreshes one item by id. On code 200 the list reloads from page 1 with tag 0, the server
     * msg is toasted for every parsed reply, and errors are only logged.
     */
    private fun getRefreshIndex(s: String) {
        HttpRequest.getHttpInstance().getRefreshIndex(USER_ID, s)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    LogUtils.E("getPersonalData", "onError = " + e.message)

                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("getPersonalData", json.toString())
                        val code = json.optInt("code")
                        if (code == 200) {
                            // mTotalPages is left unchanged here; the tag 0 reply sets it again.
                            this@MyShopActivity.mCurrentPages = 1
                            getMyShopListBean(0)
                        }
                        this@MyShopActivity.shortToast(json.optString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    //一键刷新
    private fun getRefreshOnekey() {
        // Same handling as getRefreshIndex, but the request carries no item id.
        HttpRequest.getHttpInstance().getRefreshOnekey(USER_ID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    LogUtils.E("getPersonalData", "onError = " + e.message)

                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("getPersonalData", json.toString())
                        val code = json.optInt("code")
                        if (code == 200) {
                            this@MyShopActivity.mCurrentPages = 1
                            getMyShopListBean(0)
                        }
                        this@MyShopActivity.shortToast(json.optString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    //下架
    private fun getRefreshZshang(s: String) {
        // Takes down one item and reloads on code 200 like the refresh calls, but shows no toast.
        HttpRequest.getHttpInstance().getRefreshZshang(USER_ID, s)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    LogUtils.E("getPersonalData", "onError = " + e.message)

                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("getPersonalData", json.toString())
                        val code = json.optInt("code")
                        if (code == 200) {
                            this@MyShopActivity.mCurrentPages = 1
                            getMyShopListBean(0)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    //申请退款弹窗
    private fun showRefundDialog(id: String) {//显示对话框
        // Confirm sends the refund request for id and dismisses; cancel only dismisses.
        DialogPlus.newDialog(this)
            .setGravity(Gravity.CENTER)
            .setContentHolder(ViewHolder(R.layout.alert_apply_refund))
            .setContentBackgroundResource(resources.getColor(R.color.alph_40))
            .setOnClickListener { plus, v ->
                when (v.getId()) {
                    R.id.btn_cancel_exit -> {
                        plus.dismiss()
                    }
                    R.id.btn_sure_exit -> {
                        doApplyRefundS(id)
                        plus.dismiss()
                    }
                }
            }
            .create().show()
    }

    //确定
    private fun doApplyRefundS(s: String) {
        // Reads the user id from SPUtils again rather than using USER_ID.
        val userId = SPUtils.get(this, "user_id", "") as String
        LogUtils.e("xwz", "userId" + userId)
        LogUtils.e("xwz", "id" + s)
        // Subscribes on a new thread rather than the io scheduler. On code 200 it resets both page
        // fields and reloads with tag 0, then toasts the server msg.
        HttpRequest.getHttpInstance().doApplyRefundS(userId, s)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    LogUtils.E("doDeletePave", "onError = " + e.message)

                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val json = JSONObject(responseBody.string())
                        LogUtils.E("doDeletePave", json.toString())
                        val code = json.optInt("code")
                        if (code == 200) {
                            this@MyShopActivity.mCurrentPages = 1
                            this@MyShopActivity.mTotalPages = 1
                            getMyShopListBean(0)
                        }
                        this@MyShopActivity.shortToast(json.optString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            })
    }


}
