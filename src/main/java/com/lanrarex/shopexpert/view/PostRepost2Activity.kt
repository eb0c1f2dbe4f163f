/*
 * Runs the second step of posting a shop transfer: it collects area, monthly rent, transfer fee,
 * decoration type and two tag sets, then forwards them with the step-one values to
 * PostRepost3Activity. onCreate reads the step-one extras and then requests the option lists from
 * the server. On success, the decoration list gets a leading "不限" entry with id 0. Then either
 * initTags builds unselected tags (add mode) or getEditEdit loads an existing record and setView
 * pre-fills the form. mZhuangXiu, mPeitao and mTese must be filled before initTags or setView run,
 * since both dereference them with !!.
 */
package com.lanrarex.shopexpert.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.PositionAdapter
import com.lanrarex.shopexpert.adapter.TeSeAdapter
import com.lanrarex.shopexpert.adapter.ZhuangxiuAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PostRepostBean
import com.lanrarex.shopexpert.module.PostRepostData
import com.lanrarex.shopexpert.module.SelecDataBean
import com.lanrarex.shopexpert.module.SelectBean
import com.lanrarex.shopexpert.search.LeftPopModel
import com.lanrarex.shopexpert.search.RightPopModel
import com.lanrarex.shopexpert.search.RightPopNameModel
import com.lanrarex.shopexpert.search.SearchModel
import com.lanrarex.shopexpert.utils.CashierInputFilter
import com.lanrarex.shopexpert.utils.CashierInputFilterInt
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils

import java.io.IOException

import kotlinx.android.synthetic.main.activity_post_repost2.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PostRepost2Activity : BaseActivity() {
    /**
     * Holds the parsed option response; while it is null, tapping the decoration field refetches
     * instead of opening the dialog.
     */
    private var mDataBean: SelecDataBean.DataBean? = null
    private var mLeftTypeList: List<LeftPopModel>? = null
    private var mLeftAreaList: List<LeftPopModel>? = null
    private var mRighTypeDataAdd: List<RightPopNameModel>? = null
    private var mRighListDataAdd: List<RightPopModel>? = null
    private val mRighTypeData = ArrayList<RightPopNameModel>()
    private val mRighListData = ArrayList<RightPopModel>()
    private var mTypesBeans: List<SearchModel.DataBean.TypesBean>? = null
    /**
     * Mutable because a "不限" entry is inserted at index 0; it refers to the same list object as
     * mDataBean.zhuangxiu, so that list gains the entry too.
     */
    private var mZhuangXiu: MutableList<SearchModel.DataBean.TypesBean>? = null
    private var mPeitao: List<SearchModel.DataBean.TypesBean>? = null
    private var mTese: List<SearchModel.DataBean.TypesBean>? = null
    var userId = ""
    /**
     * Index into mZhuangXiu of the highlighted decoration row; it starts at 0, which is the "不限"
     * entry once options load. It keeps its value between dialog openings.
     */
    private var mSelecPosition = 0
    private var mPeiTaoId = ""
    private var mTeseId = ""

    // 编辑 需要传值
    var FengMianUrl = ""
    /**
     * These step-one values are read from the incoming intent and passed on unchanged to the next
     * step.
     */
    var Title = ""
    var LeiXing = ""
    var MiaoShu = ""
    var QuYu = ""
    var DiZhi = ""
    var HangYe = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_repost2)

        FinishActivityList.add(this)
        // The user id defaults to "" when none is stored, and it is sent with both server
        // requests.
        userId = SPUtils.get(this, "user_id", "") as String

        mRlBaseTitle.setVisibility(View.VISIBLE)
        mTvBaseTitle.setText("发布转铺")
        mIvBaseTitleBack.setVisibility(View.VISIBLE)

        // FlexboxLayoutManager wraps tag chips into rows; with nested scrolling disabled the list
        // moves with the page's own scrolling.
        rv_post_repost2_peitao.layoutManager = FlexboxLayoutManager(this)
        rv_post_repost2_peitao.adapter = peitaoAdapter
        rv_post_repost2_peitao.setNestedScrollingEnabled(false)

        rv_post_repost2_tese.layoutManager = FlexboxLayoutManager(this)
        rv_post_repost2_tese.adapter = teseAdapter
        rv_post_repost2_tese.setNestedScrollingEnabled(false)

        // getIntentData must run before the options request because its callback branches on
        // editId.
        getIntentData()
        dogetSelecData()
        initView()
    }

    private fun getIntentData() {
        FengMianUrl = intent.getStringExtra("FengMianUrl")
        Title = intent.getStringExtra("Title")
        LeiXing = intent.getStringExtra("LeiXing")
        MiaoShu = intent.getStringExtra("MiaoShu")
        QuYu = intent.getStringExtra("QuYu")
        DiZhi = intent.getStringExtra("DiZhi")
        HangYe = intent.getStringExtra("HangYe")
        // An editId of "add" means a new post; any other value is the record to edit, which also
        // switches the page title.
        editId = intent.getStringExtra("editId")
        if (editId != "add") {
            mTvBaseTitle.text = "修改店铺信息"
        }
    }

    private fun initView() {
        // The same CashierInputFilter instance is applied to both the area and the rent fields.
        val inputFilters = arrayOf<InputFilter>(CashierInputFilter())
        val inputFiltersInt = arrayOfNulls<InputFilter>(1)
        inputFiltersInt[0] = CashierInputFilterInt()
        edt_post_repost2_mianji.setFilters(inputFilters)
        edt_post_repost2_yuezhujin.setFilters(inputFilters)

        tv_post_repost2_zhuangxiu.setOnClickListener {
            // If the options have not loaded yet, a tap only starts another fetch, and the user
            // has to tap again after it arrives.
            if (mDataBean != null) {
                closeInput()
                showDialogZhuangxiu()
            } else {
                dogetSelecData()
            }
        }

        // Nothing is sent unless checkInput passes; the intent then carries the step-one values,
        // this step's fields and editId.
        btn_post_repost2_nex.setOnClickListener {
            if (checkInput()) {
                val intent = Intent()
                intent.putExtra("FengMianUrl", FengMianUrl)
                intent.putExtra("Title", Title)
                intent.putExtra("LeiXing", LeiXing)
                intent.putExtra("MiaoShu", MiaoShu)
                intent.putExtra("QuYu", QuYu)
                intent.putExtra("DiZhi", DiZhi)
                intent.putExtra("HangYe", HangYe)
                intent.putExtra("MianJi", edt_post_repost2_mianji.text.toString())
                intent.putExtra("YueZhuJin", edt_post_repost2_yuezhujin.text.toString())
                val zhuanRangFei = edt_post_repost2_zhuanrangfei.text.toString()
                // A blank or whitespace-only transfer fee is sent as "面议" under the key
                // "ZhunRangFei".
                if (zhuanRangFei.trim() != "") {
                    intent.putExtra("ZhunRangFei", edt_post_repost2_zhuanrangfei.text.toString())
                } else {
                    intent.putExtra("ZhunRangFei", "面议")
                }
                // mZhuangXiuId is "" until the dialog is confirmed or setView fills it; checkInput
                // guards this through the text view instead.
                intent.putExtra("ZhuangXiu", mZhuangXiuId)
                // Each tag set is sent as a comma-separated string of ids.
                intent.putExtra("PeiTao", dogetPeiTaoData())
                intent.putExtra("TeSe", dogetTeseData())
                intent.putExtra("editId", editId)
                jump(this, PostRepost3Activity::class.java, intent)
            }
        }
    }

    //初始化数据
    private fun setView(data: PostRepostData) {
        // Only reached from getEditEdit, which runs after the options have loaded, so mZhuangXiu
        // is already set here.
        edt_post_repost2_mianji.setText(data.mianji)
        edt_post_repost2_yuezhujin.setText(data.price)
        edt_post_repost2_zhuanrangfei.setText(data.total_price)
        mZhuangXiuId = data.zhuangxiu
        var zhuangxiu = ""
        // Matches the record's decoration id against each option's id as a string, for example id
        // 3 against "3". The last match wins, and no match leaves the field empty, so checkInput
        // will reject it.
        for (zhuangXiu: SearchModel.DataBean.TypesBean in mZhuangXiu!!) {
            if ("" + zhuangXiu.id == data.zhuangxiu) {
                zhuangxiu = zhuangXiu.name
            }
        }
        tv_post_repost2_zhuangxiu.text = zhuangxiu

        // peitao and shopts are comma-separated id strings that decide which tags start selected.
        initTags(data.peitao, data.shopts)
    }

    /**
     * Keeps only entries flagged isSelected and joins their codes, for example codes "2" and "5"
     * give "2,5". It returns "" when none are selected.
     */
    private fun dogetPeiTaoData(): String {
        var peitao = ""
        for (selectBean: SelectBean in peitaoAdapter.selectedList) {
            if (selectBean.isSelected) {
                if (peitao == "") {
                    peitao = selectBean.code
                } else {
                    peitao += "," + selectBean.code
                }
            }
        }
        return peitao
    }

    /**
     * Same joining as dogetPeiTaoData, applied to the feature-tag adapter.
     */
    private fun dogetTeseData(): String {
        var tese = ""
        for (selectBean: SelectBean in teseAdapter.selectedList) {
            if (selectBean.isSelected) {
                if (tese == "") {
                    tese = selectBean.code
                } else {
                    tese += "," + selectBean.code
                }
            }
        }
        return tese
    }

    /**
     * Checks run in field order, and only the first failure shows a toast. The two tag checks look
     * only at the size of each adapter's selectedList.
     */
    private fun checkInput(): Boolean {
        if (edt_post_repost2_mianji.text.isNullOrEmpty()) {
            shortToast(this, "请输入您的店铺面积")
            return false
        } else if (edt_post_repost2_yuezhujin.text.isNullOrEmpty()) {
            shortToast(this, "请输入您商铺的月租金")
            return false
        } else if (tv_post_repost2_zhuangxiu.text.isNullOrEmpty()) {
            shortToast(this, "请选择装修情况")
            return false
        } else if (peitaoAdapter.selectedList.size == 0) {
            shortToast(this, "请选择配套设施")
            return false
        } else if (teseAdapter.selectedList.size == 0) {
            shortToast(this, "请选择特色标签")
            return false
        } else {
            return true
        }
    }

    /**
     * 关闭软键盘
     */
    private fun closeInput() {
        // Hides the keyboard using the window token of lin_post_repost2_view before the bottom
        // dialog opens.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(lin_post_repost2_view.getWindowToken(), 0)
    }

    /**
     * 装修情况Dialog
     */
    private fun showDialogZhuangxiu() {
        // A new dialog view is inflated on every opening; its adapter receives the current
        // mSelecPosition, so the earlier choice shows highlighted.
        val dialogZhuangxiu = LayoutInflater.from(this).inflate(R.layout.dialog_zhuangxiu_main, null)
        initViewsZhuangxiu(dialogZhuangxiu)
        val dialog = DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(dialogZhuangxiu))
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_clean -> {//取消
                        dialog.dismiss()
                    }
                    R.id.tv_sure -> {//确认
                        // Confirm applies whatever mSelecPosition holds, even without a tap; the
                        // default 0 gives "不限" with id "0". Cancel leaves any index already chosen
                        // by tapping in mSelecPosition, while the label and id stay unchanged.
                        tv_post_repost2_zhuangxiu.text = mZhuangXiu?.get(mSelecPosition)?.name
                        mZhuangXiuId = mZhuangXiu?.get(mSelecPosition)?.id.toString()
                        dialog.dismiss()
                    }
                }
            }
            .create()
        dialog.show()
    }

    private fun initViewsZhuangxiu(view: View) {
        val rcvYear = view.findViewById(R.id.rcv_mianji) as RecyclerView
        val yearAdapter = ZhuangxiuAdapter(this, R.layout.item_year, mZhuangXiu, mSelecPosition)
        rcvYear.layoutManager = LinearLayoutManager(this)
        rcvYear.adapter = yearAdapter
        // A tap moves the highlight and updates mSelecPosition at once, before the user confirms.
        yearAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                yearAdapter.selectItem = position
                yearAdapter.notifyDataSetChanged()
                mSelecPosition = yearAdapter.selectItem
            }
        }
    }

    /**
     * 获取筛选标签
     */
    private fun dogetSelecData() {
        // The stored location defaults to "" and is sent with the user id.
        val location = SPUtils.get(this, "location", "") as String
        // Runs the request on the io scheduler and delivers callbacks on the main thread, so the
        // handlers can touch views.
        HttpRequest.getHttpInstance().doGetSelecData(userId, location)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("doGetSelecData", jsonObject.toString())
                        // Any code other than 200 is ignored, which leaves mDataBean null so the
                        // next decoration tap retries.
                        if (jsonObject.optInt("code") == 200) {
                            val dataObject = jsonObject.optJSONObject("data")
                            val data = GsonUtil.parseJsonWithGson(jsonObject.toString(), SelecDataBean::class.java)
                            mDataBean = data.data

                            // Each successful fetch parses a fresh list, so it holds only one "不限"
                            // sentinel, always at index 0.
                            val searchModelLeft = SearchModel.DataBean.TypesBean()
                            searchModelLeft.name = "不限"
                            searchModelLeft.id = 0
                            mZhuangXiu = mDataBean?.zhuangxiu
                            mZhuangXiu?.add(0, searchModelLeft)
                            mPeitao = mDataBean?.peitao
                            mTese = mDataBean?.tese
                            // In edit mode the tags are built later by setView, once the record
                            // arrives.
                            if (editId != "add") {
                                getEditEdit()
                            } else {
                                initTags()
                            }
                        }
                    } catch (e: JSONException) {
                        // Malformed JSON or an unreadable body is only printed, which leaves the
                        // form without options.
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // Network failures are only logged; the one retry path is the decoration tap.
                    LogUtils.E("doGetSelecData", "onError = " + e.message)
                }
            })
    }

    /**
     * 初始化标签数据
     */
    private fun initTags(peitao: String = "", shopts: String = "") {

        // Builds one unselected SelectBean per option with its id as code, then selects those
        // whose code appears in the list. For example, "1,4" selects codes "1" and "4". In add
        // mode the defaults of "" skip the marking step.
        val peitaoData = ArrayList<SelectBean>()
        val selecPeitao = peitao.split(",")
        for (i in mPeitao!!.indices) {
            val selectItem = SelectBean()
            selectItem.isSelected = false
            selectItem.name = mPeitao!![i].name
            selectItem.code = mPeitao!![i].id.toString()
            peitaoData!!.add(selectItem)
        }
        if (peitao != "") {
            for (item: SelectBean in peitaoData!!) {
                for (id: String in selecPeitao) {
                    if (item.code == id) {
                        item.isSelected = true
                    }
                }
            }
        }
        // Assigning datas replaces the adapter's whole content.
        peitaoAdapter.datas = peitaoData

        val teseData = ArrayList<SelectBean>()
        val selecTese = shopts.split(",")
        for (i in mTese!!.indices) {
            val selectItem = SelectBean()
            selectItem.isSelected = false
            selectItem.name = mTese!![i].name
            selectItem.code = mTese!![i].id.toString()
            teseData!!.add(selectItem)
        }
        if (shopts != "") {
            for (item: SelectBean in teseData!!) {
                for (id: String in selecTese) {
                    if (item.code == id) {
                        item.isSelected = true
                    }
                }
            }
        }
        teseAdapter.datas = teseData
    }

    /**
     * Both adapters are created lazily on first access, which happens in onCreate when the lists
     * are wired.
     */
    private val peitaoAdapter: TeSeAdapter by lazy { TeSeAdapter(R.layout.item_seclet) }
    private val teseAdapter: PositionAdapter by lazy { PositionAdapter(R.layout.item_seclet) }

    //获取编辑信息
    private var editId = ""
    /**
     * Set by the decoration dialog's confirm or by setView from the loaded record.
     */
    private var mZhuangXiuId = ""

    /**
     * Fetches the record for editId; on code 200 it parses a PostRepostBean and passes its data to
     * setView. Other codes, parse errors and network errors are only logged or printed.
     */
    private fun getEditEdit() {
        HttpRequest.getHttpInstance().getEditEdit(userId, editId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onError(e: Throwable) {
                    LogUtils.E("getEditEdit", "onError = " + e.message)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("getEditEdit", jsonObject.toString())
                        if (jsonObject.optInt("code") == 200) {
                            val data = GsonUtil.parseJsonWithGson(jsonObject.toString(), PostRepostBean::class.java)
                            setView(data.data)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onCompleted() {

                }
            })
    }
}
