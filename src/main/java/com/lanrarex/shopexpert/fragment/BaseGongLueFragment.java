/*
 * Shows a paged list of items for one category id, taken from the fragment arguments, in a
 * RecyclerView inside a pull-to-refresh layout with a loading and error overlay. onCreateView
 * builds the view once and returns the same view on later calls. initLoading wires refresh,
 * load-more and retry to doGetMainData, which fetches mCurrentPages on an IO thread and handles
 * the reply on the main thread. A mode number (0 first load, 1 refresh, 2 load more) goes from the
 * request to notiFyData or onError and decides whether the list is replaced or appended and which
 * indicator is finished. These callbacks share mCurrentPages, mTotalPages and mListBeans.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanrarex.shopexpert.adapter.InfoMationAdapter;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.GongLueInnerModel;
import com.lanrarex.shopexpert.module.MainInfomationModel;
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

/**
 * 具有公用性质的Fragment
 *
 */
public class BaseGongLueFragment extends BaseFragment {

    @BindView(R.id.rcv_gonglue)
    RecyclerView mRcvGonglue;
    /**
     * Replaced on each bind in onCreateView; onDestroyView unbinds whichever binding it holds
     * last.
     */
    Unbinder unbinder;
    /**
     * Root view kept after the view is destroyed, so onCreateView can return it again instead of
     * inflating; only the first call creates it.
     */
    private View mView;
    private InfoMationAdapter mInfoMationAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<MainInfomationModel> mListBeans =new ArrayList<>();
    /**
     * 1-based page to request. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private  int mCurrentPages = 1;
    /**
     * Page count from the last successful reply. It is 0 until then, so a load-more before any
     * reply only marks loading finished.
     */
    private  int mTotalPages;
    /**
     * Items of the most recent page reply, which notiFyData reads.
     */
    private List<MainInfomationModel> mListBeansAdd;
    /**
     * Refresh layout captured from the last refresh or load-more callback so the asynchronous
     * reply can finish its indicator. It is null before either gesture, hence the null checks.
     */
    private RefreshLayout mRefreshlayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    private   String mCateId;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 复用已创建的视图，先从旧的父布局中移除
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gonglue, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            // Must be set before the first request, which sends it as the category. getArguments()
            // must not be null here.
            mCateId = getArguments().getString("id");
            initRcv();
            doGetMainData(0);
        }else {
            // A reused view may still sit in its previous container. It is detached because a view
            // can have only one parent.
            ViewGroup vp = (ViewGroup) mView.getParent();
            if (null != vp) {
                vp.removeView(mView);
            }
        }
        // Binding on every call restores the view fields that unbind set to null in onDestroyView,
        // because a reused view skips the first branch.
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                mRefreshlayout = refreshlayout;

                // Example: on page 2 of 3 this requests page 3. On page 3 of 3 the footer is
                // marked finished and no request is made.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetMainData(2);
                }else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }

            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Refresh restarts at page 1 and re-enables load-more, which reaching an earlier
                // last page may have disabled.
                mCurrentPages = 1;
                refreshlayout.setLoadmoreFinished(false);
                doGetMainData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        //自定义点击事件
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Retry repeats the first load from page 1, so its result goes back through the
                // overlay states.
                mCurrentPages = 1;
                doGetMainData(0);
            }
        });
    }

    // i: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void doGetMainData(final int i ) {
        // The request runs on an IO thread and the callbacks run on the main thread, where the
        // views are touched.
        HttpRequest.getHttpInstance().dogetGongLueData(mCateId,mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("dogetGongLueData","onError = "+e.getMessage());
                        // A first load has no list to keep, so its failure shows the overlay's
                        // error state with its retry.
                        if (i == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        }else {
                            if (mRefreshlayout != null) {
                                if (i == 2){
                                    // Undoes the increment from onLoadmore so the same page is
                                    // requested next time. For example, a failed page 3 leaves the
                                    // counter at 2.
                                    mCurrentPages--;
                                }
                                mRefreshlayout.finishLoadmore(false);
                                mRefreshlayout.finishRefresh(false);
                            }
                        }
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body. An IOException there or
                            // malformed JSON is caught below and sent to onError.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("dogetGongLueData",jsonObject.toString());
                            // A reply whose code is not 200, or one that cannot be read, is handled
                            // like a failed request.
                            if (jsonObject.optInt("code") == 200){
                                GongLueInnerModel mainInfomationModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), GongLueInnerModel.class);
                                // The total page count and the new items come from the reply's
                                // data object. Both are stored in fields before notiFyData reads
                                // them.
                                mTotalPages = mainInfomationModel.getData().getAllpage();
                                mListBeansAdd = mainInfomationModel.getData().getList();
                                notiFyData(i);
                            } else {
                                onError(new Throwable("code = " + jsonObject.optInt("code")));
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
     * Applies mListBeansAdd to the shared list by mode. Modes 0 and 1 replace the list, mode 2
     * appends to it, and each finishes its own indicator.
     */
    private void notiFyData(int i) {

        if (i == 0){
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mInfoMationAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                mLoading.setStatus(LoadingLayout.Success);
            }
        }else if (i == 1){
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mInfoMationAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        }else if (i == 2){
            mListBeans.addAll(mListBeansAdd);
            // The insert range starts at the old size. With 10 items and a page of 10 appended,
            // the size becomes 20 and the range is 10 to 19.
            mInfoMationAdapter.notifyItemRangeInserted(mListBeans.size()-mListBeansAdd.size(),mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }

    }

    private void initRcv() {
        // The adapter receives mListBeans itself, which is why later updates change that list in
        // place.
        mInfoMationAdapter = new InfoMationAdapter(getContext(),R.layout.item_infomation,mListBeans);
        mRcvGonglue.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvGonglue.setNestedScrollingEnabled(false);
        mRcvGonglue.setAdapter(mInfoMationAdapter);
        mInfoMationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item in WebLinkActivity, passing a link built from its id and
                // its title as extras.
                Intent mIntent = new Intent(getContext(),WebLinkActivity.class);
                mIntent.putExtra("link","http://m.shop.example/Story/index?id="+mListBeans.get(position).getId());
                mIntent.putExtra("title",mListBeans.get(position).getTitle());
                startActivity(mIntent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. mView itself stays, so the next onCreateView binds it
        // again.
        unbinder.unbind();
    }
}
