/*
 * Loads pages of matched demands into a RecyclerView, using a LoadingLayout for the first load and
 * a SmartRefreshLayout for refresh and load-more. All three paths call doGetPiPeiData with a type
 * that decides whether the page replaces or extends mListBeans and which indicator gets finished.
 * mCurrentPages is the page being requested, and mTotalPages comes from each response's allpage;
 * load-more stops once the two meet. The view is built once and kept, so the list, adapter and
 * page counters survive while the fragment instance lives.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lanrarex.shopexpert.adapter.TuiJianAdressSelecAdapter;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.DemandListModel;
import com.lanrarex.shopexpert.module.MainDemandModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.DemandHouseActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Paged list of the demands matched for a shop owner (专属匹配, ProperActivity state 2); the demand
 * twin of BasePaveFragment. The list comes from doGetFindPavePiPeiData for the user and the saved
 * city; the three match_* preferences saved by ExclusiveMatchFragment only set the similarity shown
 * on each row.
 */
public class BaseFindPaveFragment extends Fragment {
    @BindView(R.id.rcv_publish)
    RecyclerView mRcvPublish;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * 1-based; raised before a load-more request and lowered again if that request fails.
     */
    private int mCurrentPages = 1;//当前列表页数
    /**
     * 0 until the first response arrives, so a load-more before then finishes without a request.
     */
    private int mTotalPages;
    private TuiJianAdressSelecAdapter mAdressAdapter;
    private List<MainDemandModel> mListBeans = new ArrayList<>();
    /**
     * Last page received; notifyDtaChanges copies it into mListBeans.
     */
    private List<MainDemandModel> mListBeansAdd;
    private View mView;
    /**
     * Remembered from the last refresh or load-more callback so the async response can finish the
     * right indicator; null until the user first pulls.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Rebound on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in BasePaveFragment, the inflated view is cached and only the first creation loads.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_publish_pave_mine, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            getData();
            initBootomRcv();
            doGetPiPeiData(0);
        } else {
            // A kept view may still sit in the old container and must be detached before it is
            // returned again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // Binding again refills the @BindView fields after onDestroyView unbound them.
            unbinder = ButterKnife.bind(this, mView);
        }
        return mView;
    }

    /**
     * Stores how many of the three saved match filters (rent, area, industry) are set as a
     * percentage under "proper_degree", which TuiJianAdressSelecAdapter shows on every row.
     * Example: 2 of 3 set gives "66.67%".
     */
    private void getData() {
        String[] keys = {"match_price", "match_areas", "match_types"};
        int num = 0;
        for (String key : keys) {
            if (!((String) SPUtils.get(getContext(), key, "")).equals("")) {
                num++;
            }
        }
        DecimalFormat df = new DecimalFormat("0.00%");
        // The float cast avoids integer division, which would give 0% for anything below 3 of 3;
        // "0.00%" multiplies by 100, so 1 of 3 gives "33.33%".
        SPUtils.put(getContext(), "proper_degree", df.format((float) num / keys.length));
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: on page 3 of 3 this stops and disables further load-more, while on page
                // 2 of 3 it asks for page 3.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetPiPeiData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);//是否禁止上啦加载更多
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // A refresh re-enables the load-more that reaching the last page switched off, and
                // restarts from page 1.
                refreshlayout.setLoadmoreFinished(false);//不再禁止上啦加载更多
                mCurrentPages = 1;//重置列表页数
                doGetPiPeiData(1);
            }
        });

        // Shows the loading state until the first response sets Success, Empty or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // A retry from the error or empty view uses type 0, so a success replaces the
                // list.
                doGetPiPeiData(0);//空布局重新加载
            }
        });
    }

    /**
     * type: 0 is the first load or a reload through the loading layout, 1 is pull-to-refresh
     * replacing the list, 2 is load-more appending to it.
     */
    private void doGetPiPeiData(int type) {
        // Sends user_id and location from the preferences with the current page. The request runs
        // on the IO scheduler and every callback runs on the main thread, so views are touched
        // directly.
        HttpRequest.getHttpInstance().doGetFindPavePiPeiData(
                (String) SPUtils.get(getContext(), "user_id", ""),
                (String) SPUtils.get(getContext(), "location", ""),
                mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetFindPavePiPeiData", "onError = " + e.getMessage());
                        // A failed first load shows the error view; mLoading is null-checked
                        // because the views may have been unbound in the meantime.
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
                                    // Undoes the page increment from onLoadmore, so the next
                                    // attempt asks for the same page again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            JSONObject object = new JSONObject(response.string());
                            LogUtils.E("doGetFindPavePiPeiData", object.toString());
                            // Only code 200 updates the list and the page count; any other code on
                            // the first load leaves the list unchanged and falls through to the
                            // Empty or Success status below.
                            if (object.optInt("code") == 200) {
                                DemandListModel readBean = GsonUtil.parseJsonWithGson(object.toString(), DemandListModel.class);
                                mListBeansAdd = readBean.getData().getInfo().getList();
                                mTotalPages = readBean.getData().getInfo().getAllpage();
                                notifyDtaChanges(type);
                            } else if (type != 0) {
                                // For a refresh or load-more, a non-200 code goes through onError
                                // so the indicator is closed and the page is rolled back.
                                onError(new IOException("code = " + object.optInt("code")));
                            }
                            // Runs after every response, so even after a refresh or load-more the
                            // loading layout shows Empty when the list has no rows.
                            if (mLoading != null) {
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON or cannot be read is handled like a network
                            // failure.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void notifyDtaChanges(int type) {
        if (type == 0 || type == 1) {
            mListBeans.clear();
            // Clearing first keeps a refresh from stacking the same rows twice.
            mListBeans.addAll(mListBeansAdd);
            mAdressAdapter.notifyDataSetChanged();
            if (type == 1 && mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Example: with 20 rows, a page of 10 makes the size 30, so items 20 to 29 are
            // announced as inserted.
            mAdressAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initBootomRcv() {
        mAdressAdapter = new TuiJianAdressSelecAdapter(getContext(), R.layout.item_adress_proper, mListBeans);
        mRcvPublish.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvPublish.setNestedScrollingEnabled(false);
        mRcvPublish.setAdapter(mAdressAdapter);
        mAdressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DemandHouseActivity.class);
                // DemandHouseActivity receives the row id as the String extra "paveId".
                intent.putExtra("paveId", "" + mListBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the cached mView stays for the next onCreateView.
        unbinder.unbind();
    }
}
