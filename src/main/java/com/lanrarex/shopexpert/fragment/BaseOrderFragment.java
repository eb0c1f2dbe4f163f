/*
 * Shows a paged list fetched for the user id saved in preferences, in a RecyclerView inside a
 * pull-to-refresh layout with a loading, empty and error overlay, and lets the user tap items to
 * toggle a selection flag. onCreateView builds the view once and returns the same view on later
 * calls. initLoading wires refresh, load-more and retry to doGetVipHisData, which requests
 * mCurrentPages on an IO thread and handles the reply on the main thread. A mode number (0 first
 * load, 1 refresh, 2 load more) goes to notifyDtaChanges or onError and decides whether the list
 * is replaced or appended and which indicator finishes.
 */
package com.lanrarex.shopexpert.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.BaseOrderListAdapter;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.PayHisModel;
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

public class BaseOrderFragment extends Fragment {
    @BindView(R.id.rcv_order_list)
    RecyclerView mRcvOrderList;
    Unbinder unbinder;
    private View mView;
    /**
     * The adapter holds this same list, so updates clear and refill it in place.
     */
    private List<PayHisModel.DataBean> mListBeans = new ArrayList<>();
    private BaseOrderListAdapter mBaseOrderListAdapter;
    /**
     * Last parsed reply; only its data list is read.
     */
    private PayHisModel mPayHisModel;
    private int mCurrentPages = 1;
    /**
     * Starts at 1, so onLoadmore on page 1 finds 1 < 1 false and marks loading finished without a
     * request.
     */
    private int mTotalPages = 1;
    private List<PayHisModel.DataBean> mListBeansAdd;
    /**
     * Captured from the last refresh or load-more callback for use when the reply arrives. It is
     * null before either gesture, hence the null checks.
     */
    private RefreshLayout mRefreshlayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用已创建的视图，先从旧的父布局中移除
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            initRcv();
            // Runs after initRcv, so the adapter exists by the time the reply arrives.
            doGetVipHisData(0);
        } else {
            // A reused view may still belong to its previous container and is detached so it can
            // be returned again.
            ViewGroup vp = (ViewGroup) mView.getParent();
            if (null != vp) {
                vp.removeView(mView);
            }
        }
        // Binding on every call restores the view fields that unbind cleared in onDestroyView.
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
                // The next page is requested only while the current page is below mTotalPages.
                // Otherwise load-more is marked finished.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetVipHisData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enables load-more and restarts at page 1 before refreshing.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetVipHisData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        //自定义点击事件
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Retry repeats a first load of mCurrentPages, so its result drives the overlay
                // again.
                doGetVipHisData(0);
            }
        });
    }

    // i: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void doGetVipHisData(final int i) {
        // The user id comes from preferences under user_id, or an empty string when none is saved.
        String userId = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance().doGetPaveVipHisData(userId, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPaveVipHisData", "onError = " + e.getMessage());
                        // A failed first load shows the overlay's error state, whose reload
                        // listener retries.
                        if (i == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                // Only the indicator of the failed mode is finished as failed. A
                                // failed load-more also rolls the page back so the same page is
                                // requested again.
                                if (i == 1) {
                                    mRefreshlayout.finishRefresh(false);
                                }
                                if (i == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body or parsing the JSON can throw. Both cases end in
                            // onError with the same mode.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetPaveVipHisData", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                mPayHisModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), PayHisModel.class);
                                mListBeansAdd = mPayHisModel.getData();
                                // Every new item starts unselected, whatever the reply held, so
                                // taps toggle from a known state.
                                for (PayHisModel.DataBean bean : mListBeansAdd) {
                                    bean.setSelect(false);
                                }

                                notifyDtaChanges(i);
                            } else {
                                onError(new Exception("code = " + jsonObject.optInt("code")));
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
     * Replaces the shared list for modes 0 and 1, appends to it for mode 2, and finishes the
     * matching indicator.
     */
    private void notifyDtaChanges(int i) {
        if (i == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mBaseOrderListAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // An empty first page shows the overlay's empty state instead of a blank list.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (i == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mBaseOrderListAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (i == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The insert range begins at the old size. With 5 items plus 5 new ones, the size
            // becomes 10, the start is 5 and the count is 5.
            mBaseOrderListAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        mBaseOrderListAdapter = new BaseOrderListAdapter(getContext(), R.layout.item_order_lists, mListBeans);
        mRcvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvOrderList.setAdapter(mBaseOrderListAdapter);
        mBaseOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the item's select flag, and the whole list is redrawn so the change
                // shows.
                if (mListBeans.get(position).isSelect()) {
                    mListBeans.get(position).setSelect(false);
                } else {
                    mListBeans.get(position).setSelect(true);
                }
                mBaseOrderListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields while mView is kept for the next onCreateView.
        unbinder.unbind();
    }
}
