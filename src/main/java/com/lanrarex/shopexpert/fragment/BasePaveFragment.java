/*
 * Shows a paged list of shop listings fetched over HTTP, filtered by values kept in shared
 * preferences. On the first onCreateView the layout is inflated and kept in mView. getData then
 * loads the saved match filters and stores a match percentage, initLoading wires refresh,
 * load-more and reload, initBootomRcv attaches the adapter to mListBeans, and doGetPublishData(0)
 * starts the first request. Every request goes through doGetPublishData with a type code (0 for a
 * first load or reload, 1 for refresh, 2 for load-more), and its subscriber hands each parsed page
 * to notifyDtaChanges, which replaces or appends rows. mCurrentPages and mTotalPages are shared
 * between the load-more listener and the response handler.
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
import com.lanrarex.shopexpert.adapter.TuiJianPaveAdapter;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.PublisPaveModel;
import com.lanrarex.shopexpert.module.TuijianPaveBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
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

public class BasePaveFragment extends Fragment {
    @BindView(R.id.rcv_publish)
    RecyclerView mRcvPublish;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private List<String> mTestdata = new ArrayList<>();//测试数据
    /**
     * onLoadmore raises it before a request and onError lowers it again if that request fails, so
     * it names the last page that loaded.
     */
    private int mCurrentPages = 1;//当前列表页数
    private TuiJianPaveAdapter mPublishPaveMineAdapter;
    private PublisPaveModel mPublisPaveModel;
    /**
     * Backing list handed to the adapter in initBootomRcv; it is only cleared and refilled, never
     * replaced, so the adapter keeps showing these same rows.
     */
    private List<TuijianPaveBean.DataBean.InfoBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Page count from the last successful response; it is 0 until then, so a load-more before any
     * response stops at once because 1 < 0 is false.
     */
    private int mTotalPages;
    private int mTotalNum;
    private View mView;
    /**
     * Layout passed to the latest refresh or load-more callback, kept so the async response can
     * finish that gesture; null until the first gesture.
     */
    private RefreshLayout mRefreshlayout;
    private TuijianPaveBean.DataBean mDataBean;
    /**
     * Rows of the latest response page, read by notifyDtaChanges.
     */
    private List<TuijianPaveBean.DataBean.InfoBean.ListBean> mListBeansAdd;
    private String mCity;
    Unbinder unbinder;
    private String mArearId = "";//区域Id
    private String mArearDetalisId = "";
    private String mTypesId = "";//useType
    private String mTypesDetailsId = "";//一级分类 二级分类
    /**
     * This field, mAreasId, mShopsId, mShopTypesId, mZhuangxiuId, mMatchingId, mLoucengId and
     * mFSCZId are loaded from preferences by getData; every filter field is sent with each list
     * request.
     */
    private String mPriceId = "";
    private String mAllPriceId = "";
    private String mAreasId = "";
    private String mShopsId = "";
    private String mShopTypesId = "";
    private String mZhuangxiuId = "";
    private String mMatchingId = "";
    private String mLeaseTypeId = "";
    private String mIsFengId = "";
    private String mShopLxId = "";
    private String mLoucengId = "";
    private String mDirectionId = "";
    private String mFSCZId = "";
    private String lxId = "";
    private String mKeyWord;
    /**
     * Count of non-empty saved filters among the eight read in getData; it is not reset, and
     * getData runs only while mView is null, which happens once per fragment instance, so it stays
     * within 0..8.
     */
    private int num =0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view outlives onDestroyView, so a returning fragment reuses the same view,
        // list and adapter without a new request; only the first pass sets up listeners and loads
        // data.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_publish_pave_mine, container, false);
            unbinder = ButterKnife.bind(this, mView);
            initLoading();
            getData();
            initBootomRcv();
            doGetPublishData(0);

        } else {
            // A reused view may still be attached to its old parent and must be detached, or
            // adding it to the new container throws.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // onDestroyView unbinds and nulls the bound fields, so they are bound again each time the
        // view is handed out.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Reads the eight saved match filters, with an empty string passed as the default for each,
     * and counts those that are set.
     */
    private void getData() {
        mPriceId = (String) SPUtils.get(getContext(),"match_price","");
        mAreasId = (String) SPUtils.get(getContext(),"match_areas","");
        mShopsId = (String) SPUtils.get(getContext(),"match_shops","");
        mShopTypesId = (String) SPUtils.get(getContext(),"match_shoptype","");
        mZhuangxiuId = (String) SPUtils.get(getContext(),"match_zhuangxiu","");
        mMatchingId = (String) SPUtils.get(getContext(),"match_peitao","");
        mLoucengId = (String) SPUtils.get(getContext(),"match_louceng","");
        mFSCZId = (String) SPUtils.get(getContext(),"match_cztime","");

        if (!mPriceId.equals("")){
            num=num+1;
        }
        if (!mAreasId.equals("")){
            num=num+1;
        }
        if (!mShopsId.equals("")){
            num=num+1;
        }
        if (!mShopTypesId.equals("")){
            num=num+1;
        }
        if (!mZhuangxiuId.equals("")){
            num=num+1;
        }
        if (!mMatchingId.equals("")){
            num=num+1;
        }
        if (!mLoucengId.equals("")){
            num=num+1;
        }
        if (!mFSCZId.equals("")){
            num=num+1;
        }

        // Stores the share of set filters as a percent string: with 3 of 8 set, 3/8 = 0.375 and
        // the 0.00% pattern gives 37.50%. The float cast keeps the division from truncating to 0.
        DecimalFormat df=new DecimalFormat("0.00%");
        LogUtils.e("xwz","degree"+df.format((float) num/8));
        SPUtils.put(getContext(),"proper_degree",df.format((float) num/8));

    }

    private void initLoading() {
        mFooter.setAccentColorId(R.color.colorPrimary);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: on page 2 of 3 the page moves to 3 and a type 2 request appends it; on
                // page 3 of 3 load-more is switched off until the next refresh turns it back on.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    doGetPublishData(2);
                } else {
                    //没有内容加载
                    refreshlayout.setLoadmoreFinished(true);//是否禁止上啦加载更多
                    refreshlayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(false);//不再禁止上啦加载更多
                mCurrentPages = 1;//重置列表页数
                doGetPublishData(1);

            }
        });

        // The layout starts busy; the reload action in the Error state repeats a first-load
        // request for the page held in mCurrentPages.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetPublishData(0);//空布局重新加载
            }
        });
    }

    /**
     * Requests page mCurrentPages with the user id, location and filter fields on an IO thread and
     * handles the result on the main thread. The type only decides how a result or failure is
     * shown.
     */
    private void doGetPublishData(int type) {
        mCity = (String) SPUtils.get(getContext(),"location","");
        HttpRequest.getHttpInstance().doGetPaveList(mCurrentPages,
                (String) SPUtils.get(getContext(),"user_id",""),
                (String) SPUtils.get(getContext(),"location",""),
                mArearId,
                mArearDetalisId,
                mTypesId,
                mTypesDetailsId,
                mPriceId,
                "",
                "",
                mAllPriceId,
                mAreasId,
                mShopsId,
                mShopTypesId,
                mZhuangxiuId,
                mMatchingId,
                mLeaseTypeId,
                mIsFengId,
                mShopLxId,
                mLoucengId,
                mDirectionId,
                mFSCZId,
                lxId,
                mKeyWord).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPavePiPeiData", "onError = " + e.getMessage());
                        // A failed first load shows the Error view with its reload action;
                        // mLoading is null-checked because unbinding clears it while a request may
                        // still be running.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                if (type == 1) {
                                    mRefreshlayout.finishRefresh(false);
                                }
                                // Undoes the increment from onLoadmore so the next load-more asks
                                // for the same page again; failing on page 3 leaves mCurrentPages
                                // at 2.
                                if (type == 2) {
                                    mRefreshlayout.finishLoadmore(false);
                                    mCurrentPages--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            JSONObject object = new JSONObject(response.string());
                            LogUtils.E("doGetPavePiPeiData", object.toString());
                            // Only code 200 counts as data; any other code goes through onError
                            // with the same type, so it ends the refresh or rolls back the page
                            // like a network failure.
                            if (object.optInt("code") == 200) {
                                TuijianPaveBean readBean = GsonUtil.parseJsonWithGson(object.toString(), TuijianPaveBean.class);
                                mDataBean = readBean.getData();
                                mListBeansAdd = mDataBean.getInfo().getList();
                                mTotalPages = mDataBean.getInfo().getAllpage();
                                notifyDtaChanges(type);
                            } else {
                                onError(new Throwable("code = " + object.optInt("code")));
                            }
                            // Runs after both branches: the loading layout shows Empty when no
                            // rows are held and Success otherwise.
                            if (mLoading != null) {
                                if (mListBeans.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }

                        } catch (JSONException e) {
                            // A body that cannot be read or is not valid JSON is handled like a
                            // network failure.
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
     * Types 0 and 1 replace the rows with the new page and redraw the whole list; type 2 appends
     * and reports only the new range, so rows already shown keep their positions.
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
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }

        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // The second argument is a count of the appended items. Example: 10 items plus 5 new
            // gives start 10 and count 5.
            mPublishPaveMineAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    /**
     * The adapter is built over mListBeans itself, which is why notifyDtaChanges can change that
     * list and then just notify.
     */
    private void initBootomRcv() {
        mPublishPaveMineAdapter = new TuiJianPaveAdapter(getContext(), R.layout.item_pave_proper, mListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRcvPublish.setLayoutManager(linearLayoutManager);
        mRcvPublish.setNestedScrollingEnabled(false);
        mRcvPublish.setAdapter(mPublishPaveMineAdapter);
        mPublishPaveMineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, passing its id as a string extra
                // named paveId; position indexes mListBeans, the same list the adapter shows.
                Intent intent = new Intent(getContext(), PaveDetailsActivity.class);
                intent.putExtra("paveId", "" + mListBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; response callbacks check mLoading for null because a request can
        // finish after this.
        unbinder.unbind();
    }
}
