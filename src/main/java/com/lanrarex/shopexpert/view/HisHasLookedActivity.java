/*
 * Fetches a paged list for the user id kept in SPUtils, shows it in a RecyclerView, and opens
 * PaveDetailsActivity with an item's id when that item is tapped. onCreate sets up the views and
 * the adapter, then requests page 1. Every request goes through doGetHisData, whose int argument
 * marks the caller: 0 for the first load or a reload from the LoadingLayout error view, 1 for
 * pull-to-refresh, 2 for load-more. notifyDtaChanges applies each parsed response to mListBeans,
 * replacing its contents for 0 and 1 and appending for 2. mCurrentPages and mTotalPages are shared
 * by the listeners and the request and decide whether another page may be loaded.
 */
package com.lanrarex.shopexpert.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.HisHasLookedAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.HisListDataModel;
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

public class HisHasLookedActivity extends BaseActivity {


    @BindView(R.id.rcv_his)
    RecyclerView mRcvHis;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    /**
     * This is the list handed to the adapter in initDatas; it is only cleared and refilled in
     * place and never reassigned, so that same instance is the one that changes.
     */
    private List<HisListDataModel.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Holds the items from the latest successful response; onNext sets it just before
     * notifyDtaChanges reads it, and it is null until then.
     */
    private List<HisListDataModel.DataBean.ListBean> mListBeansAdd;
    private HisHasLookedAdapter mHasLookedAdapter;
    private RefreshLayout mRefreshlayout;
    /**
     * The 1-based page sent with the next request; load-more raises it, refresh resets it to 1,
     * and a failed load-more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * The page count from the last parsed response; starting at 1 means load-more is refused until
     * a response reports more pages.
     */
    private int mTotalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_has_looked);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("已看转铺记录");
        mTvDivider.setVisibility(View.VISIBLE);

        initLoading();
        // The adapter must exist before the first request, because notifyDtaChanges calls it, so
        // initDatas runs before doGetHisData.
        initDatas();
        doGetHisData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                mRefreshlayout = refreshlayout;
                // Example: with 3 pages in total and page 2 shown, the page becomes 3 and is
                // fetched; at page 3 the else branch marks loading finished so the footer stops
                // asking.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1;
                    doGetHisData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                //下拉刷新
                mRefreshlayout = refreshlayout;
                // Turns load-more back on, since it may have been switched off at the last page,
                // then starts again from page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetHisData(1);


            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetHisData(0);
            }
        });

    }

    /**
     * 获取浏览记录
     */

    private void doGetHisData(final int type) {

        // The user id defaults to an empty string, and the page sent is whatever mCurrentPages
        // holds now, so callers set it first; the request runs on the io scheduler and its
        // callbacks on the main thread, where the views are touched.
        String uid = (String) SPUtils.get(this, "user_id", "");
        HttpRequest.getHttpInstance().doGetHisData(uid, "1", mCurrentPages)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                        // A type 0 call has no refresh gesture in progress, so its failure is
                        // shown through the LoadingLayout error view, whose reload listener
                        // retries.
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
                                    // Undoes the increment made in onLoadmore so the same page is
                                    // asked for next time; for example, a failed move to page 3
                                    // returns the counter to 2.
                                    mCurrentPages--;
                                }

                            }
                        }

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            HisListDataModel dataModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), HisListDataModel.class);
                            mListBeansAdd = dataModel.getData().getList();
                            mTotalPages = dataModel.getData().getAllpage();

                            // On a JSON or IO failure this is skipped and the failure is passed
                            // to onError instead.
                            notifyDtaChanges(type);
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
     * Type 0 sets the LoadingLayout to Empty or Success depending on whether anything came back,
     * type 1 closes the refresh header, and type 2 closes the load-more footer. Types 0 and 1
     * replace the whole list, so 10 items shown and 4 returned leaves 4; type 2 keeps the old
     * items and reports only the inserted range.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mHasLookedAdapter.notifyDataSetChanged();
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
            mHasLookedAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The start is the index of the first appended item. For example, 10 old items plus 10
            // new gives start 10; the second argument is a count, so here it is 10.
            mHasLookedAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }

        }
    }

    private void initDatas() {

        mHasLookedAdapter = new HisHasLookedAdapter(this, R.layout.item_his, mListBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvHis.setLayoutManager(layoutManager);
        mRcvHis.setNestedScrollingEnabled(false);
        mRcvHis.setAdapter(mHasLookedAdapter);

        mHasLookedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes mListBeans, the list the adapter shows; the id is turned into a
                // String with + "" because it travels as a string extra.
                JumpPaveDetailsAct(mListBeans.get(position).getId()+"");
            }
        });

    }


    private void JumpPaveDetailsAct(String id) {
        Intent intent=new Intent(this, PaveDetailsActivity.class);
        intent.putExtra("paveId", id);
        startActivity(intent);
    }
}
