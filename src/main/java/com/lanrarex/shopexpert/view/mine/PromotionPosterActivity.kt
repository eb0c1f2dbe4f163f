/*
 * Shows a horizontal list of poster types and the poster image for the chosen type, and lets the
 * user save that image to the gallery. Loading is chained: initView calls getCodeImgData, whose
 * successful response marks the first type selected and passes the list to setView. setView
 * requests that type's poster through doGetCodeData and makes item clicks request other types.
 * Each request shows its own non-cancelable loading dialog, parses the body on the main thread and
 * acts only when its "code" field is 200. The save button, wired in setView, goes through a
 * storage permission check to saveImage, which snapshots the poster ImageView into a bitmap.
 */
package com.lanrarex.shopexpert.view.mine

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.PromotionPosterAdapter
import com.lanrarex.shopexpert.app.MyApplication
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.base.WebLinkActivity
import com.lanrarex.shopexpert.common.longToast
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.PromotionCodeBean
import com.lanrarex.shopexpert.utils.GlideLoader
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.ImgUtils
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.ToastUtils
import com.lanrarex.shopexpert.view.MyFansActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

//推广海报
class PromotionPosterActivity : BaseActivity() {
    private var mDialog: Dialog? = null
    /**
     * Created on first access in initView, after setContentView, with item_promotion_poster as its
     * item layout resource.
     */
    private val adapter: PromotionPosterAdapter by lazy {
        PromotionPosterAdapter(R.layout.item_promotion_poster)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_poster)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        findViewById<ImageView>(R.id.img_head_left).setOnClickListener { this.finish() }
        findViewById<TextView>(R.id.tv_head_title).text = "推广海报"

        // The right header text is made visible here and opens WebLinkActivity with fixed "link"
        // and "title" extras.
        findViewById<TextView>(R.id.tv_head_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_head_right).text = "邀请指南"
        findViewById<TextView>(R.id.tv_head_right).setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java)
            intent.putExtra("link", "https://wechat.poster-site.example/yqzn")
            intent.putExtra("title", "邀请指南")
            startActivity(intent)
        }
        findViewById<Button>(R.id.btn_promotion_poster_fensi).setOnClickListener {
            val intent = Intent(this, MyFansActivity::class.java)
            startActivity(intent)
        }
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_promotion_poster).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_promotion_poster).adapter = adapter
        adapter.recyclerView = findViewById(R.id.rv_promotion_poster)
        getCodeImgData()
    }

    /**
     * Called only after the type list has loaded, and list.first() requires that list to be
     * non-empty. The first poster is requested at once, matching the item already marked selected
     * in getCodeImgData. The save button gets its listener only here, so this code gives it none
     * until the list arrives, and each reload replaces both that listener and the item click
     * handler.
     */
    private fun setView(list: List<PromotionCodeBean.DataBean>) {
        doGetCodeData(list.first().id)
        adapter.datas = list
        adapter.onItemClick = {
            doGetCodeData(it.id)
        }
        findViewById<Button>(R.id.btn_promotion_poster_baocun).setOnClickListener {
            getRxPermissions()
        }
    }

    /**
     * RxPermissions combines both storage permissions into one result that is true only when all
     * are granted. Below API 23 permissions are granted at install time, so the image is saved
     * directly.
     */
    private fun getRxPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            //执行操作
                            saveImage()
                        } else {
                            longToast("保存图片需申请外部存储权限")
                        }
                    }
        } else {
            //如果 API level 小于 23 时
            saveImage()
        }
    }

    /**
     * Fetches the list of poster types. The dialog is dismissed on errors and after every parsed
     * response, but setView runs only when code is 200, so any other code just closes the dialog.
     */
    private fun getCodeImgData() {
        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.setCancelable(false)
        dialog.show()
        HttpRequest.getHttpInstance().doGetImageData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        dialog.dismiss()
                        LogUtils.E("doGetFansData", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            // ResponseBody.string() reads the whole body once and can throw
                            // IOException, which the second catch block handles alongside
                            // malformed JSON.
                            val backMsg = JSONObject(responseBody.string())
                            LogUtils.E("doGetFansData", backMsg.toString())
                            if (backMsg.optInt("code") == 200) {
                                val bean = GsonUtil.parseJsonWithGson(backMsg.toString(), PromotionCodeBean::class.java)
                                val data = bean.data
                                // Marking the first item selected before setView keeps the
                                // highlighted item in step with the poster that setView loads
                                // first.
                                data.first().isSelected = true
                                setView(data)
                            }
                            dialog.dismiss()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            dialog.dismiss()
                            shortToast("加载失败，请稍后重试")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            dialog.dismiss()
                            shortToast("加载失败，请稍后重试")
                        }
                    }
                })
    }

    /**
     * Loads the poster for one type id. It sends mTypes together with the stored user_id, or an
     * empty string when none is saved, and on code 200 treats the "data" field as an image URL for
     * the poster ImageView.
     */
    private fun doGetCodeData(mTypes: String) {

        val dialog = ProgressDialogUtils.createLoadingDialog(this, "")
        dialog.setCancelable(false)
        dialog.show()
        val userId = SPUtils.get(this, "user_id", "") as String
        HttpRequest.getHttpInstance().doGetCodeData(userId, mTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetCodeData", "onError = " + e.message)
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val backMsg = JSONObject(responseBody.string())
                            LogUtils.E("doGetCodeData", backMsg.toString())
                            if (backMsg.optInt("code") == 200) {
                                // optString returns an empty string when "data" is absent, and
                                // that value still goes to GlideLoader.
                                val url = backMsg.optString("data")
                                GlideLoader.displayPosterImage(this@PromotionPosterActivity, url, findViewById(R.id.img_promotion_poster))
                            }
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                            shortToast("加载失败，请稍后重试")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                            shortToast("加载失败，请稍后重试")
                        }
                    }
                })
    }

    /**
     * 对View进行截图
     */
    private fun screenshot(view: View) {
        // Renders the view into its drawing cache. If the cache is null, the method dismisses
        // mDialog when it is set, shows a failure toast and returns.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap: Bitmap? = view.drawingCache
        if (bitmap == null) {
            mDialog?.dismiss()
            ToastUtils.showShortTosat(MyApplication.mContext, "保存失败")
            return
        }
        try {
            // The PNG is written to screenshot.png in the external storage root, replacing any
            // earlier file of that name, and the same bitmap is also inserted into MediaStore as a
            // separate gallery entry. The PNG format ignores the quality value of 100.
            val storePath = Environment.getExternalStorageDirectory().path + File.separator + "screenshot.png"
            val file = File(storePath)
            val fOut = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)

            MediaStore.Images.Media.insertImage(MyApplication.mContext.contentResolver, bitmap, "", "商品详情")

            fOut.flush()
            fOut.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    private fun saveImage() {
        // The toast shown depends only on the Boolean from ImgUtils.saveImageToGallery, which
        // receives null when the poster view is not found.
        if (ImgUtils.saveImageToGallery(this, getViewBp(findViewById(R.id.img_promotion_poster)))) {
            shortToast("保存图片成功")
        } else {
            shortToast("保存图片失败，请稍后重试")
        }
    }

    /**
     * Forces a measure and layout at the view's current size and position so that measuredWidth
     * and measuredHeight match it. It then cuts a bitmap of that size from the drawing cache and
     * disables and destroys the cache afterwards. For a 600 by 900 view, both measure specs are
     * EXACTLY with 600 and 900, and the bitmap covers the cache from 0,0 to 600,900.
     */
    private fun getViewBp(v: View?): Bitmap? {
        if (null == v) {
            return null
        }
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(v.x.toInt(), v.y.toInt(), v.x.toInt() + v.measuredWidth, v.y.toInt() + v.measuredHeight)
        val b = Bitmap.createBitmap(v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight)
        v.isDrawingCacheEnabled = false
        v.destroyDrawingCache()
        return b
    }
}
