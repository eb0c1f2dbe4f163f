/*
 * Runs one step of a multi-screen form for posting or editing a shop-transfer listing. It collects
 * shop photos (up to 12), one video, and two single document images: a business licence and a
 * lease contract. Text fields from earlier screens arrive as intent extras and are passed on
 * unchanged. The document images upload as soon as they are picked. The shop photos upload one at
 * a time when the next button is pressed, then the video, then setIntent forwards everything to
 * PostRepost4Activity. In edit mode the screen first loads the saved record. Remote photos (path
 * starting with "http") sit in the same grid list as local picks, and only the local ones are
 * uploaded.
 */
package com.lanrarex.shopexpert.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import com.blankj.utilcode.utils.ImageUtils
import com.luck.picture.lib.adapter.GridImageAdapter
import com.luck.picture.lib.model.FunctionOptions
import com.luck.picture.lib.model.PictureConfig
import com.luck.picture.lib.util.FullyGridLayoutManager
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.ViewHolder
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.ImageThreePickerAdapter
import com.lanrarex.shopexpert.adapter.ImgAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PostRepostBean
import com.lanrarex.shopexpert.module.PostRepostData
import com.lanrarex.shopexpert.utils.FinishActivityList
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.SpaceItemDecoration
import com.lanrarex.shopexpert.utils.GlideImageLoader
import com.yalantis.ucrop.entity.LocalMedia
import com.yanzhenjie.permission.AndPermission

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_post_repost3.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Registers itself as the photo grid's click listener, so both the add tile and taps on existing
 * photos arrive in onItemClick.
 */
class PostRepost3Activity : BaseActivity(), ImageThreePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Holds only the local images still waiting to upload, rebuilt from selImageList after every
     * pick or preview. It is null until the first pick returns. During the upload chain it is
     * indexed by mCurrentUpPosition.
     */
    private var mImages: ArrayList<ImageItem>? = null
    /**
     * Replaced with a new instance on every initViews call. onActivityResult pushes the current
     * selImageList into it.
     */
    private var mAdapter: ImageThreePickerAdapter? = null
    /**
     * Backs the photo grid and mixes remote and local items. Remote items have an "http" path, and
     * their name holds the bare server path. initViews creates it, and setView and the picker
     * limits dereference it, so initViews must run first (onCreate does this).
     */
    private var selImageList: ArrayList<ImageItem>? = null
    /**
     * Position value that onItemClick compares against to tell the add tile apart from a real
     * photo.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Upper bound for the grid. Each picker launch allows maxImgCount minus the items already
     * shown. For example, 5 shown photos leave 7 picks.
     */
    private val maxImgCount = 12
    /**
     * Codes that start the image picker. The picker answers them with RESULT_CODE_ITEMS. Code 100
     * is for shop photos, 102 for the business licence and 103 for the lease contract.
     */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_SELECT_YYZCIMG = 102
    val REQUEST_CODE_SELECT_ZLHTIMG = 103
    /**
     * Codes used when returning from preview. These come back with RESULT_CODE_BACK and carry the
     * full remaining list in EXTRA_IMAGE_ITEMS.
     */
    val REQUEST_CODE_PREVIEW = 101
    val REQUEST_CODE_PREVIEW_YYZCIMG = 104
    val REQUEST_CODE_PREVIEW_ZLHTIMG = 105

    /**
     * mVideoAdapter 视频的manager 和 listener
     */
    private var mVideoAdapter: GridImageAdapter? = null
    /**
     * Video list shared with mVideoAdapter. An entry whose path contains "http" is treated as
     * already uploaded, and any other entry is uploaded on the next button.
     */
    private val selectMedia = ArrayList<LocalMedia>()
    /**
     * Passed unchanged into the FunctionOptions builder, together with selectType.
     */
    private val selectMode = 1
    /**
     * Colour values are read again from resources just before each video picker config is built.
     */
    private var themeStyle: Int = 0
    private var previewColor: Int = 0
    private var completeColor: Int = 0
    private val selectType = 2
    // true 时打开相机，否则打开相册
    private var mode: Boolean = false
    /**
     * Index into mImages of the image being uploaded. It is set to 0 before each chain starts,
     * after the last image finishes, and on upload failure.
     */
    private var mCurrentUpPosition=0
    /**
     * Single loading dialog for the upload chain. It is created when the button is pressed and
     * dismissed on completion or on any failure path.
     */
    private var mDialog: Dialog?=null
    private val adapter: ImgAdapter by lazy {
        ImgAdapter(R.layout.item_img)
    }
    /**
     * end mVideoAdapter视频的manager 和 listener
     */



    var FengMianUrl=""
    var Title=""
    var LeiXing=""
    var MiaoShu=""
    var QuYu=""
    var DiZhi=""
    var HangYe=""
    var MianJi=""
    var YueZhuJin=""
    var ZhunRangFei=""
    var ZhuangXiu=""
    var PeiTao=""
    var TeSe=""
    /**
     * Server paths of the two document images. upLoadImage sets them after upload, and setView
     * sets them from the saved record.
     */
    var Yyzcimg=""
    var Zlhtimg=""
    /**
     * Comma-joined server paths of all shop photos, in grid order, for example "a.jpg,b.jpg". This
     * is the value sent forward.
     */
    var ShangPuUrl=""
    /**
     * Server path of the uploaded video. It stays empty when no local video is uploaded.
     */
    var mVideoUrl=""
    var userId=""
    /**
     * The value "add" marks a new listing. Any other value is treated as the id of the record to
     * load and edit.
     */
    var editId=""
    /**
     * Order matters here. getIntentData sets editId before the check below. initViews creates
     * selImageList and initRcvVideo creates mVideoAdapter before getEditEdit's response can reach
     * setView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_repost3)
        FinishActivityList.add(this)
        mRlBaseTitle.visibility = View.VISIBLE
        mTvBaseTitle.text = "发布转铺"
        mIvBaseTitleBack.visibility = View.VISIBLE
        // The stored user id defaults to an empty string. It is sent with editId when the saved
        // record is fetched.
        userId= SPUtils.get(this,"user_id","") as String
        getIntentData()
        initViews()
        setPicker()
        initRcvVideo()
        initView()
        if (editId!="add"){
            getEditEdit()
        }
    }
    /**
     * Copies every forwarded field from the intent. When editId is anything other than "add", the
     * screen title switches to the edit wording.
     */
    private fun getIntentData() {
        FengMianUrl = intent.getStringExtra("FengMianUrl")
        Title = intent.getStringExtra("Title")
        LeiXing = intent.getStringExtra("LeiXing")
        MiaoShu = intent.getStringExtra("MiaoShu")
        QuYu = intent.getStringExtra("QuYu")
        DiZhi = intent.getStringExtra("DiZhi")
        HangYe = intent.getStringExtra("HangYe")
        MianJi = intent.getStringExtra("MianJi")
        YueZhuJin = intent.getStringExtra("YueZhuJin")
        ZhunRangFei = intent.getStringExtra("ZhunRangFei")
        ZhuangXiu = intent.getStringExtra("ZhuangXiu")
        PeiTao = intent.getStringExtra("PeiTao")
        TeSe = intent.getStringExtra("TeSe")
        editId = intent.getStringExtra("editId")
        if (editId!="add"){
            mTvBaseTitle.text="修改店铺信息"
        }
    }

    /**
     * Wires the two document images to the source dialog with types 2 and 3. It also wires the
     * next button, which picks one of three paths: upload photos, upload only the video, or go
     * straight on.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.img_post_repost3_yyzcimg).setOnClickListener {
            showImgDialog(2)
        }
        findViewById<ImageView>(R.id.img_post_repost3_zlhtimg).setOnClickListener {
            showImgDialog(3)
        }
        findViewById<Button>(R.id.btn_post_repost3_nex).setOnClickListener {
            // checkInput must pass first. It needs at least one local photo or a non-empty
            // ShangPuUrl.
            if (checkInput()){
                // In add mode, ShangPuUrl starts empty, so it ends up holding only the freshly
                // uploaded paths.
                if (editId=="add"){
                    mCurrentUpPosition=0
                    ShangPuUrl=""
                    mDialog= ProgressDialogUtils.createLoadingDialog(this,"")
                    mDialog!!.setCancelable(false)
                    mDialog!!.show()
                    // Starts the chain with the first local image. Each later image is started
                    // from the previous one's success callback.
                    upLoadImageS(mImages!![mCurrentUpPosition].path)
                }else{
                    //如果不为添加 则是修改
                    if (mImages!=null&&mImages!!.size>0){
                        mCurrentUpPosition=0
                        ShangPuUrl=remoteShopUrls()
                        mDialog= ProgressDialogUtils.createLoadingDialog(this,"")
                        mDialog!!.setCancelable(false)
                        mDialog!!.show()
                        upLoadImageS(mImages!![mCurrentUpPosition].path)
                    }else{
                        // With no new photos, only a local video needs uploading. Otherwise
                        // setIntent runs at once, using the ShangPuUrl and mVideoUrl already held.
                        if (selectMedia!=null&&selectMedia.size>0){
                            if (!selectMedia[0].path.contains("http")){
                                //选择了本地视频
                                mDialog= ProgressDialogUtils.createLoadingDialog(this,"")
                                mDialog!!.setCancelable(false)
                                mDialog!!.show()
                                LogUtils.e("PostRepost3","选择了商铺视频")
                                LogUtils.e("PostRepost3","compressPath"+selectMedia[0].compressPath)
                                upLoadVideo(selectMedia[0].path)
                            }else{
                                //未选择
                                setIntent()
                            }
                        }else{
                            //未选择
                            setIntent()
                        }
                    }
                }
            }

        }
    }

    /**
     * Fills the screen from a saved record. Empty document paths are skipped so nothing is loaded
     * for them.
     */
    private fun setView(data: PostRepostData) {
        Yyzcimg=data.yyzcimg
        Zlhtimg=data.zlhtimg
        if (Yyzcimg!=""){
            GlideLoader.displayImage(this, Yyzcimg, findViewById(R.id.img_post_repost3_yyzcimg))
        }
        if (Zlhtimg!=""){
            GlideLoader.displayImage(this, Zlhtimg, findViewById(R.id.img_post_repost3_zlhtimg))
        }

        // Each comma-separated path becomes a remote grid item. Its path gets the server prefix so
        // the "http" filters treat it as remote, and its name keeps the bare path for
        // remoteShopUrls. For example, "a.jpg,b.jpg" yields two items named "a.jpg" and "b.jpg".
        ShangPuUrl=data.imgs
        ShangPuUrl.split(",").forEach {
            var item=ImageItem()
            item.path="http://api.shop-repost.example/"+it
            item.name=it
            selImageList!!.add(item)
        }
        // Rebuilds the grid adapter so it shows the items just added.
        initViews()
        // Each comma-separated video path becomes a media entry of type 2, and the video adapter
        // is pointed at the filled list.
        mVideoUrl=data.video
        if (mVideoUrl!=""){
            mVideoUrl.split(",").forEach {
                var item=LocalMedia()
                item.type=2
                item.path=it
                selectMedia.add(item)
            }
            mVideoAdapter!!.setList(selectMedia)
            mVideoAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Puts all collected fields, uploaded paths and editId into an intent, and hands it to jump
     * with PostRepost4Activity as the target.
     */
    fun setIntent(){

        var intent= Intent()
        intent.putExtra("FengMianUrl",FengMianUrl)
        intent.putExtra("Title",Title)
        intent.putExtra("LeiXing",LeiXing)
        intent.putExtra("MiaoShu",MiaoShu)
        intent.putExtra("QuYu",QuYu)
        intent.putExtra("DiZhi",DiZhi)
        intent.putExtra("HangYe",HangYe)
        intent.putExtra("MianJi",MianJi)
        intent.putExtra("YueZhuJin",YueZhuJin)
        intent.putExtra("ZhunRangFei",ZhunRangFei)
        intent.putExtra("ZhuangXiu",ZhuangXiu)
        intent.putExtra("PeiTao",PeiTao)
        intent.putExtra("TeSe",TeSe)
        intent.putExtra("ShangPuUrl",ShangPuUrl)
        intent.putExtra("mVideoUrl",mVideoUrl)
        intent.putExtra("editId",editId)
        intent.putExtra("Yyzcimg",Yyzcimg)
        intent.putExtra("Zlhtimg",Zlhtimg)
        jump(this,PostRepost4Activity::class.java,intent)
    }
    /**
     * Because && binds tighter than ||, this reads as (mImages non-null and non-empty) or
     * ShangPuUrl non-empty. An edit that keeps only remote photos therefore passes.
     */
    private fun checkInput(): Boolean {
        if (mImages!=null&& mImages!!.size != 0||ShangPuUrl!="") {
            return true
        } else {
            mCurrentUpPosition = 0
            shortToast(this, "请上传商铺照片")
            return false
        }
    }

    /**
     * Joins the names of the grid's remote items, which are the bare server paths. For example,
     * items [remote "a.jpg", local "/sd/b.jpg"] give "a.jpg".
     */
    private fun remoteShopUrls(): String =
            selImageList!!.filter { it.path.startsWith("http") }.joinToString(",") { it.name }

    /**
     * Routes picker and preview results by result code and then by request code. Document images
     * go straight to upload. Shop photos update the grid and the pending-upload list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // New picks are appended to the grid list. mImages is then rebuilt from every
                // local grid item, not just this batch, so earlier local picks are still uploaded.
                // For example, 2 earlier local picks plus 3 new ones give 5.
                mImages = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                if (mImages != null) {
                    selImageList!!.addAll(mImages!!)
                    mAdapter!!.setImages(selImageList)
                    mImages = ArrayList(selImageList!!.filter { !it.path.startsWith("http") })
                }
                LogUtils.E("---", mImages!!.size.toString() + "")
            } else if (data != null&& requestCode == REQUEST_CODE_SELECT_YYZCIMG) {
                //营业执照图片
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                // The picker limit was set to 1 for this type, so only the first item is used. It
                // uploads immediately as the business licence.
                upLoadImage(images.first(),2)
            }else if (data != null&& requestCode == REQUEST_CODE_SELECT_ZLHTIMG) {
                //租赁合同图片
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                // The same applies here, with type 3 for the lease contract.
                upLoadImage(images.first(),3)
            }else {
                // Reached when the result carries no data or an unknown request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show()
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Preview returns the whole list left after deletions, so the grid is replaced
                // rather than appended to. Both the local list and ShangPuUrl are recomputed,
                // which drops any deleted remote photo from ShangPuUrl.
                mImages = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                if (mImages != null) {
                    selImageList!!.clear()
                    selImageList!!.addAll(mImages!!)
                    mAdapter!!.setImages(selImageList)
                    mImages = ArrayList(selImageList!!.filter { !it.path.startsWith("http") })
                    ShangPuUrl = remoteShopUrls()
                }
            }else if (data != null && requestCode == REQUEST_CODE_PREVIEW_YYZCIMG) {
                //营业执照图片
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first(),2)
            }else if (data != null && requestCode == REQUEST_CODE_PREVIEW_ZLHTIMG) {
                //租赁合同图片
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                upLoadImage(images.first(),3)
            }
        }
    }

    /**
     * The add tile opens the source dialog for shop photos. Any other position opens the preview
     * with the adapter's full list, starting at that position, and the result returns under
     * REQUEST_CODE_PREVIEW.
     */
    override fun onItemClick(view: View, position: Int) {
        LogUtils.E("---", view.id.toString() + "")
        if (position == IMAGE_ITEM_ADD) {
            showImgDialog(1)
        } else {
            //打开预览
            val intentPreview = Intent(this, ImagePreviewDelActivity::class.java)
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mAdapter!!.images as ArrayList<ImageItem>)
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position)
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true)
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW)
        }
    }

    /**
     * 显示相机的Dialog对话框
     */
    private fun showImgDialog(type: Int) {
        // Bottom sheet offering camera or album, with type (1 shop photos, 2 licence, 3 contract)
        // passed through to takePhoto or pickPhoto. When a permission is missing it is only
        // requested, and the user has to choose again after granting it.
        var dialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_take_photo_head))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(object : OnClickListener {
                    override fun onClick(dialogPlus: DialogPlus?, view: View) {
                        dialogPlus!!.dismiss()
                        when (view.id) {
                            R.id.tv_dialog_exit_cancel -> dialogPlus.dismiss()
                            R.id.tv_dialog_take -> {
                                // The camera path needs both the camera and storage permissions.
                                // The album path below checks only storage.
                                if (AndPermission.hasPermission(this@PostRepost3Activity, Manifest.permission.CAMERA) && AndPermission.hasPermission(this@PostRepost3Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    takePhoto(type)
                                } else {
                                    AndPermission.with(this@PostRepost3Activity)
                                            .permission(Manifest.permission.CAMERA)
                                            .send()
                                    AndPermission.with(this@PostRepost3Activity)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send()
                                }
                                dialogPlus.dismiss()
                            }
                            R.id.tv_dialog_alburm -> {
                                if (AndPermission.hasPermission(this@PostRepost3Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    pickPhoto(type)
                                } else {
                                    AndPermission.with(this@PostRepost3Activity)
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .send()
                                }
                                dialogPlus.dismiss()
                            }
                        }
                    }

                }).create()
        dialog.show()
    }

    /**
     * 启动相机拍照
     */
    private fun takePhoto(type: Int) {
        // ImagePicker is a shared singleton, so the select limit is set on every launch. Otherwise
        // a limit of 1 from a document pick would carry over to shop photos. The only difference
        // from pickPhoto is the "TAKE" extra.
        when (type) {
            2 -> {
                //营业照片
                val imagePicker = ImagePicker.getInstance()
                imagePicker.setSelectLimit(1)
                val intent = Intent(this, ImageGridActivity::class.java)
                intent.putExtra("TAKE", true)
                startActivityForResult(intent, REQUEST_CODE_SELECT_YYZCIMG)
            }
            3 -> {
                //租赁证明照片
                val imagePicker = ImagePicker.getInstance()
                imagePicker.setSelectLimit(1)
                val intent = Intent(this, ImageGridActivity::class.java)
                intent.putExtra("TAKE", true)
                startActivityForResult(intent, REQUEST_CODE_SELECT_ZLHTIMG)
            }
            1 -> {
                //商铺照片
                val imagePicker = ImagePicker.getInstance()
                // Caps the new picks so the grid never exceeds maxImgCount.
                imagePicker.setSelectLimit(maxImgCount - selImageList!!.size)
                val intent = Intent(this, ImageGridActivity::class.java)
                intent.putExtra("TAKE", true)
                startActivityForResult(intent, REQUEST_CODE_SELECT)
            }
        }
    }

    /**
     * 从相册中挑选照片
     */
    private fun pickPhoto(type: Int) {
        when (type) {
            2 -> {
                //营业执照图片
                val imagePicker = ImagePicker.getInstance()
                imagePicker.setSelectLimit(1)
                val intent = Intent(this, ImageGridActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_SELECT_YYZCIMG)
            }
            3 -> {
                //租赁合同图片
                val imagePicker = ImagePicker.getInstance()
                imagePicker.setSelectLimit(1)
                val intent = Intent(this, ImageGridActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_SELECT_ZLHTIMG)
            }
            1 -> {
                //商铺照片
                val imagePicker = ImagePicker.getInstance()
                // Uses the same remaining-slot cap as the camera path.
                imagePicker.setSelectLimit(maxImgCount - selImageList!!.size)
                val intent = Intent(this, ImageGridActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_SELECT)
            }
        }

    }

    /**
     * Global ImagePicker settings applied once in onCreate. The per-type select limit is applied
     * later at each launch.
     */
    private fun setPicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.setImageLoader(GlideImageLoader())   //设置图片加载器
        imagePicker.setShowCamera(true)                  //显示拍照按钮
        imagePicker.setMultiMode(true)                   //多选
        imagePicker.isCrop = false                       //不进行裁剪
        imagePicker.isSaveRectangle = true              //是否按矩形区域保存
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.focusWidth = 800                   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.focusHeight = 800                  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.outPutX = 1000                     //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000
    }

    /**
     * 初始化商铺照片
     */
    private fun initViews() {
        if (selImageList == null) {
            selImageList = ArrayList()
        }
        mAdapter = ImageThreePickerAdapter(this, selImageList, maxImgCount)
        mAdapter!!.setOnItemClickListener(this)
        mRcvImageList.layoutManager = GridLayoutManager(this, 3)
        mRcvImageList.isNestedScrollingEnabled=false
        mRcvImageList.setHasFixedSize(true)
        mRcvImageList.adapter = mAdapter
    }


    /**
     * 初始化视频
     */
    private fun initRcvVideo() {
        // Video grid capped at one item. Tapping an existing item plays it from its stored path.
        val manager = FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false)
        mRcvVideo.layoutManager = manager
        mRcvVideo.addItemDecoration(SpaceItemDecoration(20))
        mVideoAdapter = GridImageAdapter(this, onAddPicClickListener)
        mVideoAdapter!!.setList(selectMedia)
        mVideoAdapter!!.setSelectMax(1)
        mRcvVideo.adapter = mVideoAdapter
        mVideoAdapter!!.setOnItemClickListener(GridImageAdapter.OnItemClickListener { position, v ->
            if (selectMedia.size > 0) {
                PictureConfig.getInstance().externalPictureVideo(this, selectMedia[position].path)
            }
        })
    }

    // 添加或删除视频
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick(type: Int, position: Int) {
            if (type == 0) {

                themeStyle = ContextCompat.getColor(this@PostRepost3Activity , R.color.colorPrimary)
                previewColor = ContextCompat.getColor(this@PostRepost3Activity , R.color.tab_color_true)
                completeColor = ContextCompat.getColor(this@PostRepost3Activity , R.color.tab_color_true)

                // One video at most, with compression enabled and a 20-second recording limit.
                // Every result goes to resultCallback.
                val config = FunctionOptions.Builder()
                        .setType(selectType)
                        .setCompress(true)
                        .setEnablePixelCompress(true)
                        .setEnableQualityCompress(true)
                        .setMaxSelectNum(1)
                        .setMinSelectNum(0)
                        .setSelectMode(selectMode)
                        .setShowCamera(true)
                        .setEnablePreview(true)
                        .setPreviewVideo(true)
                        .setRecordVideoDefinition(0)
                        .setRecordVideoSecond(20)
                        .setCustomQQ_theme(0)
                        .setGif(false)
                        .setCompleteColor(completeColor)
                        .setGrade(3)
                        .setCompressQuality(50)
                        .setImageSpanCount(3)
                        .setCompressFlag(1)
                        .setThemeStyle(themeStyle)
                        .create()
                if (mode == true) {//是否打开相机还是相册

                    //拍照
                    val pictureConfig1 = PictureConfig.getInstance().init(config)
                    pictureConfig1.startOpenCamera(this@PostRepost3Activity, resultCallback)

                } else {

                    //相册
                    val pictureConfig = PictureConfig.getInstance().init(config)
                    pictureConfig.openPhoto(this@PostRepost3Activity, resultCallback)

                }
            } else if (type == 1) {
                // Removes the item from the shared list first, so the adapter sees the new size
                // when it is notified.
                selectMedia.removeAt(position)
                mVideoAdapter?.notifyItemRemoved(position)

            }
        }
    }

    private val resultCallback = object : PictureConfig.OnSelectResultCallback {
        // Appends the picked media to the list the video adapter shows and refreshes it. The next
        // button later uploads the first entry's path.
        override fun onSelectSuccess(list: List<LocalMedia>) {
            selectMedia.addAll(list)
            Log.i("callBack_result", selectMedia.size.toString() + "")
            for (media in list) {
                if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    val path = media.cutPath
                    try {
                        val file = File(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (!media.isCompressed) {
                    // 原图
                    val path = media.path
                    try {
                        val file = File(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    val path = media.compressPath
                    try {
                        val file = File(path)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            mVideoAdapter?.setList(selectMedia)
            mVideoAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * end 初始化视频
     */
    private fun upLoadImageS(ImgFile: String) {
        val map = HashMap<String, RequestBody>()  //由于后台参数接收说明上传图片参数名为"file",
        // 所以此处"file"为传递键（String），后用"\"标注， 后面为传递值（文件），以及后缀名，不可或缺。
        var img=ImageUtils.bitmap2Bytes(ImageUtils.compressByQuality(ImageUtils.compressBySampleSize(ImageUtils.getBitmap(ImgFile), 4, true), 100, true), Bitmap.CompressFormat.JPEG)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), img)
        // The map key smuggles the filename into the part header, giving a key of the form file";
        // filename="<millis>.jpg.
        map.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", requestFile)
        LogUtils.E("upload", map.keys.toString())
        // The request runs on a new thread. Callbacks come back on the main thread because they
        // touch the dialog and views.
        HttpRequest.getHttpInstance().UploadImage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                        LogUtils.E("UploadImages", "onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("UploadImages", "onError" + e.message)
                        if (mDialog!=null){
                            if (mDialog!!.isShowing){
                                mDialog!!.dismiss()
                            }
                        }
                        shortToast(this@PostRepost3Activity, "上传失败")
                        mCurrentUpPosition = 0
                        // A failure resets the index and keeps only the paths already on the
                        // server, so the next tap of the button rebuilds ShangPuUrl from the first image.
                        ShangPuUrl=remoteShopUrls()
                    }

                    // A reply code of 200 is treated as success, with the server path in "data".
                    // Any other code is sent through onError so the same cleanup runs.
                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("UploadImages", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                var url = jsonObject.optString("data")
                                // Both branches do the same thing: append with a comma unless
                                // ShangPuUrl is empty. For example, "" then "u1" gives "u1", and
                                // "u1" then "u2" gives "u1,u2".
                                if (mCurrentUpPosition == 0) {
                                    if (ShangPuUrl==""){
                                        ShangPuUrl=url
                                    }else{
                                        ShangPuUrl =ShangPuUrl+","+ url
                                    }
                                } else {
                                    if (ShangPuUrl==""){
                                        ShangPuUrl=url
                                    }else{
                                        ShangPuUrl =ShangPuUrl+","+ url
                                    }
                                }
                                // Advances to the next local image. Once all are done, it moves on
                                // to the video check.
                                mCurrentUpPosition++
                                if (mCurrentUpPosition < mImages!!.size) {
                                    upLoadImageS(mImages!![mCurrentUpPosition].path)
                                } else {
                                    mCurrentUpPosition = 0
                                    var videolist=selectMedia
                                    if (videolist!=null&&videolist.size>0){
                                        // A video path containing "http" means the video is
                                        // already on the server. In that case the dialog closes
                                        // and the flow moves forward without another upload.
                                        if (!videolist[0].path.contains("http")){
                                            //选择了本地视频
                                            LogUtils.e("PostRepost3","选择了商铺视频")
                                            LogUtils.e("PostRepost3","compressPath"+selectMedia[0].compressPath)
                                            upLoadVideo(selectMedia[0].path)
                                        }else{
                                            LogUtils.e("PostRepost3","未选择商铺视频")
                                            //未选择
                                            if (mDialog!=null){
                                                if (mDialog!!.isShowing){
                                                    mDialog!!.dismiss()
                                                }
                                            }
                                            setIntent()
                                        }
                                    }else{
                                        LogUtils.e("PostRepost3","未选择商铺视频")
                                        //未选择
                                        if (mDialog!=null){
                                            if (mDialog!!.isShowing){
                                                mDialog!!.dismiss()
                                            }
                                        }
                                        setIntent()
                                    }

                                }
                            } else {
                                onError(IOException("code = " + jsonObject.optInt("code")))
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            mDialog?.dismiss()
                            shortToast(this@PostRepost3Activity, "上传失败")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mDialog?.dismiss()
                            shortToast(this@PostRepost3Activity, "上传失败")
                        }
                    }

                })
    }

    /**
     * Sends the raw video file as the multipart part "image". On a 200 reply it stores the server
     * path in mVideoUrl and calls setIntent. The dialog is dismissed whatever the outcome.
     */
    private fun upLoadVideo(ImgFile: String) {
        val map = HashMap<String, RequestBody>()
        var file=File(ImgFile)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body1 = MultipartBody.Part.createFormData("image", file.name, requestFile)
        HttpRequest.getHttpInstance().UploadVideo(body1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                        LogUtils.E("UploadVideo", "onCompleted")
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("UploadVideo", "onError" + e.message)
                        shortToast(this@PostRepost3Activity, "视频过大，请重新拍摄上传")
                        if (mDialog!=null){
                            if (mDialog!!.isShowing){
                                mDialog!!.dismiss()
                            }
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("UploadVideo", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                var url = jsonObject.optString("data")
                                mVideoUrl= url
                                LogUtils.e("PostRepost3","mVideoUrl:"+mVideoUrl)
                                setIntent()
                            } else {
                                // A non-200 reply shows the size warning, and the screen stays
                                // put.
                                shortToast(this@PostRepost3Activity, "视频过大，请重新拍摄上传")
                            }
                            if (mDialog!=null){
                                if (mDialog!!.isShowing){
                                    mDialog!!.dismiss()
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            mDialog?.dismiss()
                            shortToast(this@PostRepost3Activity, "视频过大，请重新拍摄上传")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            mDialog?.dismiss()
                            shortToast(this@PostRepost3Activity, "视频过大，请重新拍摄上传")
                        }
                    }

                })
    }

    /**
     * Loads the saved listing for userId and editId on an io thread. Only a 200 reply is parsed
     * into PostRepostBean and applied through setView. Failures are only logged.
     */
    private fun getEditEdit() {
        HttpRequest.getHttpInstance().getEditEdit(userId,editId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("getEditEdit", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("getEditEdit", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                var saveBean=GsonUtil.parseJsonWithGson(jsonObject.toString(), PostRepostBean::class.java)
                                setView(saveBean.data)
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
     * Uploads a single document image right after it is picked, using the same compression and
     * part key as upLoadImageS. Type 2 stores the path in Yyzcimg. Any other type stores it in
     * Zlhtimg. The image view then shows the uploaded copy through the server prefix.
     */
    private fun upLoadImage(ImgFile: ImageItem,type:Int) {
        val map = HashMap<String, RequestBody>()  //由于后台参数接收说明上传图片参数名为"file",
        // 所以此处"file"为传递键（String），后用"\"标注， 后面为传递值（文件），以及后缀名，不可或缺。
        LogUtils.e("PostRepost3","img"+ImgFile.path.toString())
        var img=ImageUtils.bitmap2Bytes(ImageUtils.compressByQuality(ImageUtils.compressBySampleSize(ImageUtils.getBitmap(ImgFile.path), 4, true), 100, true), Bitmap.CompressFormat.JPEG)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), img)
        map.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", requestFile)
        HttpRequest.getHttpInstance().UploadImage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {
                        LogUtils.E("UploadImage", "onCompleted")
                    }

                    // On failure only a toast is shown, and the previous document path is kept.
                    override fun onError(e: Throwable) {
                        LogUtils.E("UploadImage", "onError" + e.message)
                        shortToast(this@PostRepost3Activity, "上传失败")
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("UploadImage", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                if (type==2){
                                    val url = jsonObject.optString("data")
                                    Yyzcimg=url
                                    LogUtils.e("PostRepost3","Url"+Yyzcimg)
                                    GlideLoader.displayImage(this@PostRepost3Activity, "http://api.shop-repost.example/"+Yyzcimg, findViewById<ImageView>(R.id.img_post_repost3_yyzcimg))
                                }else{
                                    val url = jsonObject.optString("data")
                                    Zlhtimg=url
                                    LogUtils.e("PostRepost3","Url"+Zlhtimg)
                                    GlideLoader.displayImage(this@PostRepost3Activity,  "http://api.shop-repost.example/"+Zlhtimg, findViewById<ImageView>(R.id.img_post_repost3_zlhtimg))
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
}
