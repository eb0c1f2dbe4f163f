/*
 * Second step of the profile: loads the intention tags for a demand, lets the user toggle any of
 * them, and saves the selected names. The tags live in mList, which the lazily built adapter shows
 * in a three-column grid. A child click flips isSelec on the tapped item and redraws only that
 * cell. A code-200 reply to doCommitIntention stores two SPUtils flags, opens MainActivity, posts
 * EventMineInfomation and closes this screen.
 */
package com.lanrarex.shopexpert.view.login

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import com.lanrarex.shopexpert.MainActivity
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.TagSelecZhuanShuAdapter
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.event.EventMineInfomation
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.SlecTwoModel
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.ProgressDialogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_selec_needs_two.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

/**
 * 完善资料 第二步: the user ticks one or more intentions (doGetIntention for the "demand" extra, the
 * type chosen in the first step; empty when login sends the user straight here). Saving them
 * (doCommitIntention, names joined by ",") completes the profile: the user is logged in and the
 * main screen opens, as after a complete login.
 */
class SelecNeedsTwoActivity : BaseActivity() {
    private val mList = ArrayList<SlecTwoModel.DataBean>()
    /**
     * by lazy builds the adapter on first use in initView, after setContentView, and it always
     * wraps the same mList.
     */
    private val adapter by lazy { TagSelecZhuanShuAdapter(this, R.layout.item_tag_zhuanshu, mList) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selec_needs_two)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)

        img_head_left.setOnClickListener { finish() }
        tv_head_title.text = "完善资料"
        // initView runs before the request, so the adapter is attached before the reply fills
        // mList.
        initView()
        doGetIntention(intent.getStringExtra("demand") ?: "")
    }

    private fun initView() {
        // Three tags per row; for example, 7 tags fill rows of 3, 3 and 1.
        rv_selec_needs_two.layoutManager = GridLayoutManager(this, 3)
        rv_selec_needs_two.adapter = adapter
        // Each tap toggles the item, so tapping twice deselects it; notifyItemChanged redraws just
        // that position.
        adapter.setOnItemChildClickListener { _, _, position ->
            mList[position].isSelec = !mList[position].isSelec
            adapter.notifyItemChanged(position)
        }
        btn_selec_needs_two.setOnClickListener {
            // Selected names in list order, joined by commas; for example, tags A and C selected
            // give "A,C". With none selected the string is empty and nothing is sent.
            val intention = mList.filter { it.isSelec }.joinToString(",") { it.name }
            if (intention.isEmpty()) {
                shortToast("请选择您的意向")
            } else {
                doCommitIntention(intention)
            }
        }
    }

    /**
     * Unlike the commit, this request shows no dialog; on failure it only toasts and leaves mList
     * as it was.
     */
    private fun doGetIntention(demand: String) {
        HttpRequest.getHttpInstance().doGetIntention(demand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetIntention", e.message)
                        shortToast("网络连接失败")
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doGetIntention", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                // The whole reply is parsed again with Gson into SlecTwoModel; a
                                // null data list leaves mList cleared, so the grid empties.
                                val model = GsonUtil.parseJsonWithGson(jsonObject.toString(), SlecTwoModel::class.java)
                                mList.clear()
                                model.data?.let { mList.addAll(it) }
                                adapter.notifyDataSetChanged()
                            } else {
                                shortToast(jsonObject.optString("msg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    private fun doCommitIntention(intention: String) {
        val loadingDialog = ProgressDialogUtils.createLoadingDialog(this, "")
        loadingDialog.show()
        // user_id is read from SPUtils at send time, defaulting to an empty string.
        HttpRequest.getHttpInstance().doCommitIntention(SPUtils.get(this, "user_id", "") as String, intention)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("doCommitIntention", e.message)
                        shortToast("网络连接失败")
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(t.string())
                            LogUtils.E("doCommitIntention", jsonObject.toString())
                            if (jsonObject.optInt("code") == 200) {
                                // Both flags are written before MainActivity starts, so they are
                                // already stored when it opens.
                                SPUtils.put(this@SelecNeedsTwoActivity, "is_login", true)
                                SPUtils.put(this@SelecNeedsTwoActivity, "if_all_perfect", true)
                                startActivity(Intent(this@SelecNeedsTwoActivity, MainActivity::class.java))
                                // Posts a new EventMineInfomation to the default EventBus,
                                // reaching whichever subscribers are registered at that moment.
                                EventBus.getDefault().post(EventMineInfomation())
                                finish()
                            }
                            // msg is toasted on success and failure; on failure the screen stays
                            // open with the selection intact.
                            shortToast(jsonObject.optString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Also reached after a JSON or IO exception, so the dialog is dismissed
                        // whatever the reply held.
                        if (loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }
                })
    }
}
