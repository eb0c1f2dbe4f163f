/*
 * Lets the user enter a signing amount, attach up to nine voucher images and submit them as a
 * certificate. When started with type "edit", it first loads an existing certificate to fill in
 * the amount, note and image URLs. Images chosen through ImagePicker go into selImageList, which
 * the grid adapter shows, and are copied into mImages. On submit, checkInput validates and a
 * loading dialog opens. upLoadImageS then sends mImages one at a time, adding each returned URL to
 * ShangPuUrl and starting the next upload; after the last one, getCertificateAdd posts ShangPuUrl
 * with the user id, pid and amount. mCurrentUpPosition and ShangPuUrl are shared between the
 * submit button and the upload callbacks.
 */
package com.lanrarex.shopexpert.view.mine

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.utils.ImageUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.ImageThreePickerAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CertificateBean
import com.lanrarex.shopexpert.module.CertificateData
import com.lanrarex.shopexpert.utils.CashierInputFilter
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.GlideImageLoader
import com.yanzhenjie.permission.AndPermission

import java.io.IOException

import kotlinx.android.synthetic.main.activity_sign_online.*
import kotlinx.android.synthetic.main.alert_apply_refund.view.*

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Handles grid taps through OnRecyclerViewItemClickListener; initViews registers this activity as
 * the adapter's listener.
 */
class SignOnlineActivity : BaseActivity(), ImageThreePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Loading dialog for the submit flow, created on each submit click and dismissed by whichever
     * upload or submit callback ends the flow.
     */
    private var mDialog: Dialog? = null
    private var mAdapter: ImageThreePickerAdapter? = null
    /**
     * Backing list for the grid; the adapter is built with this same list, and picker results are
     * added here before setImages is called.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    /**
     * Position the adapter reports for the add tile; onItemClick opens the photo source sheet for
     * it instead of a preview.
     */
    val IMAGE_ITEM_ADD = -1
    private val maxImgCount = 9 //允许选择图片最大数
    /**
     * Images to upload, in grid order; null until the first picker or preview result arrives.
     */
    private var mImages: ArrayList<ImageItem>? = null
    /**
     * Index in mImages of the image being uploaded; onNext also uses it to decide whether
     * ShangPuUrl starts fresh (index 0) or is appended to.
     */
    private var mCurrentUpPosition: Int = 0
    /**
     * Read from SPUtils in onCreate, with an empty string when nothing is stored.
     */
    var mUserId = ""
    /**
     * Shared by the camera and album launches, so onActivityResult handles both results the same
     * way.
     */
    private val REQUEST_CODE_SELECT_ZHEMG = 20
    /**
     * Request code for ImagePreviewDelActivity; the list it returns replaces the current
     * selection.
     */
    val REQUEST_CODE_PREVIEW = 101
    val REQUEST_CODE_PREVIEW_ZHENG = 102
    /**
     * Edit mode also fills this from the server, which lets checkInput pass without any new
     * images.
     */
    var ShangPuUrl = ""//已上传凭证图片url，逗号分隔
    /**
     * The value "edit" switches the screen to loading and changing an existing certificate.
     */
    var type = ""
    /**
     * Sent with both getCertificate and getCertificateAdd.
     */
    var pid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_online)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        mUserId = SPUtils.get(this@SignOnlineActivity, "user_id", "") as String
        // Configures the shared ImagePicker instance before any picker screen can be opened.
        setPicker()
        initView()
    }

    private fun initView() {
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "上传签约凭证"
        // Both extras are read before the edit branch below, so getCertificate already has the
        // pid.
        this.type = intent.getStringExtra("type")
        this.pid = intent.getStringExtra("pid")
        initViews()
        if (this.type == "edit") {
            getCertificate()
            tv_head_title.text = "修改签约凭证"
        }
        // Replaces any existing filters on the amount field with a single CashierInputFilter.
        val filter = arrayOf<InputFilter>(CashierInputFilter())
        edt_sign_online_price.filters = filter
        btn_sign_online_add.setOnClickListener({
            if (checkInput()) {
                // The upload always restarts from index 0. mImages must be non-empty here, which
                // checkInput only guarantees when ShangPuUrl is empty. With an existing ShangPuUrl
                // and no picked images, the existing URLs are submitted directly.
                mCurrentUpPosition = 0
                mDialog = ProgressDialogUtils.createLoadingDialog(this, "")
                mDialog!!.setCancelable(false)
                mDialog!!.show()
                if (mImages == null || mImages!!.isEmpty()) {
                    getCertificateAdd()
                } else {
                    // Because mCurrentUpPosition is 0, the first successful upload overwrites
                    // ShangPuUrl. In edit mode the loaded URLs are therefore replaced by the new
                    // uploads: two new images give "u1,u2".
                    upLoadImageS(mImages!![mCurrentUpPosition].path)
                }
            }
        })
    }

    private fun initViews() {
        // A new list on each call, shared with the adapter created on the next line.
        selImageList = ArrayList<ImageItem>()
        mAdapter = ImageThreePickerAdapter(this@SignOnlineActivity, selImageList, maxImgCount)
        mAdapter!!.setOnItemClickListener(this)
        // Three-column grid; nested scrolling is turned off so the grid moves with its parent
        // scroll view.
        mRcvImageList.layoutManager = GridLayoutManager(this@SignOnlineActivity, 3)
        mRcvImageList.isNestedScrollingEnabled = false
        mRcvImageList.setHasFixedSize(true)
        mRcvImageList.adapter = mAdapter
    }

    private fun setView(data: CertificateData) {
        edt_sign_online_price.setText(data.price)
        // The note row is shown only after an existing certificate has loaded.
        lin_sign_online_beizhu.visibility = View.VISIBLE
        edt_sign_online_beizhu.text =
                data.info
        // Holding these URLs is what lets checkInput accept a submit with no newly picked images.
        ShangPuUrl = data.img
    }


    private fun checkInput(): Boolean {
        // Only emptiness is checked here; the format of the amount is left to the input filter.
        if (null == edt_sign_online_price.text || edt_sign_online_price.text.length == 0) {
            shortToast(this, "请输入金额")
            return false
        }
        // Images are required only when no uploaded URLs are held yet.
        if (ShangPuUrl == "") {
            if (mImages == null || mImages!!.size == 0) {
                shortToast(this, "请上传合同凭证")
                return false
            }
        }
        return true
    }

    /**
     * Bottom sheet offering camera, album or cancel; each click dismisses the sheet before acting
     * on it.
     */
    private fun showImgDialog(type: Int) {
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    dialog.dismiss()
                    when (view.id) {
                        R.id.tv_dialog_take -> {  //拍照
                            // The camera path proceeds when both permissions are already granted.
                            // Otherwise it requests both permissions and does not open the camera
                            // in this call.
                            if (AndPermission.hasPermission(this, Manifest.permission.CAMERA) &&
                                    AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                takePhoto(type)
                            } else {
                                AndPermission.with(this)
                                        .permission(Manifest.permission.CAMERA)
                                        .send()
                                AndPermission.with(this)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_alburm -> {  //相册
                            // The album needs only storage permission. As with the camera, a user
                            // who was just asked must tap again after granting it.
                            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                pickPhoto(type)
                            } else {
                                AndPermission.with(this)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_exit_cancel -> {   //取消
                            dialog.dismiss()
                        }
                    }
                }.create().show()
    }

    private fun setPicker() {
        // ImagePicker is a singleton, so these settings stay in force for any later use of the
        // picker in the app.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader() //设置图片加载器
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isMultiMode = true   // 设置选取模式
        imagePicker.isCrop = false        //不进行裁剪
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        // takePhoto and pickPhoto overwrite this limit with the remaining free slots before each
        // launch.
        imagePicker.selectLimit = maxImgCount    //选中数量限制
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.focusWidth = 800   //裁剪框的宽度。单位像素
        imagePicker.focusHeight = 800  //裁剪框的高度。单位像素
        imagePicker.outPutX = 1000   //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000    //保存文件的高度。单位像素
    }

    override fun onItemClick(view: View, position: Int) {
        LogUtils.E("---", view.id.toString() + "")
        if (position == IMAGE_ITEM_ADD) {
            showImgDialog(1)
        } else {
            val intent = Intent(this, ImagePreviewDelActivity::class.java)
            // The preview receives the adapter's current images and the tapped position; its
            // result returns under REQUEST_CODE_PREVIEW.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mAdapter!!.images as ArrayList<ImageItem>)
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position)
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true)
            startActivityForResult(intent, REQUEST_CODE_PREVIEW)
        }
    }

    private fun takePhoto(type: Int) {
        // Limits selection to the free slots: with 4 images already chosen, 9 - 4 = 5 more can be
        // picked.
        ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
        val intent = Intent(this, ImageGridActivity::class.java)
        // Sets EXTRAS_TAKE_PICKERS to true, so the grid screen opens the camera directly.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT_ZHEMG)
    }

    private fun pickPhoto(type: Int) {
        ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
        val intent = Intent(this, ImageGridActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SELECT_ZHEMG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CODE_ITEMS arrives from the picker grid and RESULT_CODE_BACK from the preview
        // screen.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT_ZHEMG) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                // selImageList accumulates every batch, and mImages is a copy of it, so uploads
                // include every image shown in the grid.
                if (images != null) {
                    selImageList!!.addAll(images)
                    mImages = ArrayList(selImageList!!)
                    mAdapter!!.setImages(selImageList)
                }
                LogUtils.E("---", images.size.toString() + "" + "")
            } else {
                // Shown when an items result has no data or arrives under another request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                // Both mImages and selImageList take the preview's list, so images deleted in the
                // preview drop out of the next upload.
                mImages = images
                if (images != null) {
                    selImageList!!.clear()
                    selImageList!!.addAll(mImages!!)
                    mAdapter!!.setImages(selImageList)
                }
            }
        }
    }

    private fun upLoadImageS(path: String) {
        val multipartBody = HashMap<String, RequestBody>()
        val bitmap = ImageUtils.getBitmap(path)
        // Downsampled with a sample size of 4 (roughly a quarter of each side), then re-encoded at
        // quality 100 and turned into JPEG bytes.
        val newBTM = ImageUtils.compressBySampleSize(bitmap, 4, true)//缩小4倍
        val bytes = ImageUtils.bitmap2Bytes(
                ImageUtils.compressByQuality(newBTM, 100, true), Bitmap.CompressFormat.JPEG)
        val mUploadFile = RequestBody.create(MediaType.parse("multipart/form-data"), bytes)
        // The key embeds quote characters so that, once placed in the part's form-data name, the
        // part reads as field file with filename <current millis>.jpg.
        multipartBody.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", mUploadFile)
        LogUtils.E("upload", multipartBody.keys.toString())
        HttpRequest.getHttpInstance().UploadImage(multipartBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onNext(t: ResponseBody) {
                        try {
                            val JO = JSONObject(t.string())
                            LogUtils.E("UploadImages", JO.toString())
                            if (JO.optInt("code") == 200) {
                                val imgUrl = JO.optString("data")
                                // With three images, ShangPuUrl goes from "u0" to "u0,u1" to
                                // "u0,u1,u2".
                                if (mCurrentUpPosition == 0)
                                    ShangPuUrl = imgUrl
                                else
                                    ShangPuUrl = ShangPuUrl + "," + imgUrl
                                Log.e("====mCurrentUpPosition", "第${mCurrentUpPosition}张商铺图已上传")//0  1  2
                                mCurrentUpPosition += 1
                                // 逐张上传，全部完成后提交凭证
                                if (mCurrentUpPosition < mImages!!.size) {
                                    upLoadImageS(mImages!![mCurrentUpPosition].path)
                                } else {
                                    getCertificateAdd()
                                }
                            } else {
                                // On a non-200 code the chain stops quietly. ShangPuUrl keeps the
                                // URLs uploaded so far, and the next submit restarts from index 0.
                                if (mDialog != null && mDialog!!.isShowing) {
                                    mDialog!!.dismiss()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Read and parse failures are routed to onError so the dialog closes
                            // and the upload state resets.
                            onError(e)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }

                    override fun onCompleted() {
                        LogUtils.E("UploadImages", "onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("UploadImages", "onError" + e.message)
                        if (mDialog != null && mDialog!!.isShowing) {
                            mDialog!!.dismiss()
                        }
                        shortToast(this@SignOnlineActivity, "上传失败")
                        mCurrentUpPosition = 0
                        // Clearing this also drops URLs loaded in edit mode, so checkInput will
                        // then require picked images.
                        ShangPuUrl = ""
                    }
                })

    }
    private fun getCertificateAdd() {
        Log.e("====ShangPuUrl", ShangPuUrl)
        // Sends the comma-joined URL string together with the trimmed amount text.
        HttpRequest.getHttpInstance().
                getCertificateAdd(mUserId, ShangPuUrl,this.pid,edt_sign_online_price.text.toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        shortToast(this@SignOnlineActivity, e.message.toString())
                        if (mDialog != null && mDialog!!.isShowing) {
                            mDialog!!.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val response = JSONObject(t.string())
                            LogUtils.E("doRegister", response.toString())
                            if (response.optInt("code") == 200) {
                                // The success dialog appears only on code 200, but the server's
                                // msg is shown as a toast whatever the code.
                                showRefundDialog()
                            }
                            shortToast(this@SignOnlineActivity, response.optString("msg"))
                            if (mDialog != null && mDialog!!.isShowing) {
                                mDialog!!.dismiss()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // A body that cannot be read or parsed is reported through onError,
                            // which toasts the exception message and closes the dialog.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }

                    override fun onCompleted() {}
                })
    }

    private fun showRefundDialog() {
        // Reuses the alert_apply_refund layout and replaces only its title text.
        val view = LayoutInflater.from(this).inflate(R.layout.alert_apply_refund, null)
        view.tv_dialog_title.text = "财务审核中！"
        DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentHolder(ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        // Both buttons close this screen; the dialog cannot be cancelled with the
                        // back key.
                        R.id.btn_cancel_exit -> {
                            finish()
                            dialog.dismiss()
                        }
                        R.id.btn_sure_exit -> {
                            finish()
                            dialog.dismiss()
                        }
                    }
                }.create().show()
    }


    /**
     * This uses its own loading dialog, separate from mDialog. onError also closes it if the
     * response cannot be parsed.
     */
    private fun getCertificate() {
        // The non-null assertion assumes createLoadingDialog returns a dialog; the back key cannot
        // cancel it.
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog!!.setCancelable(false)//设置不能使用返回键取消
        loadingDialog.show()
        HttpRequest.getHttpInstance()
                .getCertificate(mUserId, this.pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("getCertificate", "onError = " + e.message)
                        if (loadingDialog != null && loadingDialog.isShowing)
                            loadingDialog.dismiss()
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val response = JSONObject(t.string())
                            LogUtils.E("getCertificate", response.toString())
                            // On any other code the form stays empty, and the dialog is still
                            // dismissed below.
                            if (response.optInt("code") == 200) {
                                //json数据转化成bean实体类
                                val certificateBean = GsonUtil.parseJsonWithGson(response.toString(), CertificateBean::class.java)
                                setView(certificateBean.data)
                            }
                            if (loadingDialog != null && loadingDialog.isShowing)
                                loadingDialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }

                    override fun onCompleted() {}
                })
    }


}
