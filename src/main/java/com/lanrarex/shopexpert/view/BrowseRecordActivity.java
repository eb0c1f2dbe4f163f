/*
 * Shows the stored user's records from doGetBrowseRecord as a paged list with pull-to-refresh and
 * load-more. Tapping a row opens a detail screen, and a long press followed by confirmation
 * deletes that record. doGetRecordData fetches one page with a type code (0 for the first load or
 * a reload, 1 for a refresh, 2 for the next page), runs on an IO thread and returns on the main
 * thread. There, notifyDtaChanges updates mModelList, the list the adapter shares, and then the
 * loading view or the refresh layout. Successful loads post an EventMineInfomation on the default
 * EventBus, and a successful delete resets to page 1 and refetches with type 1.
 */
package com.lanrarex.shopexpert.view;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.lanrarex.shopexpert.adapter.RecommendAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MainbottomModel;
import com.lanrarex.shopexpert.module.PaveListBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;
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

public class BrowseRecordActivity extends BaseActivity {

    RecyclerView mRcvRecord;
    LoadingLayout mLoading;
    ClassicsFooter mFooter;
    SmartRefreshLayout mRefresh;
    /**
     * Page number sent with each request, counting from 1. Load-more raises it, a failed load-more
     * lowers it again, and both refresh and a successful delete reset it to 1.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the latest success. It is 0 until then, so an early load-more just marks the
     * list finished.
     */
    private int mTotalPages;
    private RecommendAdapter mPaveAdapter;
    /**
     * The adapter is built over this list, so the list is only changed in place and never
     * replaced.
     */
    private List<MainbottomModel> mModelList = new ArrayList<>();
    private PaveListBean.DataBean mDataBean;
    private List<MainbottomModel> mModelListAdd;
    /**
     * Set by the refresh and load-more callbacks so the response can end that gesture. It stays
     * null until one of them runs, hence the null checks.
     */
    private RefreshLayout mRefreshlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("浏览记录");
        initLoading();
        // The adapter must exist before the first response arrives, since notifyDtaChanges uses it
        // without a check.
        initRcv();
        doGetRecordData(0);
    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // For example, on page 1 of 4 the page becomes 2 and a fetch starts, while on page
                // 4 of 4 load-more is marked finished instead.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetRecordData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Turns load-more back on in case the end of the list was reached earlier.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetRecordData(1);
            }
        });
        // The loading state is shown before the first fetch started from onCreate.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetRecordData(0);

            }
        });
    }

    /**
     * The type code picks the UI to update: 0 the loading view, 1 the refresh header, 2 the
     * load-more footer. The page sent is the current value of mCurrentPages.
     */
    private void doGetRecordData(final int type) {
        HttpRequest.getHttpInstance().doGetBrowseRecord((String) SPUtils.get(this, "user_id", ""), mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetRecordData", "onError = " + e.getMessage());
                        // Only a first load or reload shows the error view; refresh and load-more
                        // just end the gesture as failed.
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
                                    // Gives back the page taken in onLoadmore so a retry asks for
                                    // it again; for example, 3 returns to 2.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body can be read only once; a read failure goes to the
                            // IOException branch.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetRecordData", jsonObject.toString());
                            // Any code other than 200 is handled the same way as a failed request.
                            if (jsonObject.optInt("code") == 200) {
                                PaveListBean paveListBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), PaveListBean.class);
                                mDataBean = paveListBean.getData();
                                mModelListAdd = mDataBean.getList();
                                // Refreshed on every success, which limits how far load-more may
                                // go.
                                mTotalPages = mDataBean.getAllpage();
                                notifyDtaChanges(type);
                                // Posted on each successful load. For type 0, notifyDtaChanges
                                // also posts one, so that case sends two events.
                                EventBus.getDefault().post(new EventMineInfomation());
                            } else {
                                // A non-200 code is routed through onError, with the server's msg
                                // text as the message.
                                onError(new Throwable(jsonObject.optString("msg")));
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
            mModelList.clear();
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if (mLoading != null) {
                // An empty first page switches to the empty view.
                if (mModelList.size() == 0) {
                    mLoading.setStatus(LoadingLayout.Empty);
                } else {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
            EventBus.getDefault().post(new EventMineInfomation());
        } else if (i == 1) {
            mModelList.clear();
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                // Also reached after a delete, which refetches with type 1. If no gesture has run
                // yet, mRefreshlayout is null and nothing is finished here.
                mRefreshlayout.finishRefresh();
            }
        } else if (i == 2) {
            mModelList.addAll(mModelListAdd);
            // The range starts at the old size. For example, 20 rows plus 10 new ones gives a
            // start of 20 and a count of 10.
            mPaveAdapter.notifyItemRangeInserted((mModelList.size() - mModelListAdd.size()), mModelListAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        mPaveAdapter = new RecommendAdapter(this, R.layout.item_recommend, mModelList);
        mRcvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRcvRecord.setNestedScrollingEnabled(false);
        mRcvRecord.setAdapter(mPaveAdapter);
        mPaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id is turned into text and handed to the detail screen.
                JumpPaveDetailsAct(mModelList.get(position).getId() + "");
            }
        });
        mPaveAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press asks for confirmation, and only the positive button sends the
                // delete.
                new AlertDialog.Builder(BrowseRecordActivity.this)
                        .setTitle("删除足迹")
                        .setMessage("是否确认足迹?")
                        .setPositiveButton("确定", (di, which) -> {
                            // position comes from the long-press callback and is read again when
                            // the button is pressed.
                            getDeletesindex(mModelList.get(position).getId() + "");
                            di.dismiss();
                        })
                        .setNeutralButton("取消", ((di, which) -> {
                                    di.dismiss();
                                })
                        ).show();
                // Returning true reports the long press as handled.
                return true;
            }
        });
    }

    private void JumpPaveDetailsAct(String id) {
        Intent intent = new Intent(this, PaveDetailsActivity.class);
        intent.putExtra("paveId", id);
        startActivity(intent);
    }

    private void getDeletesindex(String ids) {
        // The progress dialog stays up until the delete request succeeds or fails, and both paths
        // dismiss it.
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.show();
        // A single record id is passed as the ids argument.
        HttpRequest.getHttpInstance().getDeletesDeletes((String) SPUtils.get(this, "user_id", ""), ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including an unreadable response, shows the same
                        // network-error toast.
                        ToastUtils.showShortTosat(BrowseRecordActivity.this, "网络异常");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("BrowseRecordActivity", jsonObject.toString());
                            // Only code 200 triggers the reload from page 1 with type 1; other
                            // codes just show the server message.
                            if (jsonObject.optInt("code") == 200) {
                                mCurrentPages = 1;
                                doGetRecordData(1);
                            }
                            // The server's msg is shown whatever the code was.
                            ToastUtils.showShortTosat(BrowseRecordActivity.this, jsonObject.optString("msg"));
                            if (dialog.isShowing()) {
                                dialog.dismiss();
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

}
