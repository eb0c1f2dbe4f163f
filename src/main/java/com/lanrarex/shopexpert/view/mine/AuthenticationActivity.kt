/*
 * Runs the identity verification screen: the user uploads front and back photos of an ID card,
 * enters a name and ID number, and submits them. Unless launched with type "add", it first loads
 * the saved personal data to prefill the fields and both image paths. Each photo goes from a
 * bottom dialog to the ImagePicker grid (camera or album), comes back through onActivityResult,
 * and is compressed and uploaded. The server's returned path is then stored in zhengUrl or fanUrl.
 * checkInput requires both stored paths, so both uploads must succeed before getIdentity can send
 * them.
 */
package com.lanrarex.shopexpert.view.mine

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.utils.ImageUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.m7.imkfsdk.utils.RegexUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PersonalBean
import com.lanrarex.shopexpert.module.PersonalBeanData
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.GlideImageLoader
import com.yanzhenjie.permission.AndPermission
import java.io.IOException
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_authentication.*
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 身份认证
 */
class AuthenticationActivity : BaseActivity() {
    /**
     * Request codes for the picker launched from takePhoto or pickPhoto. The request code, not the
     * result, tells onActivityResult which side the image belongs to: 20 means the front (zheng)
     * and 21 the back (fan).
     */
    private val REQUEST_CODE_SELECT_ZHENG = 20
    private val REQUEST_CODE_SELECT_FAN = 21
    /**
     * Preview codes are matched only for the back-button result in onActivityResult; the launches
     * in takePhoto and pickPhoto use the select codes above.
     */
    val REQUEST_CODE_PREVIEW_ZHENG = 102
    val REQUEST_CODE_PREVIEW_FAN = 103

    /**
     * Server-side paths of the front and back images. They are empty until setView prefills them
     * or an upload succeeds, and checkInput refuses to submit while either is empty.
     */
    var zhengUrl = ""
    var fanUrl = ""
    //获取id
    var mUserId = ""
    /**
     * Launch mode read from the "type" extra. The value "add" skips loading existing personal
     * data, and any other value triggers getPersonalData.
     */
    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "身份认证"
        type = intent.getStringExtra("type")
        // The user id is read through SPUtils with an empty default and is sent with both the data
        // query and the submission.
        mUserId = SPUtils.get(this, "user_id", "") as String
        if (type != "add") {
            getPersonalData()
        }
        // The shared picker is configured once here, before either photo tile can open it;
        // takePhoto and pickPhoto only adjust selectLimit.
        setPicker()
        initView()
    }


    private fun initView() {
        // Side 1 is the front photo and 2 the back. The number travels through showImgDialog to
        // takePhoto or pickPhoto, where it picks the request code.
        img_authentication_zheng.setOnClickListener {
            showImgDialog(1)
        }
        img_authentication_fan.setOnClickListener {
            showImgDialog(2)
        }
        tv_authentication_xieYi.setOnClickListener {
            val intent = Intent(this@AuthenticationActivity, WebActivity::class.java)
            intent.putExtra("link", "http://api.shop.example/yszc.html")
            intent.putExtra("title", "用户协议及隐私政策")
            startActivity(intent)
        }
        // Validation runs first, so an incomplete form never reaches the network or shows the
        // loading dialog.
        btn_authentication_bind.setOnClickListener {
            if (checkInput()) {
                getIdentity()
            }

        }
    }

    /**
     * Copies the stored image paths into zhengUrl and fanUrl as well as the form, so a user with
     * saved data can resubmit without uploading both photos again. These images are displayed from
     * the paths exactly as given.
     */
    private fun setView(data: PersonalBeanData) {
        edt_authentication_name.setText(data.identity_name)
        edt_authentication_id.setText(data.identity_number)
        zhengUrl = data.identity_img
        fanUrl = data.identity_imgs
        GlideLoader.displayImage(this, data.identity_img, img_authentication_zheng)
        GlideLoader.displayImage(this, data.identity_imgs, img_authentication_fan)
    }

    /**
     * Fetches the saved personal data on an IO thread and handles the reply on the main thread,
     * where the views can be updated.
     */
    private fun getPersonalData() {
        HttpRequest.getHttpInstance().getPersonalData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("getPersonalData", "onError = ${e.message}")
                    }

                    override fun onCompleted() {
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("getPersonalData", json.toString())
                            // Only a body whose code is 200 is parsed into PersonalBean and shown.
                            // optInt gives 0 when code is missing, so such a reply leaves the form
                            // empty. Parse and read errors are only printed.
                            if (json.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(json.toString(), PersonalBean::class.java)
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

    private fun showImgDialog(side: Int) {
        val dialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { plus, view ->
                    plus.dismiss()
                    when (view.id) {
                        R.id.tv_dialog_take -> {
                            // Taking a photo needs both camera and storage permission. If either
                            // is missing, both are requested and the dialog closes without opening
                            // the camera, so the user must tap again after granting.
                            if (AndPermission.hasPermission(this@AuthenticationActivity, Manifest.permission.CAMERA) && AndPermission.hasPermission(this@AuthenticationActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                takePhoto(side)
                            } else {
                                //请求摄像头和手机存储的权限
                                AndPermission.with(this@AuthenticationActivity).permission(Manifest.permission.CAMERA).send()
                                AndPermission.with(this@AuthenticationActivity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).send()
                            }
                            plus.dismiss()
                        }
                        R.id.tv_dialog_alburm -> {
                            //请求手机存储权限
                            if (AndPermission.hasPermission(this@AuthenticationActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Choosing from the album needs only storage permission.
                                pickPhoto(side)
                            } else {
                                AndPermission.with(this@AuthenticationActivity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).send()
                            }
                            plus.dismiss()
                        }
                        R.id.tv_dialog_exit_cancel -> plus.dismiss()
                    }
                }.create()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed selection arrives under EXTRA_RESULT_ITEMS. selectLimit is 1, so only the
        // first item is uploaded. Example: requestCode 21 with one image uploads it as the back
        // side.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//点击确定按钮
            if (data != null && requestCode == REQUEST_CODE_SELECT_ZHENG) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first(), "zheng")
            } else if (data != null && requestCode == REQUEST_CODE_SELECT_FAN) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first(), "fan")
            } else {
                // Reached when a confirmed result has no data or carries a request code that
                // matches neither side.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//点击返回按钮
            // A back-button result carries its images under EXTRA_IMAGE_ITEMS and is matched
            // against the preview codes. Any other combination is ignored without a message.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_ZHENG) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first(), "zheng")
            } else if (data != null && requestCode == REQUEST_CODE_PREVIEW_FAN) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first(), "fan")
            }
        }
    }

    /**
     * 初始框架
     */
    private fun setPicker() {
        // These settings go to the shared ImagePicker instance, so they stay in effect for every
        // later launch of ImageGridActivity. Cropping is off, and upLoadImage does its own
        // downsizing before the upload.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true                //显示拍照按钮
        imagePicker.isMultiMode = true                 //是否是多选模式
        imagePicker.isCrop = false                     //不进行裁剪
        imagePicker.isSaveRectangle = true             //是否按矩形区域保存
        imagePicker.style = CropImageView.Style.RECTANGLE //裁剪框的形状
        imagePicker.focusWidth = 800                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = 800                 //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000                     //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000                     //保存文件的高度。单位像素

    }


    private fun takePhoto(side: Int) {
        val imagePicker = ImagePicker.getInstance()
        // Limits each launch to one image, which is why onActivityResult reads only the first
        // item.
        imagePicker.selectLimit = 1
        val intent = Intent(this, ImageGridActivity::class.java)
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)  //直接调拍照
        if (side == 1) {
            startActivityForResult(intent, REQUEST_CODE_SELECT_ZHENG)
        } else
            startActivityForResult(intent, REQUEST_CODE_SELECT_FAN)
    }

    /**
     * Works like takePhoto but without the take-pickers extra, so the user chooses from the grid
     * instead of going straight to the camera.
     */
    private fun pickPhoto(side: Int) {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.selectLimit = 1
        val intent = Intent(this, ImageGridActivity::class.java)
        if (side == 1) {
            startActivityForResult(intent, REQUEST_CODE_SELECT_ZHENG)
        } else
            startActivityForResult(intent, REQUEST_CODE_SELECT_FAN)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: front image,
     * back image, name present, ID number present, ID format via RegexUtils.checkIdCard, and then
     * the agreement checkbox. Example: a fully filled form with the agreement unchecked fails only
     * at the last step.
     */
    private fun checkInput(): Boolean {
        if (zhengUrl.isEmpty()) {
            shortToast(this, "请上传身份证人像面")
            return false;
        }
        if (fanUrl.isEmpty()) {
            shortToast(this, "请上传身份证国徽面")
            return false;
        }
        if (edt_authentication_name.text.isEmpty()) {
            shortToast(this, "请输入姓名")
            return false;
        }
        if (edt_authentication_id.text.isEmpty()) {
            shortToast(this, "请输入证件号")
            return false;
        }
        if (!RegexUtils.checkIdCard(edt_authentication_id.text.toString())) {
            shortToast(this, "请输入正确身份证号码")
            return false
        }
        if (!cv_authentication_xieyi.isChecked) {
            shortToast(this, "请勾选用户协议及隐私政策")
            return false
        }
        return true
    }

    /**
     * Uploads the picked image as one multipart part. On success it saves the returned path for
     * the given side and refreshes that image view; "zheng" means the front and any other value
     * the back.
     */
    private fun upLoadImage(data: ImageItem, side: String) {
        val parameters = HashMap<String, RequestBody>()
        LogUtils.e("xwz", "img" + data.path.toString())
        // Decodes the file, downsamples it with sample size 4, re-encodes it at quality 100, and
        // produces JPEG bytes. This all runs on the main thread, because only the network call
        // below is moved off it.
        val source = ImageUtils.bitmap2Bytes(ImageUtils.compressByQuality(ImageUtils.compressBySampleSize(ImageUtils.getBitmap(data.path), 4, true), 100, true), Bitmap.CompressFormat.JPEG)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), source)
        // The key contains embedded quotes so that, once it is placed inside a quoted part name,
        // it yields the name "file" plus a filename of the current millis with .jpg. The timestamp
        // keeps successive file names distinct.
        parameters.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", requestBody)
        HttpRequest.getHttpInstance().UploadImage(parameters)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                        LogUtils.E("UploadImage", "onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("UploadImage", "onError" + e.message)
                        shortToast(this@AuthenticationActivity, "上传失败")
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("UploadImage", json.toString())
                            // A reply whose code is not 200 leaves both paths unchanged and shows
                            // nothing. Only transport errors reach onError and show the failure
                            // toast.
                            if (json.optInt("code") == 200) {
                                val imgUrl = json.optString("data")
                                LogUtils.e("xwz", "Url" + imgUrl)
                                if (side == "zheng") {
                                    zhengUrl = imgUrl
                                    // The stored value is the relative path returned by the
                                    // server; the host is added only for display.
                                    GlideLoader.displayImage(this@AuthenticationActivity, "http://api.shop.example/" + imgUrl, img_authentication_zheng)

                                } else {
                                    fanUrl = imgUrl
                                    GlideLoader.displayImage(this@AuthenticationActivity, "http://api.shop.example/" + imgUrl, img_authentication_fan)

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
     * Sends the user id, name, ID number and both image paths, with a loading dialog shown until a
     * reply or error arrives.
     */
    private fun getIdentity() {
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        // The front side goes as identity_img and the back as identity_imgs, as setView reads them.
        HttpRequest.getHttpInstance().getIdentity(mUserId, edt_authentication_name.text.toString(),
                edt_authentication_id.text.toString(), zhengUrl, fanUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message)
                        if (e.message != null) shortToast(this@AuthenticationActivity, e.message!!)
                        if (dialog != null && dialog.isShowing) dialog.dismiss()
                    }

                    override fun onCompleted() {

                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val json = JSONObject(responseBody.string())
                            LogUtils.E("doRegister", json.toString())
                            // On code 200 the activity finishes. Whatever the code, the server's
                            // msg is then shown as a toast and the dialog is dismissed.
                            if (json.optInt("code") == 200) {
                                finish()
                            }
                            shortToast(this@AuthenticationActivity, json.optString("msg"))
                            if (dialog != null && dialog.isShowing) dialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // Parse and read failures go through onError, so the dialog is still
                            // dismissed and the exception message is shown.
                            onError(e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onError(e)
                        }
                    }
                })
    }


}
