/*
 * Lists the signed-in user's published shop listings in one RecyclerView, split into six tabs.
 * Each tab sets a status filter `type`, attaches its own adapter and reloads page 1 from the
 * server. All tabs share one backing list (mListBeans) and the counters mCurrentPages/mTotalPages:
 * getSecondsList fetches a page, and notifyDtaChanges replaces or extends the list, then notifies
 * the adapter that matches `type`. Pull-to-refresh and load-more reuse the same fetch with a tag
 * that picks which completion callback to fire, and confirmed item actions end by reloading page
 * 1.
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
import com.lanrarex.shopexpert.adapter.MyReleaseFind1Adapter
import com.lanrarex.shopexpert.adapter.MyReleaseFind2Adapter
import com.lanrarex.shopexpert.adapter.MyReleaseFind4Adapter
import com.lanrarex.shopexpert.adapter.MyReleaseFind5Adapter
import com.lanrarex.shopexpert.adapter.MyReleaseFind6Adapter
import com.lanrarex.shopexpert.adapter.MyReleaseFindAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.putModel
import com.lanrarex.shopexpert.common.setSpannableString
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MyReleaseFindBean
import com.lanrarex.shopexpert.module.MyReleaseFindList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.RxBus
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.view.AdressSelecListActivity
import com.lanrarex.shopexpert.view.FindShopDetailsActivity
import com.lanrarex.shopexpert.view.PostRepost1Activity
import com.weavey.loading.lib.LoadingLayout

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException

import kotlinx.android.synthetic.main.activity_my_release_find.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Views are reached through Kotlin synthetic properties from activity_my_release_find, so every
 * view reference in this class is usable only after setContentView has run in onCreate.
 */
class MyReleaseFindActivity : BaseActivity() {
    /**
     * These three are assigned by findViewById in onCreate. initLoading dereferences mFooter and
     * mLoading with !!, so it must run after those assignments.
     */
    internal var mLoading: LoadingLayout? = null
    internal var mFooter: ClassicsFooter? = null
    internal var mRefresh: SmartRefreshLayout? = null

    /**
     * Holds the RefreshLayout passed to the most recent onRefresh or onLoadmore callback, and
     * getSecondsList uses it to finish the matching animation. It stays null until the user first
     * pulls, so tag 1 and tag 2 completions are skipped through ?.let before then.
     */
    private var mRefreshlayout: RefreshLayout? = null
    /**
     * Holds the last parsed successful response; only data.allpage and data.list are read from it.
     */
    private var mMyReleaseFindBean: MyReleaseFindBean? = null

    /**
     * Holds the 1-based page sent to the server. It is incremented before a load-more request and
     * stepped back by one if that request fails.
     */
    private var mCurrentPages: Int = 1
    /**
     * Page count from the last code-200 response. Load-more proceeds only while mCurrentPages <
     * mTotalPages; with allpage 3, pages 2 and 3 can still be fetched, and then the footer is
     * marked finished.
     */
    private var mTotalPages: Int = 1
    /**
     * One list instance is shared by all six adapters. Every tab switch assigns this same object
     * to the adapter's datas, so whichever adapter is attached shows what notifyDtaChanges writes,
     * and a notify call is enough to refresh it.
     */
    private val mListBeans = ArrayList<MyReleaseFindList>()
    /**
     * Holds the page just received, kept only between onNext and notifyDtaChanges, which appends
     * it with !!.
     */
    private var mListBeansAdd: List<MyReleaseFindList>? = null
    /**
     * Kept so onDestroy can dispose the RxBus "Pay" subscription.
     */
    private var mPayDisposable: Disposable? = null
    /**
     * Read from SPUtils key "user_id" in onCreate, with "" when nothing is stored. Every request
     * here sends it except applyRefund, which reads the preference again.
     */
    var USER_ID = ""
    /**
     * The filter sent to getSecondsList and the key notifyDtaChanges uses to pick an adapter. Tab
     * mapping: tab 1 "1"/adapter1, tab 2 "0"/adapter2, tab 3 "5"/adapter3, tab 4 "4"/adapter4, tab
     * 5 "3"/adapter5, tab 6 "2"/adapter6. It is also sent as extra "type" to
     * FindShopDetailsActivity.
     */
    var type = "1"
    /**
     * Each adapter is built lazily on first access; adapter1, adapter3 and adapter6 are created in
     * onCreate when their click handlers are wired. Adapters 2, 4, 5 and 6 share item layout
     * item_my_release_find2.
     */
    private val adapter1 by lazy {
        MyReleaseFind1Adapter(R.layout.item_my_release_find1)
    }
    private val adapter2 by lazy {
        MyReleaseFind2Adapter(R.layout.item_my_release_find2)
    }
    private val adapter3 by lazy {
        MyReleaseFindAdapter(R.layout.item_my_release_find)
    }
    private val adapter4 by lazy {
        MyReleaseFind4Adapter(R.layout.item_my_release_find2)
    }
    private val adapter5 by lazy {
        MyReleaseFind5Adapter(R.layout.item_my_release_find2)
    }
    private val adapter6 by lazy {
        MyReleaseFind6Adapter(R.layout.item_my_release_find2)
    }

    /**
     * The order here matters. setContentView precedes all synthetic view access, the three
     * findViewById calls precede initLoading, and USER_ID is read before the first getSecondsList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_release_find)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "我发布的商铺"
        mLoading = findViewById(R.id.loading)
        mFooter = findViewById(R.id.footer)
        mRefresh = findViewById(R.id.refresh)
        // The `as String` cast throws ClassCastException if SPUtils returns a value of another
        // type.
        USER_ID = SPUtils.get(this, "user_id", "") as String
        initView()
        initLoading()
        // When started with intentType "PostRepost4Activity", the screen opens on the second tab:
        // it sets filter "0", binds adapter2 to the shared list and hides the publish and boost
        // rows.
        if (intent.getStringExtra("intentType") != null) {
            if (intent.getStringExtra("intentType") == "PostRepost4Activity") {
                setTvView(tv_my_release_find2, view_my_release_find2)
                lin_my_release_fabu.visibility = View.GONE
                lin_my_release_tigao.visibility = View.GONE
                type = "0"
                rv_my_release_find.layoutManager = LinearLayoutManager(this)
                rv_my_release_find.adapter = adapter2
                adapter2.datas = mListBeans
                mCurrentPages = 1
                mTotalPages = 1
            }
        } else {
            // With no intentType extra, the screen opens on the first tab, using the field's
            // initial type "1" and adapter1.
            rv_my_release_find.layoutManager = LinearLayoutManager(this)
            rv_my_release_find.adapter = adapter1
            adapter1.datas = mListBeans
        }
        // A "Pay" event whose map holds "type" = "ok" moves the screen to the third tab (filter
        // "5", adapter3) and resets paging. No request is sent here; the next getSecondsList call,
        // such as the one in onRestart, loads that tab.
        RxBus.getInstance().toObservable("Pay", MutableMap::class.java)
                .subscribe(object : Observer<MutableMap<*, *>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mPayDisposable = d
                    }

                    override fun onNext(t: MutableMap<*, *>) {
                        val type = t["type"] as String
                        if (type == "ok") {
                            setTvView(tv_my_release_find3, view_my_release_find3)
                            // This is qualified to reach the field, because the local `type`
                            // declared above shadows it inside this observer.
                            this@MyReleaseFindActivity.type = "5"
                            rv_my_release_find.adapter = adapter3
                            adapter3.datas = mListBeans
                            mCurrentPages = 1
                            mTotalPages = 1
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        // The first load uses tag 0. That re-enables load-more and reports failure through the
        // LoadingLayout error state instead of the refresh header.
        getSecondsList(0)
        // Edit handlers receive the tapped item and open PostRepost1Activity with its id as a
        // String extra "id". The publish buttons open the same screen without that extra.
        adapter6.onEditItemClick = {
            var intent = Intent()
            intent.putExtra("id", it.id.toString())
            jump(this, PostRepost1Activity::class.java, intent)
        }
        adapter1.onEditItemClick = {
            var intent = Intent()
            intent.putExtra("id", it.id.toString())
            jump(this, PostRepost1Activity::class.java, intent)
        }
        // Refreshing one listing first asks for confirmation. The item id passes through
        // showShuaXinDialog to getRefreshIndexs.
        adapter1.onSXItemClick = {
            showShuaXinDialog(it.id.toString())
        }
        // putModel builds an Intent to PromotionMarketingActivity that carries the whole tapped
        // item under "data".
        adapter1.onTuiGuangItemClick = {
            var intent = (this).putModel("data", it, PromotionMarketingActivity::class.java)
            startActivity(intent)
        }
        // Taking a listing down goes through the confirmation dialog and then getRefreshXiajia,
        // which reloads page 1 on success.
        adapter1.onXiaJiaItemClick = { showXiaJiaDialog(it.id.toString()) }

        // This opens AdressSelecListActivity with only a title extra; the tapped item is not
        // passed along.
        adapter1.onZhuanItemClick = {
            var intent = Intent(this, AdressSelecListActivity::class.java)
            intent.putExtra("title", "找铺列表")
            startActivity(intent)
        }

        // `type` is read at tap time, so the detail screen receives the filter of the tab
        // currently shown.
        adapter1.onJinDuItemClick = {
            var intent = (this).putModel("data", it, FindShopDetailsActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }

        // adapter3 gets the same handlers as adapter1. These are the two tabs whose publish and
        // boost rows notifyDtaChanges may show.
        adapter3.onEditItemClick = {
            var intent = Intent()
            intent.putExtra("id", it.id.toString())
            jump(this, PostRepost1Activity::class.java, intent)
        }
        adapter3.onSXItemClick = {
            showShuaXinDialog(it.id.toString())
        }
        adapter3.onTuiGuangItemClick = {
            var intent = (this).putModel("data", it, PromotionMarketingActivity::class.java)
            startActivity(intent)
        }
        adapter3.onXiaJiaItemClick = { showXiaJiaDialog(it.id.toString()) }

        adapter3.onZhuanItemClick = {
            var intent = Intent(this, AdressSelecListActivity::class.java)
            intent.putExtra("title", "找铺列表")
            startActivity(intent)
        }

        adapter3.onJinDuItemClick = {
            var intent = (this).putModel("data", it, FindShopDetailsActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }
        // This acts only when anxuans == 0 and zt == "0"; otherwise the tap does nothing. It opens
        // the promotion screen like the promote action, plus an "intentType" extra that marks this
        // entry path.
        adapter3.onTuiKuanItemClick = {
            if (it.anxuans == 0 && it.zt == "0") {
                val intent = (this).putModel("data", it, PromotionMarketingActivity::class.java)
                intent.putExtra("intentType", "intentType")
                startActivity(intent)
            }
        }
        // This uses the same condition and intent as adapter3's handler above.
        adapter1.onTuiKuanItemClick = {
            if (it.anxuans == 0 && it.zt == "0") {
                val intent = (this).putModel("data", it, PromotionMarketingActivity::class.java)
                intent.putExtra("intentType", "intentType")
                startActivity(intent)
            }
        }

        // Dispatch depends on certificate. Values 1 and 3 open SignOnlineActivity with type "add"
        // and "edit", and values 2 and 4 open CertificateActivity. Each passes the item id as
        // "pid", and any other value does nothing.
        adapter1.onQianYueItemClick = {
            when (it.certificate) {
                1 -> {
                    val intent = Intent()
                    intent.putExtra("type", "add")
                    intent.putExtra("pid", it.id.toString())
                    jump(this, SignOnlineActivity::class.java, intent)
                }
                2 -> {
                    val intent = Intent()
                    intent.putExtra("pid", it.id.toString())
                    jump(this, CertificateActivity::class.java, intent)
                }
                3 -> {
                    val intent = Intent()
                    intent.putExtra("type", "edit")
                    intent.putExtra("pid", it.id.toString())
                    jump(this, SignOnlineActivity::class.java, intent)
                }
                4 -> {
                    val intent = Intent()
                    intent.putExtra("pid", it.id.toString())
                    jump(this, CertificateActivity::class.java, intent)
                }
            }
        }

        // This is the same certificate mapping for adapter3.
        adapter3.onQianYueItemClick = {
            when (it.certificate) {
                1 -> {
                    val intent = Intent()
                    intent.putExtra("type", "add")
                    intent.putExtra("pid", it.id.toString())
                    jump(this, SignOnlineActivity::class.java, intent)
                }
                2 -> {
                    val intent = Intent()
                    intent.putExtra("pid", it.id.toString())
                    jump(this, CertificateActivity::class.java, intent)
                }
                3 -> {
                    val intent = Intent()
                    intent.putExtra("type", "edit")
                    intent.putExtra("pid", it.id.toString())
                    jump(this, SignOnlineActivity::class.java, intent)
                }
                4 -> {
                    val intent = Intent()
                    intent.putExtra("pid", it.id.toString())
                    jump(this, CertificateActivity::class.java, intent)
                }
            }
        }
    }

    /**
     * Each return from the stopped state reloads page 1 of the current tab, so edits made on
     * screens opened from here appear. Resetting mTotalPages to 1 blocks load-more until the
     * response sets the real page count.
     */
    override fun onRestart() {
        super.onRestart()
        mCurrentPages = 1
        mTotalPages = 1
        getSecondsList(0)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops further "Pay" events from reaching this
        // activity's views.
        mPayDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The first tab's header is highlighted before any click. Each tab listener highlights its
     * header, sets `type`, attaches its adapter to the shared list, resets both counters and
     * reloads with tag 0.
     */
    private fun initView() {
        setTvView(tv_my_release_find1, view_my_release_find1)
        lin_my_release_find1.setOnClickListener {
            setTvView(tv_my_release_find1, view_my_release_find1)
            type = "1"
            rv_my_release_find.adapter = adapter1
            adapter1.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getSecondsList(0)
        }
        // Tabs 2, 4, 5 and 6 hide the publish and boost rows. Tabs 1 and 3 leave that to
        // notifyDtaChanges, which shows the rows only when the list is non-empty.
        lin_my_release_find2.setOnClickListener {
            setTvView(tv_my_release_find2, view_my_release_find2)
            lin_my_release_fabu.visibility = View.GONE
            lin_my_release_tigao.visibility = View.GONE
            type = "0"
            rv_my_release_find.adapter = adapter2
            adapter2.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getSecondsList(0)
        }
        lin_my_release_find3.setOnClickListener {
            setTvView(tv_my_release_find3, view_my_release_find3)
            type = "5"
            rv_my_release_find.adapter = adapter3
            adapter3.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getSecondsList(0)
        }
        lin_my_release_find4.setOnClickListener {
            setTvView(tv_my_release_find4, view_my_release_find4)
            lin_my_release_fabu.visibility = View.GONE
            lin_my_release_tigao.visibility = View.GONE
            type = "4"
            rv_my_release_find.adapter = adapter4
            adapter4.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getSecondsList(0)
        }
        lin_my_release_find5.setOnClickListener {
            setTvView(tv_my_release_find5, view_my_release_find5)
            lin_my_release_fabu.visibility = View.GONE
            lin_my_release_tigao.visibility = View.GONE
            type = "3"
            rv_my_release_find.adapter = adapter5
            adapter5.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getSecondsList(0)
        }
        lin_my_release_find6.setOnClickListener {
            setTvView(tv_my_release_find6, view_my_release_find6)
            lin_my_release_fabu.visibility = View.GONE
            lin_my_release_tigao.visibility = View.GONE
            type = "2"
            rv_my_release_find.adapter = adapter6
            adapter6.datas = mListBeans
            mCurrentPages = 1
            mTotalPages = 1
            getSecondsList(0)
        }
        // This passes a fixed sentinel string instead of an item id. showShuaXinDialog compares
        // against that same literal to choose the refresh-all request over a single-item refresh.
        btn_my_release_find_sx.setOnClickListener {
            showShuaXinDialog("一键刷新")
        }
        btn_my_release_find_fabu.setOnClickListener {
            val intent = Intent(this, PostRepost1Activity::class.java)
            startActivity(intent)
        }
        tv_my_release_go.setOnClickListener {
            val intent = Intent(this, PostRepost1Activity::class.java)
            startActivity(intent)
        }

        lin_my_release_quantao.setOnClickListener {
            val intent = Intent()
            jump(this, TransferShopTutorialActivity::class.java, intent)
        }


        // These four entries all open IncreaseShopActivity and differ only in extra "type", "1"
        // through "4".
        lin_my_release_find_liulan.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "1")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
        lin_my_release_find_zixun.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "2")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
        lin_my_release_find_kandian.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "3")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
        lin_my_release_find_zhuanrang.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "4")
            jump(this, IncreaseShopActivity::class.java, intent)
        }
    }

    /**
     * It first resets all six labels to gray66 and hides all six indicators, then colors the given
     * label green29 and shows the given indicator. Callers must pass the label and indicator of
     * the same tab, or the highlight and underline will disagree.
     */
    private fun setTvView(tv: TextView, view: View) {
        val tvIds = arrayListOf(tv_my_release_find1,
                tv_my_release_find2,
                tv_my_release_find3,
                tv_my_release_find4,
                tv_my_release_find5,
                tv_my_release_find6)
        val viewIds = arrayListOf(view_my_release_find1,
                view_my_release_find2,
                view_my_release_find3,
                view_my_release_find4,
                view_my_release_find5,
                view_my_release_find6)
        for (id in tvIds) {
            id.setSpannableString(colorId = R.color.gray66)
        }
        tv.setSpannableString(colorId = R.color.green29)
        for (id in viewIds) {
            id.visibility = View.GONE
        }
        view.visibility = View.VISIBLE
    }

    /**
     * It builds a non-cancelable, centered confirmation from dialog_shuaxin. Confirm sends
     * refresh-all when id equals the sentinel and a single-item refresh otherwise, then dismisses;
     * cancel only dismisses.
     */
    private fun showShuaXinDialog(id: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_shuaxin, null)
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(mView))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialogPlus: DialogPlus, view: View ->
                    when (view.id) {
                        R.id.tv_dialog_shuaxin_qd -> {
                            if (id == "一键刷新") {
                                getRefreshOnekeys()
                            } else {
                                getRefreshIndexs(id)
                            }
                            dialogPlus.dismiss()
                        }
                        R.id.tv_dialog_shuaxin_qx -> {
                            dialogPlus.dismiss()
                        }
                    }
                }
                .create()
                .show()
    }

    /**
     * It reuses the dialog_shuaxin layout and replaces only its title text. Confirm sends the
     * take-down request for the given id.
     */
    private fun showXiaJiaDialog(id: String) {
        val mView = LayoutInflater.from(this).inflate(R.layout.dialog_shuaxin, null)
        val mTitle = mView.findViewById<TextView>(R.id.tv_dialog_shuaxin_title)
        mTitle.text = "是否确认下架"
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(mView))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialogPlus: DialogPlus, view: View ->
                    when (view.id) {
                        R.id.tv_dialog_shuaxin_qd -> {
                            getRefreshXiajia(id)
                            dialogPlus.dismiss()
                        }
                        R.id.tv_dialog_shuaxin_qx -> {
                            dialogPlus.dismiss()
                        }
                    }
                }
                .create()
                .show()
    }

    /**
     * It styles the footer, registers the pull and load-more listener, and puts the LoadingLayout
     * into Loading until the first response arrives.
     */
    private fun initLoading() {
        mFooter!!.setAccentColorId(R.color.colorPrimary)
        mFooter!!.setTextSizeTitle(12f)
        mRefresh?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Example: with page 2 of 2 loaded, the else branch marks load-more finished so the
            // footer stops offering more. With page 1 of 3, the page becomes 2 and is fetched with
            // tag 2.
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1
                    getSecondsList(2)
                } else {
                    refreshlayout.setLoadmoreFinished(true)
                    refreshlayout.finishLoadmore()
                }
            }

            // A pull re-enables load-more and goes back to page 1. Tag 1 then replaces the list
            // instead of appending to it.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                mRefreshlayout = refreshlayout
                refreshlayout.setLoadmoreFinished(false)
                mCurrentPages = 1
                getSecondsList(1)
            }
        })
        mLoading!!.setStatus(LoadingLayout.Loading)
        // The reload button shown in the error state retries the first page with tag 0.
        mLoading!!.setOnReloadListener {
            mLoading!!.setStatus(LoadingLayout.Loading)
            getSecondsList(0)
        }
    }

    /**
     * The tag means 0 for a full reload reported through the LoadingLayout, 1 for pull-to-refresh,
     * and 2 for load-more. The request runs on the io scheduler, and callbacks arrive on the main
     * thread, so they can touch views.
     */
    private fun getSecondsList(tag: Int) {
        if (tag == 0) {
            // Only tag 0 clears the footer's finished flag here; a pull clears it in onRefresh.
            mRefresh?.setLoadmoreFinished(false)
        }
        HttpRequest.getHttpInstance()
                .getSecondsList(USER_ID, type, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    // Tag 0 switches the LoadingLayout to its error state with the reload button.
                    // Tags 1 and 2 finish the header or footer as failed. Tag 2 also moves the
                    // page back, so a failed step from 2 to 3 leaves mCurrentPages at 2 and the
                    // next load-more requests page 3 again.
                    override fun onError(e: Throwable) {
                        LogUtils.E("getSecondsList", "onError = " + e.message)
                        if (tag == 0) {
                            mLoading?.let {
                                mLoading!!.setStatus(LoadingLayout.Error)
                            }
                        } else {
                            mRefreshlayout?.let {
                                if (tag == 1) {
                                    mRefreshlayout!!.finishRefresh(false)
                                }
                                if (tag == 2) {
                                    mRefreshlayout!!.finishLoadmore(false)
                                    mCurrentPages -= 1
                                }
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // string() reads the whole body at once and may throw IOException,
                            // which is caught below.
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getSecondsList", jsonObject.toString())
                            // Only code 200 updates mTotalPages and the list. Other codes keep the
                            // current list but still finish the loading and refresh UI below.
                            if (jsonObject.optInt("code") == 200) {
                                mMyReleaseFindBean = GsonUtil.parseJsonWithGson(jsonObject.toString(),
                                        MyReleaseFindBean::class.java)
                                mTotalPages = mMyReleaseFindBean!!.data.allpage
                                mListBeansAdd = mMyReleaseFindBean!!.data.list
                                notifyDtaChanges(tag)
                            }
                            mLoading?.let {
                                if (mListBeans.size == 0) {
                                    mLoading!!.setStatus(LoadingLayout.Success)
                                } else {
                                    mLoading!!.setStatus(LoadingLayout.Success)
                                }
                            }
                            // The header or footer is finished only for the tag that started it;
                            // tag 0 has no gesture animation to end.
                            if (tag == 1) {
                                mRefreshlayout?.let {
                                    mRefreshlayout!!.finishRefresh()
                                }
                            } else if (tag == 2) {
                                mRefreshlayout?.let {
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
     * Tags 0 and 1 replace the shared list, while tag 2 appends to it. Example: with 10 items
     * shown, a load-more returning 10 items gives 20. An empty result shows lin_my_release_noData.
     */
    private fun notifyDtaChanges(tag: Int) {
        if (tag == 0 || tag == 1) {
            mListBeans.clear()
        }
        mListBeans.addAll(mListBeansAdd!!)
        if (mListBeans.size > 0) {
            lin_my_release_noData.visibility = View.GONE
        } else {
            lin_my_release_noData.visibility = View.VISIBLE
        }
        // Only the adapter for the current `type` is notified. Types "1" and "5" also show the
        // publish and boost rows when the list has items and hide them when it is empty.
        when (type) {
            "0" -> {
                adapter2.notifyDataSetChanged()
            }
            "1" -> {
                adapter1.notifyDataSetChanged()
                if (mListBeans.size > 0) {
                    lin_my_release_fabu.visibility = View.VISIBLE
                    lin_my_release_tigao.visibility = View.VISIBLE
                } else {
                    lin_my_release_fabu.visibility = View.GONE
                    lin_my_release_tigao.visibility = View.GONE
                }
            }
            "2" -> {
                adapter6.notifyDataSetChanged()
            }
            "3" -> {
                adapter5.notifyDataSetChanged()
            }

            "4" -> {
                adapter4.notifyDataSetChanged()
            }

            "5" -> {
                adapter3.notifyDataSetChanged()
                if (mListBeans.size > 0) {
                    lin_my_release_fabu.visibility = View.VISIBLE
                    lin_my_release_tigao.visibility = View.VISIBLE
                } else {
                    lin_my_release_fabu.visibility = View.GONE
                    lin_my_release_tigao.visibility = View.GONE
                }
            }
        }
    }

    /**
     * It sends USER_ID and one listing id. On code 200 it reloads page 1 with tag 0, and it toasts
     * the server's msg for any code that parses. Network errors are only logged.
     */
    private fun getRefreshIndexs(s: String) {
        HttpRequest.getHttpInstance()
                .getRefreshIndexs(USER_ID, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                mCurrentPages = 1
                                getSecondsList(0)
                            }
                            shortToast(this@MyReleaseFindActivity, jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * This follows the same flow as the single refresh but sends only the user id, for all of the
     * user's listings.
     */
    private fun getRefreshOnekeys() {
        HttpRequest.getHttpInstance()
                .getRefreshOnekeys(USER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                mCurrentPages = 1
                                getSecondsList(0)
                            }
                            shortToast(this@MyReleaseFindActivity, jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * On code 200 it reloads page 1 with tag 0. Unlike the two refresh calls, it shows no toast.
     */
    private fun getRefreshXiajia(s: String) {
        HttpRequest.getHttpInstance()
                .getRefreshXiajia(USER_ID, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                mCurrentPages = 1
                                getSecondsList(0)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
    }

    /**
     * 申请退款
     */
    private fun showRefundDialog(id: String) {
        // The centered dialog from alert_apply_refund calls applyRefund with the id on the sure
        // button and then dismisses; the cancel button only dismisses.
        DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(ViewHolder(R.layout.alert_apply_refund))
                .setContentBackgroundResource(
                        this.resources.getColor(R.color.alph_40))
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.btn_cancel_exit -> {
                            dialog.dismiss()
                        }
                        R.id.btn_sure_exit -> {
                            applyRefund(id)
                            dialog.dismiss()
                        }
                    }
                }
                .create()
                .show()
    }

    private fun applyRefund(id: String) {
        // The user id is read from SPUtils again here instead of using USER_ID.
        val userId = SPUtils.get(this, "user_id", "") as String
        LogUtils.e("xwz", "userId$userId")
        LogUtils.e("xwz", "id$id")
        // This subscribes on a new thread rather than the io scheduler. On code 200 it resets both
        // counters and reloads with tag 0, and it then toasts the server's msg.
        HttpRequest.getHttpInstance()
                .doApplyRefund(userId, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("doDeletePave", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("doDeletePave", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                mCurrentPages = 1
                                mTotalPages = 1
                                getSecondsList(0)
                            }
                            shortToast(this@MyReleaseFindActivity,jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onCompleted() {}
                })
    }

}
