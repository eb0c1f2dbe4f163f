/*
 * Collects a contact name, phone, area, monthly rent and description and posts them as a
 * let-my-shop request. The publish click calls onClick, which runs identiyinput and, only when
 * every field is filled, doCommiInput. doCommiInput shows a progress dialog, sends the fields
 * together with the stored "location" value, and on the answer toasts the server message. Every
 * path of the answer, success, server failure, bad body or network error, dismisses the dialog.
 */
package com.lanrarex.shopexpert.view;

import android.app.Dialog;
import android.os.Bundle;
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
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 帮我转铺: form screen where a shop owner leaves a request to have the shop let for them; the
 * twin of FindPaveMainActivity, posted through doEntrustPaveMain. Fields are bound by the matching
 * _ViewBinding class.
 */
public class EntrustPaveMainActivity extends BaseActivity {
    /**
     * Form fields, set by the binding class during ButterKnife.bind and cleared by its unbind.
     */
    EditText mEtNameContact;
    EditText mEtPhone;
    EditText mEtMianji;
    EditText mEtZujin;
    EditText mEtInfo;
    TextView mTvPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_pave_main);
        // Must follow setContentView; the binding throws if any of the form ids is absent.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("帮我转铺");
    }

    /**
     * Takes no view: the binding forwards the publish click without it. A failed check only shows
     * a toast and leaves the form as typed.
     */
    public void onClick() {
        if (identiyinput()) {
            doCommiInput();
        }
    }

    /**
     * 提交数据: types 2 marks the request as "let my shop" (帮我找铺 sends 1 to the same path).
     */
    private void doCommiInput() {
        // Not cancelable, so the back key cannot close it while the request is in flight; only the
        // callbacks below dismiss it.
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        dialog.setCancelable(false);
        dialog.show();

        // Empty string when no location was saved; it is sent as is.
        String location = (String) SPUtils.get(this, "location", "");
        // Values are sent exactly as typed, without trimming: a field holding only spaces passes
        // identiyinput and is posted.
        HttpRequest.getHttpInstance().doEntrustPaveMain(2, mEtNameContact.getText().toString(), mEtPhone.getText().toString(),
                mEtMianji.getText().toString(), mEtZujin.getText().toString(), mEtInfo.getText().toString(), location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show a generic toast; the form stays filled so the user
                        // can press publish again.
                        LogUtils.E("doEntrustPaveMain", e.getMessage());
                        ToastUtils.showShortTosat(EntrustPaveMainActivity.this, "网络异常");
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doEntrustPaveMain", jsonObject.toString());
                            // Only code 200 closes the screen; the server message is shown either
                            // way.
                            if (jsonObject.optInt("code") == 200) {
                                // finish() only schedules the close, so the toast below still
                                // appears.
                                EntrustPaveMainActivity.this.finish();
                            }
                            ToastUtils.showLongToast(EntrustPaveMainActivity.this, jsonObject.optString("msg"));
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is reported to the user the same way as a
                            // network error.
                            e.printStackTrace();
                            ToastUtils.showShortTosat(EntrustPaveMainActivity.this, "网络异常");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(EntrustPaveMainActivity.this, "网络异常");
                        } finally {
                            // The finally block also covers both catch paths, which do not dismiss
                            // the dialog themselves.
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * 判断是否完善信息: fields are checked in on-screen order and only the first empty one is
     * reported.
     */
    private boolean identiyinput() {
        // Example: name and phone filled, area empty → only "请输入您的商铺面积" shows, the method returns
        // false and nothing is sent.
        if (TextUtils.isEmpty(mEtNameContact.getText().toString())) {
            ToastUtil.showShort(this, "请输入联系人姓名");
            return false;
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showShort(this, "请输入联系人电话");
            return false;
        } else if (TextUtils.isEmpty(mEtMianji.getText().toString())) {
            ToastUtil.showShort(this, "请输入您的商铺面积");
            return false;
        } else if (TextUtils.isEmpty(mEtZujin.getText().toString())) {
            ToastUtil.showShort(this, "请输入您的月租金");
            return false;
        } else if (TextUtils.isEmpty(mEtInfo.getText().toString())) {
            ToastUtil.showShort(this, "请输入商铺描述");
            return false;
        }
        return true;
    }
}
