/*
 * Loads a single, unpaged list of entries for the id passed in the intent and shows it in a
 * RecyclerView. A LoadingLayout covers the first load and pull-to-refresh handles later ones.
 * onCreate reads the id, sets up the views and the adapter, then requests with type 0; pulling
 * down requests with type 1, and a failed first load can be retried from the error view. A
 * response is applied only when its code field is 200, and notifyDtaChanges then replaces the
 * contents of mListBeans, the list the adapter was built with.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.HisShenHeAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.HisShenHeBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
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

public class HisShenheActivity extends BaseActivity {



    @BindView(R.id.rcv_message)
    RecyclerView mRcvMessage;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    private HisShenHeAdapter mMessageAdapter;
    private RefreshLayout mRefreshlayout;
    private int mCurrentPages = 1;
    private int mTotalPages = 1;
    private List<String> mTestData = new ArrayList<>();
    /**
     * The adapter's list; it is cleared and refilled in place and never reassigned.
     */
    private List<HisShenHeBean.DataBean> mListBeans = new ArrayList<>();
    /**
     * The entries from the latest accepted response, read by notifyDtaChanges right after onNext
     * sets it.
     */
    private List<HisShenHeBean.DataBean> mListBeansAdd;
    private String mShopId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_shenhe);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("审核历史");
        // Overwrites the empty default; getStringExtra returns null when the caller passed no id
        // extra.
        mShopId=getIntent().getStringExtra("id");
        initLoading();
        // initRcv must run before the first request, because notifyDtaChanges calls the adapter it
        // creates.
        initRcv();
        doGetMessageData(0);
    }

    private void initLoading() {

        // This text is shown when a first load returns no entries.
        mLoading.setEmptyText("暂无审核记录,请您耐心等待哦！");
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //下拉刷新
                mRefreshlayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetMessageData(1);


            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetMessageData(0);
            }
        });
    }


    /**
     * 获取审核历史
     */
    private void doGetMessageData(final int type) {
        // The request carries only the id and no page, so a refresh always reloads the whole list;
        // it runs on the io scheduler and reports on the main thread.
        HttpRequest.getHttpInstance().dogetHisShenheData(mShopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetHisShenheData", "onError = " +e.getMessage());
                        // A failed first load shows the LoadingLayout error view, and a failed
                        // refresh closes the refresh header as failed.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1) {
                                    mRefreshlayout.finishRefresh(false);
                                }
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    mCurrentPages--;
                                }

                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetHisShenheData",jsonObject.toString());
                            // optInt gives 0 when code is missing or not numeric, so such a body
                            // is not treated as 200; for any other code nothing changes, and the
                            // loading view or refresh header keeps its current state.
                            if(jsonObject.optInt("code")==200){
                                HisShenHeBean dataModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), HisShenHeBean.class);
                                mListBeansAdd=dataModel.getData();
                                notifyDtaChanges(type);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse failures go through the same path as network errors.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }

    /**
     * Type 0 sets the LoadingLayout to Empty or Success depending on whether any entries came
     * back, and type 1 closes the refresh header. Both replace the whole list, so 5 entries shown
     * and 3 returned leaves 3.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mMessageAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if(mListBeans.size()==0){
                    mLoading.setStatus(LoadingLayout.Empty);
                }else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }

        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mMessageAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        }
    }


    private void initRcv() {
        mMessageAdapter = new HisShenHeAdapter(this, R.layout.item_shenhe, mListBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvMessage.setLayoutManager(layoutManager);
        mRcvMessage.setNestedScrollingEnabled(false);
        mRcvMessage.setAdapter(mMessageAdapter);

    }

}
