/*
 * Shows a paged list of shop listings that the user can narrow with six drop-down filter popups, a
 * keyword box, pull-to-refresh and load-more. onCreateView starts doGetSearchData, which fetches
 * the filter options for the current city into mDataBean, puts a "不限" entry at the head of the
 * two-level area and industry lists, enables the filter bar and then calls doGetSecondsza.
 * doGetSecondsza sends the page number, the keyword and every filter field, and notifyData either
 * replaces or appends the rows according to a type code. Each popup writes its choice into the
 * string filter fields and then calls notifyListDataSetChanged, which reloads from page 1. All
 * popups share one PopupWindow field, and mSlecPostion records which one is open so that a second
 * tap on the same entry closes it.
 */
package com.lanrarex.shopexpert.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.PlatformAdapter;
import com.lanrarex.shopexpert.adapter.SearchAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.event.EventCity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MainbottomModel;
import com.lanrarex.shopexpert.module.PaveListModel;
import com.lanrarex.shopexpert.module.SearchBean;
import com.lanrarex.shopexpert.search.LeftPopModel;
import com.lanrarex.shopexpert.search.RightNameAdapter;
import com.lanrarex.shopexpert.search.RightPopModel;
import com.lanrarex.shopexpert.search.RightPopNameModel;
import com.lanrarex.shopexpert.search.SearchModel;
import com.lanrarex.shopexpert.utils.CashierInputFilter;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BaseFragment. The fragment stays registered with EventBus from onCreate to onDestroy,
 * and ButterKnife binds it to a root view that is cached across view recreation.
 */
public class PlatformFragment extends BaseFragment {

    /**
     * Header and filter-bar views. Each filter entry is a LinearLayout holding a label TextView
     * and an arrow ImageView. changeUi recolours all six label/arrow pairs and highlights one of
     * them.
     */
    ImageView mIvZujin;
    ImageView img_base_pave_finish;
    TextView tv_base_pave_title;
    EditText edt_platform_search;
    ImageView mIvMore;
    TextView mTvMore;
    TextView mTvZujin;
    LinearLayout mLlQuyu;
    ImageView mIvQuyu;
    TextView mTvQuyu;
    ImageView mIvArea;
    TextView mTvArea;
    /**
     * The listing list. Its adapter holds mModelList directly, so every change goes through that
     * one list.
     */
    RecyclerView mRcvPave;
    LinearLayout mLlArea;
    /**
     * Anchor view. Every popup opens under it with showAsDropDown.
     */
    LinearLayout mLlMode;
    /**
     * Root view that is inflated once and reused. A later onCreateView detaches it from its old
     * parent and returns the same instance, so the list, adapters and field state survive
     * recreation.
     */
    private View mView;
    /**
     * A new binding is created on every onCreateView. The one held last is released in onDestroy.
     */
    private Unbinder unbinder;
    LinearLayout mLlZujin;
    LinearLayout mLlMore;
    LinearLayout ll_juese;
    TextView tv_juese;
    ImageView iv_juese;
    LinearLayout ll_leixing;
    TextView tv_leixing;
    ImageView iv_leixing;
    // 刷新与空白页
    SmartRefreshLayout mRefresh;
    /**
     * Load-more footer that initLoadingAndRefresh styles.
     */
    ClassicsFooter mFooter;
    /**
     * Status page for full reloads. It shows Loading, Error, Empty or Success, and its reload
     * button retries the list request.
     */
    LoadingLayout mLoading;
    /**
     * One-based page number sent with the list request. Every full reload resets it to 1, and
     * onLoadmore advances it before checking it against mTotalPages.
     */
    private int mCurrentPages = 1;
    /**
     * Rows shown by mPaveAdapter. The field is never reassigned, only cleared and refilled, so the
     * adapter built in initRcv always sees the current contents.
     */
    private List<MainbottomModel> mModelList = new ArrayList<>();
    /**
     * Page of rows from the latest successful list response. notifyData merges it into mModelList.
     */
    private List<MainbottomModel> mModelListAdd;
    private PlatformAdapter mPaveAdapter;
    /**
     * City sent with both requests. It starts from the "location" value in SPUtils, and EventCity
     * replaces it.
     */
    private String mCity;
    private List<SearchModel.DataBean.CityBean> mCityBeans;
    /**
     * Set only inside the refresh and load-more callbacks, so it stays null until the user first
     * pulls. That is why every other use checks it for null.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Keyword sent with the list request. doGetSecondsza overwrites it with the search box text
     * before each request.
     */
    private String mKeyWord;

    /**
     * Registers the fragment for EventCity here so that city changes arrive for the fragment's
     * whole lifetime. onDestroy is the matching unregister.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("FramePaveFragment", "onCreate() -- 执行");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        LogUtils.E("FramePaveFragment", "onStart() -- 执行");
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        LogUtils.E("FramePaveFragment", "onDestroyView() -- 执行");
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus and releases the ButterKnife binding. unbinder is assigned in
     * onCreateView, so that method must have run before this one.
     */
    @Override
    public void onDestroy() {
        LogUtils.E("FramePaveFragment", "onDestroy() -- 执行");
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Separates the first resume from later ones, because the first list load already comes from
     * the doGetSearchData chain that onCreateView starts.
     */
    private boolean mFirstResume = true;//首次显示由doGetSearchData加载

    /**
     * Runs after onCreateView on first show. Without the flag, the first resume would send a
     * second list request next to the one doGetSearchData triggers.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload from page 1 with type 0, which replaces the list rather than
        // appending to it.
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            mCurrentPages = 1;
            if (mRefreshlayout != null) {
                // Re-arms load-more, which onLoadmore may have marked finished after the last
                // page.
                mRefreshlayout.setLoadmoreFinished(false);
            }
            doGetSecondsza(0);
        }
    }

    /**
     * On the first call it inflates and binds the layout and disables the filter bar until the
     * options arrive. It then reads the stored city, applies any preset filters from the
     * arguments, sets up the status page, refresh and list, and starts doGetSearchData(0). Later
     * calls only detach and rebind the cached view. The back and search listeners are attached on
     * both paths.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_platform, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // The area, industry, rent and More popups read mDataBean, which stays null until
            // doGetSearchData succeeds. Keeping their entries disabled until then stops those
            // popups from opening without data.
            setEnable(false);
            mCity = (String) SPUtils.get(getContext(), "location", "");
            if (getArguments() != null) {
                LogUtils.E("---", "获得之后的 =mSelecPositionMore " + mSelecPositionMore.size() + mSelecPositionMore.keySet() + mSelecPositionMore.values());
                // Copies preset filter ids from the arguments before the first request, so that
                // request already carries them.
                getData(getArguments());
            }
            initLoadingAndRefresh();
            initRcv();
            doGetSearchData(0);
        } else {
            // A view can have only one parent, so the cached root is removed from its previous
            // container before being returned; adding it again while still attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (null != parent) {
                parent.removeView(mView);
            }
            unbinder = ButterKnife.bind(this, mView);
        }

        // The back arrow closes the hosting activity rather than popping the fragment.
        img_base_pave_finish.setOnClickListener(view -> getActivity().finish());

        //点击搜索
        edt_platform_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    mCurrentPages = 1;
                    // Resets the page cap too; the next successful response overwrites it with the
                    // server's allpage value.
                    mTotalPages = 1;
                    if (mRefreshlayout != null) {
                        mRefreshlayout.setLoadmoreFinished(false);
                    }
                    doGetSecondsza(0);
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        return mView;
    }

    /**
     * Filter values sent by doGetSecondsza, where an empty string means no filter. The area and
     * industry popups fill the first four fields, and mPriceId through mFSCZId hold the thirteen
     * More rows in saveId order. lxId and franchiseename come from the 类型 and 角色 popups.
     */
    private String mArearId = "";
    private String mArearDetalisId = "";
    private String mTypesId = "";
    private String mTypesDetailsId = "";
    private String mPriceId = "";
    /**
     * Lower and upper custom price typed in shortDialog. They are sent only while mPriceId
     * contains "8".
     */
    private String yi = "";
    private String er = "";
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
    private String franchiseename = "";


    /**
     * Copies preset values from the arguments into the keyword and the thirteen More fields.
     * Bundle.getString returns null for an absent key, so these fields can be null rather than
     * empty after this call; doGetSecondsza checks mPriceId for null before reading it.
     */
    private void getData(Bundle data) {
        mKeyWord = data.getString("data");
        mPriceId = data.getString("price");
        mAllPriceId = data.getString("total_price");
        mAreasId = data.getString("areas");
        mShopsId = data.getString("shops");
        mShopTypesId = data.getString("shoptype");
        mZhuangxiuId = data.getString("zhuangxiu");
        mMatchingId = data.getString("peitao");
        mLeaseTypeId = data.getString("xzpayfs");
        mIsFengId = data.getString("isfen");
        mShopLxId = data.getString("shoplx");
        mLoucengId = data.getString("louceng");
        mDirectionId = data.getString("chaoxiang");
        mFSCZId = data.getString("cztime");
    }

    /**
     * Toggles four of the six filter entries. The 类型 and 角色 entries are not included, because
     * their popups do not read mDataBean.
     */
    private void setEnable(boolean b){
        mLlArea.setEnabled(b);
        mLlQuyu.setEnabled(b);
        mLlMore.setEnabled(b);
        mLlZujin.setEnabled(b);
    }

    /**
     * With POSTING the handler runs on the poster's thread. Area positions and ids are reset
     * because the area list belongs to the old city, and initDataArea indexes the new list with
     * mLeftArearSelecPosition. The bar is disabled and the options are fetched again, which then
     * reloads page 1 of the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventCity event) {
        LogUtils.E("event", " messageEventBus  --- FramePaveFragment 执行" + " city =" + event.getCityName());
        mCity = event.getCityName();
        mLeftArearSelecPosition = 0;
        mRightArearSlecPosition = 0;
        mArearId = "";
        mArearDetalisId = "";
        mCurrentPages = 1;
        if (mRefreshlayout != null) {
            mRefreshlayout.setLoadmoreFinished(false);
        }
        setEnable(false);
        doGetSearchData(0);
    }

    /**
     * Filter options from the last successful doGetSearchData, with the "不限" entries already
     * added. It is null before then.
     */
    private SearchModel.DataBean mDataBean;
    /**
     * 获取筛选数据
     */
    private void doGetSearchData(int currentPage) {
        String userId = (String) SPUtils.get(getContext(), "user_id", "");
        HttpRequest.getHttpInstance()
                .doGetSearchData("JK",userId , mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetSearchData", "onError =" + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("doGetSearchData", object.toString());
                            if (object.optInt("code") == 200) {
                                SearchModel searchModel = GsonUtil.parseJsonWithGson(object.toString(), SearchModel.class);
                                mDataBean = searchModel.getData();
                                // Puts a "不限" child with id 0 at the head of each city's street
                                // list, then a "不限" city at index 0. For example, a response with
                                // city A holding streets a1 and a2 becomes [不限(不限), A(不限, a1,
                                // a2)], so right-hand position 0 always means "no street".
                                for (int i = 0; i < mDataBean.getCity().size(); i++) {
                                    mDataBean.getCity().get(i).getChild().add(0, addBuxianArearInner());
                                }
                                mDataBean.getCity().add(0, addBuxianArear());
                                // Same layout for industry types: each type gets a leading "不限"
                                // child, and a "不限" type goes at index 0.
                                for (int i = 0; i < mDataBean.getTypes().size(); i++) {
                                    mDataBean.getTypes().get(i).getChild().add(0, addBuxianTypesInner());
                                }
                                mDataBean.getTypes().add(0, addBuxianTypes());
                                // The options are now in place, so the popups that read them can
                                // open. The list request is sent only after this point.
                                setEnable(true);
                                doGetSecondsza(currentPage);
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
     * Builds the leading "不限" city with id 0, whose only child is a "不限" street. Choosing it sets
     * mArearId to "0".
     */
    private SearchModel.DataBean.CityBean addBuxianArear() {
        SearchModel.DataBean.CityBean cityBean = new SearchModel.DataBean.CityBean();
        cityBean.setAreaName("不限");
        cityBean.setId(0);
        List<RightPopModel> childs = new ArrayList<>();
        childs.add(addBuxianArearInner());
        cityBean.setChild(childs);
        return cityBean;
    }

    /**
     * The "不限" street placeholder uses id 0, and the area popup's sure handler treats a detail id
     * of "0" as "no street chosen".
     */
    private RightPopModel addBuxianArearInner() {
        RightPopModel model = new RightPopModel();
        model.setStreetName("不限");
        model.setId(0);
        return model;
    }

    /**
     * Builds the leading "不限" industry type with id 0, holding one "不限" child. It is the
     * counterpart of addBuxianArear.
     */
    private SearchModel.DataBean.TypesBean addBuxianTypes() {
        SearchModel.DataBean.TypesBean cityBean = new SearchModel.DataBean.TypesBean();
        cityBean.setName("不限");
        cityBean.setId(0);
        List<RightPopNameModel> childs = new ArrayList<>();
        childs.add(addBuxianTypesInner());
        cityBean.setChild(childs);
        return cityBean;
    }

    /**
     * The industry-detail placeholder uses id 0, which the type popup's sure handler treats as "no
     * detail chosen".
     */
    private RightPopNameModel addBuxianTypesInner() {
        RightPopNameModel model = new RightPopNameModel();
        model.setStreetName("不限");
        model.setId(0);
        return model;
    }

    /**
     * Styles the footer and wires the status page and the refresh layout. The reload button
     * retries only the list request with type 0, so the filter options are not fetched again.
     */
    private void initLoadingAndRefresh() {
        // 刷新
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        // 空白页
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetSecondsza(0);
            }
        });

        // 刷新
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // The page number is incremented before the check, and a request goes out only while
            // it does not exceed mTotalPages. For example, with allpage 3, load-more asks for
            // pages 2 and 3, and the next one marks loading as finished without sending a request.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                mCurrentPages++;
                if (mCurrentPages <= mTotalPages) {
                    doGetSecondsza(2);
                } else {
                    mRefreshlayout.setLoadmoreFinished(true);
                    mRefreshlayout.finishLoadmore();
                }
            }

            // Pull-to-refresh always goes back to page 1 and re-arms load-more. Type 1 replaces
            // the rows and then closes the refresh header.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                mCurrentPages = 1;
                mRefreshlayout.setLoadmoreFinished(false);
                doGetSecondsza(1);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * allpage and num from the last list response. mTotalPages caps load-more; mTotalNum is only
     * stored.
     */
    private int mTotalPages;
    private int mTotalNum;

    /**
     * 获取租铺列表
     *
     * @param type (0-首次获取  1-下拉刷新  2-上拉加载)
     */
    private void doGetSecondsza(int type) {
        LogUtils.e("xwz","mCity"+mCity);
        String yii = "";
        String err = "";
        // The custom bounds go out only with the "自定义" price id "8", which setPriceData gives that
        // tag and shortDialog writes. With mPriceId "8", yi "1000" and er "2000" both bounds are
        // sent; with any id that does not contain "8" both are sent as "".
        if (mPriceId != null && mPriceId.contains("8")) {
            yii = yi;
            err = er;
        }
        // The keyword is read from the search box at send time, so any reload picks up the current
        // text even if Enter was never pressed.
        mKeyWord = edt_platform_search.getText().toString();
        String userId = (String) SPUtils.get(getContext(), "user_id", "");

        HttpRequest.getHttpInstance()
                .doGetSecondsza(mCurrentPages, userId,mCity, mArearId,
                        mArearDetalisId, mTypesId, mTypesDetailsId, mPriceId, yii, err,
                        mAllPriceId, mAreasId, mShopsId, mShopTypesId, mZhuangxiuId,
                        mMatchingId, mLeaseTypeId, mIsFengId, mShopLxId, mLoucengId,
                        mDirectionId,
                        mFSCZId, lxId, franchiseename,mKeyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A first load or full reload (type 0) shows the Error page. A refresh or
                    // load-more closes both indicators with a failure flag, and the rows already
                    // shown stay.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetSecondsza", "onError = " + e.getMessage());
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishLoadmore(false);
                                mRefreshlayout.finishRefresh(false);
                            }
                        }

                    }

                    // Only code 200 is used: it stores the page rows and totals, then merges them
                    // through notifyData. On any other code nothing is updated.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtil.d("doGetSecondsza", object.toString());
                            if (object.optInt("code") == 200) {
                                PaveListModel paveListModel = GsonUtil.parseJsonWithGson(object.toString(), PaveListModel.class);
                                mModelListAdd = paveListModel.getData().getInfo().getList();
                                mTotalPages = paveListModel.getData().getInfo().getAllpage();
                                mTotalNum = paveListModel.getData().getInfo().getNum();
                                notifyData(type);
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
     * Type 0 and type 1 both clear and refill the shared list. Type 0 also switches the status
     * page to Empty or Success, while type 1 only closes the refresh header. Type 2 appends and
     * announces just the inserted range: with 10 rows shown and 10 arriving, the list grows to 20
     * and the insert starts at 20 - 10 = 10 with count 10.
     */
    private void notifyData(int type) {
        // 初始界面
        if (type == 0) {
            if (null != mModelList) {
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if (mModelList.size() == 0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
            // 下拉刷新
        } else if (type == 1) {
            if (null != mModelList) {
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
            // 上拉加载
        } else if (type == 2) {
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyItemRangeInserted(mModelList.size() - mModelListAdd.size(), mModelListAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    /**
     * Builds the adapter over the shared mModelList and turns off nested scrolling so the list
     * scrolls together with its parent. A row tap opens the listing details; taps on child views
     * inside a row go to the second listener.
     */
    private void initRcv() {
        mPaveAdapter = new PlatformAdapter(MyApplication.mContext, R.layout.item_platform, mModelList);
        mRcvPave.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvPave.setAdapter(mPaveAdapter);
        mRcvPave.setNestedScrollingEnabled(false);
        mPaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpPaveDetailsAct(mModelList.get(position).getId() + "");
            }
        });
        mPaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row model is looked up by adapter position in the same shared list, so it
                // matches what is on screen.
                MainbottomModel model = mModelList.get(position);
                switch (view.getId()) {
                    // The 查看进度 area opens RemarksActivity with the row id as "pid".
                    case R.id.lin_item_platform_ckzpjd:
                        Intent intent_remark = new Intent(getActivity(), RemarksActivity.class);
                        intent_remark.putExtra("pid", model.getId() + "");
                        startActivity(intent_remark);
                        break;
                    // Routes on the certificate code: 1 and 3 open SignOnlineActivity with type
                    // "add" or "edit", while 2 and 4 both open CertificateActivity. Any other
                    // value ignores the tap. Every branch passes the row id as "pid".
                    case R.id.lin_item_platform_qianyue:
                        if (model.getCertificate() == 1) {//显示申领
                            Intent mIntent = new Intent(getActivity(), SignOnlineActivity.class);
                            mIntent.putExtra("type", "add");
                            mIntent.putExtra("pid", model.getId() + "");
                            startActivity(mIntent);
                        } else if (model.getCertificate() == 2) {//查看详情
                            Intent mIntent = new Intent(getActivity(), CertificateActivity.class);
                            mIntent.putExtra("pid", model.getId() + "");
                            startActivity(mIntent);
                        } else if (model.getCertificate() == 3) {//领取中修改
                            Intent mIntent = new Intent(getActivity(), SignOnlineActivity.class);
                            mIntent.putExtra("type", "edit");
                            mIntent.putExtra("pid", model.getId() + "");
                            startActivity(mIntent);
                        } else if (model.getCertificate() == 4) {
                            Intent mIntent = new Intent(getActivity(), CertificateActivity.class);
                            mIntent.putExtra("pid", model.getId() + "");
                            startActivity(mIntent);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Opens the details screen, passing the listing id as a string extra named "paveId".
     */
    private void JumpPaveDetailsAct(String paveId) {
        Intent intent = new Intent(getContext(), PaveDetailsActivity.class);
        intent.putExtra("paveId", paveId);
        startActivity(intent);
    }

    /**
     * The one popup shared by all six filters. Each show method replaces it, so every dismiss
     * check acts on the popup created most recently.
     */
    private PopupWindow mPopupWindow;

    /**
     * Each entry toggles its own popup using the codes in mSlecPostion. Any open popup is
     * dismissed first, because its dismiss listener resets the highlight and sets mSlecPostion to
     * 0; doing that afterwards would undo the new state. For example, with 区域 open (1), tapping 行业
     * dismisses it, highlights 行业, shows the type popup and sets 2. Tapping 行业 again closes it and
     * sets 0. The rent entry opens the same type popup as ll_area but highlights its own label.
     */
    @OnClick({R.id.ll_zujin, R.id.ll_more, R.id.ll_quyu, R.id.ll_area, R.id.ll_leixing, R.id.ll_juese})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area://行业
                if (mSlecPostion != 2) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvArea, mIvArea);
                    showPopType();
                    mSlecPostion = 2;
                } else {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
            case R.id.ll_quyu://区域
                if (mSlecPostion != 1) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvQuyu, mIvQuyu);
                    showPopArea();
                    mSlecPostion = 1;
                } else {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
            case R.id.ll_more://更多
                if (mSlecPostion != 4) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    showPopMore();
                    changeUi(mTvMore, mIvMore);
                    mSlecPostion = 4;
                } else {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
            case R.id.ll_zujin://租金
                if (mSlecPostion != 3) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvZujin, mIvZujin);
                    showPopType();
                    mSlecPostion = 3;
                } else {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
            case R.id.ll_leixing://类型
                if (mSlecPostion != 5) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(tv_leixing, iv_leixing);
                    showPopLeiXing();
                    mSlecPostion = 5;
                } else {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
            case R.id.ll_juese://角色
                if (mSlecPostion != 6) {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(tv_juese, iv_juese);
                    showPopJueSe();
                    mSlecPostion = 6;
                } else {
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
        }
    }

    /**
     * The content is built before the window, since initViewsArea needs mDataBean. The window is
     * not focusable, so taps outside it reach the filter bar and the toggle logic can close it.
     * The dismiss listener resets the bar whatever closed the popup, and a touch on the dimmed
     * view_alpa area inside the content dismisses it.
     */
    private void showPopArea() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsArea(contentView);
        View viewAlpa = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });
        viewAlpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Area popup state. The left list is rebuilt from mDataBean each time the popup opens.
     * mRighListData is owned by the right adapter and refilled in place. The two positions last
     * until the next confirm or clear, so reopening the popup restores the previous choice.
     */
    private List<LeftPopModel> mLeftAreaList;
    private List<RightPopModel> mRighListData = new ArrayList<>();
    private int mLeftArearSelecPosition = 0;
    private int mRightArearSlecPosition = 0;

    /**
     * initDataArea must run before the adapters are built, because it fills the lists they wrap. A
     * left tap refills the right list with that city's streets and selects position 0, the "不限"
     * placeholder. Nothing is written to the filter fields until sure is pressed.
     */
    private void initViewsArea(View view) {
        TextView tv_sure;
        TextView tv_clean;
        // 左
        RecyclerView mRcvLeft;
        // 右
        RecyclerView mRcvRight;
        // 1.取控件
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        initDataArea();
        mRcvLeft = (RecyclerView) view.findViewById(R.id.rcv_left);
        mRcvRight = (RecyclerView) view.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition);
        mRcvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
                // The child list is read from mDataBean at the same index as the tapped left row,
                // because initDataArea builds mLeftAreaList in mDataBean's city order.
                mRighListDataAdd = mDataBean.getCity().get(position).getChild();
                if (null != mRighListData) {
                    mRighListData.clear();
                }
                mRighListData.addAll(mRighListDataAdd);
                mRightAdapter.setSelectItem(0);
                mRightAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });

        mRightAdapter = new TimeAlertRightAdapter(getContext(), R.layout.item_menu_time_right, mRighListData, mRightArearSlecPosition);
        mRcvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightAdapter.setSelectItem(position);
                mRightAdapter.notifyDataSetChanged();
            }
        });
        // 4。确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the left selection as mArearId and the right one as mArearDetalisId. The
                // bar label shows the city name when the detail is empty or "0", otherwise the
                // street name. For example, left "A" with id 5 plus right "不限" gives mArearId "5",
                // detail "0" and label "A".
                mLeftArearSelecPosition = mLeftAdapter.getSelectItem();
                mArearId = mLeftAreaList.get(mLeftArearSelecPosition).getId();
                mArearDetalisId = "";
                if (mRighListData.size() != 0) {
                    mRightArearSlecPosition = mRightAdapter.getSelectItem();
                    mArearDetalisId = mRighListData.get(mRightArearSlecPosition).getId() + "";
                }
                if (TextUtils.isEmpty(mArearDetalisId) || mArearDetalisId.equals("0")) {
                    mTvQuyu.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName());
                } else {
                    mTvQuyu.setText(mRighListData.get(mRightArearSlecPosition).getStreetName());
                }
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // 刷新
                notifyListDataSetChanged();
            }
        });
        // 5.清空
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both positions and ids and restores the "区域" label, then reloads page 1
                // and closes the popup.
                mRightArearSlecPosition = 0;
                mLeftArearSelecPosition = 0;
                mArearId = "";
                mArearDetalisId = "";
                mTvQuyu.setText("区域");
                // 刷新
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Turns each city into a LeftPopModel whose id is a string, and fills the right list from the
     * remembered left position. That position must be a valid index into the current city list,
     * which is why messageEventBus resets it to 0 when the city changes.
     */
    private void initDataArea() {
        List<SearchModel.DataBean.CityBean> city = mDataBean.getCity();
        mLeftAreaList = new ArrayList<>();
        for (int i = 0; i < city.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(city.get(i).getAreaName());
            leftPopModel.setId(city.get(i).getId() + "");
            mLeftAreaList.add(leftPopModel);
        }
        mRighListDataAdd = city.get(mLeftArearSelecPosition).getChild();
        if (null != mRighListData) {
            mRighListData.clear();
        }
        mRighListData.addAll(mRighListDataAdd);
    }

    // 刷新数据
    private void notifyListDataSetChanged() {
        mLoading.setStatus(LoadingLayout.Loading);
        mCurrentPages = 1;
        if (mRefreshlayout != null) {
            mRefreshlayout.setLoadmoreFinished(false);
        }
        mCurrentPages = 1;
        doGetSecondsza(0);
    }

    /**
     * Open popup code: 0 none, 1 区域, 2 行业, 3 租金, 4 More, 5 类型, 6 角色. Every popup's dismiss
     * listener sets it back to 0.
     */
    private int mSlecPostion = 0;

    /**
     * Reuses the pop_area layout for the two-level industry picker, which initViewsType fills. The
     * window setup and dismiss handling match showPopArea.
     */
    private void showPopType() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsType(contentView);
        View viewAlpa = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });
        viewAlpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Same window setup around the pop_leixing content built by initViewsLeiXing.
     */
    private void showPopLeiXing() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_leixing, null);
        initViewsLeiXing(contentView);
        View viewAlpa = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });
        viewAlpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Same window setup around the pop_juese content built by initViewsJueSe.
     */
    private void showPopJueSe() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_juese, null);
        initViewsJueSe(contentView);
        View viewAlpa = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });
        viewAlpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }


    // 左
    private TimeAlertLeftAdapter mLeftAdapter;
    // 右
    private TimeAlertRightAdapter mRightAdapter;
    /**
     * Industry popup state, the same layout as the area state. The right list uses
     * RightPopNameModel, is owned by mRightNameAdapter and is refilled in place; the positions are
     * kept until the next confirm or clear.
     */
    private List<LeftPopModel> mLeftTypeList;
    private List<RightPopModel> mRighListDataAdd;
    private List<RightPopNameModel> mRighTypeDataAdd;
    private List<RightPopNameModel> mRighTypeData = new ArrayList<>();
    private int mLeftTypeSelecPosition = 0;
    private int mRightTypeSelecPosition = 0;

    /**
     * Works like initViewsArea but reads mDataBean.getTypes(). It also assigns the shared
     * mLeftAdapter field, so that field always refers to whichever two-level popup was built last.
     */
    private void initViewsType(View view) {
        TextView tv_sure;
        TextView tv_clean;
        // 左
        RecyclerView mRcvLeft;
        // 右
        RecyclerView mRcvRight;
        // 1.取控件
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        initDataType();
        mRcvLeft = (RecyclerView) view.findViewById(R.id.rcv_left);
        mRcvRight = (RecyclerView) view.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition);
        mRcvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
                // Same index mapping as in the area popup: the tapped left position indexes
                // getTypes() directly, and the right list starts at its "不限" child.
                mRighTypeDataAdd = mDataBean.getTypes().get(position).getChild();

                if (null != mRighTypeData) {
                    mRighTypeData.clear();
                }
                mRighTypeData.addAll(mRighTypeDataAdd);
                mRightNameAdapter.setSelectItem(0);
                mRightNameAdapter.notifyDataSetChanged();
                mLeftAdapter.notifyDataSetChanged();
            }
        });

        mRightNameAdapter = new RightNameAdapter(getContext(), R.layout.item_menu_time_right, mRighTypeData, mRightTypeSelecPosition);
        mRcvRight.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvRight.setAdapter(mRightNameAdapter);
        mRightNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRightNameAdapter.setSelectItem(position);
                mRightNameAdapter.notifyDataSetChanged();
            }
        });
        // 5.清空
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the industry choice and restores the "行业类型" label on mTvArea before
                // reloading. This label is the same one whether the popup was opened from 行业 or
                // from 租金.
                mLeftTypeSelecPosition = 0;
                mRightTypeSelecPosition = 0;
                mTypesId = "";
                mTypesDetailsId = "";
                mTvArea.setText("行业类型");
                // 刷新
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // 4。确定
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the industry ids the same way as the area popup. A detail id of "" or
                // "0" shows the left type name, otherwise the detail name.
                mLeftTypeSelecPosition = mLeftAdapter.getSelectItem();
                mTypesId = mLeftTypeList.get(mLeftTypeSelecPosition).getId();
                mTypesDetailsId = "";
                if (mRighTypeData.size() != 0) {
                    mRightTypeSelecPosition = mRightNameAdapter.getSelectItem();
                    mTypesDetailsId = mRighTypeData.get(mRightTypeSelecPosition).getId() + "";
                }
                if (TextUtils.isEmpty(mTypesDetailsId) || mTypesDetailsId.equals("0")) {
                    mTvArea.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName());
                } else {
                    mTvArea.setText(mRighTypeData.get(mRightTypeSelecPosition).getStreetName());
                }
                // 刷新
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds the left type list with string ids in getTypes() order and fills the right list from
     * the remembered left position.
     */
    private void initDataType() {
        List<SearchModel.DataBean.TypesBean> types = mDataBean.getTypes();
        mLeftTypeList = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(types.get(i).getName());
            leftPopModel.setId(types.get(i).getId() + "");
            mLeftTypeList.add(leftPopModel);
        }
        mRighTypeDataAdd = types.get(mLeftTypeSelecPosition).getChild();
        if (null != mRighTypeData) {
            mRighTypeData.clear();
        }
        mRighTypeData.addAll(mRighTypeDataAdd);
    }

    private RightNameAdapter mRightNameAdapter;
    /**
     * The More popup's row list. doGetAllData reads the selected tags straight from its child
     * views.
     */
    private RecyclerView mRcvMore;

    /**
     * Rows for the More popup, rebuilt on each opening, one per title in mSortTitles order. Row
     * index i is the same index that saveId and cleard use.
     */
    private List<SearchBeanInner> mSearchData;
    private String[] mSortTitles = {"月租", "总价", "面积", "特色", "商铺类型", "装修风格", "配套设施", "出租方式","是否分割","商铺性质","楼层","朝向","分时出租"};
    private Map<Integer, String> mSelecId;

    /**
     * Same window setup around the pop_more content that initViewsMore builds.
     */
    private void showPopMore() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more, null);
        initViewsMore(contentView);
        View viewAlpa = contentView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
            }
        });
        viewAlpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * The three rows map to lxId "", "1" and "2", and the row matching the current lxId is
     * highlighted when the popup opens. A row tap writes lxId at once; sure only sets the bar
     * label ("出租" for "1", "转让" for "2", otherwise "类型") and reloads.
     */
    private void initViewsLeiXing(View view) {
        /**
         * 绑定控件
         */
        LinearLayout ll_pop_leixing1;
        LinearLayout ll_pop_leixing2;
        LinearLayout ll_pop_leixing3;
        TextView tv_pop_leixing1;
        TextView tv_pop_leixing2;
        TextView tv_pop_leixing3;
        TextView tv_clean;
        TextView tv_sure;

        ImageView img_pop_leixing1;

        ImageView img_pop_leixing2;

        ImageView img_pop_leixing3;

        ll_pop_leixing1 = (LinearLayout) view.findViewById(R.id.lin_pop_leixing1);
        tv_pop_leixing1 = (TextView) view.findViewById(R.id.tv_pop_leixing1);
        img_pop_leixing1 = (ImageView) view.findViewById(R.id.img_pop_leixing1);

        ll_pop_leixing2 = (LinearLayout) view.findViewById(R.id.lin_pop_leixing2);
        tv_pop_leixing2 = (TextView) view.findViewById(R.id.tv_pop_leixing2);
        img_pop_leixing2 = (ImageView) view.findViewById(R.id.img_pop_leixing2);

        ll_pop_leixing3 = (LinearLayout) view.findViewById(R.id.lin_pop_leixing3);
        tv_pop_leixing3 = (TextView) view.findViewById(R.id.tv_pop_leixing3);
        img_pop_leixing3 = (ImageView) view.findViewById(R.id.img_pop_leixing3);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(tv_pop_leixing1);
        textViews.add(tv_pop_leixing2);
        textViews.add(tv_pop_leixing3);

        ArrayList<ImageView> imageViews = new ArrayList<>();
        imageViews.add(img_pop_leixing1);
        imageViews.add(img_pop_leixing2);
        imageViews.add(img_pop_leixing3);

        if (lxId.equals("1")) {
            setTV(tv_pop_leixing2, img_pop_leixing2, textViews, imageViews);
        } else if (lxId.equals("2")) {
            setTV(tv_pop_leixing3, img_pop_leixing3, textViews, imageViews);
        } else {
            setTV(tv_pop_leixing1, img_pop_leixing1, textViews, imageViews);
        }
        ll_pop_leixing1.setOnClickListener(view1 -> {
            lxId = "";
            setTV(tv_pop_leixing1, img_pop_leixing1, textViews, imageViews);
        });
        ll_pop_leixing2.setOnClickListener(view1 -> {
            lxId = "1";
            setTV(tv_pop_leixing2, img_pop_leixing2, textViews, imageViews);
        });
        ll_pop_leixing3.setOnClickListener(view1 -> {
            lxId = "2";
            setTV(tv_pop_leixing3, img_pop_leixing3, textViews, imageViews);
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lxId = "";
                tv_leixing.setText("类型");
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lxId.equals("1")) {
                    tv_leixing.setText("出租");
                } else if (lxId.equals("2")) {
                    tv_leixing.setText("转让");
                } else {
                    tv_leixing.setText("类型");
                }
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

            }
        });
    }

    /**
     * Sets lxId to "1" whichever row is passed in, then highlights that row through setTV. The
     * view argument is not read.
     */
    void onLeiXingRowClick(TextView textView, ImageView imageView, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews, View view) {
        lxId = "1";
        setTV(textView, imageView, textViews, imageViews);
    }

    /**
     * The five rows map to franchiseename values "" and the four role names, and that string is
     * sent as-is with the list request. The row matching the current value is highlighted on open,
     * and any other value falls back to row 1. A row tap writes the value at once; sure only
     * updates the bar label and reloads.
     */
    private void initViewsJueSe(View view) {
        /**
         * 绑定控件
         */
        LinearLayout ll_pop_juese1;
        LinearLayout ll_pop_juese2;
        LinearLayout ll_pop_juese3;
        LinearLayout ll_pop_juese4;
        LinearLayout pop_juese5;
        TextView tv_pop_juese1;
        TextView tv_pop_juese2;
        TextView tv_pop_juese3;

        TextView tv_pop_juese4;

        TextView tv_pop_juese5;
        TextView tv_clean;
        TextView tv_sure;

        ImageView img_pop_juese1;

        ImageView img_pop_juese2;

        ImageView img_pop_juese3;
        ImageView img_pop_juese4;

        ImageView img_pop_juese5;

        ll_pop_juese1 = (LinearLayout) view.findViewById(R.id.lin_pop_juese1);
        tv_pop_juese1 = (TextView) view.findViewById(R.id.tv_pop_juese1);
        img_pop_juese1 = (ImageView) view.findViewById(R.id.img_pop_juese1);

        ll_pop_juese2 = (LinearLayout) view.findViewById(R.id.lin_pop_juese2);
        tv_pop_juese2 = (TextView) view.findViewById(R.id.tv_pop_juese2);
        img_pop_juese2 = (ImageView) view.findViewById(R.id.img_pop_juese2);

        ll_pop_juese3 = (LinearLayout) view.findViewById(R.id.lin_pop_juese3);
        tv_pop_juese3 = (TextView) view.findViewById(R.id.tv_pop_juese3);
        img_pop_juese3 = (ImageView) view.findViewById(R.id.img_pop_juese3);

        ll_pop_juese4 = (LinearLayout) view.findViewById(R.id.lin_pop_juese4);
        tv_pop_juese4 = (TextView) view.findViewById(R.id.tv_pop_juese4);
        img_pop_juese4 = (ImageView) view.findViewById(R.id.img_pop_juese4);

        pop_juese5 = (LinearLayout) view.findViewById(R.id.lin_pop_juese5);
        tv_pop_juese5 = (TextView) view.findViewById(R.id.tv_pop_juese5);
        img_pop_juese5 = (ImageView) view.findViewById(R.id.img_pop_juese5);

        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(tv_pop_juese1);
        textViews.add(tv_pop_juese2);
        textViews.add(tv_pop_juese3);
        textViews.add(tv_pop_juese4);
        textViews.add(tv_pop_juese5);

        ArrayList<ImageView> imageViews = new ArrayList<>();
        imageViews.add(img_pop_juese1);
        imageViews.add(img_pop_juese2);
        imageViews.add(img_pop_juese3);
        imageViews.add(img_pop_juese4);
        imageViews.add(img_pop_juese5);

        if (franchiseename.equals("个人")) {
            setTV(tv_pop_juese2, img_pop_juese2, textViews, imageViews);
        } else if (franchiseename.equals("创客")) {
            setTV(tv_pop_juese3, img_pop_juese3, textViews, imageViews);
        } else if (franchiseename.equals("同行")) {
            setTV(tv_pop_juese4, img_pop_juese4, textViews, imageViews);
        }else if (franchiseename.equals("联盟商")) {
            setTV(tv_pop_juese5, img_pop_juese5, textViews, imageViews);
        } else {
            setTV(tv_pop_juese1, img_pop_juese1, textViews, imageViews);
        }
        ll_pop_juese1.setOnClickListener(view1 -> {
            franchiseename = "";
            setTV(tv_pop_juese1, img_pop_juese1, textViews, imageViews);
        });
        ll_pop_juese2.setOnClickListener(view1 -> {
            franchiseename = "个人";
            setTV(tv_pop_juese2, img_pop_juese2, textViews, imageViews);
        });
        ll_pop_juese3.setOnClickListener(view1 -> {
            franchiseename = "创客";
            setTV(tv_pop_juese3, img_pop_juese3, textViews, imageViews);
        });
        ll_pop_juese4.setOnClickListener(view1 -> {
            franchiseename = "同行";
            setTV(tv_pop_juese4, img_pop_juese4, textViews, imageViews);
        });
        pop_juese5.setOnClickListener(view1 -> {
            franchiseename = "联盟商";
            setTV(tv_pop_juese5, img_pop_juese5, textViews, imageViews);
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                franchiseename = "";
                tv_juese.setText("角色");
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty role shows the placeholder label; any chosen role shows its own name on
                // the bar.
                if (franchiseename.equals("")) {
                    tv_juese.setText("角色");
                } else {
                    tv_juese.setText(franchiseename);
                }
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds the thirteen rows from mDataBean and hands mSelecPositionMore to SearchAdapter along
     * with them. Clear empties that map and all thirteen ids, redraws the rows and reloads. Sure
     * copies the tag selections into the fields through doGetAllData, then reloads.
     */
    private void initViewsMore(View view) {
        TextView tv_sure;
        TextView tv_clean;
        mRcvMore = (RecyclerView) view.findViewById(R.id.rcv_more);
        mSearchData = new ArrayList<>();
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_clean = (TextView) view.findViewById(R.id.tv_clean);
        initMoreData(mSearchData);
        SearchAdapter adapter = new SearchAdapter(MyApplication.mContext, R.layout.item_search_list, mSearchData, mSelecPositionMore);
        mRcvMore.setAdapter(adapter);
        mRcvMore.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvMore.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("===");

            }
        });
        // A tap whose tag position is 7 opens the custom price dialog. The listener returns true
        // for every tap.
        adapter.setsubClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // 自定义价格
                if (position == 7) {
                    boolean selec = mSearchData.get(0).getSearchBeans().get(position).isSelec();
                    String id = mSearchData.get(0).getSearchBeans().get(position).getId();
                    String text = mSearchData.get(0).getSearchBeans().get(position).getText();
                    shortDialog();
                }
                return true;
            }
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelecPositionMore.clear();
                cleanIds();
                adapter.notifyDataSetChanged();
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetAllData();
                notifyListDataSetChanged();
                if (null != mPopupWindow && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Rows are added in the fixed order 0 to 12, matching mSortTitles and the index branches of
     * saveId and cleard. The row position in the list therefore decides which field a selection
     * sets.
     */
    private void initMoreData(List<SearchBeanInner> mData) {
        for (int i = 0; i < 13; i++) {
            if (i == 0) {
                setPriceData(mData, mSortTitles[i]);
            } else if (i == 1) {
                setAllPriceData(mData, mSortTitles[i]);
            } else if (i == 2) {
                setArea(mData, mSortTitles[i]);
            } else if (i == 3) {
                setTese(mData, mSortTitles[i]);
            } else if (i == 4) {
                setShopType(mData, mSortTitles[i]);
            } else if (i == 5) {
                setZhuangXiu(mData, mSortTitles[i]);
            } else if (i == 6) {
                setMatch(mData, mSortTitles[i]);
            } else if (i == 7) {
                setLeaseType(mData, mSortTitles[i]);
            } else if (i == 8) {
                setIsFenge(mData, mSortTitles[i]);
            } else if (i == 9) {
                setShopLx(mData, mSortTitles[i]);
            } else if (i == 10) {
                setLouCent(mData, mSortTitles[i]);
            } else if (i == 11) {
                setDirection(mData, mSortTitles[i]);
            } else if (i == 12) {
                setFscz(mData, mSortTitles[i]);
            }
        }
    }

    /**
     * Maps a More row index to its selected tag position. It outlives the popup so the choices are
     * passed to SearchAdapter the next time it opens, and clear empties it.
     */
    private Map<Integer, Integer> mSelecPositionMore = new HashMap<>();

    /**
     * Treats the i-th child view of mRcvMore as row i. A row with no selection loses its map entry
     * and its field is set to "". Otherwise each selected tag's id goes through saveId and is
     * recorded in the map, so with several selected the last one iterated wins. For example, tag 1
     * selected in row 2 sets mAreasId to that tag's id and stores 2 -> 1.
     */
    private void doGetAllData() {
        for (int i = 0; i < mRcvMore.getChildCount(); i++) {
            TagFlowLayout flowLayout = (TagFlowLayout) mRcvMore.getChildAt(i).findViewById(R.id.flowlayout);
            Set<Integer> list = flowLayout.getSelectedList();
            if (list.size() == 0) {
                mSelecPositionMore.remove(i);
                cleard(i, "");
            }
            for (Integer selected : list) {
                saveId(i, mSearchData.get(i).getSearchBeans().get(selected).getId());
                mSelecPositionMore.put(i, selected);
            }

        }
    }

    /**
     * Maps a More row index to its field. Indices outside 0 to 12 change nothing.
     */
    private void saveId(int i, String id) {
        if (i == 0) {
            mPriceId = id;
        } else if (i == 1) {
            mAllPriceId = id;
        } else if (i == 2) {
            mAreasId = id;
        } else if (i == 3) {
            mShopsId = id;
        } else if (i == 4) {
            mShopTypesId = id;
        } else if (i == 5) {
            mZhuangxiuId = id;
        } else if (i == 6) {
            mMatchingId = id;
        } else if (i == 7) {
            mLeaseTypeId = id;
        } else if (i == 8) {
            mIsFengId = id;
        } else if (i == 9) {
            mShopLxId = id;
        } else if (i == 10) {
            mLoucengId = id;
        } else if (i == 11) {
            mDirectionId = id;
        }  else if (i == 12) {
            mFSCZId = id;
        }
    }

    /**
     * Same index-to-field mapping as saveId. doGetAllData calls it with "" to clear one row's
     * filter.
     */
    private void cleard(int i, String id) {
        if (i == 0) {
            mPriceId = id;
        } else if (i == 1) {
            mAllPriceId = id;
        } else if (i == 2) {
            mAreasId = id;
        } else if (i == 3) {
            mShopsId = id;
        } else if (i == 4) {
            mShopTypesId = id;
        } else if (i == 5) {
            mZhuangxiuId = id;
        } else if (i == 6) {
            mMatchingId = id;
        } else if (i == 7) {
            mLeaseTypeId = id;
        } else if (i == 8) {
            mIsFengId = id;
        } else if (i == 9) {
            mShopLxId = id;
        } else if (i == 10) {
            mLoucengId = id;
        } else if (i == 11) {
            mDirectionId = id;
        }  else if (i == 12) {
            mFSCZId = id;
        }
    }

    /**
     * Clears all thirteen More fields. yi and er keep their values but are not sent, because the
     * "8" that enables them is cleared with mPriceId.
     */
    private void cleanIds() {
        mPriceId = "";
        mAllPriceId = "";
        mAreasId = "";
        mShopsId = "";
        mShopTypesId = "";
        mZhuangxiuId = "";
        mMatchingId = "";
        mLeaseTypeId = "";
        mIsFengId = "";
        mShopLxId = "";
        mLoucengId = "";
        mDirectionId = "";
        mFSCZId = "";
    }
    /**
     * Resets all six labels and arrows to the unselected colour and icon, then highlights the
     * given pair. Passing nulls leaves everything unselected, which the dismiss listeners rely on.
     */
    private void changeUi(TextView textView, ImageView imageView) {
        mTvQuyu.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvArea.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvZujin.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvMore.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        tv_leixing.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        tv_juese.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mIvQuyu.setImageResource(R.mipmap.low_search_icon);
        mIvArea.setImageResource(R.mipmap.low_search_icon);
        mIvZujin.setImageResource(R.mipmap.low_search_icon);
        mIvMore.setImageResource(R.mipmap.low_search_icon);
        iv_leixing.setImageResource(R.mipmap.low_search_icon);
        iv_juese.setImageResource(R.mipmap.low_search_icon);
        if (null != textView && null != imageView) {
            textView.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            imageView.setImageResource(R.mipmap.low_search_now);
        }
    }

    /**
     * Row 3 (特色). Each option becomes an unselected tag with the server name as its text and the
     * server id, as a string, as its id. The other row builders below follow the same pattern.
     */
    private void setTese(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.ShoptsBean> shoptsBeans = mDataBean.getShopts();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 12 (分时出租), built from getFscz().
     */
    private void setFscz(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.FsczBean> shoptsBeans = mDataBean.getFscz();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 11 (朝向), built from getDirection().
     */
    private void setDirection(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.DirectionBean> shoptsBeans = mDataBean.getDirection();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 10 (楼层), built from getLouceng().
     */
    private void setLouCent(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.LoucengBean> shoptsBeans = mDataBean.getLouceng();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 9 (商铺性质), built from getShoplx().
     */
    private void setShopLx(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.ShoplxBean> shoptsBeans = mDataBean.getShoplx();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 8 (是否分割), built from getIsfenge().
     */
    private void setIsFenge(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.IsfengeBean> shoptsBeans = mDataBean.getIsfenge();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 7 (出租方式), built from getLease_type().
     */
    private void setLeaseType(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.LeaseTypeBean> shoptsBeans = mDataBean.getLease_type();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 6 (配套设施), built from getMatching().
     */
    private void setMatch(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.MatchingBean> shoptsBeans = mDataBean.getMatching();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 5 (装修风格), built from getZhuangxiu(), whose elements are LoucengBean.
     */
    private void setZhuangXiu(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.LoucengBean> shoptsBeans = mDataBean.getZhuangxiu();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 4 (商铺类型), built from getShoptype().
     */
    private void setShopType(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.ShoptypeBean> shoptsBeans = mDataBean.getShoptype();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 2 (面积), built from getMianji().
     */
    private void setArea(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.MianjiBean> shoptsBeans = mDataBean.getMianji();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getId() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 1 (总价). Each tag's id is the option's total_price value rather than an id, and that
     * value is what is sent as mAllPriceId.
     */
    private void setAllPriceData(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.ZpriceBean> shoptsBeans = mDataBean.getZprice();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getTotal_price() + "");
            list.add(searchBean);
        }
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Row 0 (月租). Each tag's id is the option's price value. A last "自定义" tag with id "8" is
     * appended, and that id is what makes doGetSecondsza send the custom bounds.
     */
    private void setPriceData(List<SearchBeanInner> mData, String title) {
        SearchBeanInner inner = new SearchBeanInner();
        List<SearchBean> list = new ArrayList<>();
        List<SearchModel.DataBean.PriceBean> shoptsBeans = mDataBean.getPrice();
        for (int i = 0; i < shoptsBeans.size(); i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptsBeans.get(i).getName());
            searchBean.setId(shoptsBeans.get(i).getPrice() + "");
            list.add(searchBean);
        }
        SearchBean searchBean = new SearchBean();
        searchBean.setSelec(false);
        searchBean.setText("自定义");
        searchBean.setId("8");
        list.add(searchBean);
        inner.setTitle(title);
        inner.setSearchBeans(list);
        mData.add(inner);
    }

    /**
     * Custom price dialog. Both fields use CashierInputFilter. Confirm needs both fields
     * non-empty; it then sets mPriceId to "8", stores the bounds, reloads, and closes the More
     * popup and the dialog. Otherwise it shows a toast and stays open. The More popup closes
     * without running doGetAllData, so tags changed in it are not applied.
     */
    private void shortDialog() {
        // 初始化自定义对话框
        View alertDView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_price, null, false); // 加载自定义对话框布局文件
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(alertDView).create();

        // 1.绑定控件
        final EditText edt_dialog_price_yi = (EditText) alertDView.findViewById(R.id.edt_dialog_price_yi);
        final EditText edt_dialog_price_er = (EditText) alertDView.findViewById(R.id.edt_dialog_price_er);
        TextView tv_dialog_price_qx = (TextView) alertDView.findViewById(R.id.tv_dialog_price_qx);
        TextView tv_dialog_price_qd = (TextView) alertDView.findViewById(R.id.tv_dialog_price_qd);

        InputFilter[] filters = {new CashierInputFilter()};
        edt_dialog_price_yi.setFilters(filters);
        edt_dialog_price_er.setFilters(filters);
        tv_dialog_price_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_dialog_price_yi.getText().toString().length() > 0
                        && edt_dialog_price_er.getText().toString().length() > 0) {
                    mPriceId = "8";
                    yi = edt_dialog_price_yi.getText().toString();
                    er = edt_dialog_price_er.getText().toString();
                    notifyListDataSetChanged();
                    if (null != mPopupWindow && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    alertDialog.dismiss();
                } else {
                    ToastUtil.showShort(getActivity(), "请输入金额");
                }
            }
        });
        // Cancel only closes the dialog and leaves the price filter and bounds as they were.
        tv_dialog_price_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Back and outside touches are both blocked, so only the two buttons can close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Resets every row's text colour and hides every check image, then highlights the given row.
     * The two lists must be the same length and in the same order, since index i pairs a label
     * with its image.
     */
    private void setTV(TextView textView, ImageView img, ArrayList<TextView> tv, ArrayList<ImageView> img_View) {
        for (int i = 0; i < tv.size(); i++) {
            tv.get(i).setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
            img_View.get(i).setVisibility(View.GONE);
        }
        if (null != textView && null != img) {
            textView.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            img.setVisibility(View.VISIBLE);
        }
    }

}
