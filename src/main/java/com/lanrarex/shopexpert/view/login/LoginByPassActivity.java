/*
 * Lets a user sign in with a phone number and password. onClick routes taps on the bound views
 * either to other screens or, for the login button, through identityInputPass and then doLogin.
 * doLogin shows a loading dialog, sends the request on an IO thread and handles the JSON reply on
 * the main thread. A reply with code 200 is parsed into LoginModel, its id is stored under
 * user_id, and the status inside wsmsg picks the next screen. The view fields are filled by
 * ButterKnife.bind in onCreate, so they must not be read before it runs.
 */
package com.lanrarex.shopexpert.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 密码登陆界面
 */
public class LoginByPassActivity extends BaseActivity {

    /**
     * Views are assigned by the generated binding class; they are package-private so that class
     * can set and clear them directly.
     */
    ImageView mIvBack;
    TextView mTvRegister;
    EditText mEtPhone;
    EditText mEtPass;
    TextView mTvLogin;
    TextView mTvPhoneFast;
    TextView mTvForgetPass;
    /**
     * Data part of the last successful login reply; it is set only in doLogin's onNext when the
     * code is 200.
     */
    private LoginModel.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pass);
        // Must follow setContentView, because the binding looks up each view by id in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);
    }

    /**
     * The binding wires every clickable view to this handler, which dispatches on the view id;
     * only the login case does any network work.
     */
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                mIntent = new Intent(this, RegisterActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_login:
                if (identityInputPass()) {
                    // An empty code argument and logintype 1 select password login;
                    // LoginByPhoneActivity passes an empty password and type 2 instead.
                    doLogin(mEtPhone.getText().toString(), "", mEtPass.getText().toString(), 1);
                }
                break;
            case R.id.tv_phone_fast:
                mIntent = new Intent(LoginByPassActivity.this, LoginByPhoneActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_forget_pass:
                mIntent = new Intent(this, ChangePassActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 验证手机号等信息
     */
    private boolean identityInputPass() {
        // Checks run in order and stop at the first failure, each with its own toast: empty phone,
        // then a phone rejected by Utils.isPhoneNumber, then an empty password.
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPassActivity.this, "请输入手机号");
            return false;
        }

        if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPassActivity.this, "请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(mEtPass.getText().toString())) {
            ToastUtils.showShortTosat(LoginByPassActivity.this, "密码不能为空");
            return false;
        }

        return true;
    }

    /**
     * 登陆
     */
    private void doLogin(String phone, String cpde, String pass, int logintype) {
        // A new dialog is created for each call and captured by the subscriber, so every exit path
        // below dismisses the dialog of its own request.
        final Dialog mDialog = ProgressDialogUtils.createLoadingDialog(LoginByPassActivity.this, "");
        mDialog.show();
        // The request runs on Schedulers.io and results arrive on the main thread, which the
        // toasts, the dialog and startActivity need.
        HttpRequest.getHttpInstance().doLogin(phone, cpde, pass, logintype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors leave the screen as it is; the exception message itself
                        // is shown as the toast.
                        LogUtils.E("doLogin", e.getMessage());
                        ToastUtils.showShortTosat(LoginByPassActivity.this, e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() reads the whole body once; an unreadable body
                            // throws IOException and malformed JSON throws JSONException, and both
                            // are handled below by toasting the message and dismissing the dialog.
                            JSONObject json = new JSONObject(responseBody.string());
                            LogUtils.E("doLogin", json.toString());
                            // optInt gives 0 when code is absent or not a number, so such replies
                            // skip navigation and only show msg.
                            if (json.optInt("code") == 200) {
                                LoginModel model = GsonUtil.parseJsonWithGson(json.toString(), LoginModel.class);
                                mDataBean = model.getData();
                                //将user_id存入本地
                                SPUtils.put(LoginByPassActivity.this, "user_id", mDataBean.getId());
                                //根据个人资料的完善程度进入相应的填写界面
                                int status = mDataBean.getWsmsg().getStatus();
                                // Status 1 and 2 open the two profile steps without setting
                                // is_login; only status 3 marks the session as logged in. Any
                                // other value starts nothing, e.g. status 0 just shows msg and
                                // stays on this screen.
                                if (status == 1) {
                                    Intent mIntent = new Intent(LoginByPassActivity.this, SelecNeedsOneActivity.class);
                                    startActivity(mIntent);
                                } else if (status == 2) {
                                    Intent mIntent = new Intent(LoginByPassActivity.this, SelecNeedsTwoActivity.class);
                                    startActivity(mIntent);
                                } else if (status == 3) {
                                    //将是否登陆的flag存到本地
                                    SPUtils.put(LoginByPassActivity.this, "is_login", true);
                                    SPUtils.put(LoginByPassActivity.this, "if_all_perfect", true);
                                    Intent mIntent = new Intent(LoginByPassActivity.this, MainActivity.class);
                                    startActivity(mIntent);

                                    // Notifies EventBus subscribers of EventMineInfomation once
                                    // the fully completed login has opened MainActivity.
                                    EventBus.getDefault().post(new EventMineInfomation());
                                }
                            }

                            // msg is shown for every parsed reply, success or not; optString gives
                            // an empty string when msg is absent.
                            ToastUtils.showShortTosat(LoginByPassActivity.this, json.optString("msg"));
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(LoginByPassActivity.this, e.getMessage());
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(LoginByPassActivity.this, e.getMessage());
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    }
                });
    }
}
