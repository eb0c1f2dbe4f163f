/*
 * Shows a filterable, paged list of demand entries, with a horizontal "hot" strip and an image
 * banner above it, using two chained server calls. doGetDemandSearchData loads the filter options
 * first and puts a "不限" entry with id 0 at the head of every area and industry list. It then calls
 * doGetDemandList, which sends the current filter ids and page number and fills the lists and the
 * banner. The filter tabs open drop-down PopupWindows that edit shared id fields (mArearId,
 * mTypesId, mPriceId, mAreasId and the custom range yi/er); confirming or clearing a filter goes
 * back to page 1 and reloads through notifyListDataSetChanged. Pull-to-refresh and load-more reuse
 * doGetDemandList with a type code that picks how results are merged: 0 replaces the list and sets
 * the loading status, 1 replaces it after a refresh, and 2 appends.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.AdressSelecAdapter;
import com.lanrarex.shopexpert.adapter.AdressSelecHotAdapter;
import com.lanrarex.shopexpert.adapter.SearchAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.DemandListModel;
import com.lanrarex.shopexpert.module.MainDemandModel;
import com.lanrarex.shopexpert.module.SearchBean;
import com.lanrarex.shopexpert.search.LeftPopModel;
import com.lanrarex.shopexpert.search.RightNameAdapter;
import com.lanrarex.shopexpert.search.RightPopModel;
import com.lanrarex.shopexpert.search.RightPopNameModel;
import com.lanrarex.shopexpert.search.SearchDemandModel;
import com.lanrarex.shopexpert.utils.CashierInputFilter;
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.DemandHouseActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zk.banner.Banner;
import com.zk.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Because the inflated root view is cached in mView, every field here, including the filter ids,
 * committed popup positions and page counters, keeps its value across view recreation for as long
 * as this fragment instance lives.
 */
public class FrameAdressSelecFragment extends BaseFragment {

    /**
     * Root view inflated once in onCreateView and handed back on later calls instead of inflating
     * again.
     */
    private View mView;
    private Unbinder unbinder;
    /**
     * Holds only the filter-data request, so that onDestroyView can cancel it if it is still
     * running.
     */
    private Subscription mSearchSubscription;
    /**
     * Status container that the callbacks switch to Loading, Empty, Error or Success; its reload
     * action repeats the filter-data request, which then chains into the list request.
     */
    LoadingLayout mLoading;
    @BindView(R.id.main_top_banner)
    Banner mMainTopBanner;

    /**
     * Backing list of the main adapter. The adapter holds this same list object, so results are
     * cleared and added in place; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<MainDemandModel> mModelList = new ArrayList<>();
    /**
     * Backing list of the horizontal hot adapter, also refilled in place. It is replaced with the
     * hot list of each successful list response, whatever the request type.
     */
    private List<MainDemandModel> mModelListHot = new ArrayList<>();
    /**
     * The page of entries from the latest list response, kept here until notifyData merges it into
     * mModelList.
     */
    private List<MainDemandModel> mModelListAdd;
    private AdressSelecAdapter mRecommendAdapter;
    private TimeAlertRightAdapter mRightAdapter;

    /**
     * Child rows of the left entry currently picked in the area popup; mRighListData is the list
     * the right adapter reads, refilled in place from it.
     */
    private List<RightPopModel> mRighListDataAdd;
    private List<RightPopModel> mRighListData = new ArrayList<>();
    /**
     * The same pair as the area fields, for the industry popup's right column.
     */
    private List<RightPopNameModel> mRighTypeDataAdd;
    private List<RightPopNameModel> mRighTypeData = new ArrayList<>();

    private AdressSelecHotAdapter mHotRecommendAdapter;

    @BindView(R.id.rcv_pave)
    RecyclerView mRcvPave;
    @BindView(R.id.ll_quyu)
    LinearLayout mLlQuyu;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.ll_zujin)
    LinearLayout mLlZujin;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.ll_mode)
    LinearLayout mLlMode;

    @BindView(R.id.iv_quyu)
    ImageView mIvQuyu;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_zujin)
    ImageView mIvZujin;

    @BindView(R.id.tv_quyu)
    TextView mTvQuyu;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_zujin)
    TextView mTvZujin;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    private RightNameAdapter mRightNameAdapter;

    /**
     * Filter values sent with every list request. An empty string means no choice on that filter,
     * which is the state after the matching clear button is pressed.
     */
    private String mArearId = "";
    private String mArearDetalisId = "";
    private String mTypesId = "";
    private String mTypesDetailsId = "";
    private String mPriceId = "";
    /**
     * Lower and upper bounds typed into the custom rent dialog. They are sent only while mPriceId
     * contains "8", the id given to the custom price entry.
     */
    private String yi = "";
    private String er = "";
    /**
     * Id of the tag picked in the second row ("面积") of the More popup.
     */
    private String mAreasId = "";

    private Map<Integer, String> mSelecId;
    /**
     * The only popup reference. Each tab click dismisses the popup that is showing before a new
     * one is created and stored here.
     */
    private PopupWindow mPopupWindow;

    private List<LeftPopModel> mLeftAreaList;
    private List<LeftPopModel> mLeftTypeList;
    /**
     * One left adapter shared by the area and industry popups. It is rebuilt each time either
     * popup opens, so its click and confirm handlers always refer to the popup that is showing.
     */
    private TimeAlertLeftAdapter mLeftAdapter;
    /**
     * Left and right positions last confirmed in each popup. They are written only on confirm and
     * reset to 0 on clear, so reopening a popup restores the confirmed choice rather than the last
     * unconfirmed click.
     */
    private int mLeftArearSelecPosition;
    private int mRightArearSlecPosition;
    private int mLeftTypeSelecPosition;
    private int mRightTypeSelecPosition;

    /**
     * Filter options from the server, with the "不限" entries added. It is null until the first
     * successful search request, and every popup reads from it.
     */
    private SearchDemandModel.DataBean mDataBean;

    /**
     * Page numbers start at 1. mTotalPages comes from each list response and bounds load-more.
     */
    private int mCurrentPages = 1;
    private int mTotalPages;
    /**
     * Which tab has its popup open: 0 none, 1 area, 2 industry, 3 rent, 4 more. A click on the tab
     * that is already open closes the popup instead of opening it again.
     */
    private int mSlecPostion = 0;
    /**
     * Refresh layout passed to the last refresh or load-more callback. It stays null until the
     * user first pulls, so every use checks for null.
     */
    private RefreshLayout mRefreshlayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private RecyclerView mRcvMore;
    /**
     * Rows of the More popup, rebuilt from mDataBean each time that popup opens.
     */
    private List<SearchBeanInner> mSearchData;

    /**
     * Maps a row index of the More popup to its selected tag index, so the adapter can show the
     * previous selection when the popup is reopened. Clear empties it.
     */
    private Map<Integer, Integer> mSelecPositionMore = new HashMap<>();

    @BindView(R.id.img_pave_finish)
    ImageView img_pave_finish;

    @BindView(R.id.rv_base_pave)
    RecyclerView rv_base_pave;

    @BindView(R.id.tv_pave_title)
    TextView tv_pave_title;

    /**
     * 轮播图的模型数组
     */
    private List<DemandListModel.ZjkimgBean> mSlideModels;
    private int mTotalNum;
    /**
     * Banner image URLs, built from the first response that has none yet, so the banner is set up
     * only once.
     */
    private ArrayList<String> imgPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mView and reused when the fragment's view is recreated,
        // so the layout is inflated only once, and the first requests are sent again only when the
        // filter data has not arrived with the previous view. On later calls the
        // cached view may still be attached to the old container. A view can have only one parent,
        // so it is detached here before being returned, and ButterKnife is rebound because
        // onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_pave_fragment, container, false);
            unbinder = ButterKnife.bind(this, mView);

            // mLlMode is the anchor that every popup drops down from. It stays disabled until
            // doGetDemandSearchData has filled mDataBean, which the popups need.
            mLlMode.setEnabled(false);
            initLoadingAndRefresh();

            initRcvHot();
            initRcv();

            // Type 0: the first list load reports its result through the loading status view and
            // not through the refresh layout.
            doGetDemandSearchData(0);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            unbinder = ButterKnife.bind(this, mView);
            if (mDataBean == null) {
                doGetDemandSearchData(0);
            }
        }

        // Registered on every call because ButterKnife rebinds img_pave_finish each time. Pressing
        // it closes the host activity rather than just this fragment.
        img_pave_finish.setOnClickListener((v) -> {
            getActivity().finish();
        });

        // The title comes from the host activity's "title" intent extra. If that extra is absent,
        // the TextView is given null.
        String title = getActivity().getIntent().getStringExtra("title");
        tv_pave_title.setText(title);
        return mView;
    }


    /**
     * Wires the retry action of the status view and the pull gestures. Both gestures store the
     * RefreshLayout they receive so that the request callbacks can finish the matching animation
     * later.
     */
    private void initLoadingAndRefresh() {
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries the whole chain rather than just the list, because the failure may have
                // come from the filter-data request.
                doGetDemandSearchData(0);
            }
        });
        //刷新或者是加载
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;

                // The page counter is incremented before the bound check. With mTotalPages = 3,
                // the first load-more takes page 1 to 2 and requests it. The next one takes it to
                // 3 and requests it. A further one takes it to 4, loading is marked finished and no
                // request is sent.
                ++mCurrentPages;
                if (mCurrentPages <= mTotalPages) {
                    doGetDemandList(2);
                } else {
                    mRefreshlayout.setLoadmoreFinished(true);
                    mRefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;

                // Refresh starts again from page 1 and, through type 1, replaces the list instead
                // of appending to it.
                mCurrentPages = 1;
                mRefreshlayout.setLoadmoreFinished(false);//使能够再次触发  加载更多
                doGetDemandList(1);
            }
        });
    }

    /**
     * Banner auto-play follows the fragment's visible lifetime, starting in onStart and stopping
     * in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        mMainTopBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMainTopBanner.stopAutoPlay();
    }

    /**
     * Runs once, when the first banner image list is built. A click opens the matching slide's
     * link in WebLinkActivity, and slides with an empty link do nothing.
     */
    private void initTopBanner() {
        mMainTopBanner.setImages(imgPath)
                //设置banner样式
                .setBannerStyle(1)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (!TextUtils.isEmpty(mSlideModels.get(position).getLink())) {
                            Intent intent = new Intent(getContext(), WebLinkActivity.class);
                            intent.putExtra("link", mSlideModels.get(position).getLink());
                            startActivity(intent);
                        }
                    }
                })
                //设置图片加载器
                .setImageLoader(new GlideImageLoader())
                //banner设置方法全部调用完毕时最后调用
                .start();
    }

    /**
     * Requests the filter options with the fixed category "JK" plus the user id and location
     * stored in SPUtils, which default to empty strings. On success it forwards type to
     * doGetDemandList, so the list request always follows the filter data.
     */
    private void doGetDemandSearchData(int type) {
        mSearchSubscription = HttpRequest.getHttpInstance()
                .doGetDemandSearchData(
                        "JK",
                        (String) SPUtils.get(getContext(), "user_id", ""),
                        (String) SPUtils.get(getContext(), "location", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetDemandSearchData", "onError =" + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetDemandSearchData", jsonObject.toString());
                            // Only code 200 counts as success. Any other code is passed to onError
                            // below, so it shows the same error state as a network failure.
                            if (jsonObject.optInt("code") == 200) {
                                SearchDemandModel searchDemandModel = GsonUtil
                                        .parseJsonWithGson(jsonObject.toString(), SearchDemandModel.class);
                                mDataBean = searchDemandModel.getData();

                                /**
                                 * 添加二级的无限
                                 */
                                for (int i = 0; i < mDataBean.getCity().size(); i++) {
                                    mDataBean.getCity().get(i).getChild().add(0, addBuxianArearInner());
                                }
                                // The leading "不限" city is added after the loop. Its one child is
                                // already a "不限" entry, and adding it before the loop would have
                                // given it a second one.
                                mDataBean.getCity().add(0, addBuxianArear());

                                // Industry types get the same treatment: a "不限" child at the head
                                // of each type, then a "不限" type at the head of the list.
                                for (int i = 0; i < mDataBean.getTypes().size(); i++) {
                                    mDataBean.getTypes().get(i).getChild().add(0, addBuxianTypesInner());
                                }
                                mDataBean.getTypes().add(0, addBuxianTypes());
                                mLlMode.setEnabled(true);
                                doGetDemandList(type);

                            } else {
                                onError(new JSONException("code " + jsonObject.optInt("code")));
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
     * 添加二级（区域那个）
     */
    private SearchDemandModel.DataBean.CityBean addBuxianArear() {
        SearchDemandModel.DataBean.CityBean mCityBean = new SearchDemandModel.DataBean.CityBean();
        mCityBean.setAreaName("不限");
        mCityBean.setId(0);

        List<RightPopModel> mChildBeanList = new ArrayList<>();
        RightPopModel mChildBean = addBuxianArearInner();
        mChildBeanList.add(mChildBean);
        mCityBean.setChild(mChildBeanList);

        return mCityBean;
    }

    /**
     * Builds a "不限" street entry with id 0. A confirm that lands on it leaves the detail id as
     * "0", and the tab then shows the left entry's name.
     */
    private RightPopModel addBuxianArearInner() {
        RightPopModel mChildBean = new RightPopModel();
        mChildBean.setStreetName("不限");
        mChildBean.setId(0);

        return mChildBean;
    }

    /**
     * 添加二级（行业类型）
     */
    private SearchDemandModel.DataBean.TypesBean addBuxianTypes() {
        SearchDemandModel.DataBean.TypesBean mTypes = new SearchDemandModel.DataBean.TypesBean();
        mTypes.setName("不限");
        mTypes.setId(0);

        List<RightPopNameModel> mChildBeanList = new ArrayList<>();
        RightPopNameModel mChildBeanT = new RightPopNameModel();
        mChildBeanT.setStreetName("不限");
        mChildBeanT.setId(0);
        RightPopNameModel mChildBean = addBuxianTypesInner();
        mChildBeanList.add(mChildBean);
        mTypes.setChild(mChildBeanList);
        return mTypes;
    }

    private RightPopNameModel addBuxianTypesInner() {
        RightPopNameModel mChildBean = new RightPopNameModel();
        mChildBean.setStreetName("不限");
        mChildBean.setId(0);

        return mChildBean;
    }

    /**
     * Sends every filter value and mCurrentPages to the list endpoint. type decides how the
     * callbacks report and merge the result: 0 uses the status view, 1 finishes a refresh, 2
     * finishes a load-more.
     */
    private void doGetDemandList(int type) {
        String user_id = (String) SPUtils.get(getContext(), "user_id", "");
        String locaiton_id = (String) SPUtils.get(getContext(), "location", "");
        String first = "";
        String last = "";
        // The custom rent range is sent only when the price id contains "8", which happens after
        // the custom dialog is confirmed or the custom tag is chosen. Otherwise both bounds are
        // sent as empty strings.
        if (mPriceId != null && mPriceId.contains("8")) {
            first = yi;
            last = er;
        }

        HttpRequest.getHttpInstance()
                .doGetDemandList(
                        user_id, locaiton_id,
                        mArearId, mArearDetalisId,
                        mTypesId, mTypesDetailsId,
                        mPriceId, first, last, mAreasId,
                        "", "", "",
                        mCurrentPages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetDemandList", "onError = " + e.getMessage());

                        // A type 0 load has no refresh gesture behind it, so it reports the
                        // failure on the status view. Types 1 and 2 instead stop the pull
                        // animation and mark it as failed.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishLoadmore(false);
                                mRefreshlayout.finishRefresh(false);
                            }
                            if (type == 2) {
                                // Undoes the increment made in onLoadmore, so the next load-more
                                // asks for the same page again instead of skipping it.
                                mCurrentPages--;
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetDemandList", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                DemandListModel demandListModel = GsonUtil
                                        .parseJsonWithGson(jsonObject.toString(), DemandListModel.class);
                                // The main list page, the hot list, the page count and the banner
                                // slides all come from the same response.
                                mModelListAdd = demandListModel.getData().getInfo().getList();
                                if (mModelListHot != null) {
                                    mModelListHot.clear();
                                }
                                mModelListHot.addAll(demandListModel.getData().getList());
                                mTotalPages = demandListModel.getData().getInfo().getAllpage();
                                mTotalNum = demandListModel.getData().getInfo().getNum();

                                mSlideModels = demandListModel.getData().getZjkimg();

                                // The banner is set up only while imgPath is still empty, so later
                                // pages and refreshes keep the first set of images.
                                if (imgPath == null || imgPath.size() == 0) {

                                    imgPath = new ArrayList<>();
                                    for (int i = 0; i < mSlideModels.size(); i++) {
                                        imgPath.add(mSlideModels.get(i).getImg());
                                    }
                                    initTopBanner();
                                }

                                // Merges the new page and updates both adapters according to the
                                // request type.
                                notifyData(type);
                            } else {
                                onError(new JSONException("code " + jsonObject.optInt("code")));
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
     * Merges mModelListAdd into the main list. Types 0 and 1 replace the list and type 2 appends
     * to it, and the hot adapter is refreshed in every case because its list was refilled by the
     * response.
     */
    private void notifyData(int index) {
        if (index == 0) {
            if (mModelList != null) {
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            mRecommendAdapter.notifyDataSetChanged();

            // Only the type 0 path decides between Empty and Success. Refresh and load-more leave
            // the status view as it was.
            if (mModelList.size() == 0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }

        } else if (index == 1) {
            if (mModelList != null) {
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            mRecommendAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (index == 2) {
            mModelList.addAll(mModelListAdd);
            // The inserted range starts after the rows that were already there. With 10 rows on
            // screen and 5 new ones, the size becomes 15, so the range starts at 15 - 5 = 10 and
            // covers 5 rows.
            mRecommendAdapter.notifyItemRangeInserted(mModelList.size() - mModelListAdd.size(), mModelListAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }

        mHotRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * The hot strip scrolls horizontally. Nested scrolling is turned off so that it does not take
     * part in the outer scroll.
     */
    private void initRcvHot() {
        mHotRecommendAdapter = new AdressSelecHotAdapter(getContext(), R.layout.item_base_pave_hot, mModelListHot);
        LinearLayoutManager hotManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_base_pave.setLayoutManager(hotManager);
        rv_base_pave.setNestedScrollingEnabled(false);
        rv_base_pave.setAdapter(mHotRecommendAdapter);

        mHotRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DemandHouseActivity.class);
                // Passes the clicked entry's id as a string extra "paveId" to the detail screen.
                intent.putExtra("paveId", "" + mModelListHot.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * The main vertical list, backed by mModelList, which notifyData refills in place.
     */
    private void initRcv() {
        mRecommendAdapter = new AdressSelecAdapter(getContext(), R.layout.item_adress_selec, mModelList);
        LinearLayoutManager recommendManager = new LinearLayoutManager(getContext());
        mRcvPave.setLayoutManager(recommendManager);
        mRcvPave.setAdapter(mRecommendAdapter);

        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), DemandHouseActivity.class);
                intent.putExtra("paveId", "" + mModelList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Handles a click on one of the four filter tabs. Each tab toggles: if its popup is the open
     * one it is closed and the highlight cleared, otherwise any open popup is closed first, the
     * tab is highlighted, its popup is shown and mSlecPostion records it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_quyu: {
                //区域
                if (mSlecPostion != 1) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvQuyu, mIvQuyu);
                    showPopArea();
                    mSlecPostion = 1;
                } else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
            }
            break;
            case R.id.ll_area: {
                //行业
                if (mSlecPostion != 2) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvArea, mIvArea);
                    showPopType();
                    mSlecPostion = 2;
                } else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }

            }
            break;
            case R.id.ll_zujin: {
                //租金
                if (mSlecPostion != 3) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvZujin, mIvZujin);
                    showPopArea();
                    mSlecPostion = 3;
                } else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }

            }
            break;
            case R.id.ll_more: {
                //更多
                if (mSlecPostion != 4) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    // For this tab the popup is built before the tab is highlighted; the other
                    // tabs highlight first.
                    showPopMore();
                    changeUi(mTvMore, mIvMore);
                    mSlecPostion = 4;
                } else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
            }
            break;
        }
    }

    /**
     * Used after any filter is confirmed or cleared. It shows the loading state, lets load-more
     * fire again and reloads from page 1 as type 0, so the result replaces the list.
     */
    private void notifyListDataSetChanged() {
        mLoading.setStatus(LoadingLayout.Loading);
        if (mRefreshlayout != null) {
            mRefreshlayout.setLoadmoreFinished(false);//使能够再次触发  加载更多
        }
        mCurrentPages = 1;
        doGetDemandList(0);
    }

    /**
     * Builds a two-column drop-down below mLlMode that is not focusable. Its dismiss listener
     * clears the tab highlight and sets mSlecPostion back to 0, whichever way the popup is closed.
     */
    private void showPopArea() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsArea(contentView);
        View alpha = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);//默认false
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        //监听  pop消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });

        // Touching the dimmed area consumes the event and closes the popup, which runs the dismiss
        // listener above.
        alpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Fills the area popup. The left column lists cities and the right column lists the streets of
     * the city picked on the left. Clicks only move the highlights; nothing is stored in the
     * filter fields until confirm.
     */
    private void initViewsArea(View inflate) {

        TextView tvSureArea = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tvCleanArea = (TextView) inflate.findViewById(R.id.tv_clean);
        initDataArea();
        RecyclerView rcvLeft = (RecyclerView) inflate.findViewById(R.id.rcv_left);
        RecyclerView rcvRight = (RecyclerView) inflate.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvLeft.setLayoutManager(linearLayoutManager);
        rcvLeft.setAdapter(mLeftAdapter);

        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a city swaps in its child streets and moves the right highlight to index
                // 0, the "不限" entry added by doGetDemandSearchData.
                mLeftAdapter.setSelectItem(position);
                mRighListDataAdd = mDataBean.getCity().get(position).getChild();
                if (mRighListData != null) {
                    mRighListData.clear();
                }
                mRighListData.addAll(mRighListDataAdd);
                mRightAdapter.setSelectItem(0);
                mRightAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });

        mRightAdapter = new TimeAlertRightAdapter(getContext(), R.layout.item_menu_time_right, mRighListData, mRightArearSlecPosition);
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getContext());
        rcvRight.setLayoutManager(linearLayoutManagerRight);
        rcvRight.setAdapter(mRightAdapter);

        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightAdapter.setSelectItem(position);
                mRightAdapter.notifyDataSetChanged();
            }
        });

        //选择之后的确定
        tvSureArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the picked positions become the committed ones and are turned into
                // ids. The left id is the city id as a string, so choosing the leading "不限" city
                // sends "0".
                mLeftArearSelecPosition = mLeftAdapter.getSelectItem();
                mArearId = mLeftAreaList.get(mLeftArearSelecPosition).getId();
                mArearDetalisId = "";
                if (mRighListData.size() != 0) {
                    mRightArearSlecPosition = mRightAdapter.getSelectItem();
                    mArearDetalisId = "" + mRighListData.get(mRightArearSlecPosition).getId();
                }

                // A real street id makes the tab show the street name. Otherwise, when the detail
                // id is empty or "0", the tab shows the city name.
                if (!TextUtils.isEmpty(mArearDetalisId) && !mArearDetalisId.equals("0")) {
                    mTvQuyu.setText(mRighListData.get(mRightArearSlecPosition).getStreetName());
                } else {
                    mTvQuyu.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName());
                }

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                notifyListDataSetChanged();
            }
        });

        //选择之后的清除
        tvCleanArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear drops both ids and resets the committed positions to 0, so the next
                // opening starts on the "不限" entries. The tab text goes back to the "区域" label and
                // the list reloads.
                mRightArearSlecPosition = 0;
                mLeftArearSelecPosition = 0;
                mArearId = "";
                mArearDetalisId = "";
                mTvQuyu.setText("区域");
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Copies city names and ids into the left model list and loads the right column with the
     * children of the city at the committed left position.
     */
    private void initDataArea() {
        List<SearchDemandModel.DataBean.CityBean> city = mDataBean.getCity();
        mLeftAreaList = new ArrayList<>();
        for (int i = 0; i < city.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(city.get(i).getAreaName());
            leftPopModel.setId(city.get(i).getId() + "");
            mLeftAreaList.add(leftPopModel);
        }
        mRighListDataAdd = city.get(mLeftArearSelecPosition).getChild();
        if (mRighListData != null) {
            mRighListData.clear();
        }
        mRighListData.addAll(mRighListDataAdd);
    }

    /**
     * Resets all four tabs to the unselected colour and icon, then highlights the given pair.
     * Passing null for either argument leaves every tab unselected.
     */
    private void changeUi(TextView tvtype, ImageView ivType) {
        mTvQuyu.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvArea.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvZujin.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvMore.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));

        mIvQuyu.setImageResource(R.mipmap.low_search_icon);
        mIvArea.setImageResource(R.mipmap.low_search_icon);
        mIvZujin.setImageResource(R.mipmap.low_search_icon);
        mIvMore.setImageResource(R.mipmap.low_search_icon);

        if (tvtype != null && ivType != null) {
            tvtype.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            ivType.setImageResource(R.mipmap.low_search_now);
        }
    }

    /**
     * 行业类型
     */
    private void showPopType() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsType(contentView);
        View alpha = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);//默认false
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        //监听  pop消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });

        alpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * The industry version of initViewsArea. It fills the left column from the types and the right
     * column from the picked type's children, and commits ids and the tab label only on confirm.
     */
    private void initViewsType(View inflate) {

        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tvClean = (TextView) inflate.findViewById(R.id.tv_clean);

        initDataType();
        RecyclerView rcvLeft = (RecyclerView) inflate.findViewById(R.id.rcv_left);
        RecyclerView rcvRight = (RecyclerView) inflate.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcvLeft.setLayoutManager(linearLayoutManager);
        rcvLeft.setAdapter(mLeftAdapter);

        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a type swaps in its children and moves the right highlight to index 0,
                // the "不限" child.
                mLeftAdapter.setSelectItem(position);

                mRighTypeDataAdd = mDataBean.getTypes().get(position).getChild();
                if (mRighTypeData != null) {
                    mRighTypeData.clear();
                }
                mRighTypeData.addAll(mRighTypeDataAdd);
                mRightNameAdapter.setSelectItem(0);
                mRightNameAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });

        mRightNameAdapter = new RightNameAdapter(getContext(), R.layout.item_menu_time_right, mRighTypeData, mRightTypeSelecPosition);
        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getContext());
        rcvRight.setLayoutManager(linearLayoutManagerRight);
        rcvRight.setAdapter(mRightNameAdapter);

        mRightNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightNameAdapter.setSelectItem(position);
                mRightNameAdapter.notifyDataSetChanged();
            }
        });

        //选择之后的清除
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets the committed positions to 0, empties both type ids, restores the
                // "行业类型" label and reloads.
                mLeftTypeSelecPosition = 0;
                mRightTypeSelecPosition = 0;
                mTypesId = "";
                mTypesDetailsId = "";
                mTvArea.setText("行业类型");
                notifyListDataSetChanged();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

            }
        });

        //选择之后的确定
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the picked positions. The tab label falls back to the type's name when
                // the detail id is empty or "0", as in the area popup.
                mLeftTypeSelecPosition = mLeftAdapter.getSelectItem();
                mTypesId = mLeftTypeList.get(mLeftTypeSelecPosition).getId();

                mTypesDetailsId = "";
                if (mRighTypeData.size() != 0) {
                    mRightTypeSelecPosition = mRightNameAdapter.getSelectItem();
                    mTypesDetailsId = "" + mRighTypeData.get(mRightTypeSelecPosition).getId();
                }

                if (!TextUtils.isEmpty(mTypesDetailsId) && !mTypesDetailsId.equals("0")) {
                    mTvArea.setText(mRighTypeData.get(mRightTypeSelecPosition).getStreetName());
                } else {
                    mTvArea.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName());
                }

                notifyListDataSetChanged();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Copies type names and ids into the left model list and loads the right column with the
     * children of the type at the committed left position.
     */
    private void initDataType() {
        List<SearchDemandModel.DataBean.TypesBean> types = mDataBean.getTypes();
        mLeftTypeList = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(types.get(i).getName());
            leftPopModel.setId(types.get(i).getId() + "");
            mLeftTypeList.add(leftPopModel);
        }

        mRighTypeDataAdd = types.get(mLeftTypeSelecPosition).getChild();
        if (mRighTypeData != null) {
            mRighTypeData.clear();
        }
        mRighTypeData.addAll(mRighTypeDataAdd);
    }

    /**
     * 更多
     */
    private void showPopMore() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more, null);
        initViewsMore(contentView);
        View alpha = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);//默认false
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        //监听  pop消失
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });

        alpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Builds the More popup's rows: row 0 is rent ("月租") and row 1 is area ("面积"). Tag choices are
     * read back from the row views only when confirm is pressed.
     */
    private void initViewsMore(View contentView) {
        mRcvMore = (RecyclerView) contentView.findViewById(R.id.rcv_more);
        mSearchData = new ArrayList<>();
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tvClean = (TextView) contentView.findViewById(R.id.tv_clean);

        initMoreData(mSearchData);
        // The adapter receives mSelecPositionMore, so tags chosen on an earlier confirm appear
        // selected again.
        final SearchAdapter searchAdapter = new SearchAdapter(MyApplication.mContext, R.layout.item_search_list, mSearchData, mSelecPositionMore);
        mRcvMore.setAdapter(searchAdapter);
        mRcvMore.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvMore.setNestedScrollingEnabled(false);

        searchAdapter.setsubClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //自定义的点击
                if (position == mDataBean.getPrice().size()) {
                    shortDialog();
                }
                return true;
            }

        });
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear forgets the remembered tag positions and both ids from this popup, redraws
                // the rows and reloads.
                mSelecPositionMore.clear();
                cleanIds();
                searchAdapter.notifyDataSetChanged();
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag selection has to be read into the id fields before
                // notifyListDataSetChanged, because the reload sends whatever those fields hold at
                // that moment.
                doGetAllData();
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * The row order here fixes the indices that saveId and clearId use: 0 is price and 1 is area.
     */
    private void initMoreData(List<SearchBeanInner> data) {
        setPriceData(data, "月租");
        setArea(data, "面积");
    }

    private void addNormal() {
    }

    /**
     * Reads the selected tag of each row from the laid-out views, using the child index as the row
     * index into mSearchData. A row with no selection is forgotten and its id set to ""; otherwise
     * the chosen tag's id is stored and its index remembered.
     */
    private void doGetAllData() {

        for (int i = 0; i < mRcvMore.getChildCount(); i++) {
            View childAt = mRcvMore.getChildAt(i);
            TagFlowLayout tagFlow = (TagFlowLayout) childAt.findViewById(R.id.flowlayout);
            //一只就只有一个
            Set<Integer> selectedList = tagFlow.getSelectedList();
            if (selectedList.size() == 0) {
                mSelecPositionMore.remove(i);
                clearId(i, "");
            }
            Iterator<Integer> iterator = selectedList.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                SearchBean searchBean = mSearchData.get(i).getSearchBeans().get(next);
                saveId(i, searchBean.getId());
                mSelecPositionMore.put(i, next);
            }
        }
    }

    /**
     * Stores an id by row index: row 0 sets mPriceId and row 1 sets mAreasId. Any other index is
     * ignored.
     */
    private void saveId(int i, String id) {
        if (i == 0) {
            mPriceId = id;
        } else if (i == 1) {
            mAreasId = id;
        }
    }

    /**
     * Sets the id of row 0 or row 1 to the given value; doGetAllData passes "" to clear it.
     */
    private void clearId(int i, String id) {
        if (i == 0) {
            mPriceId = id;
        } else if (i == 1) {
            mAreasId = id;
        }
    }

    /**
     * Empties both ids that the More popup controls. The custom range in yi and er is left as it
     * is, but it is sent only while mPriceId contains "8".
     */
    private void cleanIds() {
        mPriceId = "";
        mAreasId = "";
    }


    /**
     * The tag id of each price entry is the entry's price value, not a separate id. A custom entry
     * with id "8" is added last, at index price.size(), which is the index the tag listener
     * checks.
     */
    private void setPriceData(List<SearchBeanInner> data, String s) {
        SearchBeanInner searchBeanInner1 = new SearchBeanInner();
        List<SearchBean> searchBeans1 = new ArrayList<>();

        List<SearchDemandModel.DataBean.PriceBean> price = mDataBean.getPrice();
        for (int i = 0; i < price.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(price.get(i).getName());
            searchBean.setId(price.get(i).getPrice() + "");
            searchBeans1.add(searchBean);
        }

        SearchBean selec = new SearchBean();
        selec.setSelec(false);
        selec.setText("自定义");
        selec.setId("8");
        searchBeans1.add(selec);

        searchBeanInner1.setTitle(s);
        searchBeanInner1.setSearchBeans(searchBeans1);
        data.add(searchBeanInner1);
    }

    /**
     * The tag id of each area entry is the entry's server id, stored as a string.
     */
    private void setArea(List<SearchBeanInner> data, String s) {
        SearchBeanInner searchBeanInner1 = new SearchBeanInner();
        List<SearchBean> searchBeans1 = new ArrayList<>();

        List<SearchDemandModel.DataBean.MianjiBean> mianji = mDataBean.getMianji();
        for (int i = 0; i < mianji.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(mianji.get(i).getName());
            searchBean.setId(mianji.get(i).getId() + "");
            searchBeans1.add(searchBean);
        }

        searchBeanInner1.setTitle(s);
        searchBeanInner1.setSearchBeans(searchBeans1);
        data.add(searchBeanInner1);
    }

    /**
     * Cancels the filter-data request if it is still running, then unbinds the views. onCreateView
     * binds them again when the cached view is reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
            mSearchSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    /**
     * Opens the custom rent dialog. Confirming with both bounds filled sets mPriceId to "8",
     * stores the bounds in yi and er, reloads from page 1 and closes both the dialog and the More
     * popup.
     */
    private void shortDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_price, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflate);
        final AlertDialog ad = builder.create();

        EditText edt_yi = (EditText) inflate.findViewById(R.id.edt_dialog_price_yi);
        EditText edt_er = (EditText) inflate.findViewById(R.id.edt_dialog_price_er);
        TextView cancle = (TextView) inflate.findViewById(R.id.tv_dialog_price_qx);

        TextView tv_dialog_price_qd = (TextView) inflate.findViewById(R.id.tv_dialog_price_qd);

        InputFilter[] filters = {new CashierInputFilter()};
        edt_yi.setFilters(filters);
        edt_er.setFilters(filters);

        tv_dialog_price_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. Otherwise a short toast asks for an amount and
                // the dialog stays open.
                if (edt_yi.getText().toString().length() > 0 && edt_er.getText().toString().length() > 0) {

                    mPriceId = "8";

                    yi = edt_yi.getText().toString();
                    er = edt_er.getText().toString();

                    notifyListDataSetChanged();

                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    ad.dismiss();
                } else {
                    ToastUtil.showShort(getActivity(), "请输入金额");
                }
            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });

        // Back presses and outside touches do not close the dialog, so only the confirm and cancel
        // buttons can close it.
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }
}
