/*
 * Shows the details of one shop-seeking demand, chosen by the "paveId" intent extra, along with a
 * list of recommended demands. onCreate puts the page in its loading state and calls
 * doGetDemandDetails. On success that stores the info and the recommendations, then initData fills
 * the views and initRcv builds the list. The contact and chat buttons go through onClick, which
 * sends users with no saved "user_id" to the login page. Every request runs on the io scheduler,
 * handles its result on the main thread and treats a JSON "code" of 200 as success.
 */
package com.lanrarex.shopexpert.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.m7.imkfsdk.KfStartHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.DemandHouseAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.DemandDetailsModel;
import com.lanrarex.shopexpert.module.MainDemandModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.PermissionUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.StatusBarUtil;
import com.lanrarex.shopexpert.utils.Utils;
import com.lanrarex.shopexpert.view.login.LoginActivity;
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
 * 类描述：需求详情页
 */
public class DemandHouseActivity extends BaseActivity {

    @BindView(R.id.img_head_left)
    ImageView img_head_left;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_crear_time)
    TextView mTvCrearTime;
    @BindView(R.id.tv_look_num)
    TextView mTvLookNum;
    @BindView(R.id.tv_areas)
    TextView mTvAreas;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_cateone)
    TextView mTvCateone;
    @BindView(R.id.ll_call_client)
    LinearLayout mLlCallClient;
    @BindView(R.id.ll_call_pave)
    LinearLayout mLlCallPave;
    @BindView(R.id.rl_view)
    LinearLayout mLlView;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.iv_guanzhu)
    ImageView mIvAttention;
    @BindView(R.id.rcv_pave)
    RecyclerView mRcvPave;


    /**
     * Id of the demand shown here, sent with every request. onCreate replaces it with the intent
     * extra, which is null if the extra is absent.
     */
    private String mPaveId = "";
    /**
     * Recommendations from the detail response. Item clicks index into this list, so it must stay
     * the same list the adapter was given.
     */
    private List<MainDemandModel> mRecommends;
    private DemandHouseAdapter mRecommendAdapter;
    /**
     * Whether the current user follows this demand. initData sets it from the info's sc value, and
     * doCollctionIndex updates it after each follow request.
     */
    private boolean isSelec = false;
    /**
     * Set only after a code 200 response. initData reads it, so initData must not run before that.
     */
    private DemandDetailsModel.DataBean.InfoBean mInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_house);
        StatusBarUtil.setStatusBarColor(this, R.color.green29);
        ButterKnife.bind(this);
        // The back arrow in the header closes this page.
        img_head_left.setOnClickListener(view -> finish());
        tv_head_title.setText("找铺详情");
        mPaveId = getIntent().getStringExtra("paveId");
        // The loading state stays until doGetDemandDetails switches it to Success, Empty or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        // The bottom bar stays disabled until the details load with code 200.
        mLlBottom.setEnabled(false);
        initLoading();
        doGetDemandDetails();
    }

    /**
     * 网络请求
     */
    private void doGetDemandDetails() {
        // When the user is not logged in, the user id is sent as an empty string.
        HttpRequest.getHttpInstance().doGetDemandDetails(mPaveId, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetDemandDetails", "onError = " + e.getMessage());
                        // The null check covers the case where the binding's unbind has already
                        // cleared the field.
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetDemandDetails", jsonObject.toString());
                            // Only code 200 counts as success. Any other code shows the server's
                            // "msg" and switches to the empty state. A JSON or read failure goes
                            // to onError, which shows the error state.
                            if (jsonObject.optInt("code") == 200) {
                                // The whole JSON text is parsed again into the model. A code 200
                                // body is therefore expected to carry data with info and
                                // recommends.
                                DemandDetailsModel model = GsonUtil.parseJsonWithGson(jsonObject.toString(), DemandDetailsModel.class);
                                mInfoBean = model.getData().getInfo();
                                mRecommends = model.getData().getRecommends();
                                // initData runs before initRcv and before the bottom bar is
                                // enabled, so the views are filled before the user can act on
                                // them.
                                initData();
                                initRcv();
                                mLlBottom.setEnabled(true);
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            } else {
                                ToastUtil.showShort(DemandHouseActivity.this, jsonObject.optString("msg"));
                                if (mLoading != null) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures reuse onError, which runs on the same main
                            // thread and shows the error state.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 填充数据
     */
    private void initData() {
        // Each field of mInfoBean is copied to its view. A view shows the value as returned,
        // without formatting.
        mTvTitle.setText(mInfoBean.getTitle());
        mTvCrearTime.setText(mInfoBean.getCreate_time());
        // The count is followed by a unit, so 12 hits shows as "12 次".
        mTvLookNum.setText(mInfoBean.getHits() + " 次");
        mTvAreas.setText(mInfoBean.getMianji());
        // Appending "" turns the price into a String. Without it, setText(int) would treat the
        // number as a resource id.
        mTvPrice.setText(mInfoBean.getPrice() + "");
        mTvCateone.setText(mInfoBean.getCateone());
        // City, area and street are joined with two spaces, for example "A  B  C".
        mTvArea.setText(mInfoBean.getCity_name() + "  " + mInfoBean.getArea_name() + "  " + mInfoBean.getStreet_name());
        // Any non-zero sc counts as followed. For example, sc 1 gives the selected icon and sc 0
        // the white one.
        isSelec = mInfoBean.getSc() != 0;
        if (isSelec) {
            mIvAttention.setImageResource(R.mipmap.guanzhu_selec);
        } else {
            mIvAttention.setImageResource(R.mipmap.guanzhu_white);
        }
        // This replaces the debounced listener that the binding put on ll_guanzhu. That listener
        // called onClick, where ll_guanzhu falls to the default case.
        ll_guanzhu.setOnClickListener(v -> {
            if (TextUtils.isEmpty((String) SPUtils.get(this, "user_id", ""))) {
                jumpLogin();
            } else {
                doCollctionIndex();
            }
        });
    }

    private void initLoading() {
        mLoading.setOnReloadListener(v -> {

        });
    }

    /**
     * The binding calls this for ll_call_client and ll_call_pave. Both check the saved user id at
     * click time, so logging in later takes effect without reloading the page.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_call_client:
                if (TextUtils.isEmpty((String) SPUtils.get(this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    // Contacting takes two steps: first the remaining view count is checked, then
                    // the phone number is fetched only after the user confirms.
                    doGetckanNum();
                }
                break;
            case R.id.ll_call_pave:
                if (TextUtils.isEmpty((String) SPUtils.get(this, "user_id", ""))) {
                    jumpLogin();
                } else {
                    // Logged-in users open the customer service chat.
                    doJumpKefu();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提示弹窗,是否查看信息电话
     */
    private void showphoneAlert(String text) {
        // Inflating against mLlView without attaching lets the layout's root parameters resolve,
        // while DialogPlus adds the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_sure, mLlView, false);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(text);
        DialogPlus dialog = DialogPlus.newDialog(DemandHouseActivity.this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((dialog1, v) -> {
                    switch (v.getId()) {
                        case R.id.btn_cancel:
                            dialog1.dismiss();
                            break;
                        case R.id.btn_sure:
                            // Confirming starts doGetckan, which spends a view and dials the
                            // returned number. The dialog closes right after the request starts.
                            doGetckan();
                            dialog1.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 跳转登录页
     */
    private void jumpLogin() {
        // Login opens on top of this page, so returning from it comes back here.
        Intent intent = new Intent(DemandHouseActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 剩余联系次数
     */
    private void doGetckanNum() {
        // A cancelable loading dialog lets the user leave it with back, but the request still runs
        // and its result is still handled.
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(true);
        dialog.show();
        HttpRequest.getHttpInstance().doAdressGetCkanNum(mPaveId, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doAdressGetCkanNum", "onError = " + e.getMessage());
                        ToastUtil.showShort(DemandHouseActivity.this, "获取失败");
                        if ((null != dialog && dialog.isShowing())) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doAdressGetCkanNum", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // A missing or non-numeric "data" reads as 0. For example, 3 shows
                                // "剩余可查看次数为3次" with a confirm dialog, while 0 shows the membership
                                // prompt.
                                int num = jsonObject.optInt("data");
                                if (num > 0) {
                                    showphoneAlert("剩余可查看次数为" + num + "次");
                                } else {
                                    showAlerDialog();
                                }
                            }
                            // The loading dialog is dismissed for every parsed response. A code
                            // other than 200 closes it without any other message.
                            if ((null != dialog && dialog.isShowing())) {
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
     * 获取联系方式
     */
    private void doGetckan() {
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(true);
        dialog.show();
        HttpRequest.getHttpInstance().doAdressGetCkan(mPaveId, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doAdressGetCkan", "onError = " + e.getMessage());
                        ToastUtil.showShort(DemandHouseActivity.this, "获取失败");
                        if ((null != dialog && dialog.isShowing())) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doAdressGetCkan", jsonObject.toString());
                            // On success the server's msg is shown and the phone number from data
                            // is passed to Utils.diallPhone. Any other code shows a generic
                            // failure toast.
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                String contact = dataObject.optString("contact");
                                String contact_phone = dataObject.optString("contact_phone");
                                ToastUtil.showShort(DemandHouseActivity.this, jsonObject.optString("msg"));
                                Utils.diallPhone(contact_phone, DemandHouseActivity.this);
                            } else {
                                ToastUtil.showShort(DemandHouseActivity.this, "获取失败");
                            }
                            if ((null != dialog && dialog.isShowing())) {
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
     * 开通会员弹窗
     */
    private void showAlerDialog() {
        // This dialog is inflated with no parent, unlike showphoneAlert's, which uses mLlView.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_pave_details, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        String vip_state = (String) SPUtils.get(this, "user_vip_state", "");
        // A missing, empty or "普通用户" membership state counts as a free user and gets the text
        // suggesting membership. Any other state is told only to come back tomorrow.
        if (vip_state == null || vip_state.isEmpty() || vip_state.equals("普通用户")) {
            tv_content.setText("您今日免费查看次数已用完，请明日再来，如需继续查看请点击开通会员！");
        } else {
            tv_content.setText("您今日查看次数用完，请明日再来！");
        }
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((dialog1, v) -> {
                    switch (v.getId()) {
                        case R.id.btn_cancel:
                            dialog1.dismiss();
                            break;
                        case R.id.btn_sure:
                            // The confirm button opens the membership page, then closes the
                            // dialog.
                            Intent intent = new Intent(DemandHouseActivity.this, VipActivity.class);
                            startActivity(intent);
                            dialog1.dismiss();
                            break;
                        default:
                            break;
                    }
                })
                .create();
        dialog.show();
    }


    private void doJumpKefu() {
        // Storage permission is requested with code 17 only when PermissionUtils reports it as
        // always denied. On denial the user sees a toast.
        if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {

                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(DemandHouseActivity.this, "权限不足，无法开启客服功能", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The chat helper starts right after the permission check, with the saved user id passed
        // as the last argument.
        new KfStartHelper(this)
                .initSdkChat(
                        "com.m7.imkf.KEFU_NEW_MSG",
                        "YOUR_KEFU_ACCESS_ID",
                        "Android",
                        (String) SPUtils.get(this, "user_id", ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded with the fixed code 17 and the same permission array that
        // doJumpKefu uses, so both places must change together.
        PermissionUtils.onRequestPermissionsResult(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }


    /**
     * 列表展示
     */
    private void initRcv() {
        // The adapter gets mRecommends directly. The click handler reads positions from that same
        // list.
        mRecommendAdapter = new DemandHouseAdapter(this, R.layout.item_demand_house, mRecommends);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRcvPave.setLayoutManager(manager);
        // Nested scrolling is turned off, so the list does not scroll on its own, apart from the
        // page around it.
        mRcvPave.setNestedScrollingEnabled(false);
        mRcvPave.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A recommendation opens a new instance of this same page on top of this one, with
                // that item's id turned into a String for the "paveId" extra.
                Intent intent = new Intent(DemandHouseActivity.this, DemandHouseActivity.class);
                intent.putExtra("paveId", "" + mRecommends.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 收藏
     */
    private void doCollctionIndex() {
        // The loading dialog cannot be cancelled, so the user waits for the follow request to
        // finish.
        Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();
        HttpRequest.getHttpInstance().doCollctionIndex(mPaveId, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCollctionIndex", "onError = " + e.getMessage());
                        ToastUtil.showShort(DemandHouseActivity.this, "获取失败");
                        if ((null != dialog && dialog.isShowing())) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doCollctionIndex", jsonObject.toString());
                            // Code 200 marks the demand as followed. Any other code shows the
                            // white icon and clears isSelec, whatever the earlier state was.
                            if (jsonObject.optInt("code") == 200) {
                                mIvAttention.setImageResource(R.mipmap.guanzhu_selec);
                                isSelec = true;
                            } else {
                                mIvAttention.setImageResource(R.mipmap.guanzhu_white);
                                isSelec = false;
                            }
                            // The server's msg is shown whether or not the request succeeded.
                            ToastUtil.showShort(DemandHouseActivity.this, jsonObject.optString("msg"));
                            if ((null != dialog && dialog.isShowing())) {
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
}
