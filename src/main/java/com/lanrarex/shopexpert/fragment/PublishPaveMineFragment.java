/*
 * Shows the current user's own published pave entries in a paged, pull-to-refresh list, and lets
 * the user open, refund, delete or apply for each one. onCreateView builds the view once, wires
 * the refresh and loading layouts, sets up the adapter over mListBeans and requests the first
 * page. Later calls reuse the cached view. Every list request goes through doGetPublishData, whose
 * type argument (0 for the first load or a reload, 1 for pull-to-refresh, 2 for load more) decides
 * how notifyDtaChanges merges the page and which indicator is stopped. mCurrentPages and
 * mTotalPages are shared between the refresh listener and the response handler to decide whether
 * another page exists. Refund and delete each go through a confirmation dialog before their
 * request, and on success update the item at the clicked position.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.PublishPaveMineAdapter;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.PublisPaveModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.lanrarex.shopexpert.view.ApplyVipShopActivity;
import com.lanrarex.shopexpert.view.HisShenheActivity;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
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

public class PublishPaveMineFragment extends Fragment {

    @BindView(R.id.rcv_publish)
    RecyclerView mRcvPublish;
    /**
     * Reassigned on each onCreateView and released in onDestroyView, which nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    /**
     * Inflated once and returned again on later onCreateView calls, so the list and its paging
     * state survive view recreation.
     */
    private View mView;
    private int mType;
    private List<String> mTestdata = new ArrayList<>();
    /**
     * One-based page index sent with each list request. It is reset to 1 on refresh, raised before
     * a load more, and lowered again if that load fails.
     */
    private int mCurrentPages = 1;
    /**
     * Page count from the last successful response. It starts at 1, so load more is refused until
     * a response reports more pages.
     */
    private int mTotalPages = 1;
    private int mTotalNum;
    private PublisPaveModel mPublisPaveModel;
    /**
     * Backing list shared with the adapter. It is only cleared, appended to or shrunk in place and
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<PublisPaveModel.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Items of the most recently received page, held until notifyDtaChanges merges them into
     * mListBeans.
     */
    private List<PublisPaveModel.DataBean.ListBean> mListBeansAdd;
    private PublishPaveMineAdapter mPublishPaveMineAdapter;
    /**
     * Layout passed to the last refresh or load-more callback. It stays null until one of these
     * happens, so responses to the first load never touch it.
     */
    private RefreshLayout mRefreshlayout;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On the first call the view is built and the first page requested. On later calls the
        // cached view is detached from its old parent, because a view cannot be returned into a
        // new parent while still attached to another.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_publish_pave_mine, container, false);
            // Binding must come before initLoading and initRcv, which use the bound views.
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            // The fragment must be created with an arguments bundle holding "type".
            mType = getArguments().getInt("type");
            initRcv();
            // Type 0 marks the first load, whose result drives the loading layout rather than the
            // refresh indicators.
            doGetPublishData(0);

        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Rebinding is needed on reuse because unbinding in onDestroyView nulls the view fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Styles the footer and routes refresh and load-more gestures to doGetPublishData with types 1
     * and 2. It then puts the loading layout into its loading state, with a reload action that
     * repeats the first load.
     */
    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // With 3 total pages and page 1 shown, this moves to page 2 and requests it. Once
                // page 3 is reached, load more is marked finished instead.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetPublishData(2);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Clearing the finished flag lets load more work again after the list is reset to
                // page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                doGetPublishData(1);
            }
        });

        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetPublishData(0);
            }
        });
    }

    /**
     * Requests page mCurrentPages for the user id stored in preferences, or an empty string if
     * none is stored. The request runs on the IO scheduler and the result is handled on the main
     * thread. The subscriber captures type so the response knows which of the three load paths it
     * belongs to.
     */
    private void doGetPublishData(final int type) {
        String userId = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance()
                .doGetPaveMineList(userId, mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPaveMineList", "onError = " + e.getMessage());
                        // A failed first load shows the error state, whose reload listener
                        // retries. The null check covers a response that arrives after
                        // onDestroyView has unbound the views.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1) mRefreshlayout.finishRefresh(false);
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    // Undoes the increment made in onLoadmore, so the next attempt
                                    // requests the same page again.
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // data.string() reads the whole body and can throw IOException. Both
                            // parse failures are passed to onError.
                            JSONObject obj = new JSONObject(data.string());
                            LogUtils.E("doGetPaveMineList", obj.toString());
                            // A non-200 code leaves the list untouched and stops the refresh or
                            // load-more indicator. The loading layout status below is also updated.
                            if (obj.optInt("code") == 200) {
                                mPublisPaveModel = GsonUtil.parseJsonWithGson(obj.toString(), PublisPaveModel.class);
                                mTotalPages = mPublisPaveModel.getData().getAllpage();
                                mTotalNum = mPublisPaveModel.getData().getNum();
                                mListBeansAdd = mPublisPaveModel.getData().getList();
                                notifyDtaChanges(type);
                            } else if (type != 0) {
                                // For refresh and load more, a non-200 code goes to onError. That
                                // stops the indicator and, for load more, rolls back the page
                                // increment.
                                onError(new Exception("code = " + obj.optInt("code")));
                            }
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
     * Merges mListBeansAdd into mListBeans. Types 0 and 1 replace the list and type 2 appends to
     * it. It then stops the matching indicator or, for type 0, sets the loading layout from the
     * list size.
     */
    private void notifyDtaChanges(int type) {
        if (type == 0) {
            mListBeans.clear();
            mListBeans.addAll(mListBeansAdd);
            mPublishPaveMineAdapter.notifyDataSetChanged();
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
            mPublishPaveMineAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null)
                mRefreshlayout.finishRefresh();
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Reports the appended items as inserted. For 10 old and 10 new items this gives
            // (10, 10).
            mPublishPaveMineAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null)
                mRefreshlayout.finishLoadmore();
        }
    }

    /**
     * Creates the adapter over mListBeans, so later changes to that list appear once the adapter
     * is notified, and installs the click handlers.
     */
    private void initRcv() {
        mPublishPaveMineAdapter = new PublishPaveMineAdapter(getContext(), R.layout.item_publish_pave_mine, mListBeans);
        mRcvPublish.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvPublish.setNestedScrollingEnabled(false);
        mRcvPublish.setAdapter(mPublishPaveMineAdapter);
        mPublishPaveMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item whose status equals this fixed string opens the details screen with its
                // id as "paveId". Any other item opens the review screen with its id as "id".
                if (mListBeans.get(position).getStatus().equals("审核通过")) {
                    Intent i = new Intent(getContext(), PaveDetailsActivity.class);
                    i.putExtra("paveId", mListBeans.get(position).getId() + "");
                    startActivity(i);
                } else {
                    Intent i = new Intent(getContext(), HisShenheActivity.class);
                    i.putExtra("id", mListBeans.get(position).getId() + "");
                    startActivity(i);
                }

            }
        });
        mPublishPaveMineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id. Refund and delete go through
                // confirmation dialogs, while the two apply views open ApplyVipShopActivity with
                // type "1" or "2" and the item id as "shopId".
                switch (view.getId()) {
                    case R.id.tv_refund:
                        showRefundDialog(mListBeans.get(position).getId() + "", position);
                        break;
                    case R.id.iv_delete:
                        showDeleteDialog(mListBeans.get(position).getId() + "", position);
                        break;
                    case R.id.rl_apply1:
                        Intent intent = new Intent(getActivity(),ApplyVipShopActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("shopId", mListBeans.get(position).getId()+"");
                        startActivity(intent);
                        break;
                    case R.id.rl_apply2:
                        Intent intent1 = new Intent(getActivity(),ApplyVipShopActivity.class);
                        intent1.putExtra("type", "2");
                        intent1.putExtra("shopId", mListBeans.get(position).getId()+"");
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    /**
     * Shows a centred confirmation dialog. Both buttons dismiss it, and only the confirm button
     * goes on to applyRefund.
     */
    private void showRefundDialog(final String id, final int position) {
        DialogPlus.newDialog(getContext())
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.alert_apply_refund))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_sure_exit:
                                dialog.dismiss();
                                applyRefund(id, position);
                                break;
                            case R.id.btn_cancel_exit:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Sends a refund request for the entry id. On code 200 the item at position gets zt set to 1
     * and the list is redrawn. The server's msg is toasted whatever the code, as long as the body
     * parses. Network failures are only logged.
     */
    private void applyRefund(String id, final int position) {
        String userId = (String) SPUtils.get(getContext(), "user_id", "");
        LogUtils.e("xwz", "userId" + userId);
        LogUtils.e("xwz", "id" + id);
        HttpRequest.getHttpInstance()
                .doApplyRefund(userId, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doDeletePave", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject obj = new JSONObject(data.string());
                            LogUtils.E("doDeletePave", obj.toString());
                            if (obj.optInt("code") == 200) {
                                // position was captured when the item was clicked, so it must
                                // still point at the same entry when the response arrives.
                                mListBeans.get(position).setZt(1);
                                mPublishPaveMineAdapter.notifyDataSetChanged();
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }
                            }
                            ToastUtils.showShortTosat(getContext(), obj.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the same dialog flow as showRefundDialog, except that the confirm button goes on to
     * doDelete.
     */
    private void showDeleteDialog(final String id, final int position) {
        DialogPlus.newDialog(getContext())
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.alert_delete_pave))
                .setContentBackgroundResource(R.color.alph_40)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_sure_exit:
                                dialog.dismiss();
                                doDelete(id, position);
                                break;
                            case R.id.btn_cancel_exit:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * Deletes the entry on the server. On code 200 it removes the item at position from mListBeans
     * and animates the removal. A list left empty switches the loading layout to its empty state.
     */
    private void doDelete(String id, final int position) {
        String userId = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance()
                .doDeletePave(userId, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doDeletePave", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject obj = new JSONObject(data.string());
                            LogUtils.E("doDeletePave", obj.toString());
                            if (obj.optInt("code") == 200) {
                                mListBeans.remove(position);//移除adapter中的item
                                mPublishPaveMineAdapter.notifyItemRemoved(position);
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }
                            }
                            ToastUtils.showShortTosat(getContext(), obj.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unbinding nulls the bound views while mView stays cached, so onCreateView can rebind the
     * same view later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
