/*
 * Builds a user-profile screen. The fragment inflates one view and keeps it, then shows either a
 * logged-out header or the profile header depending on the user_id stored in SPUtils.
 * doGetMineData loads the profile into mDataBean, and initDatas draws it, copies several fields
 * back into SPUtils and sets up either a rotating banner or one static franchisee image.
 * getFwscindex loads the service tiles, and setView lays out up to three of them. Both requests
 * run again on each onStart, on pull-to-refresh and when an EventMineInfomation arrives. Most taps
 * routed through onClick need a non-empty stored user_id and open LoginActivity when there is
 * none.
 */
package com.lanrarex.shopexpert.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseFragment;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.FwscBean;
import com.lanrarex.shopexpert.module.FwscData;
import com.lanrarex.shopexpert.module.MineModel;
import com.lanrarex.shopexpert.utils.DisplayUtil;
import com.lanrarex.shopexpert.utils.GlideImageLoader;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.PermissionUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.Utils;
import com.lanrarex.shopexpert.view.AffiliateActivity;
import com.lanrarex.shopexpert.view.AffiliateApplicationActivity;
import com.lanrarex.shopexpert.view.FindPaveActivity;
import com.lanrarex.shopexpert.view.GongLueActivity;
import com.lanrarex.shopexpert.view.HisFindPaveActivity;
import com.lanrarex.shopexpert.view.HisHasLookedActivity;
import com.lanrarex.shopexpert.view.MatchTagActivity;
import com.lanrarex.shopexpert.view.MessageActivity;
import com.lanrarex.shopexpert.view.MineInfomationActivity;
import com.lanrarex.shopexpert.view.PostRepost1Activity;
import com.lanrarex.shopexpert.view.PraiseActivity;
import com.lanrarex.shopexpert.view.ProperActivity;
import com.lanrarex.shopexpert.view.RebateActivity;
import com.lanrarex.shopexpert.view.SettingActivity;
import com.lanrarex.shopexpert.view.VipActivity;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.mine.MyCollectionActivity;
import com.lanrarex.shopexpert.view.mine.MyFootprintActivity;
import com.lanrarex.shopexpert.view.mine.MyPurseActivity;
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity;
import com.lanrarex.shopexpert.view.mine.MyShopActivity;
import com.lanrarex.shopexpert.view.mine.PromotionPosterActivity;
import com.lanrarex.shopexpert.view.mine.TransferShopTutorialActivity;
import com.lanrarex.shopexpert.widget.CircleImageView;
import com.lanrarex.shopexpert.widget.MyScrollView;
import com.zk.banner.Banner;
import com.zk.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head_image)
    CircleImageView mIvHeadImage;
    @BindView(R.id.iv_head_image_nologin)
    CircleImageView mIvHeadImageNologin;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_jiameng)
    LinearLayout mLlJiameng;
    @BindView(R.id.ll_vip)
    RelativeLayout mLlVip;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.ll_mine_infomtion)
    LinearLayout mLlMineInfomtion;
    @BindView(R.id.ll_mine_infomtion_nologin)
    LinearLayout mLlMineInfomtionNologin;
    @BindView(R.id.tv_num_can_look)
    TextView mTvNumCanLook;
    @BindView(R.id.ll_has_looked)
    LinearLayout mLlHasLooked;
    @BindView(R.id.tv_num_looked)
    TextView mTvNumLooked;
    @BindView(R.id.tv_num_can_look_qiu)
    TextView mTvNumCanLookQiu;
    @BindView(R.id.ll_has_looked_qiu)
    LinearLayout mLlHasLookedQiu;
    @BindView(R.id.tv_num_looked_qiu)
    TextView mTvNumLookedQiu;
    @BindView(R.id.ll_zhao_pave)
    RelativeLayout mLlZhaoPave;
    @BindView(R.id.ll_zhuan_pave)
    RelativeLayout mLlZhuanPave;
    @BindView(R.id.ll_attention)
    LinearLayout mLlAttention;
    @BindView(R.id.tv_num_about)
    TextView mTvNumAbout;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.scrollView)
    MyScrollView mScrollView;
    @BindView(R.id.lin_iv_setting)
    LinearLayout lin_iv_setting;
    @BindView(R.id.lin_iv_message)
    LinearLayout lin_iv_message;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.ll_publish_mine)
    LinearLayout mLlPublishMine;
    @BindView(R.id.tv_num_yue)
    TextView tv_num_yue;
    @BindView(R.id.ll_find_needs)
    LinearLayout mLlFindNeeds;

    /**
     * Static image shown instead of the banner when the profile reports a franchisee; initDatas
     * swaps the visibility of the two.
     */
    @BindView(R.id.img_mine_shenqing)
    ImageView img_mine_shenqing;
    @BindView(R.id.tv_franchiseename)
    TextView tv_franchiseename;
    @BindView(R.id.tv_num_search)
    TextView tv_num_search;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Banner for non-franchisee users. Its rotation starts in onStart and stops in onStop, so it
     * only animates while the fragment is started.
     */
    @BindView(R.id.main_top_banner)
    Banner mMainTopBanner;
    @BindView(R.id.ll_mine_fuwuzhongxin1)
    LinearLayout ll_mine_fuwuzhongxin1;
    @BindView(R.id.img_mine_fuwuzhongxin1)
    ImageView img_mine_fuwuzhongxin1;
    @BindView(R.id.tv_mine_fuwuzhongxin1)
    TextView tv_mine_fuwuzhongxin1;
    @BindView(R.id.ll_mine_fuwuzhongxin2)
    LinearLayout ll_mine_fuwuzhongxin2;
    @BindView(R.id.img_mine_fuwuzhongxin2)
    ImageView img_mine_fuwuzhongxin2;
    @BindView(R.id.tv_mine_fuwuzhongxin2)
    TextView tv_mine_fuwuzhongxin2;
    @BindView(R.id.ll_mine_fuwuzhongxin3)
    LinearLayout ll_mine_fuwuzhongxin3;
    @BindView(R.id.img_mine_fuwuzhongxin3)
    ImageView img_mine_fuwuzhongxin3;
    @BindView(R.id.tv_mine_fuwuzhongxin3)
    TextView tv_mine_fuwuzhongxin3;
    /**
     * Space views paired with the three tiles. setView makes space n VISIBLE exactly when tile n
     * is GONE, so the row keeps its shape.
     */
    @BindView(R.id.space_mine_fuwuzhongxin1)
    Space space_mine_fuwuzhongxin1;
    @BindView(R.id.space_mine_fuwuzhongxin2)
    Space space_mine_fuwuzhongxin2;
    @BindView(R.id.space_mine_fuwuzhongxin3)
    Space space_mine_fuwuzhongxin3;
    @BindView(R.id.ll_kefu_zhuanshu)
    LinearLayout mLlKefuZhuanshu;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.ll_pipei)
    LinearLayout mLlPipei;
    /**
     * Entry area that should appear only for a logged-in user. The logged-out branch of
     * onCreateView hides it, and initDatas shows it again.
     */
    @BindView(R.id.rel_mine_rukou)
    RelativeLayout rel_mine_rukou;



    /**
     * Banner entries from the last profile response. imgPath holds their image URLs in the same
     * order, so one banner position indexes both lists.
     */
    private List<MineModel.DataBean.BackimgBean> mSlideModels;
    /**
     * Last profile parsed from a code-200 response. It stays null until the first one arrives,
     * which is why the ll_fanli branch checks it.
     */
    private MineModel.DataBean mDataBean;

    /**
     * Inflated on the first onCreateView only and reused for every later view creation, so view
     * state survives while the fragment is kept.
     */
    private View mView;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read from SPUtils key user_id in onCreateView and again on each login event, and sent as the
     * argument of doGetMineData.
     */
    private String mUserId;
    /**
     * Captured on first inflation. messageEventBus and the ll_kefu_tuiguangma branch use it
     * instead of getContext().
     */
    private Context mContext;
    private ArrayList<String> imgPath;
    /**
     * Member type taken from getTypes() in initDatas. The ll_pipei branch reacts only to "1" or
     * "2".
     */
    private String mVipState;
    /**
     * Reloaded from SPUtils key is_match on every onStart, so a value written elsewhere takes
     * effect the next time the fragment starts.
     */
    private boolean isMatch = false;

    public MineFragment() {
        // Required empty public constructor
    }



    /**
     * Registers with EventBus here and unregisters in onDestroy, so the subscription lasts for the
     * whole fragment, not just for one view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.E("MineFragment", "onCreate() -- 执行");
        EventBus.getDefault().register(this);
    }

    /**
     * On the first call this inflates and binds the layout, wires the scroll and refresh
     * listeners, and then branches on the stored user_id. On later calls it returns the cached
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mine, container, false);
            unbinder = ButterKnife.bind(this, mView);
            scrollListener();
            initRefresh();
            mContext = getContext();
            mUserId = (String) SPUtils.get(mContext, "user_id", "");
            // An empty or null id shows only the logged-out header and hides the entry area, the
            // setting and message icons and the profile header. No request is made on this path.
            if (mUserId == null || mUserId.equals("")) {
                mLlMineInfomtionNologin.setVisibility(View.VISIBLE);
                rel_mine_rukou.setVisibility(View.GONE );
                lin_iv_setting.setVisibility(View.GONE);
                lin_iv_message.setVisibility(View.GONE);
                mLlMineInfomtion.setVisibility(View.GONE);
            } else {
                doGetMineData();
                getFwscindex();
                rel_mine_rukou.setVisibility(View.VISIBLE);
            }
        } else {
            // A View can have only one parent. The cached view must be detached from its previous
            // container before it is returned, or adding it to the new container throws.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding again on every call gives a fresh Unbinder for onDestroyView to release. On the
        // first call this repeats the bind above.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }



    /**
     * Restarts the banner paused in onStop and reloads both sections each time the fragment
     * becomes visible. Only a null mUserId takes the logged-out branch; an empty id still sends
     * both requests.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMainTopBanner.startAutoPlay();
        if (mUserId != null) {
            doGetMineData();//获取个人中信息
            getFwscindex();//获取快转服务
        } else {
            mLlMineInfomtionNologin.setVisibility(View.VISIBLE);
            mLlMineInfomtion.setVisibility(View.GONE);
        }
        // Refreshed here rather than once, so the ll_pipei branch in onClick sees the latest
        // stored value.
        isMatch = (boolean) SPUtils.get(getActivity(), "is_match", false);
        LogUtils.e("xwz", "mineFragment onStart");

    }

    /**
     * Logs the current and previous vertical offsets (t and oldt) on every scroll of mScrollView.
     */
    private void scrollListener() {
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                LogUtils.E("是目前垂直滑动后的距离", t + "");
                LogUtils.E("是之前垂直滑动前的距离", oldt + "");
                if (t != 0) {
                    if (t > 0) {

                        int topGet = DisplayUtil.dip2px(100);
                    }
                }
            }
        });
    }


    /**
     * The refresh re-sends both requests and ends the refresh animation at once, without waiting
     * for either reply. The data appears later, when each onNext runs on the main thread.
     */
    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetMineData();//获取个人中信息
                getFwscindex();//获取快转服务
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Releases the ButterKnife bindings but keeps mView, so the next onCreateView can reuse the
     * same layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Pairs with the register call in onCreate. Without it the EventBus would keep a reference to
     * this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Runs on the posting thread, so the view changes below assume the event is posted from the
     * main thread. It re-reads user_id, for example after a login, switches to the logged-in
     * header before any data arrives, and reloads both sections.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInfomation infomation) {
        LogUtils.E("MineFragment", " messageEventBus  --- MineFrament 执行 ");
        mUserId = (String) SPUtils.get(mContext, "user_id", "");
        mLlMineInfomtion.setVisibility(View.VISIBLE);
        mLlMineInfomtionNologin.setVisibility(View.GONE);
        doGetMineData();
        getFwscindex();
    }

    /**
     * Requests the profile for mUserId on the io scheduler and delivers the reply on the main
     * thread, so initDatas can touch views. A body whose code is not 200, malformed JSON or a read
     * failure leaves mDataBean and the screen as they were. Network errors are only logged.
     */
    private void doGetMineData() {
        HttpRequest.getHttpInstance().doGetMineData(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetMineData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // The body stream can be read only once. Its text goes into the
                            // JSONObject, and toString() re-serialises it for Gson below.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetMineData", jsonObject.toString());
                            // optInt returns 0 when "code" is missing or not numeric, so such
                            // replies fall through and are ignored.
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                MineModel mineModel = GsonUtil.parseJsonWithGson(jsonObject.toString(), MineModel.class);
                                mDataBean = mineModel.getData();
                                initDatas();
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
     * Fetches the service tile list, which needs no user id, on the io scheduler and handles it on
     * the main thread. Only a code-200 reply is parsed into FwscBean and passed to setView; errors
     * are only logged.
     */
    private void getFwscindex(){
        HttpRequest.getHttpInstance().getFwscindex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getFwscindex", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getFwscindex", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                FwscBean fwscBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), FwscBean.class);
                                setView(fwscBean);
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
     * Shows one tile per list entry, up to three, and shows the matching Space for each unused
     * slot. For example, with 2 entries, tiles 1 and 2 get the image and title of entries 0 and 1,
     * while tile 3 is GONE and space 3 is VISIBLE. Entries after the third are ignored.
     */
    private void setView(FwscBean fwscBean){
        List<FwscData> list=fwscBean.getData();
        // Empty list: all three tiles are hidden and all three spaces fill the row.
        if (list.size()==0){
            space_mine_fuwuzhongxin1.setVisibility(View.VISIBLE);
            space_mine_fuwuzhongxin2.setVisibility(View.VISIBLE);
            space_mine_fuwuzhongxin3.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin1.setVisibility(View.GONE);
            ll_mine_fuwuzhongxin2.setVisibility(View.GONE);
            ll_mine_fuwuzhongxin3.setVisibility(View.GONE);
        }else if (list.size()==1){
            space_mine_fuwuzhongxin1.setVisibility(View.GONE);
            space_mine_fuwuzhongxin2.setVisibility(View.VISIBLE);
            space_mine_fuwuzhongxin3.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin1.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin2.setVisibility(View.GONE);
            ll_mine_fuwuzhongxin3.setVisibility(View.GONE);
            GlideLoader.displayImage(getContext(),list.get(0).getImg(),img_mine_fuwuzhongxin1);
            tv_mine_fuwuzhongxin1.setText(list.get(0).getTitle());
        }else if (list.size()==2){
            space_mine_fuwuzhongxin1.setVisibility(View.GONE);
            space_mine_fuwuzhongxin2.setVisibility(View.GONE);
            space_mine_fuwuzhongxin3.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin1.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin2.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin3.setVisibility(View.GONE);
            GlideLoader.displayImage(getContext(),list.get(0).getImg(),img_mine_fuwuzhongxin1);
            tv_mine_fuwuzhongxin1.setText(list.get(0).getTitle());
            GlideLoader.displayImage(getContext(),list.get(1).getImg(),img_mine_fuwuzhongxin2);
            tv_mine_fuwuzhongxin2.setText(list.get(1).getTitle());
        }else if (list.size()>2){
            space_mine_fuwuzhongxin1.setVisibility(View.GONE);
            space_mine_fuwuzhongxin2.setVisibility(View.GONE);
            space_mine_fuwuzhongxin3.setVisibility(View.GONE);
            ll_mine_fuwuzhongxin1.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin2.setVisibility(View.VISIBLE);
            ll_mine_fuwuzhongxin3.setVisibility(View.VISIBLE);
            GlideLoader.displayImage(getContext(),list.get(0).getImg(),img_mine_fuwuzhongxin1);
            tv_mine_fuwuzhongxin1.setText(list.get(0).getTitle());
            GlideLoader.displayImage(getContext(),list.get(1).getImg(),img_mine_fuwuzhongxin2);
            tv_mine_fuwuzhongxin2.setText(list.get(1).getTitle());
            GlideLoader.displayImage(getContext(),list.get(2).getImg(),img_mine_fuwuzhongxin3);
            tv_mine_fuwuzhongxin3.setText(list.get(2).getTitle());
        }
        // Each listener reads list when it is tapped and opens WebLinkActivity with a fixed base
        // link plus entry n's id, and entry n's title. The listeners are attached to all three
        // tiles whatever the size; a tile set to GONE receives no touches.
        ll_mine_fuwuzhongxin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),WebLinkActivity.class);
                intent.putExtra("link","http://api.shop.example/fwsc/id/"+list.get(0).getId());
                intent.putExtra("title",list.get(0).getTitle());
                startActivity(intent);
            }
        });
        ll_mine_fuwuzhongxin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),WebLinkActivity.class);
                intent.putExtra("link","http://api.shop.example/fwsc/id/"+list.get(1).getId());
                intent.putExtra("title",list.get(1).getTitle());
                startActivity(intent);
            }
        });
        ll_mine_fuwuzhongxin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),WebLinkActivity.class);
                intent.putExtra("link","http://api.shop.example/fwsc/id/"+list.get(2).getId());
                intent.putExtra("title",list.get(2).getTitle());
                startActivity(intent);
            }
        });

    }

    /**
     * Draws mDataBean into the header and counters and stores the photo, phone, balance, nickname
     * and VIP label in SPUtils. It is called only from doGetMineData after a code-200 parse and
     * needs mDataBean and its user info to be non-null.
     */
    private void initDatas() {
        if(rel_mine_rukou.getVisibility()==View.GONE){
            rel_mine_rukou.setVisibility( View.VISIBLE );
        }
        rel_mine_rukou.setVisibility( View.VISIBLE );
        lin_iv_setting.setVisibility(View.VISIBLE);
        // The message icon is hidden here even when logged in, so lin_iv_message stays hidden
        // after every profile load.
        lin_iv_message.setVisibility(View.GONE);
        mLlMineInfomtion.setVisibility(View.VISIBLE);
        GlideLoader.displayImage(getContext(), mDataBean.getUserInfo().getHeadimgurl(), mIvHeadImage);
        SPUtils.put(getContext(), "user_photo", mDataBean.getUserInfo().getHeadimgurl());
        SPUtils.put(getContext(), "user_phone", mDataBean.getUserInfo().getMobile());
        SPUtils.put(getContext(), "user_fprice", mDataBean.getUserInfo().getFprice());
        LogUtils.e("xwz", "余额" + mDataBean.getUserInfo().getFprice());
        mTvName.setText(mDataBean.getUserInfo().getNickname());
        tv_time.setText("到期时间:" + mDataBean.getUserInfo().getShopendtime());
        SPUtils.put(getContext(), "uesr_nick_name", mDataBean.getUserInfo().getNickname());
        tv_num_yue.setText(mDataBean.getUserInfo().getFprice());
        // equals is called on getLevel(), so the level must not be null. A non-empty level is
        // shown in a highlight color and stored as user_vip_state. An empty one shows the literal
        // prompt in grey and stores a fixed default label.
        if (!mDataBean.getUserInfo().getLevel().equals("")) {
            mTvState.setText(mDataBean.getUserInfo().getLevel());
            mTvState.setTextColor(Color.parseColor("#009865"));
            SPUtils.put(getContext(), "user_vip_state", mDataBean.getUserInfo().getLevel());
        } else {
            mTvState.setText("开通会员");
            mTvState.setTextColor(Color.parseColor("#808080"));
            SPUtils.put(getContext(), "user_vip_state", "普通用户");
        }
        // Stored for the ll_pipei branch, which passes "1" or "2" on as the state extra.
        mVipState = mDataBean.getUserInfo().getTypes();

        mTvSign.setText(mDataBean.getUserInfo().getMobile() + "");
        // Overwrites the user_phone value stored above with its string form. String concatenation
        // turns a null mobile into the text "null".
        SPUtils.put(getContext(), "user_phone", mDataBean.getUserInfo().getMobile() + "");
        // Concatenating with "" makes each value a CharSequence, so setText never takes the int
        // overload that would read the number as a resource id.
        mTvNumCanLook.setText(mDataBean.getSureNum() + "");
        mTvNumLooked.setText(mDataBean.getLookNum() + "");
        mTvNumCanLookQiu.setText(mDataBean.getMsglevel() + "");
        mTvNumLookedQiu.setText(mDataBean.getMsglist() + "");//已经查看数据
        mTvNumAbout.setText(mDataBean.getCollectionNum() + "");//关于数据
        tv_num_search.setText( mDataBean.getLljl() + "" );
        mLlMineInfomtion.setVisibility(View.VISIBLE);
        mLlMineInfomtionNologin.setVisibility(View.GONE);

        if (mDataBean.getUserInfo().getFranchisee() == 0) {//非加盟商，动态banner展示
            mMainTopBanner.setVisibility( View.VISIBLE );
            img_mine_shenqing.setVisibility( View.GONE );
            // imgPath is rebuilt on each load from the same list mSlideModels now points to,
            // keeping the positions aligned for OnBannerClick. An empty list gives a banner with
            // no images.
            mSlideModels = mDataBean.getBackimg();
            imgPath = new ArrayList<>();
            for (int i = 0; i < mSlideModels.size(); i++) {
                imgPath.add(mSlideModels.get(i).getImg());
            }
            initTopBanner();
            // Clears any franchisee suffix left by an earlier response that took the other branch.
            tv_franchiseename.setText( "" );
        } else {//加盟商，静态banner展示
            mMainTopBanner.setVisibility( View.GONE );
            img_mine_shenqing.setVisibility( View.VISIBLE );
            tv_franchiseename.setText(" (" + mDataBean.getUserInfo().getFranchiseename() + ")");
            GlideLoader.displayBannerImage(getContext(), mDataBean.getUserInfo().getLimg(), img_mine_shenqing);
            // The click checks user_id again when tapped, so a logout after this data loaded sends
            // the user to LoginActivity instead.
            img_mine_shenqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                        startActivity(new Intent(getContext(), AffiliateActivity.class)
                                .putExtra("franchiseename", mDataBean.getUserInfo().getFranchiseename()));
                    } else {
                        jumpLoginResult();
                    }
                }
            });
        }
    }

    /**
     * Routes every bound tap by view id. Guarded entries read user_id from SPUtils at tap time
     * rather than using mUserId, so they follow logins and logouts without a reload.
     */
    @OnClick({R.id.ll_vip, R.id.ll_zhao_pave, R.id.ll_zhuan_pave, R.id.tv_state, R.id.ll_has_looked_qiu, R.id.ll_has_looked, R.id.ll_attention,
            R.id.lin_iv_setting, R.id.lin_iv_message, R.id.ll_mine_infomtion, R.id.ll_mine_infomtion_nologin, R.id.ll_publish_mine,
            R.id.ll_kefu_zhuanshu, R.id.ll_kefu_tuiguangma, R.id.ll_mine_kzfw, R.id.ll_mine_ppxz, R.id.ll_mine_zdjc,
            R.id.ll_mine_dianpugongl, R.id.ll_fanli, R.id.ll_mine_zxbk, R.id.ll_mine_ckzm, R.id.ll_spjl, R.id.ll_find_needs, R.id.ll_haoping,
            R.id.ll_kefu, R.id.ll_pipei, R.id.ll_jiameng, R.id.lin_mine_myPurse})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the customer-service chat through doJumpKefu, with no login check.
            case R.id.ll_kefu_zhuanshu:
                doJumpKefu();
                break;
            case R.id.ll_kefu:
                // Dials the number held in the phone_kefu string resource, with no login check.
                Utils.diallPhone( getResources().getString( R.string.phone_kefu ), getContext() );
                break;
            case R.id.ll_publish_mine:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), MyReleaseFindActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_kefu_tuiguangma:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(mContext, PromotionPosterActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            // The logged-out header always leads straight to login.
            case R.id.ll_mine_infomtion_nologin:
                jumpLoginResult();
                break;
            // Profile details and settings open without a login check.
            case R.id.ll_mine_infomtion:
                startActivity(new Intent(getContext(), MineInfomationActivity.class));
                break;
            case R.id.lin_iv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.lin_iv_message:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            // tv_state falls through to ll_vip, so the status text and the VIP row share one
            // route.
            case R.id.tv_state:
            case R.id.ll_vip:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    jumpVipAct();
                } else {
                    jumpLoginResult();
                }
                break;

            case R.id.ll_has_looked_qiu:

                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), HisFindPaveActivity.class));
                } else {
                    jumpLoginResult();
                }

                break;
            case R.id.ll_has_looked:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), HisHasLookedActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_zhao_pave:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), PostRepost1Activity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_zhuan_pave:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), FindPaveActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_attention:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            // Opens the fixed web page with no title extra and no login check.
            case R.id.ll_jiameng:
                Intent intent1 = new Intent(getContext(),WebLinkActivity.class);
                intent1.putExtra("link","http://xa.m.shop.example/zsjm.html");
                startActivity(intent1);
                break;
            // Each web entry below sends a fixed link and a fixed title to WebLinkActivity, but
            // only after the login check.
            case R.id.ll_mine_kzfw:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(),WebLinkActivity.class);
                    intent.putExtra("link","http://api.shop.example/kzfw");
                    intent.putExtra("title","快转服务");
                    startActivity(intent);
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_mine_ppxz:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(),WebLinkActivity.class);
                    intent.putExtra("link","http://api.shop.example/ppxz");
                    intent.putExtra("title","品牌选址");
                    startActivity(intent);
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_mine_zdjc:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), TransferShopTutorialActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_mine_dianpugongl:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), GongLueActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            // Passes the balance from the last profile response, so the entry does nothing until
            // one has been loaded.
            case R.id.ll_fanli:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    if (mDataBean != null) {
                        Intent intent = new Intent(getContext(), RebateActivity.class);
                        intent.putExtra("balance", mDataBean.getUserInfo().getFprice());
                        startActivity(intent);
                    }
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_mine_zxbk:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(),WebLinkActivity.class);
                    intent.putExtra("link","http://api.shop.example/zxbk");
                    intent.putExtra("title","装修板块");
                    startActivity(intent);
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_mine_ckzm:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(),WebLinkActivity.class);
                    intent.putExtra("link","http://api.shop.example/ckzm");
                    intent.putExtra("title","创客招募");
                    startActivity(intent);
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_spjl:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), MyFootprintActivity.class));
                } else {
                    jumpLoginResult();
                }

                break;
            // The extra uses the same string as key and value.
            case R.id.ll_find_needs:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    Intent intent = new Intent(getContext(), MyShopActivity.class);
                    intent.putExtra( "intentType", "intentType" );
                    startActivity( intent );
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.ll_haoping:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), PraiseActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            case R.id.lin_mine_myPurse:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    startActivity(new Intent(getContext(), MyPurseActivity.class));
                } else {
                    jumpLoginResult();
                }
                break;
            // The target depends on two things. isMatch chooses ProperActivity (already matched)
            // or MatchTagActivity, and the member type "1" or "2" is passed on as the int extra
            // "state". Any other type value, or none before the profile has loaded, does nothing.
            case R.id.ll_pipei:
                if (!TextUtils.isEmpty((String) SPUtils.get(getContext(), "user_id", ""))) {
                    if (isMatch) {
                        LogUtils.e("xwz", "mvip" + mVipState);
                        if ("1".equals(mVipState)) {
                            Intent intent = new Intent(getContext(), ProperActivity.class);
                            intent.putExtra("state", 1);
                            startActivity(intent);
                        } else if ("2".equals(mVipState)) {
                            Intent intent = new Intent(getContext(), ProperActivity.class);
                            intent.putExtra("state", 2);
                            startActivity(intent);
                        }
                    } else {
                        if ("1".equals(mVipState)) {
                            Intent intent = new Intent(getContext(), MatchTagActivity.class);
                            intent.putExtra("state", 1);
                            startActivity(intent);
                        } else if ("2".equals(mVipState)) {
                            Intent intent = new Intent(getContext(), MatchTagActivity.class);
                            intent.putExtra("state", 2);
                            startActivity(intent);
                        }
                    }
                } else {
                    jumpLoginResult();
                }
                break;
        }
    }

    /**
     * A plain start, not for a result. This fragment is refreshed afterwards through onStart or an
     * EventMineInfomation event.
     */
    private void jumpLoginResult() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /**
     * Requests write-storage permission with request code 17 only when hasAlwaysDeniedPermission
     * returns true. It then starts the chat SDK at once without waiting for the result, passing
     * the stored user_id as the user identifier. The grant callback is empty, and a denial only
     * shows a toast.
     */
    private void doJumpKefu() {
        if (PermissionUtils.hasAlwaysDeniedPermission( getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE )) {
            PermissionUtils.requestPermissions( getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                            Toast.makeText( getContext(), "权限不足，无法开启客服功能", Toast.LENGTH_SHORT ).show();
                        }
                    } );
        }
        KfStartHelper kf = new KfStartHelper( getActivity() );
        String kf_id = "YOUR_KF_ACCESS_ID";
        kf.initSdkChat( "com.m7.imkf.KEFU_NEW_MSG", kf_id, "Android", (String) SPUtils.get( getContext(), "user_id", "" ) );
    }

    /**
     * Forwards the grant results to PermissionUtils with the same request code and permission
     * array used in doJumpKefu. The requestCode and permissions received here are not passed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        PermissionUtils.onRequestPermissionsResult( getActivity(), 17,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults );
    }

    private void jumpVipAct() {
        startActivity(new Intent(getContext(), VipActivity.class));
    }


    /**
     * Stops the rotation started in onStart, so the banner does not keep cycling while the
     * fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        mMainTopBanner.stopAutoPlay();
    }

    /**
     * Loads imgPath into the banner with GlideImageLoader and starts it. A tap at a position reads
     * mSlideModels at the same index. Names other than the two literals open
     * AffiliateApplicationActivity with that entry's name and image; those two open the fixed web
     * page with a fixed title. getName() must not be null, because equals is called on it.
     */
    private void initTopBanner() {
        mMainTopBanner.setImages(imgPath)
                .setBannerStyle(1)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if( !mSlideModels.get(position).getName().equals( "城市合伙人" ) && !mSlideModels.get(position).getName().equals( "同行" ) ){
                            Intent intent = new Intent(getContext(), AffiliateApplicationActivity.class);
                            intent.putExtra("name", mSlideModels.get(position).getName());
                            intent.putExtra("img", mSlideModels.get(position).getImg());
                            startActivity(intent);
                        }else{
                            Intent intent1 = new Intent(getContext(),WebLinkActivity.class);
                            intent1.putExtra("link","http://xa.m.shop.example/zsjm.html");
                            intent1.putExtra("title", "招商加盟");
                            startActivity(intent1);
                        }

                    }
                }).setImageLoader(new GlideImageLoader())
                .start();
    }

}
