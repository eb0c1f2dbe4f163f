/*
 * Shows the promotion packages for one shop and hands the chosen one to the payment screen.
 * onCreate reads the extras, builds the list and the refresh and loading widgets, then calls
 * getApplyVipShopData(0). A pull-to-refresh calls it again with 1, and the Error view's reload
 * button calls it with 0. Each answer refills mListBeans, the same list the adapter was given in
 * initRcv. A row's 开通 button starts the payment screen for a result, and onActivityResult closes
 * this screen when that result is the paid code.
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
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.VipShopAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.VipShopBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.view.vip.VipShopPayActivity;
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
 * description：申请精选 / 置顶 for one of my shops ("type" "1" 精选, "2" 置顶; "shopId").
 * Lists the packages of that kind; 开通 opens VipShopPayActivity, which answers 50 once paid.
 */
public class ApplyVipShopActivity extends BaseActivity {

    /**
     * Request code for the payment screen; onActivityResult checks it so that only answers to this
     * request can close the screen.
     */
    private static final int REQUEST_CODE_PAY = 50;

    /**
     * Views of activity_apply_vip_shop, read only after ButterKnife.bind(this) in onCreate.
     */
    RecyclerView mRcvVipShop;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    /**
     * Package kind from the "type" extra, sent unchanged to the server and to the payment screen;
     * any value but "1", null included, shows the 置顶 title.
     */
    private String mType;
    /**
     * Only passed on to the payment screen; this screen's own request does not send it.
     */
    private String mShopId;
    /**
     * Backing list shared with mVipShopAdapter: it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<VipShopBean.DataBean> mListBeans = new ArrayList<>();
    private VipShopAdapter mVipShopAdapter;
    /**
     * Layout handed to the last onRefresh; it stays null until the first pull, which is why the
     * refresh paths check it before use.
     */
    private RefreshLayout mRefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_vip_shop);
        // Must follow setContentView, because the list, footer and refresh views used below come
        // from the inflated layout.
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        mShopId = getIntent().getStringExtra("shopId");
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("1".equals(mType) ? "申请精选" : "申请置顶");
        // The adapter is created before the first request starts, so onNext always has
        // mVipShopAdapter to notify.
        initRcv();
        initLoading();
        getApplyVipShopData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The packages come in one answer, so there is no further page.
                refreshlayout.setLoadmoreFinished(true);
                // Ends the footer animation that the pull has already started.
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Kept so the asynchronous answer can end this particular pull.
                mRefreshlayout = refreshlayout;
                getApplyVipShopData(1);
            }
        });
        // The Loading view covers the list until the first answer sets Success, Empty or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getApplyVipShopData(0);
            }
        });
    }

    /**
     * type: 0 first load, 1 refresh
     */
    private void getApplyVipShopData(final int type) {
        // The call runs on an IO thread and its callbacks on the main thread, so onNext and
        // onError may touch views directly.
        HttpRequest.getHttpInstance().getApplyVipShopData(mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getApplyVipShopData", "onError = " + e.getMessage());
                        // Type 0 (first load or reload) reports failure in the full-screen Error
                        // view, whose reload button retries; type 1 only ends the pull as failed
                        // and leaves the old list shown.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body once and throws
                            // IOException if the stream fails; both that and bad JSON are caught
                            // below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getApplyVipShopData", jsonObject.toString());
                            // optInt yields 0 for a missing or non-numeric code, so such answers
                            // take the toast branch.
                            if (jsonObject.optInt("code") == 200) {
                                VipShopBean vipShopBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), VipShopBean.class);
                                // Clearing first makes a refresh replace the list instead of
                                // appending to it; a null data array leaves the list empty.
                                mListBeans.clear();
                                if (vipShopBean.getData() != null) {
                                    mListBeans.addAll(vipShopBean.getData());
                                }
                                mVipShopAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShort(ApplyVipShopActivity.this, jsonObject.optString("msg"));
                            }
                            if (mLoading != null) {
                                // Runs after success and after a server-side failure alike: e.g. a
                                // first load answered with a non-200 code keeps the list empty and
                                // shows the Empty view, not Error.
                                mLoading.setStatus(mListBeans.size() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                            }
                            if (type == 1 && mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse failures go through the same onError path, so the
                            // user sees the Error view or a failed refresh just as for a network
                            // error.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void initRcv() {
        mVipShopAdapter = new VipShopAdapter(this, R.layout.item_vip_shop, mListBeans);
        mRcvVipShop.setLayoutManager(new LinearLayoutManager(this));
        mRcvVipShop.setAdapter(mVipShopAdapter);
        mVipShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the 开通 button reacts; clicks on any other registered child view of the row
                // are ignored.
                if (view.getId() == R.id.btn_kaitong) {
                    Intent intent = new Intent(ApplyVipShopActivity.this, VipShopPayActivity.class);
                    // Concatenating with "" sends the package id as a String extra whatever its
                    // declared type.
                    intent.putExtra("id", mListBeans.get(position).getId() + "");
                    intent.putExtra("type", mType);
                    intent.putExtra("shopId", mShopId);
                    // Started for a result so that onActivityResult can close this screen after
                    // payment.
                    startActivityForResult(intent, REQUEST_CODE_PAY);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VipShopPayActivity answers 50 once the package is paid; the shop is then promoted.
        if (requestCode == REQUEST_CODE_PAY && resultCode == 50) {
            // Any other result code, or another request code, leaves the package list open.
            finish();
        }
    }
}
