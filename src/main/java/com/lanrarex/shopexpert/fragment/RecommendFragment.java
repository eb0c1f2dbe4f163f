/*
 * Shows a paged, filterable list of shop listings for the current city, with a row of drop-down
 * filter headers and a keyword box above it. On first view creation, doGetSearchData loads the
 * filter options for the city, puts a "不限" entry in front of each two-level list and then calls
 * doGetSecondsza. doGetSecondsza sends every filter field, the keyword and the page number in one
 * request, and notifyData applies the result in mode 0 (replace and set the loading status), 1
 * (replace after pull-to-refresh) or 2 (append a page). Each popup writes its choice into the
 * shared id fields and then calls notifyListDataSetChanged, which restarts from page 1. Only one
 * PopupWindow is open at a time, and mSlecPostion records which header opened it; a city change
 * arriving over EventBus reloads both the options and the list.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.lanrarex.shopexpert.view.mine.CertificateActivity;
import com.lanrarex.shopexpert.view.mine.RemarksActivity;
import com.lanrarex.shopexpert.view.mine.SignOnlineActivity;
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
 * The inflated root is kept in mView across view recreation, so the list, the filters and the
 * current page all survive a detach and reattach, and the first data load runs only once per
 * fragment instance.
 */
public class RecommendFragment extends BaseFragment {

    /**
     * Filter header row. Each header is a LinearLayout paired with a TextView/ImageView; changeUi
     * recolours that pair to mark which popup is open, and the popup's confirm button writes the
     * chosen label into the TextView.
     */
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.ll_quyu)
    LinearLayout mLlQuyu;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.ll_zujin)
    LinearLayout mLlZujin;
    @BindView(R.id.tv_quyu)
    TextView mTvQuyu;
    @BindView(R.id.iv_quyu)
    ImageView mIvQuyu;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_zujin)
    TextView mTvZujin;
    @BindView(R.id.iv_zujin)
    ImageView mIvZujin;
    @BindView(R.id.img_base_pave_finish)
    ImageView img_base_pave_finish;
    @BindView(R.id.tv_base_pave_title)
    TextView tv_base_pave_title;
    /**
     * Anchor for every filter popup, which showAsDropDown places directly below it.
     */
    @BindView(R.id.ll_mode)
    LinearLayout mLlMode;
    @BindView(R.id.rcv_pave)
    RecyclerView mRcvPave;
    /**
     * Status is set to Loading, Success, Empty or Error by the load paths; its reload action
     * re-requests page 1 in mode 0.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;//刷新尾部
    /**
     * Its text is read again on every list request and sent as the keyword.
     */
    @BindView(R.id.edt_platform_search)
    EditText edt_platform_search;
    @BindView(R.id.ll_leixing)
    LinearLayout ll_leixing;//类型
    @BindView(R.id.ll_juese)
    LinearLayout ll_juese;//角色
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.iv_leixing)
    ImageView iv_leixing;
    @BindView(R.id.tv_juese)
    TextView tv_juese;
    @BindView(R.id.iv_juese)
    ImageView iv_juese;

    private Unbinder unbinder;
    private View mView;
    /**
     * One-based page number sent with each list request; onLoadmore increments it before the
     * request, and a failed load-more steps it back in onError.
     */
    private int mCurrentPages = 1;        //当前页
    /**
     * Set from allpage of the last successful response and starts at 0. onLoadmore stops
     * requesting once the incremented page is greater than this value.
     */
    private int mTotalPages;//总页数
    /**
     * Captured from the first refresh or load-more callback, so it stays null until the user pulls
     * the list; every use is guarded for that.
     */
    private RefreshLayout mRefreshlayout;//刷新管理类
    /**
     * The same list instance is handed to PlatformAdapter in initRcv, so it is always cleared and
     * refilled in place and never reassigned.
     */
    private List<MainbottomModel> mModelList=new ArrayList<>();
    private List<MainbottomModel> mModelListAdd;//新加载的集合数据
    private PlatformAdapter mPaveAdapter;


    /**
     * Section titles for the "more" popup. Index i is section i there, and the same index selects
     * the field in saveId and cleard and is the key in mSelecPositionMore. initMoreData has one
     * branch for each of the 13 indices, 0 to 12.
     */
    private String[] mSortTitles = {"月租","总价","面积","特色","商铺类型","装修风格","配套设施","出租方式","是否分割","商铺性质","楼层","朝向","分时出租"};//弹出数据
    /**
     * Holds the one popup currently open; each showPop method replaces it with a new instance.
     */
    private PopupWindow mPopupWindow;
    private List<LeftPopModel> mLeftAreaList;//区域左侧
    private List<RightPopModel> mRighListDataAdd;//区域右侧
    /**
     * The list given to the right-hand area adapter. Left-column clicks refill it in place so that
     * the existing adapter sees the new children.
     */
    private List<RightPopModel> mRighListData=new ArrayList<>();//区域右侧----
    private TimeAlertLeftAdapter mLeftAdapter;//左侧的数据
    private TimeAlertRightAdapter mRightAdapter;//右侧的数据

    private List<LeftPopModel> mLeftTypeList;//类型左侧
    private List<RightPopNameModel> mRighTypeDataAdd;//类型右侧
    /**
     * Same role as mRighListData, but for the right-hand column of the type popup.
     */
    private List<RightPopNameModel> mRighTypeData=new ArrayList<>();//类型右侧
    private RightNameAdapter mRightNameAdapter;//右侧的数据

    /**
     * Rebuilt from mDataBean each time the "more" popup opens.
     */
    private List<SearchBeanInner> mSearchData;//all数据
    private int mTotalNum;//总个数
    /**
     * Maps a section index to the tag index last confirmed in it. It outlives the popup, so
     * SearchAdapter can show earlier choices when the popup is rebuilt.
     */
    private Map<Integer, Integer> mSelecPositionMore=new HashMap<>();//更多的选中
    private RecyclerView mRcvMore;//更多弹出的列表

    /**
     * The four positions are saved only on a popup's confirm button and passed back to the
     * adapters the next time that popup is built.
     */
    private int mLeftArearSelecPosition =0;//左侧选中
    private int mRightArearSlecPosition =0;//右侧选中
    private int mLeftTypeSelecPosition =0;//左侧选中
    private int mRightTypeSelecPosition =0;//右侧选中
    /**
     * Null until doGetSearchData succeeds. Every popup reads from it, which is why the headers
     * stay disabled until then.
     */
    private SearchModel.DataBean mDataBean;
    /**
     * Ids are kept as strings. A "不限" choice yields "0", while clearing a popup leaves "".
     */
    private String mArearId="";//区域的ID
    private String mArearDetalisId="";//详情的ID
    private String mTypesId="";//类型的ID
    private String mTypesDetailsId="";//详情的ID
    private String mPriceId="";//月租
    /**
     * Filled from the two custom-range inputs in shortDialog; doGetSecondsza sends them only while
     * mPriceId contains "8".
     */
    private String yi="";
    private String er="";
    private String mAllPriceId="";//总价
    private String mAreasId="";//面积
    private String mShopsId="";//特色
    private String mShopTypesId="";//商铺类型
    private String mZhuangxiuId="";//装修风格
    private String mMatchingId="";//配套设施
    private String mLeaseTypeId="";//出租方式
    private String mIsFengId="";//是否分割
    private String mShopLxId="";//商铺性质
    private String mLoucengId="";//楼层
    private String mDirectionId="";//朝向
    private String mFSCZId="";//分时出租
    private String lxId="";//类型: 1出租 2转让
    private String franchiseename="";//角色

    /**
     * Codes set by onClick: 0 none open, 1 district, 2 industry type, 3 rent, 4 more, 5 listing
     * type, 6 role. Tapping the header whose code is stored closes its popup instead of reopening
     * it.
     */
    private int mSlecPostion = 0;//记录点击的是哪个所有选择框

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so inputs
     * arrive through getArguments rather than through this constructor.
     */
    public RecommendFragment() {
    }



    /**
     * Registration here pairs with the unregister in onDestroy, so city events are delivered for
     * the whole fragment lifetime, including while its view is detached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("FramePaveFragment","onCreate() -- 执行");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        LogUtils.E("FramePaveFragment","onStart() -- 执行");
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        LogUtils.E("FramePaveFragment","onDestroyView() -- 执行");

        super.onDestroyView();
    }

    /**
     * The ButterKnife binding made in the latest onCreateView is released only here; onDestroyView
     * leaves it in place because mView is reused.
     */
    @Override
    public void onDestroy() {
        LogUtils.E("FramePaveFragment","onDestroy() -- 执行");
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The first onResume is skipped because onCreateView has already started the chain through
     * doGetSearchData.
     */
    private boolean mFirstResume = true;//首次显示由doGetSearchData加载

    /**
     * Every resume after the first reloads page 1 in mode 0, so the list is replaced and the
     * loading layout is updated, for example on returning from a details screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            mCurrentPages = 1;
            if (mRefreshlayout != null) {
                mRefreshlayout.setLoadmoreFinished(false);
            }
            doGetSecondsza(0);
        }

    }

    /**
     * The first call inflates, binds, reads the arguments and starts loading. Later calls only
     * detach the kept view from its old parent and bind again. The listeners below are set on
     * every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_recommend, container, false);
            unbinder= ButterKnife.bind(RecommendFragment.this,mView);
            // Headers stay disabled until the filter options arrive, because the popups index into
            // mDataBean.
            setEnable(false);
            // City comes from the "location" preference and is replaced later by EventCity
            // messages.
            mCity = (String) SPUtils.get(getContext(), "location","");
            if(getArguments()!=null){
                LogUtils.E("---","获得之后的 =mSelecPositionMore "+mSelecPositionMore.size()+""+mSelecPositionMore.keySet()+mSelecPositionMore.values());
                getData(getArguments());
            }
            initLoadingAndRefresh();
            initRcv();
            // Mode 0 is passed on to doGetSecondsza once the options have loaded.
            doGetSearchData(0);
        }else {
            // A View can have only one parent, and returning one still attached to the old
            // container would make the framework throw when it adds the view again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            unbinder=ButterKnife.bind(RecommendFragment.this,mView);
        }


        img_base_pave_finish.setOnClickListener(view -> getActivity().finish());

        edt_platform_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME send and done actions and a hardware Enter key-down. The event
                // may be null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //处理事件
                    mCurrentPages=1;
                    // mTotalPages is set to 1 so that onLoadmore cannot run past page 1 before
                    // this reload's response gives the real page count.
                    mTotalPages=1;
                    if (mRefreshlayout != null) {
                        mRefreshlayout.setLoadmoreFinished(false);
                    }
                    doGetSecondsza(0);
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the current focus's window token, so this part expects some view in the
                    // activity to hold focus.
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
    private String mKeyWord;//关键字
    private String mCity;
    /**
     * Copies the launch filters into the id fields. Bundle.getString returns null for an absent
     * key, so these fields can be null here; doGetSecondsza null-checks only mPriceId. mKeyWord is
     * later overwritten from edt_platform_search on every request.
     */
    private void getData(Bundle arguments) {
        mKeyWord=arguments.getString("data");
        mPriceId=arguments.getString("price");
        mAllPriceId=arguments.getString("total_price");
        mAreasId=arguments.getString("areas");
        mShopsId=arguments.getString("shops");
        mShopTypesId=arguments.getString("shoptype");
        mZhuangxiuId=arguments.getString("zhuangxiu");
        mMatchingId=arguments.getString("peitao");
        mLeaseTypeId=arguments.getString("xzpayfs");
        mIsFengId=arguments.getString("isfen");
        mShopLxId=arguments.getString("shoplx");
        mLoucengId=arguments.getString("louceng");
        mDirectionId=arguments.getString("chaoxiang");
        mFSCZId=arguments.getString("cztime");
    }

    /**
     * Only these four headers are toggled; the listing-type and role headers stay enabled.
     */
    private void setEnable(boolean b) {
        mLlArea.setEnabled(b);mLlQuyu.setEnabled(b);mLlMore.setEnabled(b);mLlZujin.setEnabled(b);
    }

    /**
     * City changes are delivered on the posting thread. The old city's district is dropped, the
     * bars are locked and the search options are reloaded for the new city, which then reloads the
     * list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventCity eventCity) {
        LogUtils.E("event"," messageEventBus  --- FramePaveFragment 执行 city ="+eventCity.getCityName());
        mCity = eventCity.getCityName();
        // Both area positions go back to 0 so that initDataArea reads the new city's list from its
        // first entry; the type, "more", listing-type and role filters are kept.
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
     * Requests the filter options for mCity with the stored user id. On success the options are
     * stored in mDataBean and the list request follows with the same mode. The loading layout's
     * reload action calls doGetSecondsza, not this method.
     */
    private void doGetSearchData(int type) {//所有选择框
        HttpRequest.getHttpInstance().doGetSearchData("JK",(String) SPUtils.get(getContext(), "user_id",""),mCity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doGetSearchData","onError ="+e.getMessage());
                if(mLoading!=null){
                    mLoading.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // ResponseBody.string() reads and consumes the body, so it is read once and
                    // the parsed object is reused.
                    JSONObject object = new JSONObject(responseBody.string());
                    LogUtils.E("doGetSearchData",object.toString());
                    int code = object.optInt("code");
                    // For any other code nothing changes: the headers stay disabled, mDataBean
                    // keeps its old value and the list is not requested.
                    if (code==200) {
                        SearchModel searchModel = GsonUtil.parseJsonWithGson(object.toString(), SearchModel.class);
                        mDataBean = searchModel.getData();
                        //增加不限--区域
                        for (int i = 0; i <mDataBean.getCity().size() ; i++) {
                            // Example: the server returns district A with children a1 and a2.
                            // After these steps the left list is [不限, A] and A's children are [不限,
                            // a1, a2], so position 0 on both sides is always the id-0 "any" entry.
                            mDataBean.getCity().get(i).getChild().add(0,addBuxianArearInner());
                        }
                        mDataBean.getCity().add(0,addBuxianArear());
                        //增加不限--类型
                        for (int i = 0; i <mDataBean.getTypes().size() ; i++) {
                            mDataBean.getTypes().get(i).getChild().add(0,addBuxianTypesInner());
                        }
                        mDataBean.getTypes().add(0,addBuxianTypes());
                        // Headers are enabled only after both lists have their "不限" entries, so
                        // the popups never see the raw lists.
                        setEnable(true);
                        //接着加载推荐页面数据
                        doGetSecondsza(type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * The synthetic district has id 0 and a single "不限" child, so choosing it still leaves one
     * right-hand row to select.
     */
    private SearchModel.DataBean.CityBean addBuxianArear() {
        SearchModel.DataBean.CityBean cityBean = new SearchModel.DataBean.CityBean();
        cityBean.setAreaName("不限");
        cityBean.setId(0);
        List<RightPopModel> mlist = new ArrayList<>();
        mlist.add(addBuxianArearInner());
        cityBean.setChild(mlist);
        return cityBean;
    }

    /**
     * Right-hand "any" row with id 0. On confirm, an id of "0" makes the header show the left-hand
     * name instead of this row's name.
     */
    private RightPopModel addBuxianArearInner() {
        RightPopModel rightPopModel = new RightPopModel();
        rightPopModel.setStreetName("不限");
        rightPopModel.setId(0);
        return rightPopModel;
    }

    /**
     * Type counterpart of addBuxianArear, used the same way at index 0 of the types list.
     */
    private SearchModel.DataBean.TypesBean addBuxianTypes() {
        SearchModel.DataBean.TypesBean typesBean = new SearchModel.DataBean.TypesBean();
        typesBean.setName("不限");
        typesBean.setId(0);
        List<RightPopNameModel> mlist = new ArrayList<>();
        mlist.add(addBuxianTypesInner());
        typesBean.setChild(mlist);
        return typesBean;
    }

    /**
     * Type counterpart of addBuxianArearInner, inserted at index 0 of every type's child list.
     */
    private RightPopNameModel addBuxianTypesInner() {
        RightPopNameModel rightPopModel = new RightPopNameModel();
        rightPopModel.setStreetName("不限");
        rightPopModel.setId(0);
        return rightPopModel;
    }

    /**
     * Wires the loading layout's reload action and the pull-to-refresh and load-more callbacks;
     * both callbacks go through doGetSecondsza with modes 1 and 2.
     */
    private void initLoadingAndRefresh() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);

        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                doGetSecondsza(0);
            }
        });

        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: mTotalPages is 3 and page 3 is shown. A pull makes the page 4, which is
                // greater than 3, so no request is sent and load-more is marked finished until a
                // refresh or a filter change clears it.
                mCurrentPages++;
                if (mCurrentPages <= mTotalPages) {
                    doGetSecondsza(2);
                } else {
                    mRefreshlayout.setLoadmoreFinished(true);
                    mRefreshlayout.finishLoadmore();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Resetting to page 1 and unlocking load-more lets paging start over after an
                // earlier end of data.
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
     * Sends one list request for mCurrentPages with every filter field, the city, the listing
     * type, the role and the keyword. type selects how the result is applied: 0 replaces the list
     * and updates the loading layout, 1 replaces it and ends the refresh animation, 2 appends and
     * ends the load-more animation.
     */
    private void doGetSecondsza(int type) {
        LogUtils.e("xwz","mCity"+mCity);
        // The custom range is blank unless a rent choice with "8" in its id is active, so stale
        // dialog values are not sent with another rent choice.
        String yiM = "",erM="";
        //自定义月租区间只在选中"8"时传递
        if (mPriceId !=null&&mPriceId.contains("8")){
            yiM=yi;
            erM=er;
        }
        // The keyword is always taken from the edit box at request time, whatever was stored
        // before.
        mKeyWord = edt_platform_search.getText().toString();
        String userID=(String) SPUtils.get(getContext(), "user_id","");
        HttpRequest.getHttpInstance().doGetSecondsza(mCurrentPages,userID,mCity, mArearId,mArearDetalisId, mTypesId,mTypesDetailsId,mPriceId,yiM,erM, mAllPriceId, mAreasId,
                mShopsId,mShopTypesId, mZhuangxiuId,mMatchingId, mLeaseTypeId,mIsFengId,mShopLxId,mLoucengId,mDirectionId,mFSCZId,lxId,franchiseename,mKeyWord)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("doGetSecondsza", "onError = "+e.getMessage());
                // Mode 0 shows the error page with its reload action. The other modes only stop
                // the refresh/load-more animation (a failed load-more also steps the page back),
                // so the items already loaded stay visible.
                if(type==0){//初次加载
                    if(mLoading!=null){
                        mLoading.setStatus(LoadingLayout.Error);
                    }
                }else{//刷新
                    if(mRefreshlayout!=null){
                        mRefreshlayout.finishLoadmore(false);
                        mRefreshlayout.finishRefresh(false);
                    }
                    if (type == 2) mCurrentPages--;
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // On a non-200 code or a parse failure, onError is called with the same mode,
                    // so a first load shows the error page and a failed load-more steps the page
                    // back.
                    JSONObject object = new JSONObject(responseBody.string());
                    LogUtil.d("doGetSecondsza",object.toString());
                    int code = object.optInt("code");
                    if (code == 200) {
                        PaveListModel paveListModel = GsonUtil.parseJsonWithGson(object.toString(), PaveListModel.class);
                        // allpage bounds onLoadmore, and num is the total item count. Non-200
                        // codes are handled as errors.
                        mModelListAdd = paveListModel.getData().getInfo().getList();
                        mTotalPages=paveListModel.getData().getInfo().getAllpage();
                        mTotalNum=paveListModel.getData().getInfo().getNum();
                        notifyData(type);
                    } else {
                        onError(new IOException("code = " + code));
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
     * Applies mModelListAdd to the shared list for the given mode; any mode other than 0, 1 or 2
     * changes nothing.
     */
    private void notifyData(int types) {
        if (types==0){//初次加载
            if (mModelList!=null){
                mModelList.clear();
            }
            // In mode 0 an empty page shows the Empty status and a non-empty one shows Success.
            // Modes 1 and 2 leave the loading layout untouched.
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if(mModelList.size()==0){//没有数据
                if(mLoading!=null){
                    mLoading.setStatus(LoadingLayout.Empty);

                }
            }else{
                if(mLoading!=null){
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        }else if(types==1){//刷新
            if (mModelList!=null){
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            // Refresh replaces the whole list, so a full notify is needed; the footer's load-more
            // state was already reset in onRefresh.
            mPaveAdapter.notifyDataSetChanged();
            if(mRefreshlayout!=null){
                mRefreshlayout.finishRefresh();
            }
        }else if(types==2){//加载更多
            mModelList.addAll(mModelListAdd);
            // Example: the list held 20 items and 10 arrive. The size becomes 30, and the inserted
            // range starts at 30 - 10 = 20 with a count of 10, so only the new rows are bound.
            mPaveAdapter.notifyItemRangeInserted(mModelList.size()-mModelListAdd.size(),mModelListAdd.size());
            if(mRefreshlayout!=null){
                mRefreshlayout.finishLoadmore();
            }
        }
    }

    /**
     * The adapter is bound to mModelList itself. Nested scrolling is disabled on the RecyclerView.
     */
    private void initRcv() {
        mPaveAdapter = new PlatformAdapter(MyApplication.mContext, R.layout.item_platform,mModelList);
        mRcvPave.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvPave.setAdapter(mPaveAdapter);
        mRcvPave.setNestedScrollingEnabled(false);
        mPaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // The click position is used directly as an index into mModelList, the list the
                // adapter displays.
                MainbottomModel data = mModelList.get(pos);
                JumpPaveDetailsAct(""+data.getId());
            }
        });
        mPaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child buttons pass the listing id as a string extra named "pid".
                MainbottomModel model = mModelList.get(position);
                    switch (view.getId()){
                        // The existing comment describes the getCertificate mapping; the pid extra
                        // is set the same way in all four branches.
                        case R.id.lin_item_platform_qianyue:
                            // getCertificate picks the screen for the 签约 area. 1 and 3 open
                            // SignOnlineActivity in "add" and "edit" mode, and 2 and 4 open
                            // CertificateActivity. Any other value does nothing.
                            if(model.getCertificate()==1){
                                //点击商报
                                Intent intent = new Intent(getActivity(),SignOnlineActivity.class);
                                intent.putExtra("type","add");
                                intent.putExtra("pid",model.getId()+"");
                                startActivity(intent);
                            }else if(model.getCertificate()==2){
                                //点击商报
                                Intent intent = new Intent(getActivity(),CertificateActivity.class);
                                intent.putExtra("pid",model.getId()+"");
                                startActivity(intent);
                            }else if(model.getCertificate()==3){
                                //点击商报
                                Intent intent = new Intent(getActivity(),SignOnlineActivity.class);
                                intent.putExtra("type","edit");
                                intent.putExtra("pid",model.getId()+"");
                                startActivity(intent);
                            }else if(model.getCertificate()==4){
                                //点击商报
                                Intent intent = new Intent(getActivity(),CertificateActivity.class);
                                intent.putExtra("pid",model.getId()+"");
                                startActivity(intent);
                            }

                            break;
                        // Opens RemarksActivity for the tapped listing's id.
                        case R.id.lin_item_platform_ckzpjd:
                            Intent intent2 = new Intent(getActivity(),RemarksActivity.class);
                            intent2.putExtra("pid",model.getId()+"");
                            startActivity(intent2);
                            break;
                    }
            }
        });
    }
    /**
     * The listing id is passed as a string under "paveId".
     */
    private void JumpPaveDetailsAct(String pId) {
        Intent intent = new Intent(getContext(),PaveDetailsActivity.class);
        intent.putExtra("paveId",pId);
        startActivity(intent);
    }


    /**
     * Toggles the header's popup. If its code is already in mSlecPostion, the popup is closed and
     * all headers are reset. Otherwise any open popup is dismissed first, which runs its dismiss
     * listener and resets mSlecPostion to 0, and then the new popup is shown and its code is
     * stored. The rent and industry-type headers both open showPopType.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zujin://租金
                //是否已有弹出处于显示状态
                if (mSlecPostion == 3) {//需要关掉
                    // Dismissing here runs the popup's OnDismissListener, which already resets the
                    // headers and mSlecPostion; the lines after it repeat that state for the case
                    // where no popup is showing.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null,null);
                    mSlecPostion = 0;
                }else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvZujin,mIvZujin);
                    showPopType();
                    mSlecPostion= 3;
                }
                break;
            case R.id.ll_quyu://区域
                if (mSlecPostion == 1) {//需要关掉
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null,null);
                    mSlecPostion = 0;
                }else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvQuyu,mIvQuyu);
                    showPopArea();
                    mSlecPostion= 1;
                }
                break;
            case R.id.ll_area://行业类型
                if (mSlecPostion == 2) {//需要关掉
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null,null);
                    mSlecPostion = 0;
                }else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvArea,mIvArea);
                    showPopType();
                    mSlecPostion= 2;
                }
                break;
            case R.id.ll_leixing://类型
                //是否已有弹出处于显示状态
                if (mSlecPostion == 5) {//需要关掉
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null,null);
                    mSlecPostion = 0;
                }else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(tv_leixing,iv_leixing);
                    showPopLeiXing();
                    mSlecPostion= 5;
                }
                break;

            case R.id.ll_juese://角色
                //是否已有弹出处于显示状态
                if (mSlecPostion == 6) {//需要关掉
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null,null);
                    mSlecPostion = 0;
                }else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(tv_juese,iv_juese);
                    showPopJueSe();
                    mSlecPostion= 6;
                }
                break;

            case R.id.ll_more://弹出多项选择
                //是否已有弹出处于显示状态
                if (mSlecPostion == 4) {//需要关掉
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null,null);
                    mSlecPostion = 0;
                }else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    showPopMore();
                    changeUi(mTvMore,mIvMore);
                    mSlecPostion= 4;
                }
                break;
        }
    }

    /**
     * Builds a new area popup each time, so the adapters start from the saved positions. It is
     * created non-focusable, shown below mLlMode, and its dismiss listener clears the header
     * highlight and mSlecPostion.
     */
    private void showPopArea() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsArea(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);//阴影布局
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode,0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null,null);
                mSlecPostion=0;
            }
        });
        // Any touch on the shade area below the lists closes the popup, and returning true
        // consumes the touch.
        view_alpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * initDataArea must run before the adapters are built, because it fills mLeftAreaList and
     * mRighListData from mDataBean.
     */
    private void initViewsArea(View v) {
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
        TextView tv_clean = (TextView) v.findViewById(R.id.tv_clean);
        initDataArea();
        RecyclerView mRcvLeft = (RecyclerView) v.findViewById(R.id.rcv_left);
        RecyclerView mRcvRight = (RecyclerView) v.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition);
        mRcvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A left click only moves the highlight and shows that district's children with
                // the right selection reset to row 0 ("不限"). Nothing is saved until the confirm
                // button.
                mLeftAdapter.setSelectItem(position);
                mRighListDataAdd = mDataBean.getCity().get(position).getChild();
                if (mRighListData!=null){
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

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current highlights from both adapters. The left list always has the
                // "不限" entry, so index 0 is valid.
                mLeftArearSelecPosition =mLeftAdapter.getSelectItem();
                mArearId = mLeftAreaList.get(mLeftArearSelecPosition).getId();//获得区域id
                mArearDetalisId="";
                if (mRighListData.size()!=0){//有右侧数据,获取右侧数据
                    mRightArearSlecPosition=mRightAdapter.getSelectItem();
                    mArearDetalisId=mRighListData.get(mRightArearSlecPosition).getId()+"";
                }

                // Example: left "不限" with right "不限" gives the detail id "0", so the header shows
                // the left name "不限"; left A with right a1 shows a1's name.
                if (TextUtils.isEmpty(mArearDetalisId)||mArearDetalisId.equals("0")){
                    mTvQuyu.setText(mLeftAreaList.get(mLeftArearSelecPosition).getName());
                }else {
                    mTvQuyu.setText(mRighListData.get(mRightArearSlecPosition).getStreetName());
                }

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                //设置刷新
                notifyListDataSetChanged();
            }
        });
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing sets both ids to "" rather than "0", so the request then carries empty
                // area fields.
                mRightArearSlecPosition=0;
                mLeftArearSelecPosition=0;
                mArearId="";
                mArearDetalisId="";
                mTvQuyu.setText("区域");
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 左右弹出区域的
     */
    private void initDataArea(){
        // Requires mDataBean to be loaded. Fills the right list from the saved left position, so a
        // reopened popup shows the children of the district chosen last time.
        List<SearchModel.DataBean.CityBean> city = mDataBean.getCity();
        mLeftAreaList = new ArrayList<>();
        for (int i = 0; i <city.size() ; i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(city.get(i).getAreaName());
            leftPopModel.setId(city.get(i).getId()+"");
            mLeftAreaList.add(leftPopModel);
        }

        mRighListDataAdd = city.get(mLeftArearSelecPosition).getChild();
        if (mRighListData!=null){
            mRighListData.clear();
        }
        mRighListData.addAll(mRighListDataAdd);
    }

    /**
     * Every filter change ends here: Loading status, page 1, load-more unlocked, then a mode-0
     * request that replaces the list.
     */
    private void notifyListDataSetChanged() {
        mLoading.setStatus(LoadingLayout.Loading);
        mCurrentPages=1;
        if (mRefreshlayout!=null){
            mRefreshlayout.setLoadmoreFinished(false);
        }
        mCurrentPages=1;
        doGetSecondsza(0);
    }

    /**
     * Uses the same pop_area layout as the area popup, but fills it from the type lists through
     * initViewsType.
     */
    private void showPopType() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsType(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);//阴影布局
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode,0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null,null);
                mSlecPostion=0;
            }
        });
        view_alpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Listing-type popup. Its rows write lxId directly, and the list is reloaded only from its
     * buttons.
     */
    private void showPopLeiXing(){
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_leixing, null);
        initViewsLeiXing(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);//阴影布局
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode,0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null,null);
                mSlecPostion=0;
            }
        });
        view_alpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }
    /**
     * Role popup built the same way as the other single-choice popups, with the pop_juese layout.
     */
    private void showPopJueSe(){
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_juese, null);
        initViewsJueSe(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);//阴影布局
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode,0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null,null);
                mSlecPostion=0;
            }
        });
        view_alpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * Row 1 means no role filter (franchiseename ""), and rows 2 to 5 set the literal role text
     * that is sent in the request. The initial highlight follows the current value, with any other
     * value shown as row 1. Taps write the field at once, so closing through the shade keeps the
     * value without reloading or relabelling.
     */
    private void initViewsJueSe(View v){
        LinearLayout lin_juese1 = (LinearLayout) v.findViewById(R.id.lin_pop_juese1);
        TextView tv_juese1 = (TextView) v.findViewById(R.id.tv_pop_juese1);
        ImageView img_juese1 = (ImageView) v.findViewById(R.id.img_pop_juese1);
        LinearLayout lin_juese2 = (LinearLayout) v.findViewById(R.id.lin_pop_juese2);
        TextView tv_juese2 = (TextView) v.findViewById(R.id.tv_pop_juese2);
        ImageView img_juese2 = (ImageView) v.findViewById(R.id.img_pop_juese2);
        LinearLayout lin_juese3 = (LinearLayout) v.findViewById(R.id.lin_pop_juese3);
        TextView tv_juese3 = (TextView) v.findViewById(R.id.tv_pop_juese3);
        ImageView img_juese3 = (ImageView) v.findViewById(R.id.img_pop_juese3);
        LinearLayout lin_juese4 = (LinearLayout) v.findViewById(R.id.lin_pop_juese4);
        TextView tv_juese4 = (TextView) v.findViewById(R.id.tv_pop_juese4);
        ImageView img_juese4 = (ImageView) v.findViewById(R.id.img_pop_juese4);
        LinearLayout lin_juese5 = (LinearLayout) v.findViewById(R.id.lin_pop_juese5);
        TextView tv_juese5 = (TextView) v.findViewById(R.id.tv_pop_juese5);
        ImageView img_juese5 = (ImageView) v.findViewById(R.id.img_pop_juese5);

        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);//确定按钮
        TextView tv_cleard = (TextView) v.findViewById(R.id.tv_clean);//清除按钮

        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(tv_juese1);textViews.add(tv_juese2);textViews.add(tv_juese3);textViews.add(tv_juese4);textViews.add(tv_juese5);
        ArrayList<ImageView> imageViews = new ArrayList<>();
        imageViews.add(img_juese1);imageViews.add(img_juese2);imageViews.add(img_juese3);imageViews.add(img_juese4);imageViews.add(img_juese5);
        if (franchiseename.equals("个人")) {
                   setTV(tv_juese2,img_juese2,textViews,imageViews);
        }else if (franchiseename.equals("创客")){
                   setTV(tv_juese3,img_juese3,textViews,imageViews);
        }else if (franchiseename.equals("同行")){
                    setTV(tv_juese4,img_juese4,textViews,imageViews);
        }else if (franchiseename.equals("联盟商")){
                    setTV(tv_juese5,img_juese5,textViews,imageViews);
        }else {
                    setTV(tv_juese1,img_juese1,textViews,imageViews);
        }
        lin_juese1.setOnClickListener(view -> {franchiseename ="";setTV(tv_juese1,img_juese1,textViews,imageViews);  });
        lin_juese2.setOnClickListener(view -> {franchiseename = "个人";setTV(tv_juese2,img_juese2,textViews,imageViews);});
        lin_juese3.setOnClickListener(view -> {franchiseename = "创客";setTV(tv_juese3,img_juese3,textViews,imageViews);});
        lin_juese4.setOnClickListener(view -> {franchiseename = "同行";setTV(tv_juese4,img_juese4,textViews,imageViews);});
        lin_juese5.setOnClickListener(view -> {franchiseename = "联盟商";setTV(tv_juese5,img_juese5,textViews,imageViews);});

        // Clears the role and relabels the header before reloading, whichever row is highlighted.
        tv_cleard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                franchiseename = "";
                tv_juese.setText("角色");
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Labels the header with the chosen role, or "角色" when none, and then reloads with it.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (franchiseename.equals("")){
                    tv_juese.setText("角色");
                }else {
                    tv_juese.setText(franchiseename);
                }
                notifyListDataSetChanged();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Mirror of initViewsArea for the two-level type list. It writes mTypesId and mTypesDetailsId
     * and labels mTvArea, whose cleared text is "行业类型".
     */
    private void initViewsType(View v) {
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
        TextView tv_clean = (TextView) v.findViewById(R.id.tv_clean);
        initDataType();
        RecyclerView mRcvLeft = (RecyclerView) v.findViewById(R.id.rcv_left);
        RecyclerView mRcvRight = (RecyclerView) v.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition);
        mRcvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvLeft.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mLeftAdapter.setSelectItem(position);
                // Reads the children from mDataBean.getTypes by the same index, so the left list
                // must match getTypes order, which initDataType keeps.
                mRighTypeDataAdd = mDataBean.getTypes().get(position).getChild();
                if (mRighTypeData!=null){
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
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLeftTypeSelecPosition=0;
                mRightTypeSelecPosition=0;
                mTypesId="";
                mTypesDetailsId="";
                mTvArea.setText("行业类型");
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Same "0"-or-empty rule as the area confirm: a "不限" right row shows the left type name,
        // and any other row shows its own name.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLeftTypeSelecPosition =mLeftAdapter.getSelectItem();
                mTypesId = mLeftTypeList.get(mLeftTypeSelecPosition).getId();//获得类型id
                mTypesDetailsId="";
                if (mRighTypeData.size()!=0){//有右侧数据,获取右侧数据
                    mRightTypeSelecPosition=mRightNameAdapter.getSelectItem();
                    mTypesDetailsId=mRighTypeData.get(mRightTypeSelecPosition).getId()+"";
                }

                if (TextUtils.isEmpty(mTypesDetailsId)||mTypesDetailsId.equals("0")){
                    mTvArea.setText(mLeftTypeList.get(mLeftTypeSelecPosition).getName());
                }else {
                    mTvArea.setText(mRighTypeData.get(mRightTypeSelecPosition).getStreetName());
                }
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Builds the left type list in the same order as mDataBean.getTypes and fills the right list
     * from the saved left position.
     */
    private void initDataType(){
        List<SearchModel.DataBean.TypesBean> types = mDataBean.getTypes();
        mLeftTypeList = new ArrayList<>();
        for (int i = 0; i <types.size() ; i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(types.get(i).getName());
            leftPopModel.setId(types.get(i).getId()+"");
            mLeftTypeList.add(leftPopModel);
        }

        mRighTypeDataAdd = types.get(mLeftTypeSelecPosition).getChild();
        if (mRighTypeData!=null){
            mRighTypeData.clear();
        }
        mRighTypeData.addAll(mRighTypeDataAdd);
    }

    /**
     * "More" popup with the same show and dismiss behaviour as the other popups; its content comes
     * from initViewsMore.
     */
    private void showPopMore() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more, null);
        initViewsMore(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);//阴影布局
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAsDropDown(mLlMode,0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null,null);
                mSlecPostion=0;
            }
        });
        view_alpa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mPopupWindow.dismiss();
                return true;
            }
        });
    }
    /**
     * Row 1 maps to lxId "", row 2 to "1" and row 3 to "2". Row taps change lxId immediately; only
     * the buttons reload the list and relabel the header.
     */
    private void initViewsLeiXing(View v){
        LinearLayout lin_leixing1 = (LinearLayout) v.findViewById(R.id.lin_pop_leixing1);
        TextView tv_leixing1 = (TextView) v.findViewById(R.id.tv_pop_leixing1);
        ImageView img_leixing1 = (ImageView) v.findViewById(R.id.img_pop_leixing1);
        LinearLayout lin_leixing2 = (LinearLayout) v.findViewById(R.id.lin_pop_leixing2);
        TextView tv_leixing2 = (TextView) v.findViewById(R.id.tv_pop_leixing2);
        ImageView img_leixing2 = (ImageView) v.findViewById(R.id.img_pop_leixing2);
        LinearLayout lin_leixing3 = (LinearLayout) v.findViewById(R.id.lin_pop_leixing3);
        TextView tv_leixing3 = (TextView) v.findViewById(R.id.tv_pop_leixing3);
        ImageView img_leixing3 = (ImageView) v.findViewById(R.id.img_pop_leixing3);

        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);//确定按钮
        TextView tv_cleard = (TextView) v.findViewById(R.id.tv_clean);//清除按钮

        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(tv_leixing1);textViews.add(tv_leixing2);textViews.add(tv_leixing3);
        ArrayList<ImageView> imageViews = new ArrayList<>();
        imageViews.add(img_leixing1);imageViews.add(img_leixing2);imageViews.add(img_leixing3);

            if (lxId.equals("1")) {
                   setTV(tv_leixing2,img_leixing2,textViews,imageViews);
            }else if (lxId.equals("2")){
                   setTV(tv_leixing3,img_leixing3,textViews,imageViews);
            }else {
                    setTV(tv_leixing1,img_leixing1,textViews,imageViews);
            }

            lin_leixing1.setOnClickListener(view -> {lxId ="";setTV(tv_leixing1,img_leixing1,textViews,imageViews);  });
            lin_leixing2.setOnClickListener(view -> {lxId = "1";setTV(tv_leixing2,img_leixing2,textViews,imageViews);});
            lin_leixing3.setOnClickListener(view -> {lxId = "2";setTV(tv_leixing3,img_leixing3,textViews,imageViews);});

        tv_cleard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lxId = "";
                tv_leixing.setText("类型");
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Header text follows lxId: "1" shows 出租, "2" shows 转让, and anything else shows the
        // default 类型.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lxId.equals("1")){
                    tv_leixing.setText("出租");
                }else if (lxId.equals("2")){
                    tv_leixing.setText("转让");
                }else {
                    tv_leixing.setText("类型");
                }

                notifyListDataSetChanged();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds the sections from mDataBean each time, and SearchAdapter gets mSelecPositionMore to
     * mark earlier choices. Plain item clicks only log.
     */
    private void initViewsMore(View v) {
        mRcvMore = (RecyclerView) v.findViewById(R.id.rcv_more);
        mSearchData = new ArrayList<>();
        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);//确定按钮
        TextView tv_cleard = (TextView) v.findViewById(R.id.tv_clean);//清除按钮
        initMoreData(mSearchData);
        SearchAdapter searchAdapter = new SearchAdapter(MyApplication.mContext,R.layout.item_search_list, mSearchData,mSelecPositionMore);
        mRcvMore.setAdapter(searchAdapter);
        mRcvMore.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvMore.setNestedScrollingEnabled(false);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("===");
            }
        });

        searchAdapter.setsubClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int postion, FlowLayout parent) {

                // The last tag of the 月租 section (the first child) opens the custom rent range
                // dialog. The selected state, id and text read here are not used afterwards.
                if(parent == mRcvMore.getChildAt(0).findViewById(R.id.flowlayout) && postion == mSearchData.get(0).getSearchBeans().size()-1){
                    boolean selec = mSearchData.get(0).getSearchBeans().get(postion).isSelec();
                    String id = mSearchData.get(0).getSearchBeans().get(postion).getId();
                    String text = mSearchData.get(0).getSearchBeans().get(postion).getText();
                    // shortDialog applies its range and reloads only when both inputs are filled;
                    // cancelling it changes no fields.
                    shortDialog();
                }
                return true;
            }
        });


        // Clears every "more" selection and all thirteen ids. The area, type, listing-type and
        // role filters are untouched, and yi/er keep their values but are not sent without "8".
        tv_cleard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelecPositionMore.clear();
                cleanIds();
                searchAdapter.notifyDataSetChanged();
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Reads the tag selections into the id fields first, so the reload that follows uses them.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetAllData();
                notifyListDataSetChanged();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 填充更多选中的数据
     * @param searchData
     */
    private void initMoreData(List<SearchBeanInner> searchData) {
        // Sections are appended in title order, so section i in mSearchData lines up with index i
        // in saveId, cleard and mSelecPositionMore.
        for (int i = 0; i <mSortTitles.length ; i++) {
            if (i == 0){
                setPriceData(searchData,mSortTitles[i]);//月租
            }else if(i == 1){
                setAllPriceData(searchData,mSortTitles[i]);//总价
            }else if(i == 2){
                setArea(searchData,mSortTitles[i]);//面积
            }else if(i == 3){
                setTese(searchData,mSortTitles[i]);//特色
            }else if(i == 4){
                setShopType(searchData,mSortTitles[i]);//商铺类型
            }else if(i == 5){
                setZhuangXiu(searchData,mSortTitles[i]);//装修风格
            }else if(i == 6){
                setMatch(searchData,mSortTitles[i]);//配套设施
            }else if(i == 7){
                setLeaseType(searchData,mSortTitles[i]);//出租方式
            }else if(i == 8){
                setIsFenge(searchData,mSortTitles[i]);//是否分割
            }else if(i == 9){
                setShopLx(searchData,mSortTitles[i]);//商铺性质
            }else if(i == 10){
                setLouCent(searchData,mSortTitles[i]);//楼层
            }else if(i == 11){
                setDirection(searchData,mSortTitles[i]);//朝向
            }else if(i==12){
                setFscz(searchData,mSortTitles[i]);//分时出租
            }
        }
    }

    private void doGetAllData() {
        // Walks the RecyclerView's attached children and uses the child index as the section
        // index. pop_more keeps every section attached (the list scrolls inside a NestedScrollView).
        for (int i = 0; i <mRcvMore.getChildCount() ; i++) {
            // Assumes every child's layout holds a TagFlowLayout with id flowlayout and that child
            // i shows section i.
            TagFlowLayout view = (TagFlowLayout) mRcvMore.getChildAt(i).findViewById(R.id.flowlayout);
            Set<Integer> selectedList = view.getSelectedList();
            // A section with no selection has its map entry removed and its id set to "".
            if (selectedList.size()==0){//未选中,清空该项
                mSelecPositionMore.remove(i);
                cleard(i,"");
            }
           // Only one id and one tag index are kept per section; with several tags selected, the
           // one iterated last is what remains.
           for (Integer integer : selectedList) {
               // Example: in section 2 (面积), tag 1 is selected, so mAreasId gets the id of
               // searchBeans[1] and the map gains 2 -> 1.
               saveId(i,mSearchData.get(i).getSearchBeans().get(integer).getId());
               mSelecPositionMore.put(i,integer);//用来存储选中的 标记
           }
        }

    }

    /**
     * 清空所有id
     */
    private void cleanIds() {
        // Resets only the thirteen "more" fields; district, type, listing type, role and the
        // custom range are left as they are.
        mPriceId="";//月租
        mAllPriceId="";//总价
        mAreasId="";//面积
        mShopsId="";//特色
        mShopTypesId="";//商铺类型
        mZhuangxiuId="";//装修风格
        mMatchingId="";//配套设施
        mLeaseTypeId="";//出租方式
        mIsFengId="";//是否分割
        mShopLxId="";//商铺性质
        mLoucengId="";//楼层
        mDirectionId="";//朝向
        mFSCZId="";//分时出租
    }

    /**
     * Index-to-field map identical to saveId; indices outside 0 to 12 change nothing.
     */
    private void cleard(int position,String id){
        if (position == 0) {
            mPriceId = id;//月租
        } else if (position == 1) {
            mAllPriceId = id;//总价
        } else if (position == 2) {
            mAreasId = id;//面积
        } else if (position == 3) {
            mShopsId = id;//特色
        } else if (position == 4) {
            mShopTypesId = id;//商铺类型
        } else if (position == 5) {
            mZhuangxiuId = id;//装修风格
        } else if (position == 6) {
            mMatchingId = id;//配套设施
        } else if (position == 7) {
            mLeaseTypeId = id;//出租方式
        } else if (position == 8) {
            mIsFengId = id;//是否分割
        } else if (position == 9) {
            mShopLxId = id;//商铺性质
        } else if (position == 10) {
            mLoucengId = id;//楼层
        } else if (position == 11) {
            mDirectionId = id;//朝向
        }else if(position ==12){
            mFSCZId = id;//分时出租
        }
    }

    /**
     * Uses the same indices as mSortTitles. An index of 0 receiving "8", the custom tag's id,
     * turns on sending of the custom range.
     */
    private void saveId(int position, String id) {
        if (position == 0) {
            mPriceId = id;//月租
        } else if (position == 1) {
            mAllPriceId = id;//总价
        } else if (position == 2) {
            mAreasId = id;//面积
        } else if (position == 3) {
            mShopsId = id;//特色
        } else if (position == 4) {
            mShopTypesId = id;//商铺类型
        } else if (position == 5) {
            mZhuangxiuId = id;//装修风格
        } else if (position == 6) {
            mMatchingId = id;//配套设施
        } else if (position == 7) {
            mLeaseTypeId = id;//出租方式
        } else if (position == 8) {
            mIsFengId = id;//是否分割
        } else if (position == 9) {
            mShopLxId = id;//商铺性质
        } else if (position == 10) {
            mLoucengId = id;//楼层
        } else if (position == 11) {
            mDirectionId = id;//朝向
        } else if (position == 12) {
            mFSCZId = id;//分时出租
        }
    }

    /**
     * Resets all six headers to the unselected colour and icon, then highlights the given pair.
     * Passing nulls leaves every header unselected.
     */
    private void changeUi(TextView textView,ImageView imageView) {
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

        /**当前点击的 颜色变更**/
        if(textView!=null&&imageView!=null){
            textView.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            imageView.setImageResource(R.mipmap.low_search_now);
        }
    }

    /**
     * 特色
     * @param searchData
     */
    private void setTese(List<SearchBeanInner> searchData,String mSortTitle) {
        // Each builder adds one section with all tags unselected, using the entry's name as text
        // and its id as a string.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.ShoptsBean> shopts = mDataBean.getShopts();
        for (int i = 0; i <shopts.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(shopts.get(i).getName());
            bean.setId(shopts.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }


    /**
     * 分时出租
     * @param searchData
     */
    private void setFscz(List<SearchBeanInner> searchData,String mSortTitle) {
        // Time-share options come from getFscz and form section 12, the last one.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.FsczBean> fscz = mDataBean.getFscz();
        for (int i = 0; i <fscz.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(fscz.get(i).getName());
            bean.setId(fscz.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 朝向
     * @param searchData
     */
    private void setDirection(List<SearchBeanInner> searchData,String mSortTitle) {
        // Orientation options come from getDirection and form section 11.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.DirectionBean> direction = mDataBean.getDirection();
        for (int i = 0; i <direction.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(direction.get(i).getName());
            bean.setId(direction.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 楼层
     * @param searchData
     */
    private void setLouCent(List<SearchBeanInner> searchData,String mSortTitle) {
        // Floor options come from getLouceng and form section 10.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.LoucengBean> louceng = mDataBean.getLouceng();
        for (int i = 0; i <louceng.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(louceng.get(i).getName());
            bean.setId(louceng.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 商铺性质
     * @param searchData
     */
    private void setShopLx(List<SearchBeanInner> searchData,String mSortTitle) {
        // Shop-nature options come from getShoplx and form section 9.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.ShoplxBean> shoplx = mDataBean.getShoplx();
        for (int i = 0; i <shoplx.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(shoplx.get(i).getName());
            bean.setId(shoplx.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 是否分割
     * @param searchData
     */
    private void setIsFenge(List<SearchBeanInner> searchData,String mSortTitle) {
        // Split options come from getIsfenge and form section 8.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.IsfengeBean> isfenge = mDataBean.getIsfenge();
        for (int i = 0; i <isfenge.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(isfenge.get(i).getName());
            bean.setId(isfenge.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 出租方式
     * @param searchData
     */
    private void setLeaseType(List<SearchBeanInner> searchData,String mSortTitle) {
        // Lease-type options come from getLease_type and form section 7.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.LeaseTypeBean> lease_type = mDataBean.getLease_type();
        for (int i = 0; i <lease_type.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(lease_type.get(i).getName());
            bean.setId(lease_type.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }
    /**
     * 配套设施
     * @param searchData
     */
    private void setMatch(List<SearchBeanInner> searchData,String mSortTitle) {
        // Facility options come from getMatching and form section 6.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.MatchingBean> lease_type = mDataBean.getMatching();
        for (int i = 0; i <lease_type.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(lease_type.get(i).getName());
            bean.setId(lease_type.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 装修风格
     * @param searchData
     */
    private void setZhuangXiu(List<SearchBeanInner> searchData,String mSortTitle) {
        // The decoration entries from getZhuangxiu are typed as LoucengBean; only their name and
        // id are read, for section 5.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.LoucengBean> lease_type = mDataBean.getZhuangxiu();
        for (int i = 0; i <lease_type.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(lease_type.get(i).getName());
            bean.setId(lease_type.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 商铺类型
     * @param searchData
     */
    private void setShopType(List<SearchBeanInner> searchData,String mSortTitle) {
        // Shop-type options come from getShoptype and form section 4.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.ShoptypeBean> shoptype = mDataBean.getShoptype();
        for (int i = 0; i <shoptype.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(shoptype.get(i).getName());
            bean.setId(shoptype.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 面积
     * @param searchData
     */
    private void setArea(List<SearchBeanInner> searchData,String mSortTitle) {
        // Area options come from getMianji and form section 2.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.MianjiBean> mianji = mDataBean.getMianji();
        for (int i = 0; i <mianji.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(mianji.get(i).getName());
            bean.setId(mianji.get(i).getId()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 总价
     * @param searchData
     */
    private void setAllPriceData(List<SearchBeanInner> searchData,String mSortTitle) {
        // The tag id here is the entry's total_price value rather than an id, and saveId stores it
        // in mAllPriceId.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.ZpriceBean> zprice = mDataBean.getZprice();
        for (int i = 0; i <zprice.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(zprice.get(i).getName());
            bean.setId(zprice.get(i).getTotal_price()+"");
            searchBeans.add(bean);
        }
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * 月租,末尾追加自定义项
     * @param searchData
     */
    private void setPriceData(List<SearchBeanInner> searchData,String mSortTitle) {
        // The tag id is each entry's price value. The "自定义" tag is always appended last with id
        // "8"; example: with 5 price entries it sits at index 5, which is size - 1 in onTagClick
        // and opens the dialog.
        SearchBeanInner mSBI = new SearchBeanInner();
        ArrayList<SearchBean> searchBeans = new ArrayList<>();
        List<SearchModel.DataBean.PriceBean> price = mDataBean.getPrice();
        for (int i = 0; i <price.size() ; i++) {
            SearchBean bean = new SearchBean();
            bean.setSelec(false);
            bean.setText(price.get(i).getName());
            bean.setId(price.get(i).getPrice()+"");
            searchBeans.add(bean);
        }
        SearchBean bean = new SearchBean();
        bean.setSelec(false);
        bean.setText("自定义");
        bean.setId("8");
        searchBeans.add(bean);
        mSBI.setTitle(mSortTitle);
        mSBI.setSearchBeans(searchBeans);
        searchData.add(mSBI);
    }

    /**
     * Custom rent-range dialog. Both inputs get a CashierInputFilter, and confirming needs both to
     * be non-empty. Confirming sets mPriceId to "8", stores the two values, reloads page 1 and
     * closes the popup and the dialog. Other tag choices in the "more" popup are not read here
     * because doGetAllData is not called.
     */
    private void shortDialog() {
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_price, null, false);
        //对话框
        final AlertDialog dialog1 = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        final EditText edt_dialog_price_yi=(EditText)dialogView.findViewById(R.id.edt_dialog_price_yi);
        final EditText edt_dialog_price_er=(EditText)dialogView.findViewById(R.id.edt_dialog_price_er);
        TextView tv_dialog_price_qx=(TextView)dialogView.findViewById(R.id.tv_dialog_price_qx);
        TextView tv_dialog_price_qd=(TextView)dialogView.findViewById(R.id.tv_dialog_price_qd);

        InputFilter[] filters = {new CashierInputFilter()};
        edt_dialog_price_yi.setFilters(filters);
        edt_dialog_price_er.setFilters(filters);
        tv_dialog_price_qd.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_dialog_price_yi.getText().toString().length()>0&&edt_dialog_price_er.getText().toString().length()>0){
                    mPriceId="8";
                    yi=edt_dialog_price_yi.getText().toString();
                    er=edt_dialog_price_er.getText().toString();
                    notifyListDataSetChanged();

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                        dialog1.dismiss(); // 关闭dialog
                }else{
                    // With either input empty, only a toast is shown and the dialog stays open.
                    ToastUtil.showShort(getActivity(),"请输入金额");
                }

            }
        });
        tv_dialog_price_qx.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss(); // 关闭dialog
            }
        });
        // Back presses and outside touches cannot close the dialog, so only its two buttons do.
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();//显示
    }
    /**
     * Greys every row and hides its marker, then highlights the chosen pair. textViews and
     * imageViews are read with the same index, so they must be the same length and in the same row
     * order.
     */
    private void setTV(TextView textView,ImageView imageView,ArrayList<TextView> textViews,ArrayList<ImageView> imageViews) {
        for (int i = 0; i <textViews.size(); i++) {
            textViews.get(i).setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
            imageViews.get(i).setVisibility(View.GONE);
        }
        if(textView!=null&&imageView!=null){
            textView.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
