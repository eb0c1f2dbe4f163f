/*
 * Lets a user edit a previously posted shop-wanted request: it loads the option catalogue, then
 * the saved request, fills the form, and sends the edited fields back. Loading is chained:
 * dogetSelecData stores the catalogue (cities, business types, area sizes, feature tags) in
 * mDataBean and then calls getEditIndex, whose result goes to setView; setView and initTags read
 * mTese, so they depend on the catalogue having arrived first. The area and business-type pickers
 * are bottom dialogs with two linked lists, and they share mLeftAdapter, which is rebuilt each
 * time either dialog opens. On publish, identityinput validates the form, doCommiInput joins the
 * chosen ids into comma-separated strings and posts them, and the stored VIP state then decides
 * between a membership prompt and closing the screen.
 */
package com.lanrarex.shopexpert.view.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import butterknife.ButterKnife

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.location.ToastUtil
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.PositionAdapter
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter
import com.lanrarex.shopexpert.adapter.YearAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.EditFindPaveBean
import com.lanrarex.shopexpert.module.EditFindPaveData
import com.lanrarex.shopexpert.module.SelecDataBean
import com.lanrarex.shopexpert.module.SelectBean
import com.lanrarex.shopexpert.search.LeftPopModel
import com.lanrarex.shopexpert.search.RightNameAdapter
import com.lanrarex.shopexpert.search.RightPopModel
import com.lanrarex.shopexpert.search.RightPopNameModel
import com.lanrarex.shopexpert.search.SearchModel
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.ToastUtils
import com.lanrarex.shopexpert.utils.Utils
import com.lanrarex.shopexpert.view.VipActivity

import java.io.IOException

import kotlinx.android.synthetic.main.activity_edit_find_pave.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EditFindPaveActivity : BaseActivity() {
    /**
     * Logged-in user id read from SPUtils in onCreate; getEditIndex sends it with editId.
     */
    var mUserId: String = ""
    /**
     * Option catalogue from dogetSelecData. The picker dialogs and the right-list click handlers
     * dereference it with !!, so they expect the catalogue to have loaded.
     */
    private var mDataBean: SelecDataBean.DataBean? = null
    /**
     * Left column of the business-type dialog, rebuilt from mDataBean.types by initDataType each
     * time the dialog opens.
     */
    private var mLeftTypeList: MutableList<LeftPopModel>? = null
    /**
     * Backing list of the type dialog's right adapter. It is cleared and refilled in place, not
     * replaced, because RightNameAdapter keeps a reference to this same instance.
     */
    private val mRighTypeData = ArrayList<RightPopNameModel>()
    private var mRighTypeDataAdd: List<RightPopNameModel>? = null
    /**
     * Shared by the area and type dialogs; whichever dialog opened last owns it, and its tv_sure
     * handler reads selectItem from it.
     */
    private var mLeftAdapter: TimeAlertLeftAdapter? = null
    private var mRightAdapter: TimeAlertRightAdapter? = null
    /**
     * Left and right positions confirmed in the type dialog; the next time the dialog opens they
     * become the initial highlights.
     */
    private var mLeftTypeSelecPosition = 0
    private var mRightTypeSelecPosition = 0
    private var mRightNameAdapter: RightNameAdapter? = null
    private var mLeftAreaList: MutableList<LeftPopModel>? = null
    private val mRighListData = ArrayList<RightPopModel>()
    private var mRighListDataAdd: List<RightPopModel>? = null
    /**
     * Confirmed positions in the area dialog; like the type positions, they change only when
     * tv_sure is pressed.
     */
    private var mLeftArearSelecPosition = 0
    private var mRightArearSlecPosition = 0
    /**
     * District id and street id as strings. setView first fills them from the saved request;
     * doCommiInput treats "0" as "no restriction" when it builds the area parameter.
     */
    private var mArearId = ""
    private var mArearDetalisId = ""
    /**
     * Feature-tag chips shown in rv_edit_find_pave; the Lazy creates it on first access, in
     * onCreate.
     */
    private val positionAdapter: PositionAdapter by lazy { PositionAdapter(R.layout.item_seclet) }
    /**
     * City id from the catalogue; it always leads the area parameter sent on publish.
     */
    private var mCityId = ""
    /**
     * Type and subtype ids; doCommiInput joins them as "type,subtype" for house_type.
     */
    private var mTypesId: String? = null
    private var mTypesDetailsId: String? = null
    private val mTeseId = ""
    /**
     * Highlighted row in the area-size dialog, an index into mMianji.
     */
    private var mSelecPosition = 0
    /**
     * Area-size options with a synthetic "不限" (no limit) entry at index 0, added in
     * dogetSelecData.
     */
    private var mMianji: MutableList<SearchModel.DataBean.MianjiBean>? = null
    private var mCityBeans: List<SearchModel.DataBean.CityBean>? = null
    private var mTese: List<SearchModel.DataBean.TypesBean>? = null
    private var shopts = ""
    /**
     * Id of the request being edited, taken from the "id" intent extra and sent with both the load
     * and the save calls.
     */
    private var editId = ""
    /**
     * Id of the size option picked in the area-size dialog.
     */
    private var mMianJiId = ""
    /**
     * Reads the user id and the edit id, sets the title, and starts the catalogue load. The form
     * gets its contents and click listeners only later, in setView, after both network calls
     * succeed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_find_pave)
        mUserId = SPUtils.get(this, "user_id", "") as String
        ButterKnife.bind(this)
        mRlBaseTitle.visibility = View.VISIBLE
        mIvBaseTitleBack.visibility = View.VISIBLE
        mTvBaseTitle.text = "编辑找铺"
        editId = intent.getStringExtra("id")
        dogetSelecData()

        //设置布局管理器
        val layoutManager = FlexboxLayoutManager(this)
        rv_edit_find_pave.layoutManager = layoutManager
        rv_edit_find_pave.adapter = positionAdapter
    }

    /**
     * Fills the form from the saved request and only then attaches the picker and publish
     * listeners, so they cannot fire before the data exists. The house_type value is expected to
     * be "type,subtype": for example "3,7" gives mTypesId "3" and mTypesDetailsId "7". An empty
     * area_name is shown as "不限", so area_name "" with street_name "A" shows "不限 A".
     */
    private fun setView(data: EditFindPaveData) {
        et_yaoqiu.setText(data.title)
        et_name.setText(data.contact)
        et_phone.setText(data.contact_phone)
        mArearId = data.area
        mArearDetalisId = data.street
        var str = if (data?.area_name != "") data?.area_name else "不限"
        tv_qidai_area.text = "$str ${data?.street_name}"
        mTypesId = data.house_type.split(",").first()
        mTypesDetailsId = data.house_type.split(",")[1]
        var typeName = data?.house_types?.replace(",", "-")
        tv_plan_jingying.text = "${data?.house_types}"
        tv_area_yaoqiu.setText("${data?.mianji}")
        et_money_yusuan.setText("${data?.price}")
        initTags(data.shopts)
        tv_qidai_area.setOnClickListener {
            closeInput()
            showPopArea()
        }
        tv_plan_jingying.setOnClickListener {
            closeInput()
            showPopType()
        }
        tv_publish.setOnClickListener {
            if (identityinput()) {
                doCommiInput()
            }
        }
    }

    /**
     * First request in the load chain, sent with the stored user id and location. On code 200 it
     * parses SelecDataBean, puts a "不限" entry with id 0 at the front of the size options, records
     * the city id and the tag catalogue, and then calls getEditIndex. Errors and other codes are
     * only logged, so the form stays empty.
     */
    private fun dogetSelecData() {
        HttpRequest.getHttpInstance().doGetSelecData(
            SPUtils.get(this, "user_id", "") as String,
            SPUtils.get(this, "location", "") as String
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.E("doGetSelecData", "onError = " + e.message)
                }

                override fun onNext(responseBody: ResponseBody) {

                    try {
                        val o: JSONObject = JSONObject(responseBody.string())
                        LogUtils.E("doGetSelecData", o.toString())
                        if (o.optInt("code") == 200) {
                            var bean: SelecDataBean = GsonUtil.parseJsonWithGson(
                                o.toString(),
                                SelecDataBean::class.java
                            )
                            mDataBean = bean.data
                            var defaultData = SearchModel.DataBean.MianjiBean()
                            defaultData.name = "不限"
                            defaultData.id = 0
                            // mMianji points to the same list as mDataBean.mianji, so the insert
                            // below also changes the catalogue's own list.
                            mMianji = mDataBean!!.mianji
                            mMianji!!.add(0, defaultData)
                            mCityId = "${mDataBean!!.cityid}"
                            mTese = mDataBean!!.tese
                            getEditIndex()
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
     * Builds a city entry named "不限" with id 0 that holds one street child, also "不限" with id 0,
     * in the same shape as the server's city entries.
     */
    private fun addBuxianArear(): SearchModel.DataBean.CityBean {
        val cityBean = SearchModel.DataBean.CityBean()
        cityBean.areaName = "不限"
        cityBean.id = 0
        val childBeans = ArrayList<RightPopModel>()
        val add = addBuxianArearInner()
        childBeans.add(add)
        cityBean.child = childBeans
        return cityBean
    }

    private fun addBuxianArearInner(): RightPopModel {
        val childBean = RightPopModel()
        childBean.streetName = "不限"
        childBean.id = 0
        return childBean
    }


    /**
     * Builds a business-type entry "不限" with id 0 holding one subtype child "不限" with id 0, in the
     * same shape as the server's type entries.
     */
    private fun addBuxianTypes(): SearchModel.DataBean.TypesBean {
        val typesBean = SearchModel.DataBean.TypesBean()
        typesBean.name = "不限"
        typesBean.id = 0
        val childBeans = ArrayList<RightPopNameModel>()
        val add = addBuxianTypesInner()
        childBeans.add(add)
        typesBean.child = childBeans
        return typesBean
    }

    private fun addBuxianTypesInner(): RightPopNameModel {
        val childBean = RightPopNameModel()
        childBean.streetName = "不限"
        childBean.id = 0
        return childBean
    }


    /**
     * Hides the soft keyboard through ll_view's window token before a picker dialog opens over the
     * form.
     */
    private fun closeInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(ll_view.windowToken, 0)
    }

    /**
     * Checks the fields in a fixed order: name, phone present, phone format, area, type, size,
     * budget, description, and at least one tag. Only the first failure is reported by toast, and
     * then the method returns false. The area and type checks compare against the "请选择" (please
     * select) placeholder text.
     */
    private fun identityinput(): Boolean {
        if (TextUtils.isEmpty(et_name.text.toString())) {
            ToastUtil.showShort(this, "请输入您的昵称")
            return false
        }
        if (TextUtils.isEmpty(et_phone.text.toString())) {
            ToastUtil.showShort(this, "请输入您的电话")
            return false
        }
        if (!Utils.isPhoneNumber(et_phone.text.toString())) {
            ToastUtil.showShort(this, "请输入正确的手机号码")
            return false
        }
        if (tv_qidai_area.text == "请选择") {
            ToastUtil.showShort(this, "请选择期待区域")
            return false
        }
        if (tv_plan_jingying.text == "请选择") {
            ToastUtil.showShort(this, "请选择计划经营类型")
            return false
        }
        if (tv_area_yaoqiu.text.toString().trim().isEmpty()) {
            ToastUtil.showShort(this, "请输入您的面积要求")
            return false
        }
        if (TextUtils.isEmpty(et_money_yusuan.text.toString())) {
            ToastUtil.showShort(this, "请输入您的租金预算")
            return false
        }
        if (TextUtils.isEmpty(et_yaoqiu.text.toString())) {
            ToastUtil.showShort(this, "请输入您的要求描述")
            return false
        }
        // selectedList comes from PositionAdapter; at least one entry is needed for the tese
        // parameter.
        if (positionAdapter.selectedList.size == 0) {
            ToastUtil.showShort(this, "请选择特色标签")
            return false
        }
        return true
    }


    /**
     * Shows a loading dialog that the Back key cannot dismiss, builds the request parameters, and
     * posts the edit. onError and the success path both dismiss the dialog, and a parse failure in
     * onNext is routed into onError.
     */
    private fun doCommiInput() {
        val context = this
        val alert = ProgressDialogUtils.createLoadingDialog(context, "")
        alert.setCancelable(false) // 设置是否可以通过点击Back键取消
        alert.show()
        // Area parameter: with city "5", district "12" and street "0" this gives "5,12". With
        // district and street both "0" it gives just "5". Any other combination gives all three
        // ids, as in "5,12,34".
        val area = if (mArearId == "0" && mArearDetalisId == "0") mCityId else if (mArearId != "0" && mArearDetalisId == "0") mCityId + "," + mArearId else mCityId + "," + mArearId + "," + mArearDetalisId
        val house_type = mTypesId + "," + mTypesDetailsId
        val price = et_money_yusuan.text.toString()
        val user_id = SPUtils.get(context, "user_id", "") as String
        val tese = dogetTeseData()
        HttpRequest.getHttpInstance().doEditFindPave(
            et_yaoqiu.text.toString(),
            area,
            house_type,
            price,
            tv_area_yaoqiu.text.toString(),
            tese,
            et_name.text.toString(),
            et_phone.text.toString(),
            user_id,
            editId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.E("doFindPave", e.message)
                    ToastUtils.showShortTosat(this@EditFindPaveActivity, "网络连接失败")
                    if (alert != null && alert.isShowing) {
                        alert.dismiss()
                    }
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val o: JSONObject = JSONObject(responseBody.string())
                        LogUtils.E("doFindPave", o.toString())
                        if (o.optInt("code") == 200) {
                            // A stored VIP state of "普通用户" (ordinary user), or no stored state at
                            // all, leads to the membership prompt; any other state closes the
                            // screen right away.
                            val state = SPUtils.get(this@EditFindPaveActivity, "user_vip_state", "") as String
                            if (state != null && state != "") {
                                if (state == "普通用户") {
                                    showAlerDialog()
                                } else {
                                    finish()
                                }
                            } else {
                                showAlerDialog()
                            }

                        }
                        // The server message is shown whether or not the save worked. A
                        // JSONException or IOException skips the dismiss below, and the catch
                        // blocks close the loading dialog instead.
                        ToastUtils.showLongToast(this@EditFindPaveActivity, o.optString("msg"))
                        if (alert != null && alert.isShowing) {
                            alert.dismiss()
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
     * Inflates the area dialog, fills its two lists through initViewsArea, and shows it at the
     * bottom. tv_clean only closes it. tv_sure commits the left and right selections to the
     * position and id fields and writes "district street" into tv_qidai_area.
     */
    private fun showPopArea() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_area_selec, null)
        initViewsArea(contentView)
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(contentView))
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_clean,
                    -> {
                        dialog.dismiss()
                    }
                    R.id.tv_sure,
                    -> {
                        mLeftArearSelecPosition = mLeftAdapter!!.selectItem
                        mArearId = mLeftAreaList!![mLeftArearSelecPosition].id
                        // The street id is cleared first, so an empty right list leaves it empty,
                        // and the label then shows only the district name.
                        mArearDetalisId = ""
                        if (mRighListData.size != 0) {
                            mRightArearSlecPosition = mRightAdapter!!.selectItem
                            mArearDetalisId = "" + (mRighListData[mRightArearSlecPosition].id)
                        }
                        if (!TextUtils.isEmpty(mArearDetalisId)) {
                            tv_qidai_area.text = "${mLeftAreaList!![mLeftArearSelecPosition].name} ${(mRighListData[mRightArearSlecPosition].streetName)}"
                        } else {
                            tv_qidai_area.text = "${mLeftAreaList!![mLeftArearSelecPosition].name}"
                        }
                        dialog.dismiss()
                    }
                }


            }
            .create()
            .show()


    }


    /**
     * Rebuilds both area lists from the last confirmed positions. A left click loads that city
     * entry's children into mRighListData and resets the right highlight to 0. A right click only
     * moves the highlight; nothing is saved until tv_sure.
     */
    private fun initViewsArea(contentView: View?) {
        initDataArea()
        val rcv_left = contentView!!.findViewById<RecyclerView>(R.id.rcv_left)
        val rcv_right = contentView.findViewById<RecyclerView>(R.id.rcv_right)
        //1.设置adapter
        mLeftAdapter = TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition)
        rcv_left.layoutManager = LinearLayoutManager(this)
        rcv_left.adapter = mLeftAdapter
        mLeftAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mLeftAdapter!!.selectItem = position
                // The left list was built from mDataBean.city in the same order, so position
                // indexes both lists the same way.
                mRighListDataAdd = mDataBean!!.city[position].child
                mRighListData.clear()
                mRighListData.addAll(mRighListDataAdd!!)
                mRightAdapter!!.selectItem = 0

                mRightAdapter!!.notifyDataSetChanged()
                mLeftAdapter!!.notifyDataSetChanged()

            }
        }
        mRightAdapter = TimeAlertRightAdapter(this, R.layout.item_menu_time_right, mRighListData, mRightArearSlecPosition)
        rcv_right.layoutManager = LinearLayoutManager(this)
        rcv_right.adapter = mRightAdapter
        mRightAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mRightAdapter!!.selectItem = position
                mRightAdapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * Turns each catalogue city entry into a LeftPopModel with its id as a string. It then loads
     * the children of the last confirmed district into the shared right list, so the dialog
     * reopens on the previous choice.
     */
    private fun initDataArea() {
        val cityBeans = mDataBean!!.city
        mLeftAreaList = ArrayList()
        for (i in cityBeans.indices) {
            val leftPopModel = LeftPopModel()
            leftPopModel.name = cityBeans[i].areaName
            leftPopModel.id = "" + (cityBeans[i].id)
            mLeftAreaList!!.add(leftPopModel)
        }
        mRighListDataAdd = cityBeans[mLeftArearSelecPosition].child
        mRighListData.clear()
        mRighListData.addAll(mRighListDataAdd!!)
    }

    /**
     * Size picker: tv_sure copies the highlighted option's name into tv_area_yaoqiu and its id
     * into mMianJiId. Index 0 is the "不限" entry inserted during loading.
     */
    private fun showDialogMianji() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_mianji_main, null)
        initViewsMianJi(contentView)
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(contentView))
            .setCancelable(true)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_clean -> {
                        dialog.dismiss()
                    }
                    R.id.tv_sure -> {
                        tv_area_yaoqiu.setText(mMianji!![mSelecPosition].name)
                        mMianJiId = "${mMianji!![mSelecPosition].id}"
                        dialog.dismiss()
                    }
                }

            }
            .setGravity(Gravity.BOTTOM)
            .create()
            .show()
    }

    /**
     * Every tap updates mSelecPosition right away, so the next dialog starts on the last tapped
     * row even if the previous dialog was cancelled.
     */
    private fun initViewsMianJi(contentView: View?) {
        val lvYear = contentView!!.findViewById<RecyclerView>(R.id.rcv_mianji)
        val yearAdapter = YearAdapter(this, R.layout.item_year, mMianji, mSelecPosition)
        lvYear.layoutManager = LinearLayoutManager(this)
        lvYear.adapter = yearAdapter
        yearAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                yearAdapter.selectItem = position
                yearAdapter.notifyDataSetChanged()
                mSelecPosition = yearAdapter.selectItem
            }

        }
    }


    /**
     * Business-type counterpart of showPopArea. tv_sure stores the type and subtype ids and shows
     * "type-subtype" in tv_plan_jingying, or only the type name when the subtype list is empty.
     */
    private fun showPopType() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_house_type_selec, null)
        initViewsType(contentView)
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(contentView))
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_clean,
                    -> {
                        dialog.dismiss()
                    }
                    R.id.tv_sure,
                    -> {
                        mLeftTypeSelecPosition = mLeftAdapter!!.selectItem
                        mTypesId = mLeftTypeList!![mLeftTypeSelecPosition].id
                        mTypesDetailsId = ""
                        if (mRighTypeData.size != 0) {
                            mRightTypeSelecPosition = mRightNameAdapter!!.selectItem
                            mTypesDetailsId = "" + (mRighTypeData[mRightTypeSelecPosition].id)
                        }
                        if (!TextUtils.isEmpty(mTypesDetailsId)) {
                            tv_plan_jingying.text = "${mLeftTypeList!![mLeftTypeSelecPosition].name}-${(mRighTypeData[mRightTypeSelecPosition].streetName)}"
                        } else {
                            tv_plan_jingying.text = "${mLeftTypeList!![mLeftTypeSelecPosition].name}"
                        }
                        dialog.dismiss()
                    }
                }

            }
            .create()
            .show()


    }

    /**
     * Same two-list setup as initViewsArea, but it uses mDataBean.types and RightNameAdapter. It
     * also replaces the shared mLeftAdapter, which showPopType's tv_sure handler then reads.
     */
    private fun initViewsType(contentView: View?) {
        initDataType()
        val rcv_left = contentView!!.findViewById<RecyclerView>(R.id.rcv_left)
        val rcv_right = contentView.findViewById<RecyclerView>(R.id.rcv_right)
        //1.设置adapter
        mLeftAdapter = TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition)
        rcv_left.layoutManager = LinearLayoutManager(this)
        rcv_left.adapter = mLeftAdapter
        mLeftAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mLeftAdapter!!.selectItem = position
                mRighTypeDataAdd = mDataBean!!.types[position].child
                mRighTypeData.clear()
                mRighTypeData.addAll(mRighTypeDataAdd!!)
                mRightNameAdapter!!.selectItem = 0

                mRightNameAdapter!!.notifyDataSetChanged()
                mLeftAdapter!!.notifyDataSetChanged()

            }
        }
        mRightNameAdapter = RightNameAdapter(this, R.layout.item_menu_time_right, mRighTypeData, mRightTypeSelecPosition)
        rcv_right.layoutManager = LinearLayoutManager(this)
        rcv_right.adapter = mRightNameAdapter
        mRightNameAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mRightNameAdapter!!.selectItem = position
                mRightNameAdapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * Builds the left type list from the catalogue, with ids as strings, and fills the right list
     * with the subtypes of the last confirmed type.
     */
    private fun initDataType() {
        val typeName = mDataBean!!.types
        mLeftTypeList = ArrayList()
        for (i in typeName.indices) {
            val leftPopModel = LeftPopModel()
            leftPopModel.name = typeName[i].name
            leftPopModel.id = "" + (typeName[i].id)
            mLeftTypeList!!.add(leftPopModel)
        }
        mRighTypeDataAdd = typeName[mLeftTypeSelecPosition].child
        mRighTypeData.clear()
        mRighTypeData.addAll(mRighTypeDataAdd!!)
    }


    /**
     * Joins the codes of the selected chips with commas; for example, selected codes "2" and "5"
     * give "2,5". Entries in selectedList that are not flagged isSelected are skipped.
     */
    private fun dogetTeseData(): String {
        var str = ""
        for (ss in positionAdapter.selectedList) {
            if (ss.isSelected) {
                if (str == "") {
                    str = ss.code
                } else {
                    str += "," + ss.code
                }
            }
        }
        return str
    }

    /**
     * Builds one unselected chip per catalogue tag and then selects those whose id appears in the
     * saved comma-separated string; for example, "2,5" selects tags 2 and 5. Ids in the string
     * that match no catalogue tag are ignored.
     */
    private fun initTags(tag: String) {

        val subjectDatas = ArrayList<SelectBean>()
        val split = tag.split(",")
        var subjectData: SelectBean
        for (i in mTese!!.indices) {
            subjectData = SelectBean()
            subjectData.isSelected = false
            subjectData.name = mTese!![i].name
            subjectData.code = "" + mTese!![i].id
            subjectDatas.add(subjectData)
        }
        for (subjectData1 in subjectDatas) {
            for (s in split) {
                if (subjectData1.code == s) subjectData1.isSelected = true
            }
        }
        positionAdapter.datas = subjectDatas

    }


    //编辑找铺
    private fun getEditIndex() {
        // Second request in the load chain. It fetches the saved request by user id and edit id,
        // and on code 200 passes the parsed data to setView. Failures are only logged.
        HttpRequest.getHttpInstance().getEditIndex(mUserId, editId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<ResponseBody>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    LogUtils.E("getEditIndex", "onError = " + e.message)
                }

                override fun onNext(responseBody: ResponseBody) {
                    try {
                        val o: JSONObject = JSONObject(responseBody.string())
                        LogUtils.E("getEditIndex", o.toString())
                        if (o.optInt("code") == 200) {
                            var bean: EditFindPaveBean = GsonUtil.parseJsonWithGson(
                                o.toString(),
                                EditFindPaveBean::class.java
                            )
                            setView(bean.data)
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
     * Modal prompt shown after a successful save. Both buttons close this screen; btn_sure first
     * starts VipActivity. Because setCancelable(false) is set, the user must choose a button.
     */
    private fun showAlerDialog() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.alert_show_jump_vip, findViewById(R.id.ll_view), false)
        contentView.findViewById<TextView>(R.id.tv_title)
            .setText("您的求租信息已发布等待审核\n立即购买会员查看相关转铺信息")
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(contentView))
            .setContentBackgroundResource(R.color.alph_40)
            .setCancelable(false)
            .setGravity(Gravity.CENTER)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.btn_cancel -> {
                        finish()
                        dialog.dismiss()
                    }
                    R.id.btn_sure -> {
                        val intent = Intent(this@EditFindPaveActivity, VipActivity::class.java)
                        startActivity(intent)
                        dialog.dismiss()
                        finish()
                    }

                }

            }
            .create()
            .show()

    }
}
