/*
 * The fragment loads matching tags over HTTP once per inflated root, then binds that data to
 * budget and area range inputs, a flexbox list of types, and two bottom dialogs for choosing
 * preset budget and area options. Each tap stores its choice in mPriceId, mAreasId or mTypesId,
 * and the two checkboxes decide whether the preset choice or the typed range counts. Pressing the
 * confirm button runs setData, which writes all match_* keys through SPUtils, then starts
 * ProperActivity with state 2 and finishes the host. Nothing is bound until getMatchTag gets a
 * code 200 reply and calls initView.
 */
package com.lanrarex.shopexpert.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayoutManager
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.ExclusiveMatchAdapter
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MatchFindBean
import com.lanrarex.shopexpert.module.SelectBean
import com.lanrarex.shopexpert.utils.CashierInputFilter
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.view.ProperActivity

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import android.widget.Toast

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The fragment keeps one root view across view recreations, so the tag request is not repeated
 * while that root is kept.
 */
class ExclusiveMatchFragment : Fragment() {
    /**
     * Cached root: once it is set, onCreateView returns it again instead of inflating a new one.
     */
    private var mView: View? = null

    /**
     * Held so that onDestroyView can drop a request still in flight.
     */
    private var mTagSubscription: Subscription? = null

    //商价
    private var mPopupWindow: PopupWindow? = null
    /**
     * Code of the preset budget option last tapped in the budget dialog. It stays empty if none
     * was tapped. It is saved as match_price only while the budget checkbox is unchecked.
     */
    private var mPriceId = ""

    //面积
    private var mAreasId = ""

    //类型
    private var mTypesId = ""

    /**
     * Lazy adapter for the type list on the main screen. The dialogs build their own local
     * adapters with the same name, and these shadow this one.
     */
    private val exclusiveMatchAdapter: ExclusiveMatchAdapter by lazy { ExclusiveMatchAdapter(R.layout.item_seclet) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first inflation fetches tags, so the data binding in initView happens once for
        // each cached root.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exclusive_match, container, false)
            getMatchTag()
        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除
            (mView!!.parent as? ViewGroup)?.removeView(mView)
        }
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A tag request still pending when the view goes is dropped together with the root, so
        // the next onCreateView inflates afresh and fetches again.
        if (mTagSubscription?.isUnsubscribed == false) {
            mTagSubscription?.unsubscribe()
            mView = null
        }
    }

    private fun showTagLoadFailed() {
        Toast.makeText(activity, "标签加载失败", Toast.LENGTH_SHORT).show()
    }

    private fun initView(data: MatchFindBean.DataBean) {
        // One filter array is shared by all four numeric range fields.
        val inputFilters = arrayOf<InputFilter>(CashierInputFilter())
        view!!.findViewById<EditText>(R.id.edt_exclusive_match_yusuan1).filters = inputFilters
        view!!.findViewById<EditText>(R.id.edt_exclusive_match_yusuan2).filters = inputFilters
        view!!.findViewById<EditText>(R.id.edt_exclusive_match_mianji1).filters = inputFilters
        view!!.findViewById<EditText>(R.id.edt_exclusive_match_mianji2).filters = inputFilters
        //布局管理器
        val mFlexboxLayoutManager = FlexboxLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_exclusive_match).layoutManager = mFlexboxLayoutManager
        view!!.findViewById<RecyclerView>(R.id.rv_exclusive_match).adapter = exclusiveMatchAdapter
        exclusiveMatchAdapter.recyclerView = view!!.findViewById(R.id.rv_exclusive_match)
        //recycle数据初始化
        val listSmall = ArrayList<SelectBean>()
        // Each type becomes a SelectBean whose code is its id as a string. The adapter uses this
        // code when reporting taps.
        for (smallData in data.types) {
            listSmall.add(SelectBean(smallData.id.toString(), smallData.name))
        }
        exclusiveMatchAdapter.datas = listSmall
        // A tap stores the type code at once. If nothing is tapped, match_types is saved as an
        // empty string.
        exclusiveMatchAdapter.onItemClick = { mTypesId = it.code }


        //预算的展开
        view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_yusuan_cb).setOnClickListener {
            // The click handler flips the checkbox by hand, then shows the range inputs only when
            // it is checked. setData reads the same checkbox later to choose between the typed
            // range and mPriceId.
            view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_yusuan).isChecked = !view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_yusuan).isChecked
            if (view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_yusuan).isChecked) {
                view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_yusuan).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_yusuan).visibility = View.GONE
            }
        }
        //面积的展开
        view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_mianjin_cb).setOnClickListener {
            // Same toggle for the area section. Its checked state decides whether setData saves
            // the typed area range or mAreasId.
            view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_mianji).isChecked = !view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_mianji).isChecked
            if (view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_mianji).isChecked) {
                view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_mianjin).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_mianjin).visibility = View.GONE
            }
        }
        //预算的点击
        view!!.findViewById<TextView>(R.id.tv_exclusive_match_yusuan).setOnClickListener {
            // The dialog gets the tag data captured when initView ran, not a fresh copy.
            showDialogPrice(data)
        }
        //面积的点击
        view!!.findViewById<TextView>(R.id.tv_exclusive_match_mianji).setOnClickListener {
            showDialogMianJi(data)
        }
        //确认按钮
        view!!.findViewById<Button>(R.id.btn_exclusive_match).setOnClickListener {
            // Preferences are written before the next activity starts and this host activity is
            // finished.
            setData()
            val intent = Intent(activity, ProperActivity::class.java)
            intent.putExtra("state", 2)
            startActivity(intent)
            // activity!! throws if the fragment is detached when the click arrives.
            activity!!.finish()
        }
    }

    /**
     * Each pair is saved as either a typed range or a preset code. For example, with budget
     * checked and fields "100" and "200", match_price is "8", match_price_yi is "100" and
     * match_price_er is "200". With budget unchecked and mPriceId "3", match_price is "3" and both
     * range values are "".
     */
    private fun setData() {
        val priceYi: String
        val priceEr: String
        val areas_yi: String
        val areas_er: String
        val price: String
        val areas: String
        if (view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_yusuan).isChecked) {
            // "8" is the same id that showDialogPrice leaves out of its preset list, so a typed
            // range and a preset never share a code.
            price = "8"
            // Text is stored exactly as typed, and a blank field gives an empty string.
            priceYi = view!!.findViewById<EditText>(R.id.edt_exclusive_match_yusuan1).text.toString()
            priceEr = view!!.findViewById<EditText>(R.id.edt_exclusive_match_yusuan2).text.toString()
        } else {
            price = mPriceId
            priceYi = ""
            priceEr = ""
        }
        if (view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_mianji).isChecked) {
            areas = "8"
            areas_yi = view!!.findViewById<EditText>(R.id.edt_exclusive_match_mianji1).text.toString()
            areas_er = view!!.findViewById<EditText>(R.id.edt_exclusive_match_mianji2).text.toString()
        } else {
            areas = mAreasId
            areas_yi = ""
            areas_er = ""
        }
        // is_match is written as true on every confirm, whatever was chosen.
        SPUtils.put(activity, "is_match", true)
        SPUtils.put(activity, "match_price", price)
        SPUtils.put(activity, "match_price_yi", priceYi)
        SPUtils.put(activity, "match_price_er", priceEr)
        SPUtils.put(activity, "match_areas", areas)
        SPUtils.put(activity, "match_areas_yi", areas_yi)
        SPUtils.put(activity, "match_areas_er", areas_er)
        SPUtils.put(activity, "match_types", mTypesId)

    }
    /**
     * 获得标签数据
     */
    private fun getMatchTag() {
        // The request runs on the io scheduler and its results arrive on the main thread. The
        // Subscription is kept so the request can be cancelled when the view goes.
        mTagSubscription = HttpRequest.getHttpInstance()
            .doGetMatchTag(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {

                }

                // A transport or HTTP error only logs and shows the toast, so the inputs stay
                // unbound.
                override fun onError(e: Throwable) {
                    LogUtils.E("doGetDemandSearchData", "onError =" + e.message)
                    showTagLoadFailed()
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        // string() reads the whole body, and a read failure ends up in the
                        // IOException branch below.
                        val jsonObject = JSONObject(responseBody.string())
                        LogUtils.E("doGetDemandSearchData", jsonObject.toString())
                        // Any code other than 200 shows a short notice and initView never runs, so
                        // the inputs, lists and buttons stay unbound.
                        if (jsonObject.optInt("code") == 200) {
                            val matchFindBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), MatchFindBean::class.java)
                            // Runs on the main thread because of observeOn; the request is dropped
                            // in onDestroyView, so the fragment's view is still present here.
                            initView(matchFindBean.data)
                        } else {
                            showTagLoadFailed()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showTagLoadFailed()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        showTagLoadFailed()
                    }
                }
            })
    }

    /**
     * 预算的弹窗
     */
    private fun showDialogPrice(data: MatchFindBean.DataBean) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_exclusive_match_price, null)
        // Each time the dialog opens it builds a new adapter and list from the data.
        val exclusiveMatchAdapter = ExclusiveMatchAdapter(R.layout.item_seclet)
        //布局管理器
        val mFlexboxLayoutManager = FlexboxLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_dialog_exclusive_match).layoutManager = mFlexboxLayoutManager
        view.findViewById<RecyclerView>(R.id.rv_dialog_exclusive_match).adapter = exclusiveMatchAdapter
        exclusiveMatchAdapter.recyclerView = view.findViewById(R.id.rv_dialog_exclusive_match)
        val list = java.util.ArrayList<SelectBean>()
        for (priceData in data.price) {
            // The option with id "8" is skipped, so the dialog offers only preset budgets. That id
            // is written by setData when the typed range is used.
            if (priceData.id == "8") {
            } else {
                list.add(SelectBean(priceData.id.toString(), priceData.name))
            }
        }
        exclusiveMatchAdapter.datas = list
        // Holds the name of the option tapped in this dialog instance for the confirm label. It
        // starts empty each time the dialog opens.
        var price = ""
        exclusiveMatchAdapter.onItemClick = {
            price = it.name
            mPriceId = it.code
        }
        // The dialog is bottom-aligned and can be cancelled. Its click listener acts only on the
        // confirm id.
        DialogPlus.newDialog(activity)
            .setContentHolder(ViewHolder(view))
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener { dialog, view ->
                if (view.id == R.id.tv_dialog_exclusive_match_qd) {
                    // Confirming puts the option name on the label, collapses the typed range
                    // section and unchecks the box, so setData then saves mPriceId.
                    this@ExclusiveMatchFragment.view!!.findViewById<TextView>(R.id.tv_exclusive_match_yusuan).text = price
                    this@ExclusiveMatchFragment.view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_yusuan).visibility = View.GONE
                    this@ExclusiveMatchFragment.view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_yusuan).isChecked = false
                    dialog.dismiss()
                }
            }
            .create()
            .show()
    }

    /**
     * 面积的弹窗
     */
    private fun showDialogMianJi(data: MatchFindBean.DataBean) {
        // Uses the same layout as the budget dialog, so the list and confirm ids are the same.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_exclusive_match_price, null)
        val exclusiveMatchAdapter = ExclusiveMatchAdapter(R.layout.item_seclet)
        //布局管理器
        val mFlexboxLayoutManager = FlexboxLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_dialog_exclusive_match).layoutManager = mFlexboxLayoutManager
        view.findViewById<RecyclerView>(R.id.rv_dialog_exclusive_match).adapter = exclusiveMatchAdapter
        exclusiveMatchAdapter.recyclerView = view.findViewById(R.id.rv_dialog_exclusive_match)
        val list = ArrayList<SelectBean>()
        // Unlike the budget list, every area option is kept and no id is left out.
        for (mianjiData in data.mianji) {
            list.add(SelectBean(mianjiData.id.toString(), mianjiData.name))
        }
        exclusiveMatchAdapter.datas = list
        var mianji = ""
        exclusiveMatchAdapter.onItemClick = {
            mianji = it.name
            mAreasId = it.code
        }
        DialogPlus.newDialog(activity)
            .setContentHolder(ViewHolder(view))
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener { dialog, view ->
                if (view.id == R.id.tv_dialog_exclusive_match_qd) {

                    // Confirming sets the area label, collapses the typed area range and unchecks
                    // its box, so setData saves mAreasId.
                    this@ExclusiveMatchFragment.view!!.findViewById<TextView>(R.id.tv_exclusive_match_mianji).text = mianji
                    this@ExclusiveMatchFragment.view!!.findViewById<LinearLayout>(R.id.lin_exclusive_match_mianjin).visibility = View.GONE
                    this@ExclusiveMatchFragment.view!!.findViewById<CheckBox>(R.id.cb_exclusive_match_mianji).isChecked = false
                    dialog.dismiss()
                }
            }
            .create()
            .show()
    }
}
