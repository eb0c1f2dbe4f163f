/*
 * Shows the user's rebate list with the current balance in the title bar. Three modes share
 * getRebateData: 0 is the first load or a reload after an error, 1 is pull-to-refresh and 2 is
 * load-more. The request runs on an IO thread and its result is handled on the main thread. There
 * a successful response rebuilds the adapter, and notifyDataChanges merges the new items according
 * to the mode. Failures go through onError, which shows the error page on first load or ends the
 * refresh or load-more gesture as failed.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.RebateAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.RebateBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：我的返利
 */
public class RebateActivity extends BaseActivity {


    /**
     * Upper bound for load-more: another page is requested only while mCurrentPages is below this
     * value.
     */
    private int mTotalPages;
    /**
     * 1-based page counter. A refresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int mCurrentPages = 1;
    RecyclerView mRcvRebate;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    private List<RebateBean.DataBean> mBean;
    private RebateAdapter rebateAdapter;
    /**
     * The list the adapter displays; every adapter built by initRecycleView shares this same list
     * object.
     */
    private List<RebateBean.DataBean> mListBeans = new ArrayList<>();
    /**
     * The layout passed to the last refresh or load-more callback, kept so the asynchronous
     * response can end that gesture. It stays null until the first gesture.
     */
    private RefreshLayout mRefreshlayout;
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitleRight.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的返利");
        // The balance arrives as an intent extra and is only displayed here.
        balance = getIntent().getStringExtra("balance");
        mTvBaseTitleRight.setText("余额:￥" + balance);
        mTvBaseTitleRight.setTextSize(12);
        mTvBaseTitleRight.setTextColor(getResources().getColor(R.color.color_message));
        //初始化数据
        initLoading();
        //获取列表数据
        getRebateData(0);
    }

    /**
     * 刷新属性配置
     */
    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                //不是最后一页
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getRebateData(2);
                } else {
                    //最后一页
                    refreshlayout.setLoadmoreFinished(true);
                    // Setting the finished flag before finishing blocks further load-more attempts
                    // until onRefresh clears it.
                    refreshlayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // A refresh restarts from page 1 and opens load-more again.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getRebateData(1);
            }
        });
        //设置 点击刷新
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload is triggered from the error page, so it repeats first-load mode 0 behind
                // the loading spinner.
                mLoading.setStatus(LoadingLayout.Loading);
                getRebateData(0);
            }
        });
    }

    private void getRebateData(int type) {
        // Because of the IO subscription and main-thread observation, onNext and onError can
        // update views directly.
        HttpRequest.getHttpInstance().doGetRebateData((String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPaveDetails", "onError = " + e.getMessage());
                        // Mode 0 has no gesture to end, so a failure shows the loading layout's
                        // error page, whose reload listener retries.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1) {
                                    mRefreshlayout.finishRefresh(false);//传入false表示刷新失败
                                }
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);//传入false表示加载失败
                                    // Undoes the increment from onLoadmore so the same page is
                                    // requested next time, for example 2 back to 1.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException, which is
                            // handled below like any other failure.
                            JSONObject responseObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetPaveDetails", responseObject.toString());
                            // Only code 200 counts as success; any other code shows the server
                            // message, then the empty page on first load, or ends refresh or
                            // load-more as failed.
                            if (responseObject.optInt("code") == 200) {
                                RebateBean rebateBean = GsonUtil.parseJsonWithGson(responseObject.toString(), RebateBean.class);
                                mBean = rebateBean.getData();
                                //初始化数据
                                initRecycleView();
                                // initRecycleView must run first: on the first success
                                // rebateAdapter is still null, and notifyDataChanges calls it.
                                notifyDataChanges(type);
                            } else {
                                ToastUtil.showShort(RebateActivity.this, responseObject.optString("msg"));
                                if (type == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    // Going through onError also rolls the page counter back after
                                    // a failed load-more.
                                    onError(new Exception(responseObject.optString("msg")));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures take the same mode-dependent path as network
                            // errors.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }

    /**
     * 数据刷新
     *
     * @param type 0为初始化加载
     */
    private void notifyDataChanges(int type) {
        // The first load replaces the list and picks the empty or content page from the resulting
        // size.
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mBean);
            rebateAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {//刷新
            // A refresh replaces the list wholesale and drops pages added by earlier load-mores.
            mListBeans.clear();
            mListBeans.addAll(mBean);
            rebateAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mBean);
            // New rows start where the old list ended: with 10 items shown and 5 received, the
            // size becomes 15, so rows 10 to 14 are inserted.
            rebateAdapter.notifyItemRangeInserted(mListBeans.size() - mBean.size(), mBean.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }

        }
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        // A new adapter over mListBeans is built on every successful response and replaces the
        // previous one on the RecyclerView.
        rebateAdapter = new RebateAdapter(this, R.layout.item_rebate, mListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcvRebate.setLayoutManager(linearLayoutManager);
        mRcvRebate.setNestedScrollingEnabled(false);
        mRcvRebate.setAdapter(rebateAdapter);
    }
}
