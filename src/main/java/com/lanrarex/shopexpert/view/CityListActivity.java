/*
 * Lets the user choose a city, either from a list of open cities fetched from the server or from
 * the device's current location. onCreate fetches the list through doGetCitys. On a code-200
 * reply, that method builds the list with initRcv and then calls checkPermission, which starts the
 * Baidu location client once phone-state permission is held. MyLocationListener compares the
 * located city with the server reply to enable or disable the location entry. A tap on the
 * location entry or on a list item saves the city under "location", then either returns it to the
 * caller or opens MainActivity, depending on the "type" extra.
 */
package com.lanrarex.shopexpert.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.MainActivity;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.CityAdapter;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.event.EventCity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.CityModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityListActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private LocationClient mLocationClient;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Full JSON reply of the city request. The location listener searches its text for the located
     * city, so it must be set before location starts, and onNext assigns it before calling
     * checkPermission.
     */
    private JSONObject mJsonObject;
    /**
     * City used by the location entry. It starts with a default name and is overwritten by a
     * successful fix, possibly with a not-yet-open suffix appended.
     */
    private String mCity = "西安";
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rcv_ciy)
    RecyclerView mRcvCiy;
    @BindView(R.id.tv_again)
    TextView mTvAgain;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    /**
     * Open cities from the server. It stays null until a code-200 reply arrives, which is how the
     * retry tap decides between refetching the list and only restarting location.
     */
    private List<CityModel.DataBean.CitysBean> mDataBeans;
    /**
     * A value of 0, which is also the default when the "type" extra is absent, returns the chosen
     * city to the caller; any other value opens MainActivity instead.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 0);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("选择城市");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        // The list is fetched first; location is started only after the fetch succeeds.
        doGetCitys();
    }

    /**
     * On API 23 and above, only READ_PHONE_STATE is checked. If it is missing, all five
     * permissions are requested and location starts from onRequestPermissionsResult; otherwise
     * location starts at once. Below API 23, location starts directly without a runtime check.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {//6.0
            int readPhoneState = MyApplication.mContext.checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE);
            if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        BAIDU_READ_PHONE_STATE);
            } else {
                onCreateLocation();
            }
        } else {
            onCreateLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_READ_PHONE_STATE) {
            // Only the first result, READ_PHONE_STATE, decides; the location and storage results
            // are not read. A denial, or an empty result array from a cancelled request, shows a
            // toast and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCreateLocation();
            } else {
                ToastUtil.showShort(this, "定位权限被禁止，程序即将退出");
                finish();
            }
        }
    }

    /**
     * 启动百度定位
     */
    public void onCreateLocation() {
        // Each call builds and starts a new client with myListener registered.
        // setIsNeedAddress(true) is what lets location.getCity() return a city name in the
        // listener.
        mLocationClient = new LocationClient(MyApplication.mContext);
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @OnClick({R.id.tv_location, R.id.tv_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // If no fix has arrived yet, mCity may still hold the default name. After a failed
                // fix, or for a city that is not open, the entry is disabled, so this branch only
                // runs while it is enabled.
                if (mType == 0) {
                    jumpMianResult(mCity);
                } else {
                    jumpMain(mCity);
                }
                break;
            case R.id.tv_again:
                // Hides the retry link and shows the spinner until the city request or the listener
                // reports success or failure.
                mTvAgain.setVisibility(View.INVISIBLE);
                mProgress.setVisibility(View.VISIBLE);
                // A null list means the city request has not succeeded, so it is retried, and
                // location follows from it; otherwise only location is restarted.
                if (mDataBeans == null) {
                    doGetCitys();
                } else {
                    checkPermission();
                }
                break;
        }
    }

    /**
     * 返回上一页
     *
     * @param city 选中的城市
     */
    private void jumpMianResult(String city) {
        // The city reaches the caller through the "city" extra, is stored as "location", and is
        // also posted as an EventCity so EventBus subscribers learn of the change.
        setResult(RESULT_OK, new Intent().putExtra("city", city));
        SPUtils.put(CityListActivity.this, "location", city);
        //发送城市变更事件
        EventBus.getDefault().post(new EventCity(city));
        finish();
    }

    /**
     * 跳转到主界面
     *
     * @param city 选中的城市
     */
    private void jumpMain(String city) {
        // The city reaches MainActivity only through the saved "location" preference, not through
        // the intent.
        Intent intent = new Intent(this, MainActivity.class);
        SPUtils.put(CityListActivity.this, "location", city);
        startActivity(intent);
        finish();
    }

    /**
     * 定位
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            location.getLocationDescribe();    //获取位置描述信息
            String locTypeDescription = location.getLocTypeDescription();
            LogUtils.E("CityListActivity", locTypeDescription);
            if (locTypeDescription.equals("NetWork location successful!")) {
                // Removes the 市 character so the name can match the server reply; for example
                // "西安市" becomes "西安".
                mCity = location.getCity().replace("市", "");
                // The match is a substring search over the whole JSON text, so the name counts as
                // open if it appears anywhere in the reply.
                if (mJsonObject.toString().contains(mCity)) {//如果此城市开通
                    mTvLocation.setEnabled(true);
                } else {
                    // The suffix is appended to mCity itself, so the disabled entry shows the city
                    // name followed by the marker.
                    mCity = mCity + "（暂未开通）";
                    mTvLocation.setEnabled(false);
                }
                ToastUtil.showShort(CityListActivity.this, "定位成功");
                mTvLocation.setText(mCity);
                mProgress.setVisibility(View.INVISIBLE);
            } else {
                ToastUtil.showShort(CityListActivity.this, "定位失败");
                // On failure, mCity keeps its earlier value, but the entry is disabled and the
                // retry link is shown.
                mTvLocation.setText("定位失败");
                mProgress.setVisibility(View.INVISIBLE);
                mTvLocation.setEnabled(false);
                mTvAgain.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取项目中开通的城市
     */
    private void doGetCitys() {
        // The request runs on the io scheduler and delivers on the main thread, because onNext
        // touches views. On error the spinner is hidden and the retry link is shown.
        HttpRequest.getHttpInstance().doGetLocationCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetLocationCity", "onError = " + e.getMessage());
                        ToastUtil.showShort(CityListActivity.this, "城市列表加载失败");
                        mProgress.setVisibility(View.INVISIBLE);
                        mTvAgain.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() consumes the body, so it is read only here. A
                            // malformed body or a read error is routed to onError, which shows the
                            // retry link.
                            mJsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetLocationCity", mJsonObject.toString());
                            // Only a code-200 reply is parsed. For any other code, mDataBeans
                            // stays null, no list is built and location is not started.
                            if (mJsonObject.optInt("code") == 200) {
                                // The reply is serialised back to a string so Gson can map it onto
                                // CityModel.
                                CityModel cityModel = GsonUtil.parseJsonWithGson(mJsonObject.toString(), CityModel.class);
                                mDataBeans = cityModel.getData().getCitys();
                                initRcv();
                                checkPermission();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 展示城市列表
     */
    private void initRcv() {
        CityAdapter mCityAdapter = new CityAdapter(this, R.layout.item_city, mDataBeans);
        mRcvCiy.setLayoutManager(new LinearLayoutManager(this));
        mRcvCiy.setNestedScrollingEnabled(false);
        mRcvCiy.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes directly into mDataBeans, the same list the adapter was built
                // from. The same type rule as for the location entry chooses between returning the
                // result and opening MainActivity.
                if (mType == 0){
                    SPUtils.put(CityListActivity.this, "location", mDataBeans.get(position).getName());
                    jumpMianResult(mDataBeans.get(position).getName());
                }else {
                    SPUtils.put(CityListActivity.this, "location", mDataBeans.get(position).getName());
                    jumpMain(mDataBeans.get(position).getName());
                }
            }
        });
    }

}
