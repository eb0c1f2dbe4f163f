/*
 * Shows a membership purchase screen with two plan tabs, zhuan and qiu, each filled from the same
 * request with second argument "1" or "2". onCreate picks the first tab from the intentType extra
 * and starts loading. The "1" success handler fills the header and first list, and only then
 * requests "2", whose handler marks loading done. type records the visible tab. The buy button
 * orders that tab's selected plan and opens the payment screen with the order number, price and
 * yprice.
 */
package com.lanrarex.shopexpert.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.m7.imkfsdk.KfStartHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.VipListAdapter;
import com.lanrarex.shopexpert.adapter.VipListQiuAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.VipDataModel;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.PermissionUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.StatusBarUtils;
import com.lanrarex.shopexpert.view.vip.GotoPayActivity;
import com.lanrarex.shopexpert.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于说明：会员
 */
public class VipActivity extends BaseActivity {

    @BindView(R.id.lin_super_vip_list)
    LinearLayout lin_super_vip_list;
    @BindView(R.id.img_super_vip_finish)
    ImageView img_super_vip_finish;
    @BindView(R.id.tv_super_vip_finish)
    TextView tv_super_vip_finish;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.iv_head_image)
    CircleImageView mIvHeadImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rcv_vip_meal)
    RecyclerView mRcvVipMeal;
    @BindView(R.id.rcv_vip_qiu)
    RecyclerView mRcvVipQiu;
    @BindView(R.id.ll_more_vip_tequan)
    LinearLayout mLlMoreVipTequan;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zhuan)
    TextView mTvZhuan;
    @BindView(R.id.tv_qiu)
    TextView mTvQiu;
    @BindView(R.id.tv_divider_zhuan)
    TextView mTvDividerZhuan;
    @BindView(R.id.tv_divider_qiu)
    TextView mTvDividerQiu;
    @BindView(R.id.rl_zhuan_list)
    RelativeLayout mRlZhuanList;
    @BindView(R.id.rl_qiu)
    RelativeLayout mRlQiu;
    @BindView(R.id.rl_zhuan)
    RelativeLayout mRlZhuan;
    @BindView(R.id.rl_qiu_list)
    RelativeLayout mRlQiuList;
    /**
     * Response for list "1"; also the fallback source of yprice in doCommitOrder.
     */
    private VipDataModel mVipDataModel;
    private VipDataModel mVipDataModelQiu;
    /**
     * Same list object held by the adapter, so selection flags changed through it show after
     * notifyDataSetChanged.
     */
    private List<VipDataModel.DataBean.ListBean> mListBeans;
    private List<VipDataModel.DataBean.ListBean> mListBeansQiu;
    /**
     * Set only in initRcvQiu, unlike the local of the same name in initRcv; doCommitOrder prefers
     * it for yprice.
     */
    private VipDataModel.DataBean.UserinfoBean userinfoBean;
    /**
     * Defaults to empty so the equals call in onCreate works when the extra is absent.
     */
    private String intentType = "";
    /**
     * 0 means the zhuan tab is shown, any other value the qiu tab; the buy button uses it to
     * choose which list to order from.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_vip);
        StatusBarUtils.setTransparent(this);
        // Must follow setContentView so the bound views exist in the inflated layout, and precede
        // any use of the bound fields below.
        ButterKnife.bind(this);
        tv_super_vip_finish.setText("会员购买");
        if (getIntent().getStringExtra("intentType") != null) {
            intentType = getIntent().getStringExtra("intentType");
        }
        // Only the exact extra value "intentType" opens the qiu tab; a missing or different value
        // opens zhuan.
        if (intentType.equals("intentType")) {
            type = 1;
            changUI(mTvQiu, mTvDividerQiu, mRlQiuList);
        } else {
            type = 0;
            changUI(mTvZhuan, mTvDividerZhuan, mRlZhuanList);
        }
        initLoading();
        dogetVipData();
    }

    /**
     * Starts in the loading state; reload restarts the whole chain from list "1", which then
     * fetches list "2" again.
     */
    private void initLoading() {
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                dogetVipData();

            }
        });
    }

    private void dogetVipData() {
        // Fetches list "1" for the saved user_id, or an empty id when none is stored. Parsing runs
        // on the main thread because of observeOn. On code 200 it fills the header and first list,
        // then requests list "2". Any other code requests nothing more and leaves the status at
        // Loading.
        HttpRequest.getHttpInstance().doGetPaveVipData((String) SPUtils.get(this, "user_id", ""), "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPaveVipData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject object = new JSONObject(data.string());
                            LogUtils.E("doGetPaveVipData", object.toString());
                            if (object.optInt("code") == 200) {
                                mVipDataModel = GsonUtil.parseJsonWithGson(object.toString(), VipDataModel.class);
                                initRcv();
                                dogetVipDataQiu();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and JSON failures go through onError, so the error view with
                            // its reload action appears.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void dogetVipDataQiu() {
        // Second step of the chain, run only after list "1" returned code 200.
        HttpRequest.getHttpInstance().doGetPaveVipData((String) SPUtils.get(this, "user_id", ""), "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetPaveVipData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject object = new JSONObject(data.string());
                            LogUtils.E("doGetPaveVipData", object.toString());
                            if (object.optInt("code") == 200) {
                                mVipDataModelQiu = GsonUtil.parseJsonWithGson(object.toString(), VipDataModel.class);
                                initRcvQiu();
                            }
                            // Set even when the code is not 200, so the screen appears with the
                            // qiu list left unfilled in that case.
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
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
     * Fills the header from list "1"'s user info and shows its plans in a horizontal list. A null
     * or empty level falls back to the plain-user label.
     */
    private void initRcv() {
        VipDataModel.DataBean.UserinfoBean userinfoBean = mVipDataModel.getData().getUserinfo();
        // 头像
        GlideLoader.displayHeadImage(this, userinfoBean.getHeadimgurl(), mIvHeadImage);
        // 昵称
        mTvName.setText(userinfoBean.getNickname());
        tv_time.setText("到期时间: " + userinfoBean.getShopendtime());
        // 会员等级
        if (userinfoBean.getLevel() != null && !userinfoBean.getLevel().equals("")) {
            mTvState.setText(userinfoBean.getLevel());
        } else {
            mTvState.setText("普通用户");
        }
        // Leaves exactly the first plan selected, so a non-empty list always has one choice ready
        // for the buy button. Example: three plans become true, false, false.
        for (int i = 0; i < mVipDataModel.getData().getList().size(); i++) {
            if (i == 0) {
                mVipDataModel.getData().getList().get(i).setSelect(true);
            } else {
                mVipDataModel.getData().getList().get(i).setSelect(false);
            }
        }
        mListBeans = mVipDataModel.getData().getList();
        VipListAdapter vipListAdapter = new VipListAdapter(this, R.layout.item_vip_meals, mListBeans);
        mRcvVipMeal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off so the list does not take scroll gestures from the surrounding
        // layout.
        mRcvVipMeal.setNestedScrollingEnabled(false);
        mRcvVipMeal.setAdapter(vipListAdapter);
        // 单行点击事件回调
        vipListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping a plan that is already selected only redraws. Otherwise each plan whose
                // id differs from the tapped one is cleared and the tapped one is set. Example:
                // with ids 5, 7 and 9 and 5 selected, tapping 9 gives false, false, true.
                if (!mListBeans.get(i).isSelect()) {
                    for (VipDataModel.DataBean.ListBean listBean : mListBeans) {
                        if (listBean.getId() == mListBeans.get(i).getId()) {
                            mListBeans.get(i).setSelect(true);
                        } else {
                            listBean.setSelect(false);
                        }
                    }
                }
                // A full redraw updates both the old and the new selected item.
                vipListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors initRcv for list "2". It only reloads the head image, so name, level and expiry keep
     * list "1"'s values. It also stores the user info in the field used for yprice.
     */
    private void initRcvQiu() {
        userinfoBean = mVipDataModelQiu.getData().getUserinfo();
        // 头像
        GlideLoader.displayHeadImage(this, userinfoBean.getHeadimgurl(), mIvHeadImage);
        for (int i = 0; i < mVipDataModelQiu.getData().getList().size(); i++) {
            if (i == 0) {
                mVipDataModelQiu.getData().getList().get(i).setSelect(true);
            } else {
                mVipDataModelQiu.getData().getList().get(i).setSelect(false);
            }
        }
        mListBeansQiu = mVipDataModelQiu.getData().getList();
        VipListQiuAdapter vipListAdapter = new VipListQiuAdapter(this, R.layout.item_vip_meals, mListBeansQiu);
        mRcvVipQiu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRcvVipQiu.setNestedScrollingEnabled(false);
        mRcvVipQiu.setAdapter(vipListAdapter);
        // 单行点击事件回调
        vipListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                if (!mListBeansQiu.get(i).isSelect()) {
                    for (VipDataModel.DataBean.ListBean listBean : mListBeansQiu) {
                        if (listBean.getId() == mListBeansQiu.get(i).getId()) {
                            mListBeansQiu.get(i).setSelect(true);
                        } else {
                            listBean.setSelect(false);
                        }
                    }
                }
                vipListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * One handler for all listed ids; the switch dispatches on the clicked view's id.
     */
    @OnClick(value = {R.id.img_super_vip_kefu, R.id.lin_super_vip_list, R.id.img_super_vip_finish, R.id.btn_vip_buy, R.id.tv_vip_xieyi, R.id.ll_more_vip_tequan, R.id.rl_zhuan, R.id.rl_qiu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_super_vip_kefu:
                doJumpKefu();
                break;
            case R.id.lin_super_vip_list:
                Intent intent = new Intent(VipActivity.this, OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.img_super_vip_finish:
                finish();
                break;
            case R.id.btn_vip_buy:
                // Orders from the visible tab's list. The null check ignores the tap while that
                // list has not loaded. The tap handlers keep one plan selected per list, so one
                // order starts per tap.
                if (type == 0 && mListBeans != null) {
                    for (VipDataModel.DataBean.ListBean listBean : mListBeans) {
                        if (listBean.isSelect()) {
                            // The id is sent as text, with the plan's price kept for the payment
                            // screen.
                            doCommitOrder(listBean.getId() + "", listBean.getPrices());
                            LogUtils.e("===", listBean.getId() + "");
                        }
                    }
                } else if (type != 0 && mListBeansQiu != null) {
                    for (VipDataModel.DataBean.ListBean listBean : mListBeansQiu) {
                        if (listBean.isSelect()) {
                            doCommitOrder(listBean.getId() + "", listBean.getPrices());
                            LogUtils.e("===", listBean.getId() + "");
                        }
                    }
                }

                break;
            case R.id.tv_vip_xieyi:
                // Opens the in-app web page for the membership agreement, passing its link and
                // title.
                Intent huiyuan = new Intent(VipActivity.this, WebLinkActivity.class);
                huiyuan.putExtra("link", "https://shop.example/huiyuan");
                huiyuan.putExtra("title", "会员充值协议");
                startActivity(huiyuan);
                break;
            case R.id.ll_more_vip_tequan:
                Intent intent1 = new Intent(VipActivity.this, MoreTeQuanVipActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_zhuan:
                // Switching tabs only changes type and visibility; each list keeps its own
                // selection.
                type = 0;
                changUI(mTvZhuan, mTvDividerZhuan, mRlZhuanList);
                break;
            case R.id.rl_qiu:
                type = 1;
                changUI(mTvQiu, mTvDividerQiu, mRlQiuList);
                break;
        }
    }

    /**
     * First resets both labels, dividers and lists to the unselected look, then highlights view1,
     * shows divider view2 and list relativeLayout. Callers pass matching sets such as mTvQiu,
     * mTvDividerQiu, mRlQiuList. Text sizes are in sp: 17 unselected, 20 selected.
     */
    private void changUI(TextView view1, TextView view2, RelativeLayout relativeLayout) {
        mTvZhuan.setTextColor(getResources().getColor(R.color.gray33));
        mTvQiu.setTextColor(getResources().getColor(R.color.gray33));
        mTvZhuan.setTextSize(17);
        mTvQiu.setTextSize(17);
        mTvDividerQiu.setVisibility(View.INVISIBLE);
        mTvDividerZhuan.setVisibility(View.INVISIBLE);
        mRlZhuanList.setVisibility(View.GONE);
        mRlQiuList.setVisibility(View.GONE);

        view1.setTextColor(getResources().getColor(R.color.yellowE3));
        view1.setTextSize(20);
        view2.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a progress dialog that cannot be cancelled, so the user cannot leave while the order
     * is posted for user_id and vipid. The dialog is dismissed on every outcome: code 200, any
     * other code, read or JSON failure, and onError.
     */
    private void doCommitOrder(String vipid, final String price) {
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        HttpRequest.getHttpInstance().doCommitOrder((String) SPUtils.get(this, "user_id", ""), vipid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCommitOrder", "onError = " + e.getMessage());
                        if (dialogPlus != null && dialogPlus.isShowing()) {
                            dialogPlus.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject object = new JSONObject(data.string());
                            LogUtils.E("doCommitOrder", object.toString());
                            if (object.optInt("code") == 200) {
                                // The payment screen gets the ordernum from the response's data
                                // object, together with the price passed in by the caller.
                                String data1 = object.optJSONObject("data").optString("ordernum");
                                // yprice comes from the user info of the second list's response,
                                // whichever tab the order came from, or from the first list's
                                // response when the second was not built.
                                String yprice = userinfoBean != null ? userinfoBean.getYprice() : mVipDataModel.getData().getUserinfo().getYprice();
                                // Only code 200 opens the payment screen; other codes just close
                                // the dialog.
                                Intent intent = new Intent(VipActivity.this, GotoPayActivity.class);
                                intent.putExtra("order_num", data1);
                                intent.putExtra("price_order", price);
                                intent.putExtra("yprice", yprice);
                                startActivity(intent);
                            }
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (dialogPlus.isShowing()) dialogPlus.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (dialogPlus.isShowing()) dialogPlus.dismiss();
                        }
                    }
                });
    }

    //跳转在线客服
    private void doJumpKefu() {
        //检查权限
        if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //跳转权限设置
            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(VipActivity.this, "权限不足，无法开启客服功能", Toast.LENGTH_SHORT).show();
                }

            });
        }

        // Runs right after the check above, whether or not the permission request ran. That
        // request's result only decides whether the denial toast is shown.
        KfStartHelper helper = new KfStartHelper(this);
        helper.initSdkChat("com.m7.imkf.KEFU_NEW_MSG", "YOUR_KEFU_ACCESS_ID", "Android", (String) SPUtils.get(this, "user_id", ""));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the same request code 17 and permission that doJumpKefu requests with.
        PermissionUtils.onRequestPermissionsResult(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }

    /**
     * Shows a centred dialog from dialog_vip_msg over a translucent background, with side margins
     * of 150. It cannot be cancelled, so only a tap on img_dialog_vip_msg closes it.
     */
    private void dialogVipMsg() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_vip_msg, null, false);
        DialogPlus
                .newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            case R.id.img_dialog_vip_msg:
                                dialog.dismiss();
                                break;
                        }

                    }
                })
                .create().show();
    }
}
