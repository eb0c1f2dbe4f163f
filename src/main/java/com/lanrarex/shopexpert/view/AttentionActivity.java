/*
 * Shows a paged list fetched for the stored user id, with pull-to-refresh and load-more, and opens
 * a detail screen when a row is tapped. Every fetch goes through dogetCollctionData with a type
 * code: 0 for the first load or a reload from the error view, 1 for a refresh, and 2 for the next
 * page. The request runs on an IO thread and its result comes back on the main thread. There,
 * notifyDtaChanges copies the page into mListBeans, the list the adapter reads, and updates either
 * the loading view or the refresh layout. mCurrentPages and mTotalPages, set from each response,
 * decide whether load-more asks the server again.
 */
package com.lanrarex.shopexpert.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.CollctionAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MainbottomModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.mine.CollctionBean;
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

public class AttentionActivity extends BaseActivity {

    RecyclerView mRcvAttention;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    LoadingLayout mLoading;

    /**
     * Page number sent with each request, counting from 1. Load-more raises it before asking, and
     * a failed load-more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the latest successful response. It is 0 until one arrives, so an early
     * load-more fetches nothing and marks the list finished.
     */
    private int mTotalPages;
    private CollctionAdapter mMessageAdapter;
    /**
     * Kept from the most recent refresh or load-more callback so the async response can end that
     * gesture. It is null until the first gesture, which is why every use is null-checked.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * The adapter is built over this exact list, so the list is only changed in place. Replacing
     * the reference would leave the adapter showing the old rows.
     */
    private List<CollctionBean.DataBean.ZcBean> mListBeans = new ArrayList<>();
    /**
     * Rows of the latest response page, read by notifyDtaChanges.
     */
    private List<CollctionBean.DataBean.ZcBean> mListBeansAdd;
    private List<MainbottomModel> mBootomDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // Binding must come before initLoading and initBootomRcv, which use the bound views.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的收藏");
        mTvDivider.setVisibility(View.VISIBLE);
        initLoading();
        // The adapter has to exist before the first response arrives, because notifyDtaChanges
        // calls it without a null check.
        initBootomRcv();
        dogetCollctionData(0);
    }


    /**
     * Data section of the latest successful response.
     */
    private CollctionBean.DataBean mDataBean;

    /**
     * type tells the callbacks which UI to update: 0 drives the full-screen loading view, 1 ends a
     * pull-to-refresh, and 2 ends a load-more. The page requested is whatever mCurrentPages holds
     * at call time.
     */
    private void dogetCollctionData(final int type) {
        String userId = (String) SPUtils.get(this, "user_id", "");
        HttpRequest.getHttpInstance().dogetCollctionData(userId,mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetCollctionData", "onError = " + e.getMessage());
                        // A failed first load shows the error view, whose reload listener retries
                        // with type 0.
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
                                    // Undoes the increment made in onLoadmore so the next attempt
                                    // asks for the same page. For example, 3 goes back to 2, and
                                    // the next load-more asks for 3 again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once; a read failure lands in the
                            // IOException branch.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetCollctionData", jsonObject.toString());
                            // Any code other than 200 is handled the same way as a failed
                            // request.
                            if (jsonObject.optInt("code") == 200) {
                                CollctionBean fxBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), CollctionBean.class);
                                mDataBean = fxBean.getData();
                                mListBeansAdd = mDataBean.getZc();
                                // Stored on every success, so a refresh can also change how far
                                // load-more may go.
                                mTotalPages = mDataBean.getAllpage();
                                notifyDtaChanges(type);
                            } else {
                                // Calling onError directly reuses the same per-type UI reset as a
                                // network failure.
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
     * Types 0 and 1 replace the rows with the fetched page, and type 2 appends it. Each type then
     * ends its own loading UI.
     */
    private void notifyDtaChanges(int i) {
        if (i == 0) {
            // Clearing and refilling keeps the list instance the adapter holds.
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mMessageAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // An empty first page switches to the empty view instead of showing a blank list.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (i == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mMessageAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (i == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The start index is the old size. For example, 10 rows plus 5 new ones gives a start
            // of 10 and a count of 5.
            mMessageAdapter.notifyItemRangeInserted((mListBeans.size() - mListBeansAdd.size()), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Only asks while pages remain. For example, on page 2 of 3 the page becomes 3 and
                // a fetch starts, while on page 3 of 3 load-more is marked finished instead.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    dogetCollctionData(2);
                } else {
                    // Marking load-more finished stops the footer from triggering again until a
                    // refresh turns it back on.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Turns load-more back on in case an earlier end of list switched it off, then
                // restarts at page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                dogetCollctionData(1);
            }
        });

        // The loading state is shown before the first fetch started from onCreate.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Returns to the loading state before retrying as a first load.
                mLoading.setStatus(LoadingLayout.Loading);
                dogetCollctionData(0);

            }
        });
    }


    private void initBootomRcv() {
        // The adapter reads mListBeans directly, so later changes to that list show up after a
        // notify call.
        mMessageAdapter = new CollctionAdapter(this, R.layout.item_collction, mListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcvAttention.setLayoutManager(linearLayoutManager);
        mRcvAttention.setNestedScrollingEnabled(false);
        mRcvAttention.setAdapter(mMessageAdapter);
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AttentionActivity.this, PaveDetailsActivity.class);
                // Appending an empty string turns the numeric id into text before it goes into the
                // intent.
                intent.putExtra("paveId", mListBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

}
