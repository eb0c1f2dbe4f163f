/*
 * Lists the current user's fans in a paged, pull-to-refresh list. The user id is read once in
 * onCreate. getFansData requests page mCurrentPages and passes the parsed page to
 * notifyDataChanges, which replaces or extends mListBeans, the list the adapter displays. A type
 * value passes through both methods: 0 for the first load or a reload from the loading view, 1 for
 * pull-to-refresh, 2 for load-more. It selects which indicator is finished or marked failed.
 * Entries are only displayed; no click handling is set up.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MyFansAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MyFansBean;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFansActivity extends BaseActivity {

    private String mUserId;
    /**
     * Both start at 1, so load-more stays disabled until a response gives the page count.
     */
    private int mCurrentPages = 1;
    private int mTotalPages = 1;
    @BindView(R.id.rcv_fans)
    RecyclerView mFansRcv;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Backing list handed to the adapter in initRcv. It is only changed in place, followed by a
     * notify call.
     */
    private List<MyFansBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    private MyFansAdapter mFansAdapter;
    /**
     * Layout passed to the latest refresh or load-more callback. It stays null until one of them
     * fires, hence the null checks in the handlers.
     */
    private RefreshLayout mRefreshlayout;
    private MyFansBean mFansBean;
    /**
     * Items from the most recent successful page, read by notifyDataChanges right after it is set.
     */
    private List<MyFansBean.DataBean.ListBean> mListBeansAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的粉丝");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        // Read once here; every page request reuses this value.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        initLoading();
        initRcv();
        // Type 0: the first page fills the list and sets the loading view's status.
        getFansData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // For example, at page 2 of 4 a load-more fetches page 3. At page 4 of 4 the
                // footer is marked finished until the next refresh re-enables it.
                if (mCurrentPages < mTotalPages) {
                    // Advanced before the request because getFansData reads mCurrentPages; onError
                    // steps it back if the load-more fails.
                    mCurrentPages++;
                    getFansData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enable load-more and restart from page 1 so that the refresh replaces the
                // whole list.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getFansData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getFansData(0);
            }
        });
    }

    /**
     * Requests page mCurrentPages for mUserId on the io scheduler and handles the outcome on the
     * main thread, routed by type.
     */
    private void getFansData(final int type) {
        Observable<ResponseBody> observable = HttpRequest.getHttpInstance().doGetFansData(mUserId, mCurrentPages);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.E("doGetFansData", "onError = " + throwable.getMessage());
                        // Type 0 can report only through the loading view, so it shows the error
                        // state; that view's reload listener retries with type 0.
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
                                    // Undo the increment from onLoadmore. For example, a failed
                                    // request for page 3 leaves mCurrentPages at 2, so the next
                                    // load-more asks for page 3 again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetFansData", jsonObject.toString());
                            // Only code 200 updates the list. Other responses are handled like a
                            // failed request.
                            if (jsonObject.optInt("code") == 200) {
                                mFansBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), MyFansBean.class);
                                mListBeansAdd = mFansBean.getData().getList();
                                // Kept for the bound check in onLoadmore.
                                mTotalPages = mFansBean.getData().getAllpage();
                                notifyDataChanges(type);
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
     * Types 0 and 1 replace the list and type 2 appends to it. Only type 0 sets the loading view
     * to Empty or Success; types 1 and 2 end their refresh or load-more indicator.
     */
    private void notifyDataChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mFansAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }

            }
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mFansAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Notify only the new range. For example, 20 rows plus 7 new ones gives size 27, so
            // the insert starts at 27 - 7 = 20 with a count of 7.
            mFansAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        // The adapter receives mListBeans itself, so later in-place changes appear after each
        // notify call.
        mFansAdapter = new MyFansAdapter(this, R.layout.item_fans, mListBeans);
        mFansRcv.setLayoutManager(new LinearLayoutManager(this));
        mFansRcv.setAdapter(mFansAdapter);
    }
}
