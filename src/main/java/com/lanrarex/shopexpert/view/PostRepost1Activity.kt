/*
 * Runs the first step of posting or editing a shop listing. It collects a cover image, title,
 * lease type, description, area, street address and category, and then forwards them as string
 * extras to PostRepost2Activity. On create it requests selection data from the server: the area
 * tree, the category tree, the zhuangxiu list and a default city id. Only after that response
 * arrives does edit mode fetch the existing listing and fill the form through setView. The area
 * and category pickers are two-column bottom dialogs whose right column is an ArrayList refilled
 * in place, and confirming copies the adapters' selected positions into id fields. The cover image
 * is picked with ImagePicker, compressed and uploaded, and the returned relative path is kept for
 * display and for step two.
 */
package com.lanrarex.shopexpert.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PostRepostBean
import com.lanrarex.shopexpert.module.PostRepostData
import com.lanrarex.shopexpert.module.SelecDataBean
import com.lanrarex.shopexpert.search.LeftPopModel
import com.lanrarex.shopexpert.search.RightNameAdapter
import com.lanrarex.shopexpert.search.RightPopModel
import com.lanrarex.shopexpert.search.RightPopNameModel
import com.lanrarex.shopexpert.search.SearchModel
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.GlideImageLoader
import com.yanzhenjie.permission.AndPermission

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Holds the form state that the dialogs, the network callbacks and the Next button share; onCreate
 * registers the activity with FinishActivityList.
 */
class PostRepost1Activity : BaseActivity() {
    /**
     * "add" means a new listing; any other value is the "id" extra, which triggers loading the
     * existing listing and is forwarded to step two as "editId".
     */
    var editId = "add"
    /**
     * Read from SPUtils under "user_id" in onCreate and sent with both the selection-data request
     * and the edit-data request.
     */
    var userId = ""
    /**
     * Camera and album picks both use this request code, so onActivityResult handles them the same
     * way and uploads the first returned item.
     */
    private val REQUEST_CODE_SELECT_ZHEMG = 20//封面
    /**
     * onActivityResult matches this code only when the picker returns RESULT_CODE_BACK.
     */
    val REQUEST_CODE_PREVIEW_ZHENG = 102
    /**
     * Relative path of the cover image, set by a successful upload or by setView; it is displayed
     * by prefixing the image host, and an empty value makes checkInput reject the form.
     */
    var mUrlZhemgMian = ""//封面url

    /**
     * Stays null until dogetSelecData succeeds; until then both pickers open with empty columns
     * and their confirm button only closes the dialog.
     */
    private var mDataBean: SelecDataBean.DataBean? = null
    /**
     * The confirmed left and right rows are passed to the adapters as the initial selection, so
     * reopening the area dialog highlights the earlier choice.
     */
    private var mLeftArearSelecPosition: Int = 0
    private var mRightArearSlecPosition: Int = 0
    /**
     * A value of "0" means no area, or no street, at that level; the Next button combines these
     * ids with mCityId into the QuYu extra.
     */
    private var mArearId: String = ""
    private var mArearDetalisId: String = ""
    /**
     * The same list object is handed to TimeAlertRightAdapter, which is why it is cleared and
     * refilled rather than reassigned.
     */
    private var mRighListData: ArrayList<RightPopModel> = ArrayList()
    private var mRighListDataAdd: List<RightPopModel>? = null
    private var mLeftAdapter: TimeAlertLeftAdapter? = null
    private var mRightAdapter: TimeAlertRightAdapter? = null
    /**
     * Rebuilt from mDataBean.city each time the area dialog opens.
     */
    private var mLeftAreaList: MutableList<LeftPopModel>? = null

    /**
     * Sent together as "mTypesId,mTypesDetailsId" in the HangYe extra; they are set by the
     * category dialog or split from house_type in setView.
     */
    private var mTypesId: String = ""
    private var mTypesDetailsId: String = ""

    private var mRightTypeSelecPosition: Int = 0
    private var mLeftTypeSelecPosition: Int = 0
    /**
     * Plays the same role for the category dialog as mRighListData does for areas, and is bound to
     * RightNameAdapter.
     */
    private val mRighTypeData: ArrayList<RightPopNameModel> = ArrayList()
    private var mRighTypeDataAdd: List<RightPopNameModel>? = null
    private var mLeftTypeList: MutableList<LeftPopModel>? = null
    private var mRightNameAdapter: RightNameAdapter? = null
    /**
     * The zhuangxiu list from the selection data, with a placeholder item of id 0 inserted at
     * index 0.
     */
    private var mZhuangXiu: MutableList<SearchModel.DataBean.TypesBean>? = null

    /**
     * Taken from the selection data's cityid, or from the listing in edit mode; it is always the
     * first part of QuYu.
     */
    private var mCityId: String? = null

    /**
     * Set to "1" or "2" by the type dialog or by setView, and empty until then; checkInput tests
     * the label's text, not this field.
     */
    var LeiXing = ""

    /**
     * The "id" extra is read before dogetSelecData runs, so the response callback already knows
     * whether to load an existing listing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_repost1)
        FinishActivityList.add(this)
        mRlBaseTitle.visibility = View.VISIBLE
        mTvBaseTitle.text = "发布转铺"
        mIvBaseTitleBack.visibility = View.VISIBLE
        userId = SPUtils.get(this, "user_id", "") as String

        // A non-null "id" extra switches the screen to edit mode and replaces the title text.
        if (intent.getStringExtra("id") != null) {
            editId = intent.getStringExtra("id")
            mTvBaseTitle.text = "修改店铺信息"
        }
        // The request completes later on the main thread, so initView's listeners are already
        // attached by the time setView runs.
        dogetSelecData()
        initView()

        // Configures the shared ImagePicker singleton once; takePhoto and pickPhoto change only
        // selectLimit before each launch.
        setPicker()

    }

    /**
     * Attaches the click handlers for the cover, type, area and category fields and for the Next
     * button.
     */
    private fun initView() {
        findViewById<RelativeLayout>(R.id.rel_post_repost1_titleImg).setOnClickListener {
            showImgDialog(2)
        }
        findViewById<TextView>(R.id.tv_post_repost1_leixing).setOnClickListener {
            showLeiXingDialog()
        }
        // The soft keyboard is hidden before each bottom picker opens so that the dialog is not
        // covered.
        findViewById<TextView>(R.id.tv_post_repost1_quyu).setOnClickListener {
            closeInput()
            showPopArea()
        }

        findViewById<TextView>(R.id.tv_post_repost1_HangYe).setOnClickListener {
            closeInput()
            showPopType()
        }


        findViewById<Button>(R.id.btn_post_repost1_nex).setOnClickListener {
            if (checkInput()) {
                // Builds QuYu from the area ids, e.g. city 5, area 0, street 0 gives "5"; city 5,
                // area 12, street 0 gives "5,12"; city 5, area 12, street 40 gives "5,12,40".
                val address =
                        if (mArearId == "0" && mArearDetalisId == "0")
                            "$mCityId"
                        else if (mArearId != "0" && mArearDetalisId == "0")
                            "$mCityId,$mArearId"
                        else
                            "$mCityId,$mArearId,$mArearDetalisId"

                // Every step-one field travels to PostRepost2Activity as a string extra, and the
                // title, description and address are read directly from the EditTexts at click
                // time.
                val intent: Intent = Intent().apply {
                    putExtra("FengMianUrl", mUrlZhemgMian)
                    putExtra("Title", findViewById<EditText>(R.id.edt_post_repost1_title).text.toString())
                    putExtra("LeiXing", LeiXing)
                    putExtra("MiaoShu", findViewById<EditText>(R.id.edt_post_repost1_miaoshu).text.toString())
                    putExtra("QuYu", address)
                    putExtra("DiZhi", findViewById<EditText>(R.id.tv_post_repost1_addressxx).text.toString())
                    putExtra("HangYe", "$mTypesId,$mTypesDetailsId")
                    putExtra("editId", editId)
                }
                jump(this@PostRepost1Activity, PostRepost2Activity::class.java, intent)
            }
        }
    }

    /**
     * Fills the form from an existing listing. An lx of 1 maps to type "1"; any other value maps
     * to "2". The street name is shown only when street isn't "0". The dialogs' saved positions
     * are not restored, so the pickers still open at their previous rows.
     */
    private fun setView(data: PostRepostData) {
        mUrlZhemgMian = data.img
        // The placeholder layout is hidden so the loaded cover image shows in its place.
        findViewById<LinearLayout>(R.id.lin_post_repost1_titleImg).visibility = View.GONE
        GlideLoader.displayImage(this, "http://api.host.example/" + mUrlZhemgMian, findViewById<ImageView>(R.id.img_post_repost1_titleImg))

        findViewById<EditText>(R.id.edt_post_repost1_title).setText(data.title)

        if (data.lx == 1) {
            LeiXing = "1"
            findViewById<TextView>(R.id.tv_post_repost1_leixing).text = "出租"
        } else {
            LeiXing = "2"
            findViewById<TextView>(R.id.tv_post_repost1_leixing).text = "转让"
        }

        findViewById<EditText>(R.id.edt_post_repost1_miaoshu).setText(data.miao)

        mCityId = data.city
        mArearId = data.area
        mArearDetalisId = data.street

        if (mArearDetalisId != "0") {
            findViewById<TextView>(R.id.tv_post_repost1_quyu).text = "${data.area_name} ${data.street_name}"
        } else {
            findViewById<TextView>(R.id.tv_post_repost1_quyu).text = "${data.area_name}"
        }
        findViewById<EditText>(R.id.tv_post_repost1_addressxx).setText("${data.address}")
        // house_type must have at least two comma-separated parts, e.g. "3,17" gives mTypesId "3"
        // and mTypesDetailsId "17".
        mTypesId = data.house_type.split(",")[0]
        mTypesDetailsId = data.house_type.split(",")[1]
        // The label shows the category names joined by dashes, e.g. "A,B" becomes "A-B", which
        // matches the format the category dialog writes.
        val type = data.house_types.replace(",", "-")
        findViewById<TextView>(R.id.tv_post_repost1_HangYe).text = type

    }

    /**
     * Runs the checks in a fixed order, and the first failing one shows its toast and returns
     * false. The category is not among the checks, and the type is checked through its label's
     * text.
     */
    private fun checkInput(): Boolean {
        when {
            mUrlZhemgMian == "" -> {
                shortToast(this@PostRepost1Activity, "请上传商铺图片")
                return false
            }
            findViewById<EditText>(R.id.edt_post_repost1_title).text.isNullOrEmpty() -> {
                shortToast(this@PostRepost1Activity, "请输入商铺标题")
                return false
            }
            findViewById<TextView>(R.id.tv_post_repost1_leixing).text.isNullOrEmpty() -> {
                shortToast(this@PostRepost1Activity, "请选择发布类型")
                return false
            }
            findViewById<EditText>(R.id.edt_post_repost1_miaoshu).text.isNullOrEmpty() -> {
                shortToast(this@PostRepost1Activity, "请输入商铺信息描述")
                return false
            }
            findViewById<TextView>(R.id.tv_post_repost1_quyu).text.isNullOrEmpty() -> {
                shortToast(this@PostRepost1Activity, "请选择商铺所在区域")
                return false
            }
            findViewById<EditText>(R.id.tv_post_repost1_addressxx).text.isNullOrEmpty() -> {
                shortToast(this@PostRepost1Activity, "请输入您的店铺详细地址")
                return false
            }
            else -> return true
        }
    }

    // 类型选项
    private fun showLeiXingDialog() {
        // Each option sets both the visible label and LeiXing; a click on any other view in the
        // layout only dismisses the dialog.
        val dialog = DialogPlus
                .newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_leixing))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    dialog.dismiss()
                    when (view.id) {
                        R.id.tv_dialog_leixing_chuzu -> {
                            findViewById<TextView>(R.id.tv_post_repost1_leixing).text = "出租"
                            dialog.dismiss()
                            LeiXing = "1"
                        }
                        R.id.tv_dialog_leixing_zhuangrang -> {
                            findViewById<TextView>(R.id.tv_post_repost1_leixing).text = "转让"
                            dialog.dismiss()
                            LeiXing = "2"
                        }
                    }
                }
                .create()
        dialog.show()
    }

    /**
     * Uses the window token of the root layout to hide the soft keyboard.
     */
    private fun closeInput() {
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<LinearLayout>(R.id.lin_post_repost1_view).windowToken, 0)
    }

    //地区选择
    private fun showPopArea() {
        // The view is inflated fresh on each open, and initViewsArea rebuilds both lists and both
        // adapters for it.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_area_selec, null)
        initViewsArea(view)
        val dialogPlus = DialogPlus.newDialog(this).setContentHolder(ViewHolder(view))
                .setCancelable(true).setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view1 ->
                    when (view1.id) {
                        R.id.tv_sure -> {
                            // If the selection data has not loaded, the left list is empty and
                            // confirming just closes the dialog.
                            if (mLeftAreaList.isNullOrEmpty()) {
                                dialog.dismiss()
                                return@setOnClickListener
                            }
                            // Reads the highlighted rows from the adapters, e.g. left row 2 and
                            // right row 1 give the id of city[2] and the id of its child[1].
                            mLeftArearSelecPosition = mLeftAdapter!!.selectItem
                            mArearId = "${mLeftAreaList?.get(mLeftArearSelecPosition)?.id}"
                            // The street id is cleared first, so a left row without streets leaves
                            // no stale street id, and the label then shows only the area name.
                            mArearDetalisId = ""
                            if (mRighListData.size != 0) {
                                mRightArearSlecPosition = mRightAdapter!!.selectItem
                                mArearDetalisId = "${mRighListData[mRightArearSlecPosition].id}"
                            }

                            if (!TextUtils.isEmpty(mArearDetalisId)) {
                                findViewById<TextView>(R.id.tv_post_repost1_quyu).text = "${mLeftAreaList?.get(mLeftArearSelecPosition)?.name} ${mRighListData[mRightArearSlecPosition].streetName}"
                            } else {
                                findViewById<TextView>(R.id.tv_post_repost1_quyu).text = mLeftAreaList?.get(mLeftArearSelecPosition)?.name
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_clean -> {
                            dialog.dismiss()
                        }
                    }
                }.create()
        dialogPlus.show()
    }

    /**
     * The adapters start from the last confirmed positions, so the highlight matches the current
     * selection when the dialog reopens.
     */
    private fun initViewsArea(view: View) {
        initDataArea()
        val leftView = view.findViewById<RecyclerView>(R.id.rcv_left)
        val rightView = view.findViewById<RecyclerView>(R.id.rcv_right)
        mLeftAdapter = TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition)
        leftView.layoutManager = LinearLayoutManager(this)
        leftView.adapter = mLeftAdapter
        mLeftAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view1, position ->
            mLeftAdapter?.selectItem = position
            // Changing the left row replaces the right list in place; the right adapter was given
            // this same list object, so notifyDataSetChanged shows the new streets. A null child
            // list leaves the right list empty.
            mRighListDataAdd = mDataBean?.city?.get(position)?.child
            if (mRighListData != null) {
                mRighListData.clear()
            }
            mRighListDataAdd?.let { mRighListData.addAll(it) }
            // The right highlight is reset to the first row, so the index stays within the newly
            // loaded street list.
            mRightAdapter?.selectItem = 0
            mRightAdapter?.notifyDataSetChanged()
            mLeftAdapter?.notifyDataSetChanged()
        }

        mRightAdapter = TimeAlertRightAdapter(this, R.layout.item_menu_time_right, mRighListData, mRightArearSlecPosition)
        rightView.layoutManager = LinearLayoutManager(this)
        rightView.adapter = mRightAdapter
        // A right-column tap only moves the highlight; the confirm button reads selectItem when it
        // is pressed.
        mRightAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view1, position ->
            mRightAdapter?.selectItem = position
            mRightAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Converts each city entry into a LeftPopModel, turning its id into a string.
     */
    private fun initDataArea() {
        val datas = mDataBean?.city
        mLeftAreaList = ArrayList<LeftPopModel>()
        if (datas != null) {
            for (i in 0 until datas.size) {
                val model = LeftPopModel()
                model.name = datas[i].areaName
                model.id = "${datas[i].id}"
                mLeftAreaList?.add(model)
            }
        }
        // The right list is filled for the previously confirmed left row, so reopening the dialog
        // shows the earlier choice; with no selection data, or a null child list, the right list
        // is left empty.
        mRighListDataAdd = datas?.get(mLeftArearSelecPosition)?.child
        if (mRighListData != null) {
            mRighListData.clear()
        }
        mRighListDataAdd?.let { mRighListData.addAll(it) }
    }

    //上传图片方法
    private fun showImgDialog(type: Int) {
        val dialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    dialog.dismiss()
                    when (view.id) {
                        R.id.tv_dialog_take -> {
                            //拍照
                            if (AndPermission.hasPermission(this@PostRepost1Activity, Manifest.permission.CAMERA) && AndPermission.hasPermission(this@PostRepost1Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                takePhoto(type)
                            } else {
                                // The two permissions are requested in separate calls.
                                AndPermission.with(this@PostRepost1Activity)
                                        .permission(Manifest.permission.CAMERA)
                                        .send()
                                AndPermission.with(this@PostRepost1Activity)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                            }
                            dialog.dismiss()

                        }
                        R.id.tv_dialog_alburm -> {
                            //从相册选择
                            if (!AndPermission.hasPermission(this@PostRepost1Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                AndPermission.with(this@PostRepost1Activity)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                            } else {
                                pickPhoto(type)
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_exit_cancel -> {
                            dialog.dismiss()
                        }
                    }

                }
                .create()
        dialog.show()
    }

    /**
     * The settings stay on the singleton for the whole process. Multi mode is on, but each launch
     * sets selectLimit to 1, so only one image comes back.
     */
    private fun setPicker() {
        val imagePicker: ImagePicker = ImagePicker.getInstance()
        imagePicker.setImageLoader(GlideImageLoader())   //设置图片加载器
        imagePicker.setShowCamera(true)  //显示拍照按钮
        imagePicker.setMultiMode(true)      //多选

        imagePicker.isCrop = false        //不裁剪
        imagePicker.isSaveRectangle = true  //是否按矩形区域保存
        imagePicker.style = CropImageView.Style.RECTANGLE
        imagePicker.focusWidth = 800      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = 800     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000        //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000         //保存文件的高度。单位像素

    }

    /**
     * The "TAKE" extra asks ImageGridActivity to start with the camera; the result arrives under
     * the same request code as an album pick.
     */
    private fun takePhoto(type: Int) {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = 1    //允许选择图片最大数
        val intent = Intent(this, ImageGridActivity::class.java)
        intent.putExtra("TAKE", true)
        startActivityForResult(intent, REQUEST_CODE_SELECT_ZHEMG)

    }

    private fun pickPhoto(type: Int) {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = 1    //允许选择图片最大数
        val intent = Intent(this, ImageGridActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SELECT_ZHEMG)
    }

    /**
     * A RESULT_CODE_ITEMS result under the select code uploads the first item, and the same result
     * code under any other request code or with null data shows a toast. RESULT_CODE_BACK under
     * the preview code uploads the first preview item, and other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == REQUEST_CODE_SELECT_ZHEMG) {
                val galleryList: ArrayList<ImageItem>? = (data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) as ArrayList<ImageItem>

                if (galleryList == null) {
                    return
                } else {
                    upLoadImage(galleryList.first())
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_ZHENG) {
                val masterList = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                upLoadImage(masterList.first())
            }
        }
    }

    //上传图片
    private fun upLoadImage(data: ImageItem) {
        // Decodes the file at the item's path, downsamples it by a sample size of 4 (a 4000×3000
        // photo becomes 1000×750), re-encodes it as JPEG at quality 100 and sends the bytes as one
        // multipart part.
        val file: MutableMap<String, RequestBody> = HashMap()
        LogUtils.e("xwz", "img" + data.path.toString())
        val bitmap = ImageUtils.getBitmap(data.path)
        // The last argument lets ImageUtils recycle the source bitmap once the smaller copy
        // exists.
        var newBitmap = ImageUtils.compressBySampleSize(bitmap, 4,true)
        newBitmap = ImageUtils.compressByQuality(newBitmap, 100, true)
        val bytes = ImageUtils.bitmap2Bytes(newBitmap, Bitmap.CompressFormat.JPEG)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes)
        // The map key carries the form field name together with a timestamp filename, e.g.
        // 1700000000000.jpg.
        file["file\"; filename=\"${System.currentTimeMillis()}" + ".jpg"] = requestFile

        // The upload runs on a new thread, and its callbacks come back on the main thread so
        // onNext can update views directly.
        HttpRequest.getHttpInstance().UploadImage(file).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onCompleted() {
                LogUtils.E("UploadImage", "onCompleted")
            }

            override fun onError(e: Throwable) {
                LogUtils.E("UploadImage", "onError" + e.message)
                shortToast(this@PostRepost1Activity, "上传失败")
            }

            override fun onNext(t: ResponseBody) {
                try {
                    val json = JSONObject(t.string())
                    LogUtils.E("UploadImage", json.toString())
                    val code = json.optInt("code")

                    // Only code 200 stores the returned path and shows the image; any other code
                    // leaves the current cover unchanged, and a failed request only shows a toast.
                    if (code == 200) {
                        mUrlZhemgMian = json.optString("data")
                        LogUtils.e("xwz", "Url" + mUrlZhemgMian)
                        findViewById<LinearLayout>(R.id.lin_post_repost1_titleImg).visibility = View.GONE
                        GlideLoader.displayImage(this@PostRepost1Activity, "http://api.host.example/" + mUrlZhemgMian, findViewById<ImageView>(R.id.img_post_repost1_titleImg))

                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * The saved "location" preference and the user id select which data the server returns.
     */
    private fun dogetSelecData() {
        val location = SPUtils.get(this, "location", "") as String
        HttpRequest.getHttpInstance().doGetSelecData(userId, location).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                LogUtils.E("doGetSelecData", "onError = " + e.message)
            }

            override fun onNext(t: ResponseBody) {
                try {
                    val json = JSONObject(t.string())
                    LogUtils.E("doGetSelecData", json.toString())
                    val code = json.optInt("code")

                    if (code == 200) {
                        json.optJSONObject("data")
                        // The whole response is parsed, not only its "data" object; SelecDataBean
                        // wraps the payload in its own data field.
                        val dataBean = GsonUtil.parseJsonWithGson(json.toString(), SelecDataBean::class.java)
                        mDataBean = dataBean.data
                        val itme = SearchModel.DataBean.TypesBean()
                        itme.name = "不限"
                        itme.id = 0
                        mZhuangXiu = mDataBean?.zhuangxiu
                        mZhuangXiu?.add(0, itme)

                        mCityId = "${mDataBean?.cityid}" + ""

                        // Because the listing is fetched after mCityId is set here, setView's city
                        // from the listing replaces the default cityid.
                        if (editId != "add") {
                            getEditEdit()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Works like the area dialog but over the types data, writing its label as "left-right". The
     * right rows' names come from their streetName property.
     */
    private fun showPopType() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_house_type_selec, null)
        initViewsType(view)
        val dialogPlus = DialogPlus.newDialog(this).setContentHolder(ViewHolder(view))
                .setCancelable(true).setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view1 ->
                    when (view1.id) {
                        R.id.tv_sure -> {
                            if (mLeftTypeList.isNullOrEmpty()) {
                                dialog.dismiss()
                                return@setOnClickListener
                            }
                            mLeftTypeSelecPosition = mLeftAdapter!!.selectItem
                            mTypesId = mLeftTypeList!![mLeftTypeSelecPosition].id
                            mTypesDetailsId = ""
                            if (mRighTypeData.size != 0) {
                                mRightTypeSelecPosition = mRightNameAdapter!!.selectItem
                                mTypesDetailsId = "${mRighTypeData[mRightTypeSelecPosition].id}"
                            }
                            if (!TextUtils.isEmpty(mTypesDetailsId)) {
                                findViewById<TextView>(R.id.tv_post_repost1_HangYe).text = "${mLeftTypeList!![mLeftTypeSelecPosition].name}-${mRighTypeData[mRightTypeSelecPosition].streetName}"
                            } else {
                                findViewById<TextView>(R.id.tv_post_repost1_HangYe).text = mLeftTypeList!![mLeftTypeSelecPosition].name
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_clean -> {
                            dialog.dismiss()
                        }
                    }
                }.create()
        dialogPlus.show()
    }

    /**
     * Creates a new left adapter in the shared mLeftAdapter field and binds the right column to
     * mRighTypeData with the last confirmed positions.
     */
    private fun initViewsType(view: View) {
        initDataType()
        val leftView = view.findViewById<RecyclerView>(R.id.rcv_left)
        val rightView = view.findViewById<RecyclerView>(R.id.rcv_right)
        mLeftAdapter = TimeAlertLeftAdapter(this, R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition)
        leftView.layoutManager = LinearLayoutManager(this)
        leftView.adapter = mLeftAdapter
        mLeftAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            mLeftAdapter!!.selectItem = position
            // With no selection data, or a null child list, the right list is left empty.
            mRighTypeDataAdd = mDataBean?.types?.get(position)?.child
            if (mRighTypeData != null) {
                mRighTypeData.clear()
            }
            mRighTypeDataAdd?.let { mRighTypeData.addAll(it) }
            // The right highlight is reset to the first row for the new category's list.
            mRightNameAdapter!!.selectItem = 0
            mRightNameAdapter!!.notifyDataSetChanged()
            mLeftAdapter!!.notifyDataSetChanged()
        }

        mRightNameAdapter = RightNameAdapter(this, R.layout.item_menu_time_right, mRighTypeData, mRightTypeSelecPosition)
        rightView.layoutManager = LinearLayoutManager(this)
        rightView.adapter = mRightNameAdapter
        mRightNameAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view12, position ->
            mRightNameAdapter!!.selectItem = position
            mRightNameAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Converts each types entry into a LeftPopModel, turning its id into a string.
     */
    private fun initDataType() {
        val datas = mDataBean?.types
        mLeftTypeList = ArrayList()
        if (datas != null) {
            for (i in 0 until datas.size) {
                val model = LeftPopModel()
                model.name = datas[i].name
                model.id = "${datas[i].id}"
                mLeftTypeList!!.add(model)

            }
        }
        // mLeftTypeSelecPosition must be within types; with no selection data, or a null child
        // list, the right list is left empty.
        mRighTypeDataAdd = datas?.get(mLeftTypeSelecPosition)?.child
        if (mRighTypeData != null) {
            mRighTypeData.clear()
        }
        mRighTypeDataAdd?.let { mRighTypeData.addAll(it) }
    }

    //拿去修改的数据
    private fun getEditEdit() {
        HttpRequest.getHttpInstance().getEditEdit(userId, editId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<ResponseBody>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                LogUtils.E("getEditEdit", "onError = " + e.message)
            }

            override fun onNext(t: ResponseBody) {
                try {
                    val json = JSONObject(t.string())
                    LogUtils.E("getEditEdit", json.toString())
                    val code = json.optInt("code")
                    if (code == 200) {
                        val dataBean = GsonUtil.parseJsonWithGson(json.toString(), PostRepostBean::class.java)
                        setView(dataBean.data)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        })
    }
}
