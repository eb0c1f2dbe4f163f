/*
 * Shows a paged list of headline items: it loads page 1 on start, reloads it on pull-down, appends
 * the next page on pull-up, and opens a tapped item's link in WebLinkActivity. Every request goes
 * through doGetHeadlineData, whose type argument (0 for first load or reload, 1 for refresh, 2 for
 * load more) decides how the result or failure is applied. mCurrentPages is the shared page
 * cursor: the listeners set it before each request, the error path undoes a load-more step, and
 * mTotalPages from each success bounds the next load-more. initLoading and initRcv run before the
 * first request, so the listeners and adapter exist when results arrive.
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
import com.lanrarex.shopexpert.adapter.HeadlineAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.HeadlineBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资讯目录
 */
public class NewsHeadLineActivity extends BaseActivity {

    /**
     * These are package-private so the generated binding class can assign these four views after
     * ButterKnife.bind. Its unbind sets them back to null, which is why late callbacks check
     * mLoading for null.
     */
    RecyclerView mRcvHeadline;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    /**
     * Page cursor sent with each request. It starts at 1, is reset to 1 on refresh and is raised
     * by one before each load-more request.
     */
    private int mCurrentPages = 1;
    /**
     * Rows on screen. The list is cleared and refilled in place or appended to, never reassigned,
     * and the click handler indexes it by adapter position.
     */
    private List<HeadlineBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    private List<HeadlineBean.DataBean.ListBean> mListBeansAdd;
    private HeadlineAdapter mHeadlineAdapter;
    /**
     * Layout handed to the most recent refresh or load-more callback. It stays null until the
     * first gesture, and type 0 results never touch it.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Page count from the last successful response. It is 0 until then, so a load-more gesture
     * before the first response only marks loading as finished.
     */
    private int mTotalPages;
    private HeadlineBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_headline);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("资讯目录");
        initLoading();
        initRcv();
        doGetHeadlineData(0);
    }

    private void initLoading() {
        //上下拉数据改变
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: on page 2 of 3, the cursor becomes 3 and page 3 is requested. On the
                // next pull 3 is not below 3, so load-more is marked finished and the footer
                // closes at once.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetHeadlineData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enables load-more, since reaching the last page disabled it, and restarts
                // paging at page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetHeadlineData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying after an error repeats a type 0 request with the current page cursor.
                mLoading.setStatus(LoadingLayout.Loading);
                doGetHeadlineData(0);
            }
        });

    }

    private void doGetHeadlineData(final int type) {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // may update views directly.
        HttpRequest.getHttpInstance().doGetHeadlineData(mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("dogetVipMessageData", "onError = " + e.getMessage());
                        // A type 0 failure shows the error screen, whose reload listener retries.
                        // A gesture failure only closes that gesture's animation as unsuccessful.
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
                                    // Undoes the increment made in onLoadmore, so the next pull
                                    // asks for the same page again; for example, a failed page 3
                                    // leaves the cursor at 2.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. A read failure arrives as IOException
                            // and a malformed body as JSONException, and both go to onError with
                            // the same type.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("dogetVipMessageData", object.toString());
                            // Any code other than 200 is handled like a request error, so a
                            // refresh or load-more gesture is finished and a first load shows the
                            // error status.
                            if (object.optInt("code") == 200) {
                                HeadlineBean bean = GsonUtil.parseJsonWithGson(object.toString(), HeadlineBean.class);
                                mDataBean = bean.getData();
                                mListBeansAdd = mDataBean.getList();
                                // This is updated on every success, so the load-more bound follows
                                // the server's current page count.
                                mTotalPages = mDataBean.getAllpage();
                                notifyDtaChanges(type);
                                EventBus.getDefault().post(new EventMineInfomation());
                            } else {
                                onError(new Exception("code = " + object.optInt("code")));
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
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mHeadlineAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // An empty first page shows the Empty state instead of a blank list.
                if (mListBeans.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
            EventBus.getDefault().post(new EventMineInfomation());
        } else if (type == 1) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mHeadlineAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The start is the first appended index; with 10 items before and 10 added, the range
            // starts at 10. The second argument is the number of appended items.
            mHeadlineAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRcv() {
        mHeadlineAdapter = new HeadlineAdapter(this, R.layout.item_news_headline, mListBeans);
        mRcvHeadline.setLayoutManager(new LinearLayoutManager(this));
        mRcvHeadline.setNestedScrollingEnabled(false);
        mRcvHeadline.setAdapter(mHeadlineAdapter);
        mHeadlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewsHeadLineActivity.this, WebLinkActivity.class);
                // The position indexes mListBeans directly, and the link and title are passed
                // under the extra keys "link" and "title".
                intent.putExtra("link", mListBeans.get(position).getLink());
                intent.putExtra("title", mListBeans.get(position).getTitle());
                startActivity(intent);
            }
        });
    }
}
