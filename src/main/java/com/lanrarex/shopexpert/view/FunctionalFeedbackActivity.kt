/*
 * Shows a feedback form where the user picks a feedback type from a server-supplied list, writes a
 * description, optionally attaches one photo, enters a contact name and phone, and submits it.
 * onCreate reads the stored user id, configures the shared ImagePicker and wires the views. A
 * chosen photo comes back through onActivityResult and is compressed and uploaded right away. The
 * returned relative path is kept in mUrl, and getFunctional later sends it along with the text
 * fields. Submission runs only after checkInput passes, and a server code of 200 closes the
 * screen.
 */
package com.lanrarex.shopexpert.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.utils.ImageUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.FunctionalFeedbackAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.FunctionalBean
import com.lanrarex.shopexpert.module.FunctionalData
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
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

class FunctionalFeedbackActivity : BaseActivity() {
    /**
     * Request code shared by takePhoto and pickPhoto, so onActivityResult handles camera and album
     * results the same way.
     */
    private val REQUEST_CODE_SELECT_ZHEMG = 20
    /**
     * onActivityResult only accepts a RESULT_BACK_ITEMS result when it carries this request code.
     */
    val REQUEST_CODE_PREVIEW_ZHENG = 102
    /**
     * One adapter instance is reused every time the type dialog opens; showListDialog replaces its
     * data and its onItemClick each time.
     */
    private val adapter by lazy { FunctionalFeedbackAdapter(R.layout.item_functional_feedback) }
    /**
     * Relative path of the uploaded image, empty until an upload returns code 200 and replaced by
     * each later successful upload; getFunctional sends whatever value it holds at submit time.
     */
    var mUrl: String =""

    /**
     * Read once in onCreate from SPUtils with an empty-string default, so it is empty if no user
     * id was stored.
     */
    var USER_ID: String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_functional_feedback)
        StatusBarUtil.setStatusBarColor(this@FunctionalFeedbackActivity,R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener {
            finish()
        }
        val head_center_title=findViewById<TextView>(R.id.tv_head_title)
        head_center_title.text="功能反馈"
        // Must run before any submit, because getFunctional sends USER_ID as its first argument.
        USER_ID=SPUtils[this, "user_id", ""] as String
        // The picker is configured before initView wires the image click, so the singleton already
        // has its loader and options when the dialog can first open it.
        setPicker()
        initView()
    }

    private fun initView() {
        // Tapping the type field fetches the list from the server each time instead of caching it.
        findViewById<TextView>(R.id.tv_functional_feedback_type).setOnClickListener {
            getFunctionalList()
        }
        findViewById<ImageView>(R.id.img_functional_feedback).setOnClickListener {
            showImgDialog()
        }
        // Sets the counter's starting text, since afterTextChanged only fires once the text
        // changes; the 200 is display-only and is not enforced here.
        findViewById<TextView>(R.id.tv_functional_feedback_nums).text="0/200"
        findViewById<EditText>(R.id.edt_functional_feedback_msg).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The counter shows the current character count, e.g. 12 typed characters display
                // as 12/200.
                val length=p0!!.length
                findViewById<TextView>(R.id.tv_functional_feedback_nums).text=length.toString()+"/200"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        findViewById<Button>(R.id.btn_functional_feedback).setOnClickListener {
            // checkInput shows its own toast on failure, so a failed check just skips the request.
            if (checkInput()){
                getFunctional()
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time. The type text is non-empty only after an item was picked in showListDialog. The
     * description must be at least 10 characters: 9 fails, 10 passes.
     */
    private fun checkInput(): Boolean {
        if (findViewById<TextView>(R.id.tv_functional_feedback_type).text.isNullOrEmpty()){
            shortToast(this,"请选择反馈问题的类型")
            return false
        }
        if (findViewById<EditText>(R.id.edt_functional_feedback_msg).text.isNullOrEmpty()){
            shortToast(this,"请输入问题描述")
            return false
        }
        // Reached only when the description is non-empty, so the empty case keeps its own message.
        if (findViewById<EditText>(R.id.edt_functional_feedback_msg).text.length<10){
            shortToast(this,"请输入10字以上的问题描述")
            return false
        }
        if (findViewById<EditText>(R.id.edt_functional_feedback_name).text.isNullOrEmpty()){
            shortToast(this,"请输入联系人姓名")
            return false
        }
        if (findViewById<EditText>(R.id.edt_functional_feedback_phone).text.isNullOrEmpty()){
            shortToast(this,"请输入手机号码")
            return false
        }
        return true
    }


    private fun showImgDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    dialog!!.dismiss()
                    // The dialog is dismissed above before the branch runs, so each branch only
                    // decides what to start next.
                    when (view.id) {
                        R.id.tv_dialog_exit_cancel//取消
                        -> dialog!!.dismiss()
                        R.id.tv_dialog_take//去拍照
                        -> {
                            // The camera branch requests permissions when camera or storage is
                            // missing; it goes straight to takePhoto only when both are granted.
                            if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA) ||
                                    !AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Camera and storage are requested separately, and no picker is
                                // started on this path.
                                AndPermission.with(this)
                                        .permission(Manifest.permission.CAMERA)
                                        .send()
                                AndPermission.with(this).permission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                            } else {
                                takePhoto()
                            }
                            dialog.dismiss()
                        }
                        R.id.tv_dialog_alburm//去相册
                        -> {
                            // The album path needs only the storage permission, not the camera.
                            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                pickPhoto()
                            } else {
                                AndPermission.with(this).permission(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                            }
                            dialog.dismiss()
                        }
                    }
                }
                .create().show()
    }

    /**
     * Applies settings to the ImagePicker singleton once, in onCreate. takePhoto and pickPhoto add
     * only a selection limit of 1 on top of these, so multi mode still returns a list, but it
     * holds at most one item.
     */
    private fun setPicker() {


        //设置图片加载器
        val instance=ImagePicker.getInstance()
        instance.setImageLoader(GlideImageLoader())
        instance.setShowCamera(true)
        //显示拍照按钮
        instance.setMultiMode(true)
        // Cropping is off, so the picked image is returned uncropped and the 800 and 1000 pixel
        // sizes below are not used in that path.
        instance.setCrop(false)
        //允许裁剪（单选才有效）
        instance.setSaveRectangle(true)
        //是否按矩形区域保存
        instance.setStyle(CropImageView.Style.RECTANGLE)
        //裁剪框的形状
        instance.setFocusWidth(800)
        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        instance.setFocusHeight(800)
        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        instance.setOutPutX(1000)
        //保存文件的宽度。单位像素
        instance.setOutPutY(1000)
        //保存文件的高度。单位像素
    }

    /**
     * Opens the picker grid with EXTRAS_TAKE_PICKERS set, which makes ImageGridActivity go
     * straight to the camera.
     */
    private fun takePhoto() {

        //拍照
        val instance=ImagePicker.getInstance()
        // The limit is set on each call because the singleton is shared and setPicker does not set
        // one.
        instance.setSelectLimit(1)
        val intentthree = Intent(this, ImageGridActivity::class.java)
        intentthree.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true)
        startActivityForResult(intentthree, REQUEST_CODE_SELECT_ZHEMG)
    }

    /**
     * Same as takePhoto but without the camera extra, so the grid of existing photos is shown.
     */
    private fun pickPhoto() {
        val instance=ImagePicker.getInstance()
        instance.setSelectLimit(1)
        val intentthree = Intent(this,ImageGridActivity::class.java)
        startActivityForResult(intentthree, REQUEST_CODE_SELECT_ZHEMG)
    }

    /**
     * Only the first returned image is uploaded, and the upload starts as soon as it is picked,
     * not at submit time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CODE_ITEMS carries EXTRA_RESULT_ITEMS, while RESULT_BACK_ITEMS carries
        // EXTRA_IMAGE_ITEMS, so each branch reads its own extra.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT_ZHEMG) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                        ?: return
                upLoadImage(images.first())
            } else {
                // Shown when the picker returned items but the intent was null or came from
                // another request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }
        } else if (resultCode == ImagePicker.RESULT_BACK_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW_ZHENG) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first())
            }
        }

    }

    /**
     * The file is decoded, shrunk and re-encoded as JPEG bytes before being sent as a single
     * multipart body. Success only updates mUrl and the preview image, while a failure shows a
     * toast and leaves mUrl as it was.
     */
    private fun upLoadImage(data: ImageItem) {
        val map: HashMap<String, RequestBody> = HashMap()
        LogUtils.e("devlog", "img" + data.path.toString())
        // A sample size of 4 decodes the bitmap at a quarter of its width and height, e.g.
        // 4000x3000 becomes 1000x750, and quality 100 then keeps that reduced image at full JPEG
        // quality.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtils.bitmap2Bytes(ImageUtils.compressByQuality(ImageUtils.compressBySampleSize(ImageUtils.getBitmap(data.path), 4, true), 100, true), Bitmap.CompressFormat.JPEG))
        // The key carries embedded quotes so the part is named file and gets a filename of the
        // current time in milliseconds followed by .jpg.
        map["file\"; filename=\"" + System.currentTimeMillis() + ".jpg"] = requestFile
        val hh = HttpRequest.httpInstance.UploadImage(map)
        // The upload is subscribed on a new thread and its result is delivered on the main thread,
        // where the views are updated.
        hh.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onError(e: Throwable) {
                        LogUtils.E("UploadImage", "onError" + e.message)
                        shortToast(this@FunctionalFeedbackActivity, "上传失败")
                    }

                    override fun onNext(t: ResponseBody) {
                        try {

                            // The body is read once with string(); a non-200 code is ignored
                            // without a message.
                            val uploadReturnObj = JSONObject(t.string())
                            LogUtils.E("UploadImage", uploadReturnObj.toString())
                            val code = uploadReturnObj.optInt("code")
                            if (code == 200) {
                                // The server's data field holds a path that is stored as is and
                                // appended to a fixed base address only for the preview.
                                mUrl=uploadReturnObj.optString("data")
                                LogUtils.e("devlog","Url"+mUrl)
                                GlideLoader.displayImage(this@FunctionalFeedbackActivity,"http://api.sample-shop.example/"+mUrl,findViewById<ImageView>(R.id.img_functional_feedback))
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onCompleted() {
                        LogUtils.E("UploadImage", "onCompleted")
                    }
                })
    }

    /**
     * On code 200 the same JSON is parsed again with Gson into FunctionalBean, and its data list
     * feeds the selection dialog. Other codes and request errors show nothing to the user and are
     * only logged.
     */
    private fun getFunctionalList() {
        HttpRequest.httpInstance.functionalList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetLocationCity", "onError = " + e.message)
                    }

                    override fun onNext(t: ResponseBody?) {
                        try {
                            val functionalObj = JSONObject(t!!.string())
                            LogUtils.E("doGetLocationCity", functionalObj.toString())
                            val code = functionalObj.optInt("code")
                            if (code == 200) {
                                val parseObject = GsonUtil.parseJsonWithGson(functionalObj.toString(), FunctionalBean::class.java)
                                val data=parseObject.data
                                showListDialog(data)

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
     * Selecting an item writes its name into the type field that checkInput and getFunctional
     * read, then closes the dialog. The dialog's own click listener handles only the close icon.
     */
    private fun showListDialog(list:List<FunctionalData>) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_functional_feedback, null)
        contentView.findViewById<RecyclerView>(R.id.rv_dialog_functional_feedback).layoutManager= LinearLayoutManager(this)
        contentView.findViewById<RecyclerView>(R.id.rv_dialog_functional_feedback).adapter=adapter
        // Assigned before show, so the list is filled when the dialog first appears.
        adapter.datas = list
        val dialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(contentView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.img_dialog_functional_feedback_close -> dialog.dismiss()
                    }
                }
                .create()
        dialog.show()
        // Set after create because the lambda needs the dialog reference to dismiss it.
        adapter.onItemClick = {
            findViewById<TextView>(R.id.tv_functional_feedback_type).setText(it.name)
            dialog.dismiss()
        }
    }
    /**
     * A loading dialog stays up while the request runs, and the response or error handlers close
     * it.
     */
    private fun getFunctional( ) {
        val dialog: Dialog= ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.show()
        // Sends the user id, chosen type name, description, image path (empty if none was
        // uploaded), contact name and phone, in that order.
        HttpRequest.httpInstance.getFunctional(USER_ID,findViewById<TextView>(R.id.tv_functional_feedback_type).text.toString()
        ,findViewById<EditText>(R.id.edt_functional_feedback_msg).text.toString()
        ,mUrl
                ,findViewById<EditText>(R.id.edt_functional_feedback_name).text.toString()
                ,findViewById<EditText>(R.id.edt_functional_feedback_phone).text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doRegister", e.message )
                        // The exception message itself is shown as the toast text.
                        shortToast(this@FunctionalFeedbackActivity, e.message.toString())
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody?) {
                        try {
                            val registerObj = JSONObject(t!!.string())
                            LogUtils.E("doRegister", registerObj.toString())
                            val code = registerObj.optInt("code")
                            // finish does not stop this method, so the server's msg toast and the
                            // dialog dismissal below still run after a successful submit.
                            if (code == 200) {
                              finish()
                            }
                            // For any code, including failures, the server's msg is shown and the
                            // user stays on the form unless the code was 200.
                            shortToast(this@FunctionalFeedbackActivity,registerObj.optString("msg"))
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
    }
}
