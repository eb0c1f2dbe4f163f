/*
 * Shows the current city's success stories page by page in a RecyclerView inside a pull-to-refresh
 * container, with a LoadingLayout covering the first load. Every request goes through
 * dogetSucessData, whose successful response lands in notifyDataChanges. The type argument decides
 * whether the list is replaced or extended and which indicator is finished. mCurrentPages,
 * mTotalPages and the shared mListBeans list carry state between the refresh, load-more and reload
 * callbacks.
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
import com.lanrarex.shopexpert.adapter.SucessStoryMoreAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.HomeDataBean;
import com.lanrarex.shopexpert.module.SucessModel;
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
 * 成功案例: paged success stories of the current city; a tap opens the story. The type argument
 * means 0 for the first load or reload, 1 for refresh and 2 for load-more.
 */
public class SucessStoryActivity extends BaseActivity {

    @BindView(R.id.rcv_sucess_story)
    RecyclerView mRcvSucessStory;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * The page requested next, starting at 1. Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * any data just reports no more pages.
     */
    private int mTotalPages;
    private String mCity;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<HomeDataBean.DataBean.MesBean> mListBeans = new ArrayList<>();
    /**
     * Items of the latest page. It may be null, in which case nothing is added.
     */
    private List<HomeDataBean.DataBean.MesBean> mListBeansAdd;
    private SucessStoryMoreAdapter mAdapter;
    /**
     * Set only by the refresh and load-more callbacks, so it stays null through the first load;
     * the response handlers check it for that reason.
     */
    private RefreshLayout mRefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sucess_story);
        // Binding must follow setContentView and come before initLoading and initRcv, which use
        // the bound views.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("成功案例");
        mCity = (String) SPUtils.get(this, "location", "");
        initLoading();
        initRcv();
        // The adapter exists by now, so notifyDataChanges can notify it when the response arrives
        // on the main thread.
        dogetSucessData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with 3 pages in total, page 2 advances to 3 and page 3 is loaded. At
                // page 3, load-more is switched off and its indicator is closed.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    dogetSucessData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enables load-more, which an earlier pull on the last page may have switched
                // off, before starting again from page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                dogetSucessData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from page 1 as a first load, so its outcome is shown through the
                // loading layout again.
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                dogetSucessData(0);
            }
        });
    }

    private void dogetSucessData(final int type) {
        // Fetches page mCurrentPages for mCity on an IO thread and handles the result on the main
        // thread, where the views may be touched.
        HttpRequest.getHttpInstance().dogetSucessData(mCurrentPages, "", mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetSucessData", "onError = " + e.getMessage());
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else if (mRefreshlayout != null) {
                            if (type == 1) {
                                mRefreshlayout.finishRefresh(false);
                            }
                            if (type == 2) {
                                mRefreshlayout.finishLoadmore(false);
                                // Undoes the increment from onLoadmore. For example, a failed
                                // request for page 3 leaves mCurrentPages at 2, so the next pull
                                // asks for page 3 again.
                                mCurrentPages--;
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once. It is parsed to JSON here and the
                            // code is checked before Gson maps the same text to SucessModel.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetSucessData", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                SucessModel model = GsonUtil.parseJsonWithGson(jsonObject.toString(), SucessModel.class);
                                mTotalPages = model.getData().getAllpage();
                                mListBeansAdd = model.getData().getList();
                                notifyDataChanges(type);
                            } else if (type == 0 && mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Empty);
                            } else if (type != 0) {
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

    private void notifyDataChanges(int type) {
        // Load-more appends the page; a first load or a refresh replaces the whole list.
        if (type != 2) {
            mListBeans.clear();
        }
        if (mListBeansAdd != null) {
            mListBeans.addAll(mListBeansAdd);
        }
        mAdapter.notifyDataSetChanged();
        if (type == 0) {
            if (mLoading != null) {
                // An empty result, including a null page list, shows the empty state instead of a
                // blank list.
                mLoading.setStatus(mListBeans.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
            }
        } else if (type == 1) {
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (mRefreshlayout != null) {
            mRefreshlayout.finishLoadmore();
        }
    }

    private void initRcv() {
        mAdapter = new SucessStoryMoreAdapter(this, R.layout.item_sucess_story_more, mListBeans);
        mRcvSucessStory.setLayoutManager(new LinearLayoutManager(this));
        mRcvSucessStory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SucessStoryActivity.this, VideoPlayerActivity.class);
                // position indexes mListBeans directly, which works because the adapter shows that
                // same list. The id is sent as a string extra.
                intent.putExtra("id", mListBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }
}
