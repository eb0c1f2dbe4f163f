/*
 * Screen for resetting the password by phone: the user asks for a verification code, then submits
 * the phone number, code and new password. onClick routes taps on back, get-code and submit. Each
 * request first passes a local input check, then shows a loading dialog and runs on the IO
 * scheduler, with results delivered on the main thread. A successful code request starts a
 * 60-second countdown that locks the get-code button. A successful change broadcasts a finish
 * action, opens LoginActivity and removes the stored is_login and user_id values. The view fields
 * are filled by ButterKnife.bind in onCreate, so onClick and the timer rely on onCreate having
 * run.
 */
package com.lanrarex.shopexpert.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.PwdCheckUtil;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePassActivity extends BaseActivity {

    /**
     * These fields are package-private rather than private because ChangePassActivity_ViewBinding,
     * in the same package, assigns them directly. They are null until onCreate binds them.
     */
    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvGetVercode;
    EditText mEtPass;
    TextView mTvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // Must follow setContentView, since binding searches the window's views by id. Binding
        // also wires each click to onClick.
        ButterKnife.bind(this);
    }


    /**
     * Called by the binding class for the back, get-code and register views. Any other id falls
     * through the switch and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //获取验证码
            case R.id.tv_get_vercode:
                // identitInputPhone measures the raw text, while the request sends the trimmed
                // text.
                if (identitInputPhone())
                    doGetVerCode(mEtPhone.getText().toString().trim());
                break;

            case R.id.tv_register:
                // All three fields are checked before any request is made, and the first failing
                // check shows its own toast.
                if (identityRegiste(mEtPhone.getText().toString(), mEtCode.getText().toString(), mEtPass.getText().toString()))
                    doChangePass();
                break;
        }
    }
    //开始修改密码
    private void doChangePass() {
        // Every path that reaches the server must dismiss this dialog. A JSON or IO failure in
        // onNext is passed on to onError.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.show();
        // The password text is passed for both of the last two parameters.
        HttpRequest.getHttpInstance().doChagePass(mEtPhone.getText().toString(),
                mEtCode.getText().toString(), mEtPass.getText().toString(), mEtPass.getText().toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doChagePass", e.getMessage());
                        ToastUtils.showShortTosat(ChangePassActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A reply counts as success only when its code is 200. optInt yields 0
                        // when code is missing or not numeric, so such replies take the
                        // non-success path but still show their msg.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doChagePass", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                Intent intent =new Intent(ChangePassActivity.this, LoginActivity.class);
                                // 结束全部的activity
                                Intent broadcastIntent =new Intent("com.lanrarex.myshop.ACTION_FINISH_ACTIVITY");
                                // The finish broadcast is sent before LoginActivity is started.
                                // After that, the is_login and user_id entries are removed from
                                // SPUtils storage.
                                sendBroadcast(broadcastIntent);
                                startActivity(intent);
                                SPUtils.remove(ChangePassActivity.this, "is_login");
                                SPUtils.remove(ChangePassActivity.this, "user_id");
                            }
                            // The server's msg is shown whether or not the change succeeded.
                            ToastUtils.showShortTosat(ChangePassActivity.this, jsonObject.optString("msg"));

                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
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
     * Follows the same subscribe pattern as doChangePass. The difference is that onError shows a
     * fixed network-failure text instead of the exception message, and JSON or IO failures in
     * onNext end in that same text.
     */
    private void doGetVerCode(String phone) {
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.show();
        HttpRequest.getHttpInstance().doGetVerCode(phone, 3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        ToastUtils.showShortTosat(ChangePassActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetVerCode", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // Only a 200 reply starts the countdown, so a rejected request
                                // leaves the button clickable for another try.
                                startClock();
                            }
                            ToastUtils.showShortTosat(ChangePassActivity.this, jsonObject.optString("msg"));
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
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

    private void startClock() {
        // 60000 ms with 1000 ms steps gives roughly one tick a second for a minute. Each call
        // creates a separate timer.
        new MyCounterDownTimer(60000, 1000).start();
    }

    /**
     * An inner class, so it can reach mTvGetVercode and the activity's resources. It moves the
     * get-code button between a locked state and an unlocked state.
     */
    private class MyCounterDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCounterDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling clicks on every tick keeps the button locked for the whole countdown.
            mTvGetVercode.setClickable(false);
            mTvGetVercode.setTextColor(getResources().getColor(R.color.text_noselect_color));
            // Integer division drops the fraction: with 45300 ms left, the label reads 45 followed
            // by the retry suffix.
            mTvGetVercode.setText(millisUntilFinished / 1000 + "s后重试");

        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {

            // Restores the normal color and label, then makes the button clickable again so a new
            // code can be requested.
            mTvGetVercode.setTextColor(getResources().getColor(R.color.vercode_normal_color));
            mTvGetVercode.setText("重新获取");
            mTvGetVercode.setClickable(true);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure. Example: phone 13800000000,
     * code 1234 and password abc12 pass the phone and code checks but fail the 6–20 length rule.
     * The phone check looks only at length, so any 11 characters pass it.
     */
    private boolean identityRegiste(String phone, String code, String pass) {

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(ChangePassActivity.this, "手机号不能为空");
            return false;
        } else if (phone.length() != 11) {
            ToastUtil.showShort(ChangePassActivity.this, "请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortTosat(ChangePassActivity.this, "验证码不能为空");
            return false;
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtils.showShortTosat(ChangePassActivity.this, "密码不能为空");
            return false;
        } else if (pass.length() < 6 || pass.length() > 20) {
            ToastUtils.showShortTosat(ChangePassActivity.this, "请输入6-20位密码");
            return false;
        } else if (!PwdCheckUtil.isLetterDigit(pass)) {
            ToastUtils.showShortTosat(ChangePassActivity.this, "密码格式需数字+字母");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates only the phone field before a code request. As in identityRegiste, it checks for
     * 11 characters, not for digits.
     */
    private boolean identitInputPhone() {
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtils.showShortTosat(this, "请输入手机号");
            return false;
        } else if (mEtPhone.getText().toString().length() != 11) {
            ToastUtils.showShortTosat(this, "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }
}
