/*
 * Lets the user pick a city from a server-provided list, a hot-city grid or the device's located
 * city, then either returns the choice to the caller or starts MainActivity. onCreate reads the
 * "type" extra and starts the city request. A response with code 200 fills both adapters, the
 * suspension decoration and the index bar, and only then asks for permissions and starts locating.
 * The location listener checks the located city against the stored response text to decide whether
 * its label can be tapped. Every selection path saves the city name with SPUtils under "location"
 * before leaving.
 */
package com.lanrarex.shopexpert.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.lanrarex.location.ToastUtil
import com.lanrarex.shopexpert.MainActivity
import com.lanrarex.shopexpert.R
import com.lanrarex.shopexpert.adapter.SelectCityAdapter
import com.lanrarex.shopexpert.adapter.SelectCityHotAdapter
import com.lanrarex.shopexpert.app.MyApplication
import com.lanrarex.shopexpert.base.BaseActivity
import com.lanrarex.shopexpert.common.shortToast
import com.lanrarex.shopexpert.event.EventCity
import com.lanrarex.shopexpert.http.HttpRequest
import com.lanrarex.shopexpert.module.CityModel
import com.lanrarex.shopexpert.module.CityModel.DataBean
import com.lanrarex.shopexpert.utils.GsonUtil
import com.lanrarex.shopexpert.utils.LogUtils
import com.lanrarex.shopexpert.utils.SPUtils
import com.lanrarex.shopexpert.utils.StatusBarUtil
import com.lanrarex.shopexpert.utils.contact.suspension.SuspensionDecoration
import kotlinx.android.synthetic.main.activity_select_city.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.IOException

/**
 * <p>
 * 选择城市
 */
class SelectCityActivity : BaseActivity() {
    /**
     * Backs the alphabetical list, its decoration and the index bar. When the response arrives it
     * is replaced rather than refilled, so all three are re-pointed at the new instance.
     */
    private var dataList: ArrayList<DataBean.CitysBean> = ArrayList()
    private lateinit var mDecoration: SuspensionDecoration
    /**
     * Null until the first location attempt; it is recreated on each attempt and released in
     * onDestroy.
     */
    private var mLocationClient: LocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_city)
        StatusBarUtil.setStatusBarColor(this, R.color.green29)
        img_head_left.setOnClickListener { finish() }
        tv_head_title.setText("选择城市")
        // 0 returns the chosen city to the caller; any other value starts MainActivity instead.
        mType = intent.getIntExtra("type", 0)
        // Sets up Pinyin with its Chinese city lexicon before any city data is loaded.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)))
        // The request starts before initView. Results are delivered on the main thread after
        // onCreate returns, so mDecoration and the adapters exist by then.
        doGetCitys()
        initView()
    }

    override fun onDestroy() {
        // The listener is unregistered and the client stopped before the reference is dropped, so
        // no location callback reaches the views of a destroyed activity.
        mLocationClient?.unRegisterLocationListener(myListener)
        mLocationClient?.stop()
        mLocationClient = null
        super.onDestroy()
    }

    private val adapter: SelectCityAdapter by lazy {
        SelectCityAdapter(R.layout.item_select_city)
    }
    private val adapterHot: SelectCityHotAdapter by lazy {
        SelectCityHotAdapter(R.layout.item_select_city_hot)
    }
    private var mJsonObject: JSONObject? = null
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val BAIDU_READ_PHONE_STATE: Int = 100//定位权限请求
    private var mType = 0
    private fun initView() {
        // Hot cities are shown in a three-column grid.
        rv_select_citity.layoutManager = GridLayoutManager(this@SelectCityActivity, 3)
        rv_select_citity.adapter = adapterHot
        val manager = LinearLayoutManager(this)
        rv_abwg_cooperate.layoutManager = manager
        rv_abwg_cooperate.adapter = adapter
        mDecoration = SuspensionDecoration(this, dataList)
        rv_abwg_cooperate.addItemDecoration(mDecoration)
        // The index bar gets the same LinearLayoutManager as the full city list.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setmLayoutManager(manager)

        tv_select_city_location.setOnClickListener {

            // Sends the located city, which starts as "西安" until a location succeeds. Both helper
            // methods save it under "location".
            if (mType == 0) {
                jumpMianResult(mCity)
            } else {
                jumpMain(mCity)
            }
        }
        tv_select_city_again.setOnClickListener {
            checkPermission()
        }
        adapter.onItemClick = { item ->
            if (mType == 0) {
                SPUtils.put(this@SelectCityActivity, "location", item.name)
                jumpMianResult(item.name)
            } else {
                SPUtils.put(this, "location", item.name)
                jumpMain(item.name)
            }

        }
        // Hot-city taps follow the same two paths as taps in the full list.
        adapterHot.onItemClick = { item ->
            if (mType == 0) {
                SPUtils.put(this@SelectCityActivity, "location", item.name)
                jumpMianResult(item.name)
            } else {
                SPUtils.put(this, "location", item.name)
                jumpMain(item.name)
            }

        }

    }

    /**
     * 检查权限
     */
    private fun checkPermission() {

        // Runtime permissions exist only from API 23; older versions go straight to locating.
        if (Build.VERSION.SDK_INT >= 23) {

            // Only READ_PHONE_STATE decides whether to ask. When it is already granted, the other
            // permissions in the array are not requested.
            if (MyApplication.mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                val permission = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                this.requestPermissions(permission, BAIDU_READ_PHONE_STATE)
            } else {
                onCreateLocation()
            }
        } else {
            onCreateLocation()

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            BAIDU_READ_PHONE_STATE//定位授权
            -> if (grantResults[0] == 0) {
                onCreateLocation()
            } else {
                ToastUtil.showShort(this, "定位权限被禁止，程序即将退出")
                finish()
            }
        }
    }

    /**
     * 定位
     */
    private var mCity = "西安"
    private val myListener = MyLocationListener()
    /**
     * Any previous client is unregistered and stopped before a new one is made, so repeated retry
     * taps leave one listener active.
     */
    fun onCreateLocation() {
        mLocationClient?.unRegisterLocationListener(myListener)
        mLocationClient?.stop()
        mLocationClient = LocationClient(MyApplication.mContext)
        //声明LocationClient类
        mLocationClient!!.registerLocationListener(myListener)
        //注册监听函数
        val option = LocationClientOption()
        // Address data is needed for location.city in the callback.
        option.setIsNeedAddress(true)
        mLocationClient!!.setLocOption(option)
        mLocationClient!!.start()
    }

    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            location.locationDescribe    //位置语义化信息
            LogUtils.E("CityListActivity", location.locTypeDescription)
            // Success is detected by an exact match on the description text; any other description
            // takes the failure branch.
            if (location.locTypeDescription == "NetWork location successful!") {
                // Strips "市", so "西安市" becomes "西安" to match the names in the city data.
                mCity = location.city.replace("市", "")
                // This is a substring test against the whole response JSON text. If no response
                // has arrived, mJsonObject is null and toString gives "null".
                if (mJsonObject.toString().contains(mCity)) {
                    tv_select_city_location.setEnabled(true)
                } else {
                    mCity = mCity.toString()
                    tv_select_city_location.setEnabled(false)
                }
                // The name is shown even when the label is disabled, so a city missing from the
                // data is visible but cannot be tapped.
                tv_select_city_location.setText(mCity)

            } else {
                shortToast(this@SelectCityActivity, "定位失败")

                tv_select_city_location.setText("定位失败")
                tv_select_city_location.setEnabled(false)
            }

        }

    }

    /**
     * -1 is Activity.RESULT_OK. The caller gets the city under "city", EventBus subscribers get an
     * EventCity, and the choice is saved before finishing.
     */
    private fun jumpMianResult(city: String) {
        setResult(-1, Intent().putExtra("city", city))
        SPUtils.put(this@SelectCityActivity, "location", city)
        EventBus.getDefault().post(EventCity(city))
        finish()
    }

    /**
     * The city is not put in the intent; it is passed on only through the SPUtils "location" entry
     * written here.
     */
    private fun jumpMain(name: String) {
        var intent = Intent(this@SelectCityActivity, MainActivity::class.java)
        SPUtils.put(this@SelectCityActivity, "location", name)
        startActivity(intent)
        finish()
    }

    /**
     * 城市
     */

    private fun doGetCitys() {
        // The request runs on the IO scheduler and is delivered on the main thread, so onNext can
        // update views.
        HttpRequest.getHttpInstance().doGetLocationCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<ResponseBody>() {
                    override fun onCompleted() {

                    }

                    // Errors are only logged. The lists stay empty and locating never starts on
                    // its own; only the retry label starts it.
                    override fun onError(e: Throwable) {
                        LogUtils.E("doGetLocationCity", "onError = " + e.message)
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        val result: String
                        try {
                            result = responseBody.string()
                            val jsonObject = JSONObject(result)
                            // Stored before the code check, so the listener's city match uses
                            // whatever text arrived, even a non-200 response.
                            mJsonObject = jsonObject
                            LogUtils.E("doGetLocationCity", jsonObject.toString())
                            // Any code other than 200 leaves the lists and adapters untouched and
                            // skips the permission check.
                            if (jsonObject.optInt("code") == 200) {
                                var model = GsonUtil.parseJsonWithGson(jsonObject.toString(), CityModel::class.java)
                                var data = model.data
                                adapterHot.datas = data.remen

                                // The old list is cleared, then replaced by the parsed list, which
                                // goes to the decoration, index bar and adapter so all three share
                                // one instance.
                                dataList.clear()
                                dataList = data.citys as ArrayList<DataBean.CitysBean>
                                mDecoration.setmDatas(dataList)
                                indexBar.setmSourceDatas(dataList)//需要或者修改，则重新调用setSourceDatas()方法并刷新数据
                                        .invalidate()
                                adapter.datas = dataList
                                // Locating starts only after the city data is stored, so the
                                // listener's substring check has text to search.
                                checkPermission()

                            }
                        } catch (e: JSONException) {
                            // A malformed body or a failed read is only printed; the screen keeps
                            // its previous state.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                })
    }


}
