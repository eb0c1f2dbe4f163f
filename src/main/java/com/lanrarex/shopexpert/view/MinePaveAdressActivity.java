/*
 * Shows the current user's shop-site entries in a paged, pull-to-refresh list and lets each entry
 * be opened or deleted. onCreate sets up the refresh layout and the list, then requests page 1.
 * dogetPaveAdressList fetches the page numbered by mCurrentPages and passes it to
 * notifyDtaChanges, which replaces or extends mListBeans, the list the adapter displays. An int
 * type travels through both methods: 0 for the first load or a reload from the loading view, 1 for
 * pull-to-refresh, 2 for load-more. It decides which indicator is finished or marked failed.
 * Tapping an entry opens one of two screens depending on its status, and the delete icon leads
 * through a confirm dialog to doDelete.
 */
package com.lanrarex.shopexpert.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MineStartPaveSeleAdressAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.FindPaveMineModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;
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

public class MinePaveAdressActivity extends BaseActivity {

    @BindView(R.id.rcv_pave)
    RecyclerView mRcvPave;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private List<String> mTestData = new ArrayList<>();
    private MineStartPaveSeleAdressAdapter mAdapter;
    private FindPaveMineModel mFindPaveMineModel;
    /**
     * Backing list handed to the adapter in initRcv. It is only changed in place and each change
     * is followed by a notify call, so the adapter keeps seeing the same list.
     */
    private List<FindPaveMineModel.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Pages start at 1, as a refresh sets it; load-more counts upward from there.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. It stays 0 until a response arrives, so a
     * load-more before that fails the mCurrentPages < mTotalPages check and finishes at once.
     */
    private int mTotalPages;
    /**
     * Layout passed to the latest refresh or load-more callback. It is null until one of them
     * fires, which is why the response handlers check it before use.
     */
    private RefreshLayout mRefreshlayout;
    private int mTotalNum;
    /**
     * Items from the most recent successful page, read by notifyDtaChanges right after it is set.
     */
    private List<FindPaveMineModel.DataBean.ListBean> mListBeansAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pave_adress);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("我的开店选址");
        initLoading();
        initRcv();
        // Type 0: the first page fills the list and drives the loading view's status.
        dogetPaveAdressList(0);

    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Fetch only while pages remain. For example, at page 3 of 3 the footer is marked
                // finished instead, and no further load-more runs until a refresh clears that
                // flag.
                if (mCurrentPages < mTotalPages) {
                    // Advanced before the request because dogetPaveAdressList reads mCurrentPages;
                    // a failed load-more steps it back.
                    mCurrentPages++;
                    dogetPaveAdressList(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Re-enable load-more, which an earlier last page may have turned off, and restart
                // from page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                dogetPaveAdressList(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetPaveAdressList(0);
            }
        });
    }

    /**
     * Requests page mCurrentPages for the stored user id and routes the outcome by type. The
     * request runs on the io scheduler and the callbacks run on the main thread, so they can touch
     * views. A body that cannot be read or parsed, or a code other than 200, goes to the same
     * onError path as a network failure.
     */
    private void dogetPaveAdressList(final int type) {
        String userId = (String) SPUtils.get(this, "user_id", "");
        Observable<ResponseBody> observable = HttpRequest.getHttpInstance().doGetPaveAdressMineList(userId, mCurrentPages);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.E("doGetPaveAdressMineList", "onError = " + throwable.getMessage());
                        // Type 0 can report only through the loading view, so it shows the error
                        // state; that view's reload listener calls this method again with type 0.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            // mRefreshlayout is null until a refresh or load-more callback has
                            // run.
                            if (mRefreshlayout != null) {
                                if (type == 1) {
                                    mRefreshlayout.finishRefresh(false);
                                }
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    // Undo the increment made in onLoadmore so the next load-more
                                    // asks for the same page. For example, a failed request for
                                    // page 3 leaves mCurrentPages back at 2.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetPaveAdressMineList", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                mFindPaveMineModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), FindPaveMineModel.class);
                                // Kept for the bound check in onLoadmore.
                                mTotalPages = mFindPaveMineModel.getData().getAllpage();
                                mTotalNum = mFindPaveMineModel.getData().getNum();
                                mListBeansAdd = mFindPaveMineModel.getData().getList();
                                notifyDtaChanges(type);

                            } else {
                                onError(new Exception("code = " + jsonObject.optInt("code")));
                            }
                            // After the response is handled, the loading view is set from the
                            // list's size: Empty when no rows are shown, Success otherwise.
                            if (mLoading != null) {
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }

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
     * Applies mListBeansAdd to mListBeans. Types 0 and 1 replace the whole list and type 2 appends
     * to it. Then type 0 sets the loading view, type 1 ends the refresh and type 2 ends the
     * load-more.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mAdapter.notifyDataSetChanged();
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
            mAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Notify only the appended range. For example, 10 rows plus 5 new ones gives size 15,
            // so the insert starts at 15 - 5 = 10 with a count of 5.
            mAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        // The adapter receives mListBeans itself, so later in-place changes show up after a notify
        // call.
        mAdapter = new MineStartPaveSeleAdressAdapter(this, R.layout.item_selec_adress_mine, mListBeans);
        mRcvPave.setLayoutManager(new LinearLayoutManager(this));
        mRcvPave.setNestedScrollingEnabled(false);
        mRcvPave.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An entry whose status equals the fixed string opens DemandHouseActivity with its
                // id as extra "paveId". Every other entry opens HisShenheActivity with the id as
                // "id". In both cases the id is sent as a string.
                if (mListBeans.get(position).getStatus().equals("审核通过")) {
                    Intent intent = new Intent(MinePaveAdressActivity.this, DemandHouseActivity.class);
                    intent.putExtra("paveId", mListBeans.get(position).getId() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MinePaveAdressActivity.this, HisShenheActivity.class);
                    intent.putExtra("id", mListBeans.get(position).getId() + "");
                    startActivity(intent);
                }

            }


        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon among the child views reacts. The position taken here is
                // the one doDelete later removes.
                if (view.getId() == R.id.iv_delete) {
                    showDeleteDialog(mListBeans.get(position).getId() + "", position);
                }
            }
        });
    }

    /**
     * Shows a centred confirmation dialog. Both buttons dismiss it, and only the confirm button
     * then calls doDelete with the id and position captured when the dialog opened.
     */
    private void showDeleteDialog(final String id, final int postion) {
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.alert_delete_pave))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel_exit:
                                dialog.dismiss();
                                break;
                            case R.id.btn_sure_exit:
                                dialog.dismiss();
                                doDelete(id, postion);
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();

    }

    /**
     * Sends the delete request on a new thread and handles the result on the main thread. On code
     * 200 it removes the row at postion from both the list and the adapter. The server's msg is
     * toasted whatever the code. Network and parse failures are only logged, which leaves the list
     * unchanged.
     */
    private void doDelete(String adrressId, final int postion) {
        String userId = (String) SPUtils.get(this, "user_id", "");
        Observable<ResponseBody> observable = HttpRequest.getHttpInstance().doDeleteAddressPave(userId, adrressId);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.E("doDeletePave", "onError = " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doDeletePave", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // Removal is by index, using the position captured when the dialog
                                // was opened.
                                mListBeans.remove(postion);
                                mAdapter.notifyItemRemoved(postion);
                                // Deleting the last remaining row switches the loading view to its
                                // empty state.
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }
                            }
                            ToastUtils.showShortTosat(MinePaveAdressActivity.this, jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
