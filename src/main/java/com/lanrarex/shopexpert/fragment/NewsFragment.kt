package com.lanrarex.shopexpert.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.base.BaseFragment
import com.lanrarex.shopexpert.common.jump
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.MessageBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.view.MessageActivity
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NewsFragment : BaseFragment() {

    private var mView: View? = null
    //for http
    private var mUserId: String = ""

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (mView == null) {
            // The view is inflated once and kept in mView, so a fragment recreated from the back
            // stack reuses the same tree.
            mView = inflater.inflate(R.layout.fragment_news,container,false)
        }
        // The user id is re-read on every onCreateView, so a login change is picked up the next
        // time the view is built.
        mUserId = SPUtils.get(activity, "user_id", "") as String
        // The request is sent on every onCreateView, even when mView is reused.
        dogetMessageData()

        return mView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // MainActivity keeps its tabs by hide/show, so the view is not built again: the user id is
        // re-read and the summary reloaded each time the tab is shown, after a login or a logout.
        if (!hidden) {
            mUserId = SPUtils.get(activity, "user_id", "") as String
            dogetMessageData()
        }
    }
    private fun setView(dataBean: MessageBean.DataBean){
        // Click listeners are set only after a successful response; until then the two rows do
        // nothing.
        view!!.findViewById<RelativeLayout>(R.id.rel_news_xtxx).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The unread badge is hidden locally on tap; the count is shown again only when
                // the next response has a sum above zero.
                view!!.findViewById<TextView>(R.id.tv_news_xnum).visibility = View.GONE
                val intent = Intent()
                // The type extra is "0" for this row and "1" for the other; MessageActivity reads
                // it as a string.
                intent.putExtra("type", "0")
                jump(MessageActivity::class.java,intent)
            }
        })
        view!!.findViewById<RelativeLayout>(R.id.rel_news_fwtz).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                view!!.findViewById<TextView>(R.id.tv_news_fnum).visibility = View.GONE
                val intent = Intent()
                intent.putExtra("type", "1")
                jump(MessageActivity::class.java,intent)
            }
        })
        view!!.findViewById<TextView>(R.id.tv_news_xtitle).text = dataBean.xtitle
        // A count of zero or less hides the badge instead of showing "0".
        if(dataBean.xsum > 0){
            view!!.findViewById<TextView>(R.id.tv_news_xnum).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_news_xnum).text = dataBean.xsum.toString()
        }else{
            view!!.findViewById<TextView>(R.id.tv_news_xnum).visibility = View.GONE
        }

        view!!.findViewById<TextView>(R.id.tv_news_ftitle).text = dataBean.ftitle
        if(dataBean.fsum > 0){
            view!!.findViewById<TextView>(R.id.tv_news_fnum).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_news_fnum).text = dataBean.fsum.toString()
        }else{
            view!!.findViewById<TextView>(R.id.tv_news_fnum).visibility = View.GONE
        }
    }

    private fun dogetMessageData(){
        val observable = HttpRequest.getHttpInstance().dogetMessageData(mUserId)
        // The network call runs on the io scheduler, and the result is delivered on the main
        // thread, which setView needs to touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.E("dogetMessageData","onError = "+e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        try {
                            val jsonObject = JSONObject(responseBody.string())
                            LogUtils.E("dogetMessageData",jsonObject.toString())
                            // Any code other than 200 is ignored, leaving the previous titles and
                            // badges in place.
                            if(jsonObject.optInt("code") == 200){
                                val bean = GsonUtil.parseJsonWithGson(jsonObject.toString(),MessageBean::class.java) as MessageBean
                                // view!! throws if the response arrives after the view has been
                                // destroyed.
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
}
