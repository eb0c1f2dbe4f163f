/*
 * Loads the user's records page by page from doGetHisData (user_id, "2", page) on an IO thread,
 * parses the response on the main thread into HisFindPaveBean, and shows the list in a
 * RecyclerView. A type argument selects the flow: 0 is the first load or a reload and drives
 * LoadingLayout, 1 is pull-to-refresh and replaces the list, and 2 is load-more and appends to it.
 * mCurrentPages is shared state: it is set before each request and rolled back when a load-more
 * fails. Tapping a row opens DemandHouseActivity with that row's id.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.HisAdressSelecAdapter;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.HisFindPaveBean;
import com.lanrarex.shopexpert.module.PublisPaveModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.DemandHouseActivity;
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

public class HisFindPaveFragment extends Fragment {
    private final List<String> mTestdata = new ArrayList<>();
    RecyclerView mRcvPublish;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;
    private View mView;
    private HisAdressSelecAdapter mPublishPaveMineAdapter;
    private RefreshLayout mRefreshlayout;
    /**
     * This is 1-based; refresh resets it to 1, and load-more raises it before requesting.
     */
    private int mCurrentPages = 1;
    /**
     * Taken from the response's allpage and 0 until the first success, so a load-more before any
     * data goes straight to "finished".
     */
    private int mTotalPages;
    private int mTotalNum;
    private PublisPaveModel mPublisPaveModel;
    /**
     * The adapter is given this exact list, so it is changed in place and must never be
     * reassigned.
     */
    private List<HisFindPaveBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    private HisFindPaveBean.DataBean mDataBean;
    /**
     * Holds the most recently fetched page; notifyDtaChanges copies it into mListBeans.
     */
    private List<HisFindPaveBean.DataBean.ListBean> mListBeansAdd;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Setup and the first request run only when the view is first inflated; later recreations
        // reuse the tree and its data.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_publish_pave_mine, paramViewGroup, false);
            // Binding must come before initLoading and initAdressRcv, because both use the bound
            // views.
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            initAdressRcv();
            doGetPublishData(0);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Runs on every call because onDestroyView's unbind nulls the view fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);

        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // For example, on page 2 of 3 this requests page 3; on page 3 of 3 it marks
                // load-more finished without a request.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages += 1;
                    doGetPublishData(2);
                } else {
                    // The finished flag blocks further load-more until onRefresh clears it.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The callback's layout is kept so that the asynchronous result can finish that
                // same refresh or load.
                mRefreshlayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetPublishData(1);
            }
        });

        // Shows the loading state before the first request; the reload button repeats that
        // first-load flow with type 0.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetPublishData(0);
            }
        });
    }

    /**
     * type decides how both success and failure settle the UI; it is captured by the subscriber
     * below.
     */
    private void doGetPublishData(int type) {
        // A missing user_id is sent as an empty string rather than stopping the request.
        HttpRequest.getHttpInstance().doGetHisData((String) SPUtils.get(getContext(), "user_id", ""), "2", mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetHisData", "onError = " + e.getMessage());
                        // The null checks matter because a response can arrive after onDestroyView
                        // has nulled the bound views.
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
                                    // Rolls back the page raised in onLoadmore, so the next
                                    // load-more asks for the same page again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body can throw IOException, and parsing can throw
                            // JSONException; both paths end in onError.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetHisData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            // Responses whose code isn't 200 are handled like errors, so the
                            // loading or refresh indicator is settled.
                            if (code == 200) {
                                HisFindPaveBean bean = GsonUtil.parseJsonWithGson(jsonObject.toString(), HisFindPaveBean.class);
                                mDataBean = bean.getData();
                                mListBeansAdd = mDataBean.getList();
                                // Updated on every success, so the load-more bound follows the
                                // server's latest page count.
                                mTotalPages = mDataBean.getAllpage();
                                notifyDtaChanges(type);
                            } else {
                                // Calling onError directly reuses its type-based cleanup for
                                // server-side failures.
                                onError(new IOException("code = " + code));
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

    private void notifyDtaChanges(int type) {
        // Types 0 and 1 both replace the list; only type 0 chooses between the empty and success
        // states of the loading view.
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mPublishPaveMineAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // An empty first page shows the loading view's empty state instead of an empty
                // list.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mPublishPaveMineAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            // Appends without clearing, so earlier pages stay in place.
            mListBeans.addAll(mListBeansAdd);
            // Start index is the old size; for example 10 old items plus 10 new gives start 10,
            // count 10.
            mPublishPaveMineAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            // Ends the load-more animation only after the adapter has been told about the new
            // rows.
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initAdressRcv() {
        mPublishPaveMineAdapter = new HisAdressSelecAdapter(getContext(), R.layout.item_adress_selec, mListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRcvPublish.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with its enclosing refresh
        // container.
        mRcvPublish.setNestedScrollingEnabled(false);
        mRcvPublish.setAdapter(mPublishPaveMineAdapter);
        mPublishPaveMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DemandHouseActivity.class);
                // The position indexes mListBeans directly, which is valid because the adapter
                // shows this same list; the id is sent as a String.
                intent.putExtra("paveId", mListBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; mView stays cached for the next onCreateView.
        unbinder.unbind();
    }
}
