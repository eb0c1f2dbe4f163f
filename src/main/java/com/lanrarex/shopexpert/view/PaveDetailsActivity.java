/*
 * Shows the details of one shop listing whose id arrives in the "paveId" intent extra. onCreate
 * disables the bottom action bar, wires the scroll-driven header fade and the loading view, then
 * doGetPaveDetails fetches the listing on an IO thread and handles the result on the main thread.
 * A code 200 response is split into the shared bean fields mInfoBean, mArrtBean, mIdentityBean and
 * mBootomDatas, which initData and its helpers read to fill the banner, the text views and five
 * RecyclerViews before the bottom bar is enabled. Taps that need an account check the stored
 * "user_id" first and open LoginActivity when it is empty. Revealing the phone number takes two
 * requests: doGetckanNum reads the remaining view count, and only after the user confirms does
 * doGetckan fetch the number and dial it.
 */
package com.lanrarex.shopexpert.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mapapi.map.BaiduMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.m7.imkfsdk.KfStartHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.ArearAdapter;
import com.lanrarex.shopexpert.adapter.PeiTaoAdapter;
import com.lanrarex.shopexpert.adapter.RecommendAdapter;
import com.lanrarex.shopexpert.adapter.ShiReportAdapter;
import com.lanrarex.shopexpert.adapter.TageAdapter;
import com.lanrarex.shopexpert.app.MyApplication;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.ImageDetilsActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.MainbottomModel;
import com.lanrarex.shopexpert.module.PaveDetailsModel;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.IjkVideoLoader;
import com.lanrarex.shopexpert.utils.LocationUtils;
import com.lanrarex.shopexpert.utils.LogUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.PermissionUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.StatusBarUtil;
import com.lanrarex.shopexpert.utils.Utils;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.mine.PromotionPosterActivity;
import com.lanrarex.shopexpert.widget.CircleImageView;
import com.lanrarex.shopexpert.widget.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;
import com.zk.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 铺源详情
 */

public class PaveDetailsActivity extends BaseActivity {

    @BindView(R.id.pave_top_banner)
    Banner mPaveTopBanner; // 头部轮播
    @BindView(R.id.iv_back)
    ImageView mIvBack; // 返回
    @BindView(R.id.iv_shared)
    ImageView mIvShared; // 分享
    @BindView(R.id.tv_title)
    TextView mTvTitle; // 标题
    @BindView(R.id.tv_timeUpdate)
    TextView mTvTimeUpdate; // 更新时间
    @BindView(R.id.tv_look)
    TextView mTvLook; // 浏览次数
    @BindView(R.id.tv_area_num)
    TextView mTvAreaNum; // 面积
    @BindView(R.id.tv_price)
    TextView mTvPrice; // 租金
    @BindView(R.id.tv_price_zhuanrang)
    TextView mTvPriceZhuanrang; // 转让金
    @BindView(R.id.tv_addressLocation)
    TextView mTvAddressLocation; // 地址
    @BindView(R.id.rcv_tag)
    RecyclerView mRcvTag; // 标签列表
    @BindView(R.id.iv_location)
    ImageView mIvLocation; // 地图位置
    @BindView(R.id.rcv_area)
    RecyclerView mRcvArea; // 区域特征
    @BindView(R.id.rcv_sheshi)
    RecyclerView mRcvSheshi; // 配套特色
    @BindView(R.id.tv_title_main)
    TextView mTvTitleMain; // 标题
    @BindView(R.id.tv_number_pave)
    TextView mTvNumberPave; // 铺源编号
    @BindView(R.id.tv_adress)
    TextView mTvAdressDetails; //  地址详情
    @BindView(R.id.rcv_bottom)
    RecyclerView mRcvBottom; // 底部推荐
    @BindView(R.id.ll_call)
    LinearLayout mLlCall; // 电话
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention; // 关注
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_ask)
    LinearLayout mLlAsk; // 在线咨询
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop; // 头部透明
    @BindView(R.id.iv_attention)
    ImageView mIvAttention; // 关注点亮
    @BindView(R.id.ll_scroll)
    MyScrollView mLlScroll; // 滚动监听
    @BindView(R.id.rcv_shidiReport)
    RecyclerView mRcvShidiReport; // 适地报告
    @BindView(R.id.tv_describePave)
    TextView mTvDescribePave; // 铺源描述
    /**
     * Bound to the tv_addressGuwen id but typed as a CircleImageView; initData loads the adviser's
     * head image into it through GlideLoader.
     */
    @BindView(R.id.tv_addressGuwen)
    CircleImageView mIvGuwenHead; // 顾问图像
    /**
     * Adviser nickname, level and identity views; initData fills them only when mIdentityBean
     * exists and has a uid.
     */
    @BindView(R.id.tv_guwen_name)
    TextView tv_guwen_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_franchiseename)
    TextView tv_franchiseename;

    /**
     * Wraps the page content. Its status goes from Loading to Success on a code 200 response, to
     * Empty on any other code, and to Error when the request fails; its reload listener fetches
     * again.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Used only as the parent when inflating the phone-count dialog so the layout params resolve;
     * the view is not attached because attachToRoot is false.
     */
    @BindView(R.id.rl_views)
    RelativeLayout mRlViews;

    /**
     * Publisher row. initData hides it when there is no identity uid, and tapping it opens
     * PersonalActivity for a logged-in user.
     */
    @BindView(R.id.lin_pave_details_faburen)
    LinearLayout lin_pave_details_faburen;
    /**
     * Second phone entry; onClick sends it into the same doGetckanNum flow as ll_call.
     */
    @BindView(R.id.lin_phone)
    LinearLayout lin_phone;


    private BaiduMap mBaiduMap;
    /**
     * Follow state. initData sets it from info.sc, where any non-zero value means followed, and
     * each doCollction response overwrites it.
     */
    private boolean isSelec;// 是否关注
    /**
     * These four beans are filled together in onNext on a code 200 response; initData and the
     * click handlers read them, so they stay null until the first successful load.
     */
    private PaveDetailsModel.DataBean mBean;
    private PaveDetailsModel.DataBean.InfoBean mInfoBean;
    private PaveDetailsModel.DataBean.ArrtBean mArrtBean;
    private PaveDetailsModel.DataBean.IdentityBean mIdentityBean;
    /**
     * Keys under which imageBrower stores the URL list and the start index in the intent for
     * ImageDetilsActivity.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls"; // 图片路径
    public static final String EXTRA_IMAGE_INDEX = "image_index"; // 图片下标
    private int[] location = new int[]{0x1, 0x2};
    private WebSettings mWebSettings;


    /**
     * mPaveId comes from the launching intent and is sent with every request here; it also builds
     * the share link and goes into the PersonalActivity extras.
     */
    private String mPaveId, // 铺源Id
            url = "http://app.shop-share.example/index.php/share/proxq.html?proid=1320"; // 地址

    /**
     * mSlideModels holds the listing images and supplies the share thumbnail; list is the banner
     * source, which may carry a leading placeholder or video entry, so banner positions index into
     * list rather than mSlideModels.
     */
    private List<String> mSlideModels,
            mArearData, mTagData, mPeiTaoData, list;
    /**
     * mBootomDatas is the recommended-listings list from the response; the recommend adapter and
     * its click handler both index into this same list.
     */
    private List<MainbottomModel> mBootomDatas, mRecommendsBeans;

    /**
     * Loading dialog shown just before opening PromotionPosterActivity; onResume dismisses it when
     * this screen comes back, and onDestroy dismisses it as well.
     */
    private Dialog mDialog;//加载框

    private List<String> mShiDiReportData = new ArrayList<>(); // 适地特色

    // 传入对应的配套设施名称
    private String[] mPeiTaoName = new String[]{"电梯", "可明火", "停车位", "下水", "上水", "天然气", "排烟", "排污", "380V", "外摆区"};

    /**
     * ButterKnife.bind must run after setContentView and before any bound view is touched, so the
     * order of these calls matters. The bottom bar starts disabled so that none of its actions can
     * fire before the listing data exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pave_details);
        StatusBarUtil.setStatusBarColor(PaveDetailsActivity.this, R.color.green29);
        ButterKnife.bind(PaveDetailsActivity.this);

        //铺源id
        mPaveId = getIntent().getStringExtra("paveId");

        //设置底部按钮不可点击
        setenable(false);

        //scroll监听
        scrollListener();
        //加载布局监听
        initLoading();
        //获取铺源数据
        doGetPaveDetails();
    }

    /**
     * Switches the bottom container and its follow, call and ask children together. It is passed
     * false at start and on request failure, and true only after initData has filled the page.
     */
    private void setenable(boolean enable) {
        mLlBottom.setEnabled(enable);
        mLlAttention.setEnabled(enable);
        mLlCall.setEnabled(enable);
        mLlAsk.setEnabled(enable);
    }


    /**
     * Puts the loading view into its Loading state and registers a retry that fetches the listing
     * again; the empty text appears when the server returns a code other than 200.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无此铺源信息");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                // Restores the white back arrow, because onError switched it to the dark one for
                // the error page.
                mIvBack.setImageResource(R.mipmap.back_white_jiantou);
                doGetPaveDetails();
            }


        });
    }

    //获取铺源详情
    private void doGetPaveDetails() {
        // Sends the listing id and the stored user id, which is an empty string when nobody is
        // logged in. The request runs on the IO scheduler and the callbacks run on the main
        // thread, so onNext can touch views directly.
        HttpRequest.getHttpInstance()
                .doGetPaveDetails(mPaveId, (String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or HTTP failure shows the error page with the dark back arrow
                        // and keeps the bottom bar disabled.
                        LogUtils.E("doGetPaveDetails", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        mIvBack.setImageResource(R.mipmap.back_blank_jiantou);
                        //设置按钮不可点击
                        setenable(false);
                    }

                    @Override
                    public void onNext(ResponseBody ResponseBody) {
                        try {
                            // ResponseBody.string() consumes the body, so it is read once here;
                            // the parsed JSON is turned back into a string for Gson rather than
                            // reading the body again.
                            JSONObject jsObject = new JSONObject(ResponseBody.string());
                            LogUtil.e("doGetPaveDetails", jsObject.toString());
                            // optInt returns 0 when "code" is missing or not numeric, which falls
                            // into the else branch like any other non-200 code.
                            int code = jsObject.optInt("code");// code:200成功
                            if (code == 200) {
                                // The whole response is parsed into PaveDetailsModel once, then
                                // split into the shared bean fields that initData reads.
                                PaveDetailsModel model = GsonUtil.parseJsonWithGson(jsObject.toString(), PaveDetailsModel.class);
                                mBean = model.getData();
                                mInfoBean = mBean.getInfo();
                                mArrtBean = mBean.getArrt();
                                mIdentityBean = mBean.getIdentity();
                                mBootomDatas = mBean.getRecommends();
                                //初始化数据
                                initData();
                                // The bottom bar is enabled only after initData has run, so its
                                // actions start with the beans already set.
                                setenable(true);
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            } else {
                                // Any other code shows the server's message and the empty page;
                                // the bottom bar stays disabled.
                                String msg = jsObject.optString("msg");
                                ToastUtil.showShort(PaveDetailsActivity.this, msg);
                                mLoading.setStatus(LoadingLayout.Empty);
                            }
                        } catch (JSONException e) {
                            // A body that cannot be read or is not valid JSON is only printed, and
                            // the loading view keeps whatever status it had.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // scroll监听变色
    private void scrollListener() {
        // Fades the top bar from translucent to solid green as the content scrolls; t is the
        // vertical scroll offset in pixels.
        mLlScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Up to 45dp the bar keeps the translucent alph_40 color and hides the title.
                // Because this test uses <=, an offset of exactly 45dp never reaches the second
                // branch.
                if (t <= DisplayUtil.dip2px(45)) {
                    mRlTop.setBackgroundColor(getResources().getColor(R.color.alph_40));
                    mTvTitle.setVisibility(View.INVISIBLE);
                } else if (t >= DisplayUtil.dip2px(45) && t < DisplayUtil.dip2px(250)) {
                    // Alpha grows linearly with the offset and reaches about 70% of 256 at 250dp.
                    // Example, assuming dip2px(250) is 750 and t is 375: 375 * 256 * 0.7 / 750 =
                    // 89.6, rounded to 90, over the RGB green 0, 151, 100.
                    mRlTop.setBackgroundColor(Color.argb(Math.round(t * 256 * 0.7f / (DisplayUtil.dip2px(250))), 0, 151, 100));
                    mTvTitle.setVisibility(View.INVISIBLE);
                } else if (t >= DisplayUtil.dip2px(250)) {
                    // From 250dp on, the bar uses the solid color and the title becomes visible.
                    mRlTop.setBackgroundColor(getResources().getColor(R.color.color_29bf7f));
                    mTvTitle.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Fills every section from the shared beans, so it must run only after onNext has set
     * mInfoBean, mArrtBean, mIdentityBean and mBootomDatas. mPeiTaoData is assigned here before
     * both initPeiTaoRcv and initShidiRcv, which build their adapters from it.
     */
    private void initData() {
        // sc is a numeric flag: 0 means not followed, and any other value means followed.
        isSelec = mInfoBean.getSc() != 0;
        // 是否已经关注
        if (isSelec) {
            mIvAttention.setImageResource(R.mipmap.guanzhu_selec);
        } else {
            mIvAttention.setImageResource(R.mipmap.guanzhu_white);
        }
        initBanner(); // 轮播图
        mTvTitle.setText(mInfoBean.getTitle());
        mTvTitleMain.setText(mInfoBean.getTitle());
        mTvTimeUpdate.setText("更新：" + mInfoBean.getCreate_time());
        mTvLook.setText(" 浏览：" + mInfoBean.getHits() + "次");
        mTvNumberPave.setText(" 商铺编号：" + mInfoBean.getShopnum());
        mTvAreaNum.setText(mInfoBean.getMianji() + "㎡");
        mTvPrice.setText(mInfoBean.getPrice() + "");
        mTvPriceZhuanrang.setText(mInfoBean.getTotal_price() + "");
        mTvAddressLocation.setText(mInfoBean.getArea_name());
        mTvAdressDetails.setText(mInfoBean.getAddress());

        //顾问内容

        if (mIdentityBean == null || mIdentityBean.getUid() == null) {
            lin_pave_details_faburen.setVisibility(View.GONE);
        } else {
            lin_pave_details_faburen.setVisibility(View.VISIBLE);
            // 顾问图片
            GlideLoader.displayImage(PaveDetailsActivity.this, mIdentityBean.getHeadimgurl(), mIvGuwenHead);
            tv_guwen_name.setText(mIdentityBean.getNickname());
            tv_level.setText(mIdentityBean.getLevel());
            // An empty franchisee name is shown as an individual identity instead.
            if (mIdentityBean.getFranchiseename().length() > 0) {
                tv_franchiseename.setText("身份：" + mIdentityBean.getFranchiseename());
            } else {
                tv_franchiseename.setText("身份：" + "个人");
            }
        }

        // 商铺标签若有认证图标则将其加入tag集合中
        intTageRcv();

        // 区域特征
        mArearData = new ArrayList<>();
        // Width, depth and height are compared with the placeholder text instead of being tested
        // for emptiness, so an empty value is added unchanged.
        if (!mArrtBean.getMk().equals("未完善")) {
            mArearData.add(mArrtBean.getMk() + "");// 面宽
        } else {
            mArearData.add("未完善");
        }
        if (!mArrtBean.getJs().equals("未完善")) {
            mArearData.add(mArrtBean.getJs() + "");//进深
        } else {
            mArearData.add("未完善");
        }
        if (!mArrtBean.getCg().equals("未完善")) {
            mArearData.add(mArrtBean.getCg() + "");//层高
        } else {
            mArearData.add("未完善");
        }

        if (!TextUtils.isEmpty(mInfoBean.getLouceng())) {
            mArearData.add(mInfoBean.getLouceng());//楼层
        } else {
            mArearData.add("未完善");
        }

        if (!TextUtils.isEmpty(mArrtBean.getJy())) {
            mArearData.add(mArrtBean.getJy());
        } else {
            mArearData.add("未完善");
        }

        if (!TextUtils.isEmpty(mInfoBean.getIsdo())) {
            mArearData.add(mInfoBean.getIsdo());
        } else {
            mArearData.add("未完善");
        }

        if (!TextUtils.isEmpty(mInfoBean.getShoptype())) {
            mArearData.add(mInfoBean.getShoptype());
        } else {
            mArearData.add("未完善");
        }


        // Added without a placeholder, so this slot can hold an empty or null value. It carries an
        // image address, not display text.
        mArearData.add(mInfoBean.getLicense_img()); // 营业执照（内容为图片地址）

        if (!TextUtils.isEmpty(mInfoBean.getPaylx())) {
            mArearData.add(mInfoBean.getPaylx());
        } else {
            mArearData.add("未完善");
        }
        // dqzy and syzy are also added as they come, with no placeholder substitution.
        mArearData.add(mArrtBean.getDqzy());
        mArearData.add(mArrtBean.getSyzy());
        if (!TextUtils.isEmpty(mInfoBean.getXzpayfs())) {
            mArearData.add(mInfoBean.getXzpayfs());
        } else {
            mArearData.add("未完善");
        }

        intAreaRcv(); // 区域特征
        // 配套列表
        List<String> list = new ArrayList<>();
        // The bound of 10 equals the length of mPeiTaoName; a larger bound would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++) {
            list.add(mPeiTaoName[i]);
        }
        mPeiTaoData = mInfoBean.getPeitao();
        // 匹配配套位置
        initPeiTaoRcv(list);
        // 铺源描述
        if (!TextUtils.isEmpty(mArrtBean.getTese())) {
            mTvDescribePave.setText(mArrtBean.getTese());
        } else {
            mTvDescribePave.setText("");
        }
        for (int i = 0; i < 8; i++) {
            mShiDiReportData.add(i + "");
        }
        initShidiRcv();//适地报告
        initBootomRcv();//底部推荐

        // 底图，单张图片
        if (!TextUtils.isEmpty(mInfoBean.getDtimg())) {
            GlideLoader.displayDiTuImage(PaveDetailsActivity.this, mInfoBean.getDtimg(), mIvLocation);
        } else {
            mIvLocation.setVisibility(View.GONE);
        }
    }

    //适地报告
    private void initShidiRcv() {
        // Three-column grid over mPeiTaoData. Nested scrolling is turned off so the list moves
        // with the outer MyScrollView instead of scrolling on its own; the other lists here are
        // set up the same way.
        ShiReportAdapter mShiReportAdapter = new ShiReportAdapter(PaveDetailsActivity.this, R.layout.item_shidi_report, mPeiTaoData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PaveDetailsActivity.this, 3);
        mRcvShidiReport.setLayoutManager(gridLayoutManager);
        mRcvShidiReport.setNestedScrollingEnabled(false);
        mRcvShidiReport.setAdapter(mShiReportAdapter);
    }

    // 配套特色列表
    private void initPeiTaoRcv(List<String> list) {
        //匹配配套位置
        PeiTaoAdapter mPeiTaoAdapter = new PeiTaoAdapter(PaveDetailsActivity.this,
                R.layout.item_peitao, mPeiTaoData, list);
        // Six columns for the facility grid. The adapter gets both the listing's peitao values and
        // the ten facility names.
        GridLayoutManager gmanager = new GridLayoutManager(PaveDetailsActivity.this, 6);
        mRcvSheshi.setLayoutManager(gmanager);
        mRcvSheshi.setNestedScrollingEnabled(false);
        mRcvSheshi.setAdapter(mPeiTaoAdapter);
    }

    // 区域特征
    private void intAreaRcv() {
        ArearAdapter mArearAdapter = new ArearAdapter(PaveDetailsActivity.this,
                R.layout.item_area, mArearData);
        // Two columns, so the twelve area entries form six rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PaveDetailsActivity.this, 2);
        mRcvArea.setLayoutManager(gridLayoutManager);
        mRcvArea.setNestedScrollingEnabled(false);
        mRcvArea.setAdapter(mArearAdapter);
    }

    // 标签列表
    private void intTageRcv() {
        mTagData = mInfoBean.getShopts();
        // The full-qualification tag is added only when both the yyzc and zlht image strings are
        // non-empty.
        if (mInfoBean.getYyzcimg().length() > 0 && mInfoBean.getZlhtimg().length() > 0) {
            mTagData.add("全资质");
        }
        TageAdapter mTageAdapter = new TageAdapter(PaveDetailsActivity.this,
                R.layout.item_tag, mTagData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PaveDetailsActivity.this);
        // Horizontal orientation, so the tags run in a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvTag.setLayoutManager(linearLayoutManager);
        mRcvTag.setNestedScrollingEnabled(false);
        mRcvTag.setAdapter(mTageAdapter);
    }

    // 底部推荐
    private void initBootomRcv() {
        // Vertical list of recommended listings built from mBootomDatas.
        RecommendAdapter mRecommendAdapter = new RecommendAdapter(PaveDetailsActivity.this,
                R.layout.item_recommend, mBootomDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PaveDetailsActivity.this);
        mRcvBottom.setLayoutManager(linearLayoutManager);
        mRcvBottom.setNestedScrollingEnabled(false);
        mRcvBottom.setAdapter(mRecommendAdapter);

        // 底部推荐点击Item
        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBootomDatas directly, the same list the adapter was built
                // with.
                String paveId = mBootomDatas.get(position).getId() + "";
                JumpPaveDetailsAct(paveId);
            }
        });
    }

    /**
     * Opens another instance of this screen for the chosen listing on top of the current one; the
     * new instance loads its own data from the paveId extra.
     */
    private void JumpPaveDetailsAct(String paveId) {
        Intent intent = new Intent(PaveDetailsActivity.this, PaveDetailsActivity.class);
        intent.putExtra("paveId", paveId);
        startActivity(intent);
    }

    /**
     * One ButterKnife handler for every tappable area. Each branch except back and map location
     * first checks the stored user_id and opens login when it is empty. ll_call and lin_phone
     * share the same count-then-dial flow.
     */
    @OnClick({R.id.iv_back, R.id.iv_shared, R.id.ll_ask, R.id.iv_location, R.id.ll_attention,
            R.id.ll_call, R.id.lin_phone, R.id.lin_pave_details_faburen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shared: // 分享
                if (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    showSharedDialog();
                }
                break;
            case R.id.ll_ask:// 在线咨询
                if (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    doJumpKefu();
                }
                break;
            case R.id.iv_location:// 地理位置
                jumpLocationAct();
                break;
            case R.id.ll_attention:// 关注
                if (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    doCollction();
                }
                break;
            case R.id.ll_call:// 电话
                if (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    doGetckanNum();
                }
                break;
            case R.id.lin_pave_details_faburen://顾问 用户个人资料页面 PersonalActivity

                if (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    // The profile opens only when identity data exists and its username is
                    // non-empty; otherwise the tap does nothing.
                    if (mIdentityBean != null && mIdentityBean.getUsername().length() > 0) {
                        Intent intent = new Intent(this, PersonalActivity.class);
                        intent.putExtra("type", "PaveDetailsActivity");
                        intent.putExtra("uid", mIdentityBean.getUid());
                        intent.putExtra("mPaveId", mPaveId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.lin_phone://带查看次数的
                if (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    doGetckanNum();
                }
                break;
        }
    }

    // 分享方式选择弹窗
    private void showSharedDialog() {
        // Bottom sheet with three choices: share to a chat friend, share to moments, or open the
        // poster screen. Each choice dismisses the sheet before acting.
        DialogPlus.newDialog(this)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.alert_shared_dialog))
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_cancle:
                                dialog.dismiss();
                                break;
                            case R.id.ll_friend:
                                dialog.dismiss();
                                showShare(1);
                                break;
                            case R.id.ll_quan:
                                dialog.dismiss();
                                showShare(2);
                                break;
                            case R.id.ll_code:
                                dialog.dismiss();
                                //加载提示
                                mDialog = ProgressDialogUtils.createLoadingDialog(PaveDetailsActivity.this, "");
                                mDialog.show();
                                Intent intent = new Intent(PaveDetailsActivity.this, PromotionPosterActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                }).create().show();
    }


    /**
     * A type of 1 shares to WeChat friends and any other value shares to Moments, with the same
     * title for both. The link is built from mPaveId, the text is the listing title, and the
     * thumbnail is the first listing image when there is one.
     */
    private void showShare(int type) {
        OnekeyShare oks = new OnekeyShare();
        if (mSlideModels != null && !mSlideModels.isEmpty()) {
            oks.setImageUrl(mSlideModels.get(0));//网络图片的url，必填
        }
        oks.setUrl("http://m.shop-mobile.example/second/" + mPaveId + ".html");
        oks.setText(mInfoBean.getTitle());// text是分享文本
        if (type == 1) {
            oks.setTitle("铺专家【找与转就应这么简单】");
            oks.setPlatform(Wechat.NAME);
        } else {
            oks.setTitle("铺专家【找与转就应这么简单】");
            oks.setPlatform(WechatMoments.NAME);
        }
        oks.show(PaveDetailsActivity.this);
    }

    //跳转客服系统
    private void doJumpKefu() {
        // Storage permission is requested only when PermissionUtils.hasAlwaysDeniedPermission
        // returns true. The chat session below is started right after, whatever the outcome of the
        // request.
        boolean hasPermission = PermissionUtils.hasAlwaysDeniedPermission(PaveDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission) {
            // Request code 17 has to match the code that onRequestPermissionsResult passes back to
            // PermissionUtils.
            PermissionUtils.requestPermissions(PaveDetailsActivity.this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(PaveDetailsActivity.this, "权限不足，无法开启客服功能", Toast.LENGTH_SHORT).show();
                }
            });
        }


        KfStartHelper helper = new KfStartHelper(PaveDetailsActivity.this);
        // The stored user id serves as the contact description for the chat session.
        String contact_user_desc = (String) SPUtils.get(PaveDetailsActivity.this, "user_id", "");//用户描述

        String broadcastAction = "com.m7.imkf.KEFU_NEW_MSG";
        String accessId = "YOUR_KEFU_ACCESS_ID";
        String clientPlatform = "Android";

        helper.initSdkChat(broadcastAction, accessId, clientPlatform, contact_user_desc);

    }

    /**
     * Forwards the result to PermissionUtils with the same code 17 and permission list used in
     * doJumpKefu.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(PaveDetailsActivity.this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }

    private void jumpLogin() {
        Intent intent = new Intent(PaveDetailsActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    // 收藏 关注
    private void doCollction() {
        // A non-cancelable loading dialog blocks further taps until the follow request ends. The
        // icon follows the response: code 200 shows followed and any other code shows not
        // followed, and the server message is shown in either case.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(PaveDetailsActivity.this, "");
        dialog.setCancelable(false);
        dialog.show();

        HttpRequest.getHttpInstance().doCollction(mPaveId, (String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCollction", "onError = " + e.getMessage());
                        ToastUtil.showShort(PaveDetailsActivity.this, "获取失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody ResponseBody) {
                        try {
                            JSONObject jsObject = new JSONObject(ResponseBody.string());
                            LogUtils.E("doCollction", jsObject.toString());

                            int code = jsObject.optInt("code");// code:200成功
                            if (code == 200) {
                                mIvAttention.setImageResource(R.mipmap.guanzhu_selec);
                                isSelec = true;
                            } else {
                                mIvAttention.setImageResource(R.mipmap.guanzhu_white);
                                isSelec = false;
                            }
                            String msg = jsObject.optString("msg");
                            ToastUtil.showShort(PaveDetailsActivity.this, msg);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read or parse failures are passed to onError, so the failure toast
                            // appears and the dialog closes.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    //查看电话号码（带次数）
    private void doGetckanNum() {
        // First step of the phone flow: asks how many number views remain. A positive count opens
        // a confirm dialog that leads to doGetckan, a count of zero or less opens the limit
        // dialog, and any other code only closes the loading dialog.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(PaveDetailsActivity.this, "");
        dialog.setCancelable(true);
        dialog.show();

        HttpRequest.getHttpInstance().doGetCkanNum(mPaveId, (String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetCkanNum", "onError = " + e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody ResponseBody) {
                        try {
                            JSONObject jsObject = new JSONObject(ResponseBody.string());
                            LogUtils.E("doGetCkanNum", jsObject.toString());
                            int code = jsObject.optInt("code");// code:200成功
                            if (code == 200) {
                                // optInt gives 0 when "data" is missing, which counts as no views
                                // left.
                                int data = jsObject.optInt("data");
                                if (data > 0) {
                                    showphoneAlert("剩余可查看次数为" + data + "次");
                                } else {
                                    showAlerDialog();
                                }
                            }
                            if (dialog != null && dialog.isShowing()) {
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

    private void doGetckan() {
        // Second step of the phone flow: fetches the contact for this listing and dials
        // contact_phone through Utils.diallPhone after showing the server message; a code other
        // than 200 shows a failure toast instead.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(PaveDetailsActivity.this, "");
        dialog.setCancelable(true);
        dialog.show();
        HttpRequest.getHttpInstance().doGetCkan(mPaveId, (String) SPUtils.get(PaveDetailsActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetCkan", "onError = " + e.getMessage());
                        ToastUtil.showShort(PaveDetailsActivity.this, "获取失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody ResponseBody) {
                        try {
                            JSONObject jsObject = new JSONObject(ResponseBody.string());
                            LogUtils.E("doGetCkan", jsObject.toString());
                            int code = jsObject.optInt("code");// code:200成功
                            if (code == 200) {
                                String contact, contact_phone;
                                JSONObject data = jsObject.optJSONObject("data");
                                contact = data.optString("contact");
                                contact_phone = data.optString("contact_phone");
                                ToastUtil.showShort(PaveDetailsActivity.this, jsObject.optString("msg"));
                                Utils.diallPhone(contact_phone, PaveDetailsActivity.this);
                            } else {
                                ToastUtil.showShort(PaveDetailsActivity.this, "信息获取失败");
                            }
                            if (dialog != null && dialog.isShowing()) {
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


    /**
     * 弹窗拨打电话
     */
    private void showphoneAlert(String message) {
        // Inflates alert_sure and puts the remaining-count message into it. The sure button
        // dismisses the dialog and starts doGetckan; the cancel button only dismisses it.
        LayoutInflater inflater = LayoutInflater.from(PaveDetailsActivity.this);
        View view = inflater.inflate(R.layout.alert_sure, mRlViews, false);
        TextView mTvConsult = (TextView) view.findViewById(R.id.tv_content);
        //初始化控件
        mTvConsult.setText(message);
        //展示弹窗
        DialogPlus.newDialog(PaveDetailsActivity.this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.btn_sure:
                                dialog.dismiss();
                                doGetckan();
                                break;
                        }
                    }
                })
                .create().show();
    }


    /**
     * Limit-reached dialog. Any non-empty user_vip_state other than 普通用户 gets the plain
     * come-back-tomorrow text; the rest get the prompt to open a membership. The sure button opens
     * VipActivity.
     */
    private void showAlerDialog() {
        View view = LayoutInflater.from(PaveDetailsActivity.this).inflate(R.layout.alert_pave_details, null);
        TextView mTvContent = (TextView) view.findViewById(R.id.tv_content);
        String user_vip_state = (String) SPUtils.get(PaveDetailsActivity.this, "user_vip_state", "");
        if (user_vip_state != null && !user_vip_state.isEmpty() && !user_vip_state.equals("普通用户")) {
            mTvContent.setText("您今日查看次数用完，请明日再来！");
        } else {
            mTvContent.setText("您今日免费查看次数已用完，请明日再来，如需继续查看请点击开通会员！");
        }

        DialogPlus.newDialog(PaveDetailsActivity.this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.btn_sure:
                                Intent intent = new Intent(PaveDetailsActivity.this, VipActivity.class);
                                intent.putExtra("intentType", "intentType");
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }


    // 初始化轮播图数据
    private void initBanner() {

        // Builds the banner list. With a video URL, position 0 holds either the placeholder image
        // when videos is 0 or the proxied video URL otherwise, followed by all images; without a
        // video, the list is just the images. Example: a video, videos set to 1 and 3 images give
        // 4 entries with the video at 0.
        list = new ArrayList<>();
        mSlideModels = mInfoBean.getImgs();
        if (!mInfoBean.getVideo().equals("")) {
            if (mInfoBean.getVideos() == 0) {
                list.add(mInfoBean.getPlaceholder());
                for (int i = 0; i < mInfoBean.getImgs().size(); i++) {
                    list.add(mSlideModels.get(i));
                }
            } else {
                // The banner receives the URL returned by the application's proxy instead of the
                // raw video URL.
                String proxyUrl = MyApplication.getProxy(getApplicationContext()).getProxyUrl(mInfoBean.getVideo());
                list.add(proxyUrl);
                for (int i = 0; i < mInfoBean.getImgs().size(); i++) {
                    list.add(mSlideModels.get(i));
                }
            }
        } else {
            for (int i = 0; i < mInfoBean.getImgs().size(); i++) {
                list.add(mSlideModels.get(i));
            }
        }
        // Images go through GlideImageLoader and the video entry through IjkVideoLoader.
        mPaveTopBanner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // With a video present, position 0 has special rules: a logged-in user on
                        // the placeholder (videos is 0) goes to VipActivity, and a logged-out user
                        // goes to login whatever videos holds. Every other tap opens the image
                        // viewer at that position over list.
                        if (!mInfoBean.getVideo().equals("")) {
                            if ((position == 0 && mInfoBean.getVideos() == 0) && !(TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", "")))) {
                                Intent intent = new Intent(PaveDetailsActivity.this, VipActivity.class);
                                startActivity(intent);
                            } else if (position == 0 && (TextUtils.isEmpty((String) SPUtils.get(PaveDetailsActivity.this, "user_id", "")))) {
                                Intent intent = new Intent(PaveDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                imageBrower(position, list);
                            }
                        } else {
                            imageBrower(position, list);
                        }
                    }
                }).setVideoLoader(new IjkVideoLoader())
                .start();

    }

    /**
     * 打开图片查看器
     */
    private void imageBrower(int position, List<String> urls2) {
        // Passes the whole banner list, so when a video exists the viewer also gets the leading
        // placeholder or video entry, and the indices match the banner.
        Intent intent = new Intent(PaveDetailsActivity.this, ImageDetilsActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, (Serializable) urls2);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        startActivity(intent);
    }


    // 使用第三方地图导航
    private void jumpLocationAct() {
        //如果有安装高德地图则打开地图定位 否则跳转应用市场下载
        //判断是否安装高德地图
        Boolean flag_gaode = LocationUtils.isAvilible(PaveDetailsActivity.this, "com.autonavi.minimap");
        // When the map app with the checked package name is installed, opens a geo: URI built from
        // lat,lng with the title as the query; otherwise shows a toast and opens the store page
        // for that package.
        if (flag_gaode) {
            Uri uri = Uri.parse("geo:" + mInfoBean.getLat() + "," + mInfoBean.getLng() + "?q=" + mInfoBean.getTitle());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Toast.makeText(PaveDetailsActivity.this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        // Autoplay runs only while the screen is visible; onStop stops it again.
        super.onStart();
        //开始轮播
        mPaveTopBanner.startAutoPlay();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mPaveTopBanner.stopAutoPlay();

    }


    @Override
    public void onResume() {
        LogUtils.E("MainFragment", "onResume--执行");
        super.onResume();
        // Closes the poster loading dialog when the user comes back from PromotionPosterActivity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.E("MainFragment", "onPause--执行");

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to the
        // finishing activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
