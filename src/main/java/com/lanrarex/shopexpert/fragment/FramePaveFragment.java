/*
 * Drives a shop-listing screen: a top banner, a horizontal strip and a paged vertical list,
 * narrowed by the city, an area popup, a type popup shared by two tabs, a 出租/转让 popup and a 13-row
 * tag panel. onCreateView seeds the filter fields from the arguments and starts doGetSearchData,
 * which loads the filter options, prepends 不限 entries, enables the tabs and only then calls
 * doGetPaveList with every filter field and the current page. Each popup writes its choice into
 * those shared fields and calls notifyListDataSetChanged to reload page 1. The isClear mode tells
 * notifyData how to apply a result: 0 replaces the list under the loading layout, 1 replaces it
 * after a pull, 2 appends a page.
 */
package com.lanrarex.shopexpert.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.FramePaveAdapter;
import com.lanrarex.shopexpert.adapter.RecommendAdapter;
import com.lanrarex.shopexpert.adapter.SearchAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertLeftAdapter;
import com.lanrarex.shopexpert.adapter.TimeAlertRightAdapter;
import com.lanrarex.shopexpert.adapter.search.SearchBeanInner;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.base.WebLinkActivity;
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
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.PaveDetailsActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zk.banner.Banner;
import com.zk.banner.listener.OnBannerListener;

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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stays registered on the default EventBus from onCreate to onDestroy. Its inflated view is kept
 * in mView across view recreation, so the list contents, page counter and filter fields outlive a
 * single onCreateView/onDestroyView cycle.
 */
public class FramePaveFragment extends BaseFragment {

    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    @BindView(R.id.iv_leixing)
    ImageView iv_leixing;
    @BindView(R.id.ll_leixing)
    LinearLayout ll_leixing;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.main_top_banner)
    Banner mMainTopBanner;
    @BindView(R.id.rcv_pave)
    RecyclerView mRcvPave;
    @BindView(R.id.tv_quyu)
    TextView mTvQuyu;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_zujin)
    TextView mTvZujin;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.iv_quyu)
    ImageView mIvQuyu;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.iv_zujin)
    ImageView mIvZujin;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.ll_mode)
    LinearLayout mLlMode;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.ll_zujin)
    LinearLayout mLlZujin;
    @BindView(R.id.ll_quyu)
    LinearLayout mLlQuyu;
    @BindView(R.id.ll_area)
    LinearLayout mLlArea;
    @BindView(R.id.bottom_ball)
    ClassicsFooter mFooter;
    @BindView(R.id.rv_base_pave)
    RecyclerView rv_base_pave;
    @BindView(R.id.tv_base_pave_title)
    TextView tv_base_pave_title;
    @BindView(R.id.img_base_pave_finish)
    ImageView img_base_pave_finish;

    /**
     * Reassigned on every onCreateView, because the cached view is bound again each time. It is
     * unbound only in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Holds only the most recent filter-options request. A new call overwrites this reference, and
     * onDestroy unsubscribes whatever it holds at that point.
     */
    private Subscription mSearchSubscription;
    /**
     * Holds only the most recent list request; see mSearchSubscription.
     */
    private Subscription mListSubscription;
    /**
     * Inflated once on the first onCreateView. Later calls detach it from its old parent and
     * return the same instance.
     */
    private View mView;
    /**
     * Starts as the "location" preference read on first view creation and is replaced by each
     * EventCity. It is sent with both the filter-options request and the list request.
     */
    private String mCity;
    /**
     * One-based page number sent to the list request. It is reset to 1 by a refresh, a city change
     * and any filter change, increased by onLoadmore, and decreased again when a load-more request
     * fails.
     */
    private int mCurrentPages = 1;
    /**
     * Backing list of mPaveAdapter. It is cleared and refilled in place rather than reassigned, so
     * the adapter keeps seeing the same list.
     */
    private List<MainbottomModel> mModelList = new ArrayList<>();
    /**
     * Backing list of mHotPaveAdapter. Its contents are replaced by the "list" array of every
     * successful response, load-more pages included.
     */
    private List<MainbottomModel> mTopModelList = new ArrayList<>();
    /**
     * The "info.list" page from the latest successful response. notifyData copies it into
     * mModelList.
     */
    private List<MainbottomModel> mModelListAdd;
    private RecommendAdapter mPaveAdapter;
    /**
     * The popup that is showing or was shown last. onClick dismisses a showing one before it opens
     * the next, so only one popup is up at a time.
     */
    private PopupWindow mPopupWindow;
    /**
     * Row titles of the tag panel. An index here is the row position that initMoreData builds,
     * that saveId and cleard map to a field, and that mSelecPositionMore keys on. All four must
     * keep the same order.
     */
    private String[] mSortTitles = {"月租", "总价", "面积", "特色", "商铺类型", "装修风格", "配套设施", "出租方式",
            "是否分割", "商铺性质", "楼层", "朝向", "分时出租"};
    /**
     * Filter options from the last successful doGetSearchData, with the 不限 entries already
     * prepended. It stays null until then. The area, type and tag popups read it, which is why
     * their tabs are disabled until it is set.
     */
    private SearchModel.DataBean mDataBean;
    private List<LeftPopModel> mLeftAreaList;
    /**
     * Backing list of mRightAdapter, refilled in place when the area popup opens or when a
     * left-hand entry is tapped.
     */
    private List<RightPopModel> mRighListData = new ArrayList<>();
    private List<RightPopModel> mRighListDataAdd;
    private TimeAlertLeftAdapter mLeftAdapter;
    private TimeAlertRightAdapter mRightAdapter;
    /**
     * Backing list of mRightNameAdapter, refilled in place in the same way for the type popup.
     */
    private List<RightPopNameModel> mRighTypeData = new ArrayList<>();
    private List<RightPopNameModel> mRighTypeDataAdd;
    private List<SearchModel.DataBean.CityBean> mCityBeans;
    private List<SearchBeanInner> mSearchData;
    private RightNameAdapter mRightNameAdapter;
    /**
     * Maps a tag-panel row index to the tag position last saved for it. SearchAdapter receives it
     * when the panel opens. Because each row has a single entry, a row with several tags selected
     * keeps only the position written last.
     */
    private Map<Integer, Integer> mSelecPositionMore = new HashMap<>();
    private String mKeyWord;
    private ArrayList<String> imgPath;
    private List<LeftPopModel> mLeftTypeList;
    private Map<Integer, String> mSelecId;
    /**
     * The "allpage" value of the last successful list response. onLoadmore compares the next page
     * against it.
     */
    private int mTotalPages;
    private FramePaveAdapter mHotPaveAdapter;

    /**
     * Registering here, before any view exists, means a city change posted while the view is gone
     * still updates mCity and reloads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("FramePaveFragment", "onCreate() -- 执行");
        EventBus.getDefault().register(this);
    }

    /**
     * Banner playback is paired with stopAutoPlay in onStop. It relies on the banner having been
     * bound by onCreateView, which runs before onStart.
     */
    @Override
    public void onStart() {
        LogUtils.E("FramePaveFragment", "onStart() -- 执行");
        super.onStart();
        mMainTopBanner.startAutoPlay();
    }

    @Override
    public void onDestroyView() {
        LogUtils.E("FramePaveFragment", "onDestroyView() -- 执行");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtils.E("FramePaveFragment", "onDestroy() -- 执行");
        EventBus.getDefault().unregister(this);
        // Unbinding happens in onDestroy rather than onDestroyView, because the view is cached and
        // rebound while the fragment lives. Requests still in flight are dropped with it.
        if (mSearchSubscription != null) mSearchSubscription.unsubscribe();
        if (mListSubscription != null) mListSubscription.unsubscribe();
        unbinder.unbind();
        super.onDestroy();
    }


    private int mTotalNum;
    /**
     * Banner entries of the latest successful list response, replaced on each one. A banner click
     * reads the link of the entry at the clicked position.
     */
    private List<PaveListModel.ZjkimgBean> mSlideModels;
    /**
     * Monthly-price tag id. The value "8" is the id setPriceData gives the 自定义 tag and that
     * shortDialog writes. doGetPaveList sends yi and er only when this field contains "8".
     */
    private String mPriceId = "";
    /**
     * Text of the first amount field of the custom-price dialog, kept until the dialog is
     * confirmed again.
     */
    private String yi = "";
    /**
     * Text of the second amount field of the custom-price dialog.
     */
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
    /**
     * Remembered popup selections. They preset the highlighted rows when a popup is rebuilt, and
     * the left positions also choose which child list fills the right column.
     */
    private int mLeftArearSelecPosition = 0;
    private int mRightArearSlecPosition = 0;
    private int mLeftTypeSelecPosition = 0;
    private int mRightTypeSelecPosition = 0;
    /**
     * Area and type ids sent to the list request. An empty string is the value set by a city
     * change or by 清除. After a 确定 on a 不限 row the value is "0" instead.
     */
    private String mArearId = "";
    private String mArearDetalisId = "";
    private String mTypesId = "";
    private String mTypesDetailsId = "";
    /**
     * RecyclerView of the tag panel most recently opened. doGetAllData and the tag click handler
     * reach row views through its children.
     */
    private RecyclerView mRcvMore;
    private String mDirectionId = "";
    private String mFSCZId = "";
    /**
     * Listing-type filter: "" for the first row of the 出租/转让 popup, "1" for 出租, "2" for 转让. It is
     * sent with every list request.
     */
    private String lxId = "";

    /**
     * On first creation it binds the fresh view, locks the tabs, reads the city and arguments,
     * sets up the lists and starts loading. On later creations it only detaches and rebinds the
     * cached view. The close button and the title from the activity's "title" extra are set up
     * again on each call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.frame_base_pave, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // The tabs stay disabled until doGetSearchData has filled mDataBean, because the area,
            // type and tag popups index into it.
            setEnable(false);
            mCity = (String) SPUtils.get(getContext(), "location", "");
            Bundle arguments = getArguments();
            if (arguments != null) {
                LogUtils.E("---", "获得之后的 =mSelecPositionMore " +
                        mSelecPositionMore.size() + mSelecPositionMore.keySet() + mSelecPositionMore.values());
                // Arguments are copied only on first creation, so later argument changes on the
                // same instance are not read.
                getData(arguments);
            }
            initLoadingAndRefresh();
            initRcv();
            initRcvHot();
            // Mode 0, so the first result or failure is shown through the loading layout.
            doGetSearchData(0);
        } else {
            // A view can have only one parent, so the cached view is removed from the container it
            // was last attached to before it is returned again.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
            unbinder = ButterKnife.bind(this, mView);
        }
        img_base_pave_finish.setOnClickListener(v -> getActivity().finish());
        Intent intent = getActivity().getIntent();
        String title = intent.getStringExtra("title");
        tv_base_pave_title.setText(title);
        return mView;
    }

    /**
     * Copies one Bundle key into each matching filter field. A missing key yields null, not the
     * empty-string default. doGetPaveList checks mPriceId for null before testing it.
     */
    private void getData(Bundle arguments) {
        mKeyWord = arguments.getString("data");
        mPriceId = arguments.getString("price");
        mAllPriceId = arguments.getString("total_price");
        mAreasId = arguments.getString("areas");
        mShopsId = arguments.getString("shops");
        mShopTypesId = arguments.getString("shoptype");
        mZhuangxiuId = arguments.getString("zhuangxiu");
        mMatchingId = arguments.getString("peitao");
        mLeaseTypeId = arguments.getString("xzpayfs");
        mIsFengId = arguments.getString("isfen");
        mShopLxId = arguments.getString("shoplx");
        mLoucengId = arguments.getString("louceng");
        mDirectionId = arguments.getString("chaoxiang");
        mFSCZId = arguments.getString("cztime");
    }

    /**
     * Toggles four tabs: area, quyu, more and zujin. ll_leixing is not toggled; its popup does not
     * read mDataBean.
     */
    private void setEnable(boolean enable) {
        mLlArea.setEnabled(enable);
        mLlQuyu.setEnabled(enable);
        mLlMore.setEnabled(enable);
        mLlZujin.setEnabled(enable);
    }

    /**
     * POSTING delivers on the poster's thread, so the handler runs wherever EventCity is posted. A
     * city change drops the old city's district, re-locks the tabs and reloads the filters and
     * then the list in mode 0 from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventCity eventCity) {
        LogUtils.E("event", " messageEventBus  --- FramePaveFragment " + "执行 city =" + eventCity.getCityName());
        mCity = eventCity.getCityName();
        // Only the area selection is reset, since area and street lists belong to a city. The
        // type, listing-type and tag-panel filters are carried over to the new city.
        mLeftArearSelecPosition = 0;
        mRightArearSlecPosition = 0;
        mArearId = "";
        mArearDetalisId = "";
        mCurrentPages = 1;
        // mRefreshlayout stays null until the user has pulled or scrolled to the end once.
        if (mRefreshlayout != null) {
            mRefreshlayout.setLoadmoreFinished(false);
        }
        setEnable(false);
        doGetSearchData(0);
    }

    /**
     * Loads the filter options for the current city and user, then requests the first list page.
     * The isClear value is handed on to doGetPaveList. A non-200 code leaves the tabs disabled,
     * starts no list request and shows the error page.
     */
    private void doGetSearchData(int isClear) {
        mSearchSubscription = HttpRequest.getHttpInstance().doGetSearchData("JK",
                (String) SPUtils.get(getContext(), "user_id", ""),
                mCity)
                .subscribeOn(Schedulers.io())        //subscribeOn 指定上游在哪个调度器上执行异步任务
                .observeOn(AndroidSchedulers.mainThread())//OBSERVEON 而指定下游在哪个调度器上接受异步任务
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onNext also routes non-200 codes and parse failures here. mLoading is
                        // checked because ButterKnife's unbind nulls bound views, so a response
                        // arriving after onDestroy finds it null.
                        LogUtils.E("doGetSearchData", "onError =" + e.getMessage());
                        if (mLoading != null)
                            mLoading.setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() consumes the body and can throw IOException,
                            // which is handled below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetSearchData", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                SearchModel searchModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), SearchModel.class);
                                mDataBean = searchModel.getData();

                                // Each city gets a 不限 street at index 0, then a 不限 city is put at
                                // index 0 of the whole list. For example, cities [A(s1, s2)]
                                // become [不限(不限), A(不限, s1, s2)], so position 0 means "no
                                // restriction" at both levels and carries id 0.
                                for (int i = 0; i < mDataBean.getCity().size(); i++) {
                                    mDataBean.getCity().get(i).getChild().add(0, addBuxianArearInner());
                                }
                                mDataBean.getCity().add(0, addBuxianArear());
                                // Same treatment for types: a 不限 child at the front of each type,
                                // then a 不限 type at the front of the list.
                                for (int i = 0; i < mDataBean.getTypes().size(); i++) {
                                    mDataBean.getTypes().get(i).getChild().add(0, addBuxianTypesInner());
                                }
                                mDataBean.getTypes().add(0, addBuxianTypes());
                                // Enabled only after the prepending, so a popup never sees the
                                // list without its 不限 entries.
                                setEnable(true);
                                // The list request is chained here, so no page is requested before
                                // the filter options exist.
                                doGetPaveList(isClear);
                            } else {
                                // Turning a bad code into onError gives server errors and
                                // transport errors the same handling.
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
     * The placeholder city has id 0 and a single 不限 child. Picking it therefore still leaves a
     * non-empty right column, and the area 确定 handler reads a child id of 0 from it.
     */
    private SearchModel.DataBean.CityBean addBuxianArear() {
        SearchModel.DataBean.CityBean cityBean = new SearchModel.DataBean.CityBean();
        cityBean.setAreaName("不限");
        cityBean.setId(0);
        List<RightPopModel> rightPopModels = new ArrayList<>();
        rightPopModels.add(addBuxianArearInner());
        cityBean.setChild(rightPopModels);
        return cityBean;
    }

    /**
     * Id 0 becomes the string "0", which the area 确定 handler treats as "no street chosen", so the
     * label falls back to the city name.
     */
    private RightPopModel addBuxianArearInner() {
        RightPopModel rightPopModel = new RightPopModel();
        rightPopModel.setStreetName("不限");
        rightPopModel.setId(0);
        return rightPopModel;
    }

    /**
     * Type-level counterpart of addBuxianArear, with the same id 0 and one 不限 child.
     */
    private SearchModel.DataBean.TypesBean addBuxianTypes() {
        SearchModel.DataBean.TypesBean typesBean = new SearchModel.DataBean.TypesBean();
        typesBean.setName("不限");
        typesBean.setId(0);
        List<RightPopNameModel> rightPopNameModels = new ArrayList<>();
        rightPopNameModels.add(addBuxianTypesInner());
        typesBean.setChild(rightPopNameModels);
        return typesBean;
    }

    /**
     * Its id 0 makes the type 确定 handler label the tab with the parent type's name.
     */
    private RightPopNameModel addBuxianTypesInner() {
        RightPopNameModel rightPopNameModel = new RightPopNameModel();
        rightPopNameModel.setStreetName("不限");
        rightPopNameModel.setId(0);
        return rightPopNameModel;
    }

    /**
     * Sets up the retry button of the error page and the pull-to-refresh and load-more callbacks.
     */
    private void initLoadingAndRefresh() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // A retry reruns the filter-options step, not just the list. The error page can
                // come from that step, and the tabs are re-enabled only when it succeeds.
                doGetSearchData(0);
            }
        });
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The callback's layout is stored so that later result handlers and filter reloads
                // can stop its spinners and reset the load-more flag.
                mRefreshlayout = refreshLayout;
                mCurrentPages += 1;
                // The page counter is bumped before this check, so the last page (allpage) still
                // loads. A rejected step leaves it one past the last page until the next refresh
                // resets it.
                if (mCurrentPages <= mTotalPages) {
                    doGetPaveList(2);
                } else {
                    mRefreshlayout.setLoadmoreFinished(true);
                    mRefreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // A refresh starts again at page 1 and re-allows load-more, which a previous
                // end-of-list step may have switched off.
                mCurrentPages = 1;
                mRefreshlayout.setLoadmoreFinished(false);
                doGetPaveList(1);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner while the fragment is not visible; onStart resumes it.
        mMainTopBanner.stopAutoPlay();
    }

    /**
     * Called only when imgPath is first filled. Later list responses replace mSlideModels but do
     * not rebuild the banner images.
     */
    private void initTopBanner() {
        mMainTopBanner.setImages(imgPath)
                .setBannerStyle(1)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A slide without a link does nothing on click. A slide with one opens
                        // WebLinkActivity with the link as the "link" extra.
                        if (!TextUtils.isEmpty(mSlideModels.get(position).getLink())) {
                            Intent intent = new Intent(getContext(), WebLinkActivity.class);
                            intent.putExtra("link", mSlideModels.get(position).getLink());
                            startActivity(intent);
                        }
                    }
                })
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    /**
     * Sends the page number, the stored user id, the city, the area and type ids, the price
     * fields, the tag-panel ids, lxId and the keyword. The isClear mode is carried into both
     * callbacks to pick how the result or failure reaches the screen.
     */
    private void doGetPaveList(int isClear) {
        LogUtils.e("xwz", "mCity" + mCity);
        // yy and ee stay empty unless mPriceId contains "8". For example, mPriceId "8" with yi
        // "1000" and er "3000" sends those two amounts. Once another price tag is saved, yi and er
        // remain stored but "" is sent in their place.
        String yy = "";
        String ee = "";
        if (mPriceId != null && mPriceId.contains("8")) {
            yy = yi;
            ee = er;
        }
        mListSubscription = HttpRequest.getHttpInstance().doGetPaveList(mCurrentPages,
                (String) SPUtils.get(getContext(), "user_id", ""),
                mCity, mArearId, mArearDetalisId,
                mTypesId, mTypesDetailsId,
                mPriceId, yy, ee, mAllPriceId, mAreasId, mShopsId,
                mShopTypesId, mZhuangxiuId, mMatchingId, mLeaseTypeId, mIsFengId, mShopLxId, mLoucengId, mDirectionId, mFSCZId,
                lxId, mKeyWord)
                .subscribeOn(Schedulers.io())        //subscribeOn 指定上游在哪个调度器上执行异步任务
                .observeOn(AndroidSchedulers.mainThread())//OBSERVEON 而指定下游在哪个调度器上接受异步任务
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPaveList", "onError = " + e.getMessage());
                        // Only a mode-0 load switches the whole page to the error state. Refresh
                        // and load-more failures just stop their spinner with a failed result; a
                        // failed load-more also steps the page back.
                        if (isClear == 0) {
                            if (mLoading != null)
                                mLoading.setStatus(LoadingLayout.Error);
                        } else {
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishLoadmore(false);
                                mRefreshlayout.finishRefresh(false);
                            }
                            if (isClear == 2) {
                                mCurrentPages--;
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtil.d("doGetPaveList", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                PaveListModel paveListModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), PaveListModel.class);
                                // Page contents, the total page count used by onLoadmore, and the
                                // total count.
                                mModelListAdd = paveListModel.getData().getInfo().getList();
                                mTotalPages = paveListModel.getData().getInfo().getAllpage();
                                mTotalNum = paveListModel.getData().getInfo().getNum();
                                // The horizontal strip is replaced by each response's "list",
                                // including load-more pages; notifyData refreshes its adapter.
                                mTopModelList.clear();
                                mTopModelList.addAll(paveListModel.getData().getList());
                                notifyData(isClear);
                                mSlideModels = paveListModel.getData().getZjkimg();
                                // The banner image paths are built once, from the first response
                                // whose slide list is non-empty. If the first response has no
                                // slides, imgPath stays empty and the next response tries again.
                                if (imgPath == null || imgPath.size() == 0) {
                                    imgPath = new ArrayList<>();
                                    for (int i = 0; i < mSlideModels.size(); i++) {
                                        imgPath.add(mSlideModels.get(i).getImg());
                                    }
                                    initTopBanner();
                                }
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
     * Mode 0 replaces the list and sets the loading layout to Empty or Success. Mode 1 replaces
     * the list and ends the refresh spinner. Mode 2 appends and ends the load-more spinner. Any
     * other value touches neither list and only refreshes the horizontal strip.
     */
    private void notifyData(int isClear) {
        if (isClear == 0) {
            if (mModelList != null) {
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if (mModelList.size() == 0) {
                if (mLoading != null)
                    mLoading.setStatus(LoadingLayout.Empty);
            } else {
                if (mLoading != null)
                    mLoading.setStatus(LoadingLayout.Success);
            }
        } else if (isClear == 1) {
            if (mModelList != null) {
                mModelList.clear();
            }
            mModelList.addAll(mModelListAdd);
            mPaveAdapter.notifyDataSetChanged();
            if (mRefreshlayout != null) {
                mRefreshlayout.finishRefresh();
            }
        } else if (isClear == 2) {
            mModelList.addAll(mModelListAdd);
            // The inserted range starts at the old size. For example, 10 rows plus a page of 10
            // gives size 20, so 10 rows are reported inserted at position 10 without rebinding the
            // first ten.
            mPaveAdapter.notifyItemRangeInserted(mModelList.size() - (mModelListAdd.size()), mModelListAdd.size());
            if (mRefreshlayout != null) {
                mRefreshlayout.finishLoadmore();
            }
        }
        // Runs in every mode, because onNext replaced mTopModelList before calling here.
        mHotPaveAdapter.notifyDataSetChanged();
    }

    /**
     * Horizontal list over mTopModelList. Nested scrolling is turned off so it does not take part
     * in the enclosing layout's nested scrolling. A tap opens the details screen for that item's
     * id.
     */
    private void initRcvHot() {
        mHotPaveAdapter = new FramePaveAdapter(getContext(), R.layout.item_base_pav_hot, mTopModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv_base_pave.setLayoutManager(layoutManager);
        rv_base_pave.setNestedScrollingEnabled(false);
        rv_base_pave.setAdapter(mHotPaveAdapter);
        mHotPaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpPaveDetailsAct(mTopModelList.get(position).getId() + "");
            }
        });
    }

    /**
     * Vertical list over mModelList, built with the application context. A tap opens the details
     * screen for the tapped row's id.
     */
    private void initRcv() {
        mPaveAdapter = new RecommendAdapter(MyApplication.mContext, R.layout.item_recommend, mModelList);
        mRcvPave.setLayoutManager(new LinearLayoutManager(MyApplication.mContext));
        mRcvPave.setAdapter(mPaveAdapter);
        mPaveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpPaveDetailsAct(mModelList.get(position).getId() + "");
            }
        });
    }

    /**
     * The id is passed as a string in the "paveId" extra.
     */
    private void JumpPaveDetailsAct(String id) {
        Intent intent = new Intent(getContext(), PaveDetailsActivity.class);
        intent.putExtra("paveId", id);
        startActivity(intent);
    }

    /**
     * Which tab's popup is open: 0 none, 1 ll_quyu, 2 ll_area, 3 ll_zujin, 4 ll_more, 5
     * ll_leixing. Each popup's dismiss listener sets it back to 0.
     */
    private int mSlecPostion = 0;
    /**
     * Taken from the first refresh or load-more callback and null before that, hence the null
     * checks wherever it is used.
     */
    private RefreshLayout mRefreshlayout;

    /**
     * Each tab toggles. Tapping a tab other than the open one dismisses the open popup, highlights
     * the new tab and opens its popup. Tapping the open tab again closes it. mSlecPostion is
     * written after the old popup's dismiss listener has reset it. ll_area and ll_zujin both open
     * the type popup.
     */
    @OnClick({R.id.ll_area, R.id.ll_quyu, R.id.ll_more, R.id.ll_zujin, R.id.ll_leixing})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area:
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
                break;
            case R.id.ll_quyu:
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
                break;
            case R.id.ll_more:
                if (mSlecPostion != 4) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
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
                break;
            case R.id.ll_zujin:
                if (mSlecPostion != 3) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(mTvZujin, mIvZujin);
                    showPopType();
                    mSlecPostion = 3;
                } else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
            case R.id.ll_leixing:
                if (mSlecPostion != 5) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(tv_leixing, iv_leixing);
                    showPopLeiXing();
                    mSlecPostion = 5;
                } else {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    changeUi(null, null);
                    mSlecPostion = 0;
                }
                break;
        }
    }

    /**
     * Builds the area popup below the tab bar mLlMode at full width and non-focusable. Dismissing
     * it clears the tab highlight and mSlecPostion, and touching its view_alpa region dismisses
     * it.
     */
    private void showPopArea() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsArea(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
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
     * The left column lists cities and the right column lists the streets of the selected city.
     * Both start from the remembered positions. Tapping a city refills the right column in place
     * and moves its selection to 0, the 不限 street.
     */
    private void initViewsArea(View popView) {
        TextView tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tv_clean = (TextView) popView.findViewById(R.id.tv_clean);
        initDataArea();
        RecyclerView rcv_left = (RecyclerView) popView.findViewById(R.id.rcv_left);
        RecyclerView rcv_right = (RecyclerView) popView.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftAreaList, mLeftArearSelecPosition);
        rcv_left.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_left.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
        rcv_right.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_right.setAdapter(mRightAdapter);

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
                // For example, with left 2 (city X) and right 0 (不限, id 0) selected, mArearId
                // becomes X's id, mArearDetalisId becomes "0" and the tab shows X's name. Choosing
                // left 0 stores "0" as mArearId.
                mLeftArearSelecPosition = mLeftAdapter.getSelectItem();
                mArearId = mLeftAreaList.get(mLeftArearSelecPosition).getId();
                mArearDetalisId = "";
                // The right column is read only when it has entries. Otherwise mArearDetalisId
                // stays "" and the label falls back to the city name.
                if (mRighListData.size() != 0) {
                    mRightArearSlecPosition = mRightAdapter.getSelectItem();
                    mArearDetalisId = mRighListData.get(mRightArearSlecPosition).getId() + "";
                }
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

        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清除 resets both positions and ids to their start values, restores the 区域 label
                // and reloads.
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
     * Needs mDataBean, which the disabled tabs guarantee. The left list is rebuilt on every open,
     * and the right list is filled from the city at the remembered left position.
     */
    private void initDataArea() {
        List<SearchModel.DataBean.CityBean> datas = mDataBean.getCity();
        mLeftAreaList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            LeftPopModel leftPopModel = new LeftPopModel();
            leftPopModel.setName(datas.get(i).getAreaName());
            leftPopModel.setId(datas.get(i).getId() + "");
            mLeftAreaList.add(leftPopModel);
        }
        mRighListDataAdd = datas.get(mLeftArearSelecPosition).getChild();
        if (mRighListData != null) {
            mRighListData.clear();
        }
        mRighListData.addAll(mRighListDataAdd);
    }


    /**
     * Shared reload after any filter change: shows the loading layout, goes back to page 1,
     * re-allows load-more and requests in mode 0 so the whole list is replaced.
     */
    private void notifyListDataSetChanged() {
        mLoading.setStatus(LoadingLayout.Loading);
        mCurrentPages = 1;
        if (mRefreshlayout != null)
            mRefreshlayout.setLoadmoreFinished(false);
        mCurrentPages = 1;
        doGetPaveList(0);
    }

    /**
     * Same pop_area layout and popup behaviour as showPopArea, filled with types by initViewsType.
     */
    private void showPopType() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_area, null);
        initViewsType(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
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
     * Same popup behaviour with the pop_leixing layout, filled by initViewsLeiXing.
     */
    private void showPopLeiXing() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_leixing, null);
        initViewsLeiXing(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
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
     * Type counterpart of initViewsArea. It uses RightNameAdapter for the right column, the type
     * ids and positions, and labels mTvArea with 行业类型 as its reset text.
     */
    private void initViewsType(View popView) {
        TextView tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tv_clean = (TextView) popView.findViewById(R.id.tv_clean);
        initDataType();
        RecyclerView rcv_left = (RecyclerView) popView.findViewById(R.id.rcv_left);
        RecyclerView rcv_right = (RecyclerView) popView.findViewById(R.id.rcv_right);
        mLeftAdapter = new TimeAlertLeftAdapter(getContext(), R.layout.item_menu_time, mLeftTypeList, mLeftTypeSelecPosition);
        rcv_left.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_left.setAdapter(mLeftAdapter);
        mLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
        rcv_right.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_right.setAdapter(mRightNameAdapter);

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

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the area handler: a real child shows the child's name, and a 不限
                // child (id "0") or an empty column shows the parent type's name.
                mLeftTypeSelecPosition = mLeftAdapter.getSelectItem();
                mTypesId = mLeftTypeList.get(mLeftTypeSelecPosition).getId();
                mTypesDetailsId = "";
                if (mRighTypeData.size() != 0) {
                    mRightTypeSelecPosition = mRightNameAdapter.getSelectItem();
                    mTypesDetailsId = mRighTypeData.get(mRightTypeSelecPosition).getId() + "";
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
     * Rebuilds the left type list on each open and fills the right column from the type at the
     * remembered left position.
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
        if (mRighTypeData != null) {
            mRighTypeData.clear();
        }
        mRighTypeData.addAll(mRighTypeDataAdd);
    }

    /**
     * Same popup behaviour with the pop_more layout, filled by initViewsMore.
     */
    private void showPopMore() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more, null);
        initViewsMore(popView);
        View view_alpa = popView.findViewById(R.id.view_alpa);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.showAsDropDown(mLlMode, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeUi(null, null);
                mSlecPostion = 0;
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
     * Three rows map to lxId "", "1" and "2". Tapping a row writes lxId at once, so the choice is
     * kept even if the popup is closed without 确定, and it takes effect on the next list request.
     * 确定 only relabels the tab and reloads.
     */
    private void initViewsLeiXing(View popView) {
        LinearLayout lin_pop_leixing1 = (LinearLayout) popView.findViewById(R.id.lin_pop_leixing1);
        TextView tv_pop_leixing1 = (TextView) popView.findViewById(R.id.tv_pop_leixing1);
        ImageView img_pop_leixing1 = (ImageView) popView.findViewById(R.id.img_pop_leixing1);
        LinearLayout lin_pop_leixing2 = (LinearLayout) popView.findViewById(R.id.lin_pop_leixing2);
        TextView tv_pop_leixing2 = (TextView) popView.findViewById(R.id.tv_pop_leixing2);
        ImageView img_pop_leixing2 = (ImageView) popView.findViewById(R.id.img_pop_leixing2);
        LinearLayout lin_pop_leixing3 = (LinearLayout) popView.findViewById(R.id.lin_pop_leixing3);
        TextView tv_pop_leixing3 = (TextView) popView.findViewById(R.id.tv_pop_leixing3);
        ImageView img_pop_leixing3 = (ImageView) popView.findViewById(R.id.img_pop_leixing3);
        TextView tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tv_clean = (TextView) popView.findViewById(R.id.tv_clean);

        final ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(tv_pop_leixing1);
        textViews.add(tv_pop_leixing2);
        textViews.add(tv_pop_leixing3);
        final ArrayList<ImageView> imageViews = new ArrayList<>();
        imageViews.add(img_pop_leixing1);
        imageViews.add(img_pop_leixing2);
        imageViews.add(img_pop_leixing3);
        // The initial highlight follows the current lxId. Any value other than "1" or "2"
        // highlights the first row.
        if (lxId.equals("1"))
            setTV(tv_pop_leixing2, img_pop_leixing2, textViews, imageViews);
        else if (lxId.equals("2")) {
            setTV(tv_pop_leixing3, img_pop_leixing3, textViews, imageViews);
        } else {
            setTV(tv_pop_leixing1, img_pop_leixing1, textViews, imageViews);
        }
        lin_pop_leixing1.setOnClickListener(v -> {
            lxId = "";
            setTV(tv_pop_leixing1, img_pop_leixing1, textViews, imageViews);
        });
        lin_pop_leixing2.setOnClickListener(v -> {
            lxId = "1";
            setTV(tv_pop_leixing2, img_pop_leixing2, textViews, imageViews);
        });
        lin_pop_leixing3.setOnClickListener(v -> {
            lxId = "2";
            setTV(tv_pop_leixing3, img_pop_leixing3, textViews, imageViews);
        });

        tv_clean.setOnClickListener(new View.OnClickListener() {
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
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * mSearchData is rebuilt from mDataBean on every open, and saved positions are restored
     * through mSelecPositionMore. 清除 clears the map and all thirteen tag fields; yi and er remain
     * stored but are not sent, because mPriceId is now "".
     */
    private void initViewsMore(View popView) {
        mRcvMore = (RecyclerView) popView.findViewById(R.id.rcv_more);
        mSearchData = new ArrayList<>();
        TextView tv_sure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tv_clean = (TextView) popView.findViewById(R.id.tv_clean);
        initMoreData(mSearchData);
        SearchAdapter searchAdapter = new SearchAdapter(MyApplication.mContext, R.layout.item_search_list, mSearchData, mSelecPositionMore);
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
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the last tag of the 月租 row (the first child) opens the custom-price
                // dialog. The position is counted within the tapped row's flow layout. The three
                // values read here are not used further.
                if (parent == mRcvMore.getChildAt(0).findViewById(R.id.flowlayout) && position == mSearchData.get(0).getSearchBeans().size() - 1) {
                    boolean b = mSearchData.get(0).getSearchBeans().get(position).isSelec();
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
                searchAdapter.notifyDataSetChanged();
                notifyListDataSetChanged();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // The choices are read back from the row views before the reload, so the request uses the
        // freshly saved ids.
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
     * Index i picks both the title and the builder, so row i of the panel corresponds to field i
     * in saveId and cleard. Adding a row means changing the bound 13, mSortTitles, saveId and
     * cleard together.
     */
    private void initMoreData(List<SearchBeanInner> searchData) {
        for (int i = 0; i < 13; i++) {
            if (i == 0) {
                setPriceData(searchData, mSortTitles[i]);
            } else if (i == 1) {
                setAllPriceData(searchData, mSortTitles[i]);
            } else if (i == 2) {
                setArea(searchData, mSortTitles[i]);
            } else if (i == 3) {
                setTese(searchData, mSortTitles[i]);
            } else if (i == 4) {
                setShopType(searchData, mSortTitles[i]);
            } else if (i == 5) {
                setZhuangXiu(searchData, mSortTitles[i]);
            } else if (i == 6) {
                setMatch(searchData, mSortTitles[i]);
            } else if (i == 7) {
                setLeaseType(searchData, mSortTitles[i]);
            } else if (i == 8) {
                setIsFenge(searchData, mSortTitles[i]);
            } else if (i == 9) {
                setShopLx(searchData, mSortTitles[i]);
            } else if (i == 10) {
                setLouCent(searchData, mSortTitles[i]);
            } else if (i == 11) {
                setDirection(searchData, mSortTitles[i]);
            } else if (i == 12) {
                setFscz(searchData, mSortTitles[i]);
            }
        }
    }


    /**
     * Child index i is used as row index i, which relies on the RecyclerView holding a view for
     * each row starting from row 0. A row without a child view is neither saved nor cleared.
     */
    private void doGetAllData() {
        for (int i = 0; i < mRcvMore.getChildCount(); i++) {
            TagFlowLayout flowLayout = (TagFlowLayout) mRcvMore.getChildAt(i).findViewById(R.id.flowlayout);

            Set<Integer> list = flowLayout.getSelectedList();
            // An empty selection removes the row's saved position and resets its field to "".
            if (list.size() == 0) {
                mSelecPositionMore.remove(i);
                cleard(i, "");
            }
            // saveId overwrites on each selected tag, so with several tags in one row the field
            // and the map keep the last tag in the set's iteration order. Saving the 自定义 tag sets
            // mPriceId to "8", so the stored dialog amounts are sent.
            for (Integer id : list) {
                LogUtil.d("====", mSearchData.get(i).getSearchBeans() + "");
                saveId(i, mSearchData.get(i).getSearchBeans().get(id).getId());
                mSelecPositionMore.put(i, id);

            }
        }
    }

    /**
     * Maps a tag-panel row index to its filter field. An index outside 0 to 12 changes nothing.
     */
    private void saveId(int position, String id) {
        if (position == 0) {
            mPriceId = id;
        } else if (position == 1) {
            mAllPriceId = id;
        } else if (position == 2) {
            mAreasId = id;
        } else if (position == 3) {
            mShopsId = id;
        } else if (position == 4) {
            mShopTypesId = id;
        } else if (position == 5) {
            mZhuangxiuId = id;
        } else if (position == 6) {
            mMatchingId = id;
        } else if (position == 7) {
            mLeaseTypeId = id;
        } else if (position == 8) {
            mIsFengId = id;
        } else if (position == 9) {
            mShopLxId = id;
        } else if (position == 10) {
            mLoucengId = id;
        } else if (position == 11) {
            mDirectionId = id;
        } else if (position == 12) {
            mFSCZId = id;
        }
    }

    /**
     * Same row-to-field mapping as saveId. Its only caller here passes "" to reset one row.
     */
    private void cleard(int position, String id) {
        if (position == 0) {
            mPriceId = id;
        } else if (position == 1) {
            mAllPriceId = id;
        } else if (position == 2) {
            mAreasId = id;
        } else if (position == 3) {
            mShopsId = id;
        } else if (position == 4) {
            mShopTypesId = id;
        } else if (position == 5) {
            mZhuangxiuId = id;
        } else if (position == 6) {
            mMatchingId = id;
        } else if (position == 7) {
            mLeaseTypeId = id;
        } else if (position == 8) {
            mIsFengId = id;
        } else if (position == 9) {
            mShopLxId = id;
        } else if (position == 10) {
            mLoucengId = id;
        } else if (position == 11) {
            mDirectionId = id;
        } else if (position == 12) {
            mFSCZId = id;
        }
    }

    /**
     * Resets only the thirteen tag-panel fields. Area, type, lxId, the keyword and yi/er keep
     * their values.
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
     * Puts all five tabs back to the unselected colour and icon, then highlights the given pair.
     * Passing null for either argument leaves every tab unselected.
     */
    private void changeUi(TextView quyuTv, ImageView quyuIv) {
        mTvQuyu.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvArea.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvZujin.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        mTvMore.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
        tv_leixing.setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));

        mIvQuyu.setImageResource(R.mipmap.low_search_icon);
        mIvArea.setImageResource(R.mipmap.low_search_icon);
        mIvZujin.setImageResource(R.mipmap.low_search_icon);
        mIvMore.setImageResource(R.mipmap.low_search_icon);
        iv_leixing.setImageResource(R.mipmap.low_search_icon);
        if (quyuTv != null && quyuIv != null) {
            quyuTv.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            quyuIv.setImageResource(R.mipmap.low_search_now);
        }
    }


    /**
     * Each row builder here reads one list from mDataBean, which must be non-null, and turns every
     * entry into an unselected tag with its name and an id. An empty list gives a row with no
     * tags. This one uses the entry's id.
     */
    private void setTese(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.ShoptsBean> shopts = mDataBean.getShopts();
        for (int i = 0; i < shopts.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shopts.get(i).getName());
            searchBean.setId(shopts.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setFscz(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.FsczBean> fscz = mDataBean.getFscz();
        for (int i = 0; i < fscz.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(fscz.get(i).getName());
            searchBean.setId(fscz.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setDirection(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.DirectionBean> directions = mDataBean.getDirection();
        for (int i = 0; i < directions.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(directions.get(i).getName());
            searchBean.setId(directions.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setLouCent(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.LoucengBean> loucengs = mDataBean.getLouceng();
        for (int i = 0; i < loucengs.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(loucengs.get(i).getName());
            searchBean.setId(loucengs.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setShopLx(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.ShoplxBean> shoplxes = mDataBean.getShoplx();
        for (int i = 0; i < shoplxes.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoplxes.get(i).getName());
            searchBean.setId(shoplxes.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setIsFenge(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.IsfengeBean> isfenges = mDataBean.getIsfenge();
        for (int i = 0; i < isfenges.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(isfenges.get(i).getName());
            searchBean.setId(isfenges.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setLeaseType(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.LeaseTypeBean> lease_type = mDataBean.getLease_type();
        for (int i = 0; i < lease_type.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(lease_type.get(i).getName());
            searchBean.setId(lease_type.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setMatch(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.MatchingBean> matching = mDataBean.getMatching();
        for (int i = 0; i < matching.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(matching.get(i).getName());
            searchBean.setId(matching.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setZhuangXiu(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.LoucengBean> zhuangxiu = mDataBean.getZhuangxiu();
        for (int i = 0; i < zhuangxiu.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(zhuangxiu.get(i).getName());
            searchBean.setId(zhuangxiu.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    private void setShopType(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.ShoptypeBean> shoptype = mDataBean.getShoptype();
        for (int i = 0; i < shoptype.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(shoptype.get(i).getName());
            searchBean.setId(shoptype.get(i).getId() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    /**
     * Unlike most rows, the tag id here comes from getMianji() rather than an id field.
     */
    private void setArea(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.MianjiBean> mianjis = mDataBean.getMianji();
        for (int i = 0; i < mianjis.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(mianjis.get(i).getName());
            searchBean.setId(mianjis.get(i).getMianji() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    /**
     * The tag id here comes from getTotal_price().
     */
    private void setAllPriceData(List<SearchBeanInner> searchData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.ZpriceBean> zprice = mDataBean.getZprice();
        for (int i = 0; i < zprice.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(zprice.get(i).getName());
            searchBean.setId(zprice.get(i).getTotal_price() + "");
            searchBeans.add(searchBean);
        }
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        searchData.add(searchBeanInner);
    }

    /**
     * Tag ids come from getPrice(). A 自定义 tag with id "8" is appended after the server entries, so
     * it is last, which is the position the tag click handler checks before opening shortDialog.
     */
    private void setPriceData(List<SearchBeanInner> moreData, String title) {
        SearchBeanInner searchBeanInner = new SearchBeanInner();
        List<SearchBean> searchBeans = new ArrayList<>();
        SearchBean searchBean;
        List<SearchModel.DataBean.PriceBean> price = mDataBean.getPrice();
        for (int i = 0; i < price.size(); i++) {
            searchBean = new SearchBean();
            searchBean.setSelec(false);
            searchBean.setText(price.get(i).getName());
            searchBean.setId(price.get(i).getPrice() + "");
            searchBeans.add(searchBean);
        }
        searchBean = new SearchBean();
        searchBean.setSelec(false);
        searchBean.setText("自定义");
        searchBean.setId("8");
        searchBeans.add(searchBean);
        searchBeanInner.setTitle(title);
        searchBeanInner.setSearchBeans(searchBeans);
        moreData.add(searchBeanInner);
    }

    /**
     * Both amount fields use CashierInputFilter. 确定 requires both fields to be non-empty: it then
     * sets mPriceId to "8", stores the two texts, reloads page 1 and closes the tag panel and the
     * dialog. Otherwise it shows a toast and stays open. 取消 only closes the dialog.
     */
    private void shortDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_price, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(inflate).create();
        final EditText edt_dialog_price_yi = (EditText) inflate.findViewById(R.id.edt_dialog_price_yi);
        final EditText edt_dialog_price_er = (EditText) inflate.findViewById(R.id.edt_dialog_price_er);
        TextView tv_dialog_price_qx = (TextView) inflate.findViewById(R.id.tv_dialog_price_qx);
        TextView tv_dialog_price_qd = (TextView) inflate.findViewById(R.id.tv_dialog_price_qd);

        InputFilter[] inputFilters = {new CashierInputFilter()};
        edt_dialog_price_yi.setFilters(inputFilters);
        edt_dialog_price_er.setFilters(inputFilters);

        tv_dialog_price_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_dialog_price_yi.getText().toString().length() > 0 && edt_dialog_price_er.getText().toString().length() > 0) {

                    mPriceId = "8";
                    yi = edt_dialog_price_yi.getText().toString();
                    er = edt_dialog_price_er.getText().toString();
                    notifyListDataSetChanged();
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    dialog.dismiss();
                } else {
                    ToastUtil.showShort(getActivity(), "请输入金额");
                }
            }
        });
        tv_dialog_price_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // setCancelable(false) also keeps the back key from closing the dialog, so only its two
        // buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕Dialog不消失
        dialog.show();
    }


    /**
     * Resets every option to the unselected colour and hides every check image, then highlights
     * the given pair. imageViews is indexed by textViews' size, so both lists must have the same
     * length.
     */
    private void setTV(TextView tv_pop_leixing1, ImageView img_pop_leixing1, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(getResources().getColor(R.color.text_noselect_color_pvae));
            imageViews.get(i).setVisibility(View.GONE);
        }
        if (tv_pop_leixing1 != null && img_pop_leixing1 != null) {
            tv_pop_leixing1.setTextColor(getResources().getColor(R.color.text_select_color_pave));
            img_pop_leixing1.setVisibility(View.VISIBLE);
        }
    }
}
