/*
 * Signs a user in with a phone number and SMS code, or through Wechat authorization via ShareSDK,
 * then routes them by profile status. Code login validates the inputs, calls doLogin with type 2,
 * and on code 200 stores user_id and opens the screen that matches the wsmsg status. The code
 * button requests a code and, on success, starts a 60-second countdown that disables it. Wechat
 * login reads the platform user and asks the server about its user id. A non-200 reply opens
 * PerfectPhonNumActivity, and an OK result from there restarts the Wechat flow through
 * onActivityResult.
 */
package com.lanrarex.shopexpert.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanrarex.shopexpert.MainActivity;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.LoginModel;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.lanrarex.shopexpert.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手机快速登陆
 */
public class LoginByPhoneActivity extends BaseActivity {

    /**
     * Views are assigned by ButterKnife.bind in onCreate and must not be read before it.
     */
    ImageView mIvBack;
    TextView mTvRegister;
    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvGetVercode;
    TextView mTvLogin;
    TextView mTvAccountLogin;

    /**
     * Read from the launching intent's type extra in onCreate; it defaults to 0.
     */
    private int type;
    /**
     * Request code for PerfectPhonNumActivity; onActivityResult matches the same value written as
     * the literal 101.
     */
    private int REQUEST_PERFE_PHONENUM = 101;
    private LoginModel.DataBean mDataBean;
    /**
     * Loading dialog of the Wechat flow, kept in a field because parserRegisterWx dismisses it
     * outside the method that creates it; each doLoginByWx call replaces it.
     */
    private Dialog mDialogWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);

        // type keeps its default of 0 when the extra is absent.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
    }

    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_vercode:
                // A code request needs only a valid phone, checked by identitInputPhone; the login
                // case below uses identityInputPhone, which also requires a code.
                if (identitInputPhone()) {
                    //开始获取验证码
                    doGetVerCode(mEtPhone.getText().toString());
                }
                break;
            case R.id.tv_login:
                if (identityInputPhone()) {
                    // The password argument is empty because this flow sends the code instead.
                    doLogin(mEtPhone.getText().toString(), mEtCode.getText().toString(), "", 2);//type类型2表示验证码登陆
                }
                break;
            case R.id.tv_register:
                mIntent = new Intent(LoginByPhoneActivity.this, RegisterActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_account_login:
                mIntent = new Intent(LoginByPhoneActivity.this, LoginByPassActivity.class);
                startActivity(mIntent);
                break;
            // Starts Wechat authorization; doWxShouQuanLogin guards against repeated taps.
            case R.id.iv_wx:
                doWxShouQuanLogin();
                break;
        }
    }

    /**
     * 微信授权登录
     */
    private void doWxShouQuanLogin() {
        // Skips the authorization when Utils.isFastClick reports a fast click, so rapid taps open
        // it at most once per its window.
        if(!Utils.isFastClick()){
            showShare(ShareSDK.getPlatform(Wechat.NAME));
        }
    }
    private void showShare(Platform platform) {
        // The listener must be set before showUser starts the request, or its callbacks would not
        // receive the result.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.E("LoginActivity", "onError ---执行" + throwable);
                // Authorization errors show a fixed retry toast and leave no dialog open, since
                // none is shown before this step.
                ToastUtils.showShortTosat(LoginByPhoneActivity.this,"授权失败，请重试");
            }

            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                LogUtils.E("LoginActivity", "onComplete ---执行");
                // Only the user-info action continues the login; results for other action codes
                // are ignored.
                if (i == Platform.ACTION_USER_INFOR) {
                    // Nickname, avatar and user id come from the platform DB after authorization;
                    // the user id is later sent to the server and passed on as openId.
                    PlatformDb platDB = platform.getDb();//获取平台数据DB
                    final String userIcon = platDB.getUserIcon();//获取用户头像
                    final String userName = platDB.getUserName();//昵称
                    final String userid = platDB.getUserId();
                    LogUtils.E("openid", userid + "username = " + userName + "usericon = " + userIcon);

                    //将login方法放到UI线程中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doLoginByWx(userName, userid, userIcon);
                        }
                    });
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // Cancelling authorization only logs; no toast or dialog is involved.
                LogUtils.E("LoginActivity", "onCancel ---执行");
            }
        });
        // Starts authorization and the user-info request; the result arrives in the listener set
        // above.
        platform.showUser(null);
    }

    /**
     * 微信登陆
     */
    private void doLoginByWx(final String userName, final String userid, final String userIcon) {
        mDialogWx = ProgressDialogUtils.createLoadingDialog(LoginByPhoneActivity.this, "");
        mDialogWx.show();
        // Only the platform user id is sent; the name and icon are kept for the
        // PerfectPhonNumActivity intent. Unlike the other requests, this one subscribes on a new
        // thread rather than the IO scheduler.
        HttpRequest.getHttpInstance().doLoginByWx(userid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doLoginByWx", "onError = " + e.getMessage());
                        // Shows a fixed failure toast instead of the exception message.
                        ToastUtils.showShortTosat(LoginByPhoneActivity.this, "登录失败");
                        if (mDialogWx.isShowing()) {
                            mDialogWx.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            // Read and parse failures are routed to onError, so the failure toast
                            // appears and the dialog is dismissed.
                            parserRegisterWx(requestBody, userid, userName, userIcon);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 解析微信登陆的返回值
     */
    private void parserRegisterWx(ResponseBody requestBody, String userid, String userName, String userIcon) throws IOException, JSONException {
        JSONObject json = new JSONObject(requestBody.string());
        LogUtils.E("doLoginByWx", json.toString());
        // Any code other than 200, including a missing code read as 0, opens
        // PerfectPhonNumActivity with the Wechat details instead of logging in.
        if (json.optInt("code") == 200) {
            LoginModel model = GsonUtil.parseJsonWithGson(json.toString(), LoginModel.class);
            mDataBean = model.getData();
            SPUtils.put(LoginByPhoneActivity.this, "user_id", mDataBean.getId());
            //根据个人资料的完善程度进入相应的填写界面
            int status = mDataBean.getWsmsg().getStatus();
            // Same status routing as doLogin: 1 and 2 open the profile steps, 3 stores the login
            // flags and opens MainActivity, and other values stay on this screen.
            if (status == 1) {
                Intent mIntent = new Intent(LoginByPhoneActivity.this, SelecNeedsOneActivity.class);
                startActivity(mIntent);
            } else if (status == 2) {
                Intent mIntent = new Intent(LoginByPhoneActivity.this, SelecNeedsTwoActivity.class);
                startActivity(mIntent);
            } else if (status == 3) {
                //将是否登陆的flag存到本地
                SPUtils.put(LoginByPhoneActivity.this, "is_login", true);
                SPUtils.put(LoginByPhoneActivity.this, "if_all_perfect", true);
                Intent mIntent = new Intent(LoginByPhoneActivity.this, MainActivity.class);
                startActivity(mIntent);

                EventBus.getDefault().post(new EventMineInfomation());
            }
        } else {
            //进入手机号完善界面
            Intent mIntent = new Intent(LoginByPhoneActivity.this, PerfectPhonNumActivity.class);
            mIntent.putExtra("openId", userid);
            mIntent.putExtra("userName", userName);
            mIntent.putExtra("userIcon", userIcon);
            // Started for a result so that a RESULT_OK return, matched by REQUEST_PERFE_PHONENUM,
            // runs the Wechat login again.
            startActivityForResult(mIntent, REQUEST_PERFE_PHONENUM);
        }

        // msg is toasted and the dialog dismissed after either branch; an exception thrown earlier
        // skips this step and is handled by the caller's onError.
        ToastUtils.showShortTosat(LoginByPhoneActivity.this, json.optString("msg"));
        if (mDialogWx.isShowing()) {
            mDialogWx.dismiss();
        }
    }

    /**
     * 标识输入的内容
     */
    private boolean identityInputPhone() {
        // Checks in order: empty phone, invalid phone, empty code; the first failure shows its
        // toast and returns false.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPhoneActivity.this, "请输入手机号");
            return false;
        }

        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPhoneActivity.this, "请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(mEtCode.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPhoneActivity.this, "验证码不能为空");
            return false;
        }

        return true;
    }

    /**
     * 登陆
     */
    private void doLogin(String phone, String cpde, String pass, int logintype) {
        final Dialog mDialog = ProgressDialogUtils.createLoadingDialog(LoginByPhoneActivity.this, "");
        mDialog.show();
        // The request runs on the IO scheduler and results are handled on the main thread, as in
        // LoginByPassActivity.
        HttpRequest.getHttpInstance().doLogin(phone, cpde, pass, logintype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doLogin", e.getMessage());
                        ToastUtils.showShortTosat(LoginByPhoneActivity.this, e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            LogUtils.E("doLogin", json.toString());
                            // A missing or non-numeric code reads as 0, so such replies only show
                            // msg.
                            if (json.optInt("code") == 200) {
                                LoginModel model = GsonUtil.parseJsonWithGson(json.toString(), LoginModel.class);
                                mDataBean = model.getData();
                                //将user_id存入本地
                                SPUtils.put(LoginByPhoneActivity.this, "user_id", mDataBean.getId());
                                //根据个人资料的完善程度进入相应的填写界面
                                int status = mDataBean.getWsmsg().getStatus();
                                if (status == 1) {
                                    Intent mIntent = new Intent(LoginByPhoneActivity.this, SelecNeedsOneActivity.class);
                                    startActivity(mIntent);
                                } else if (status == 2) {
                                    Intent mIntent = new Intent(LoginByPhoneActivity.this, SelecNeedsTwoActivity.class);
                                    startActivity(mIntent);
                                } else if (status == 3) {
                                    //将是否登陆的flag存到本地
                                    SPUtils.put(LoginByPhoneActivity.this, "is_login", true);
                                    SPUtils.put(LoginByPhoneActivity.this, "if_all_perfect", true);
                                    Intent mIntent = new Intent(LoginByPhoneActivity.this, MainActivity.class);
                                    startActivity(mIntent);

                                    EventBus.getDefault().post(new EventMineInfomation());
                                }
                            }

                            ToastUtils.showShortTosat(LoginByPhoneActivity.this, json.optString("msg"));
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures go through onError, which toasts the message and
                            // dismisses this call's dialog.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void doGetVerCode(String phone) {
        final Dialog mDialog = ProgressDialogUtils.createLoadingDialog(LoginByPhoneActivity.this, "");
        mDialog.show();
        HttpRequest.getHttpInstance().doGetVerCode(phone, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        ToastUtils.showShortTosat(LoginByPhoneActivity.this, e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            LogUtils.E("doGetVerCode", json.toString());
                            // The countdown starts only on code 200, so a failed request leaves
                            // the button clickable for another try.
                            if (json.optInt("code") == 200) {
                                startClock();
                            }

                            ToastUtils.showShortTosat(LoginByPhoneActivity.this, json.optString("msg"));
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled PerfectPhonNumActivity leaves this screen idle.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // After the phone step succeeds, Wechat authorization and the server login run
                    // again from the start.
                    doWxShouQuanLogin();
                    break;
            }
        }
    }

    private void startClock() {
        // A 60000 ms total with 1000 ms ticks drives the button text for about a minute; each
        // successful code request creates and starts a new timer.
        MyCounterDownTimer mycountdowntimer = new MyCounterDownTimer(60000, 1000);
        mycountdowntimer.start();
    }

    /**
     * Inner class so its callbacks can reach mTvGetVercode and the activity's resources;
     * CountDownTimer calls back on the thread that started it, here the main thread from onNext.
     */
    private class MyCounterDownTimer extends CountDownTimer {
        public MyCounterDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables and greys the button, so no new code can be requested while it
            // counts down.
            mTvGetVercode.setClickable(false);
            mTvGetVercode.setTextColor(getResources().getColor(R.color.text_noselect_color));
            // Integer division drops the remainder, e.g. 45300 ms left shows as 45.
            mTvGetVercode.setText(millisUntilFinished / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            // Restores the normal color and text and makes the button clickable again once the
            // full time has passed.
            mTvGetVercode.setTextColor(getResources().getColor(R.color.vercode_normal_color));
            mTvGetVercode.setText("重新获取");
            mTvGetVercode.setClickable(true);
        }
    }

    /**
     * 验证手机号是否正确
     */
    private boolean identitInputPhone() {
        // TextUtils.isEmpty takes the Editable directly here; only the empty and invalid phone
        // cases are checked, with no code check.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtils.showShortTosat(LoginByPhoneActivity.this, "请输入手机号");
            return false;
        }

        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPhoneActivity.this, "请输入正确的手机号");
            return false;
        }

        return true;
    }
}
