/*
 * Collects a shop-finding request from six text fields, checks that none is empty, and posts it to
 * the server with a stored location. ButterKnife.bind in onCreate fills the view fields and wires
 * the publish button to onClick, so onClick cannot run before binding. onClick runs identiyinput
 * first and calls doCommiInput only when every field has text. The request runs on an IO thread
 * and its result is handled on the main thread, where a blocking progress dialog is dismissed on
 * every outcome. A response code of 200 closes the activity, and the server's msg is shown either
 * way.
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

public class FindPaveMainActivity extends BaseActivity {
    /**
     * These view fields are assigned by FindPaveMainActivity_ViewBinding during ButterKnife.bind
     * and set to null again by its unbind.
     */
    EditText mEtNameContact;
    EditText mEtPhone;
    EditText mEtAdress;
    EditText mEtMianji;
    EditText mEtZujin;
    EditText mEtHouseType;
    TextView mTvPublish;

    private String mCity = "西安";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pave_main);
        // Binding must come before any use of the EditText fields, and it also installs the click
        // listener on the publish view that calls onClick.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("帮我找铺");
    }

    /**
     * Called from the publish view's click listener. Validation short-circuits, so an incomplete
     * form sends nothing and shows a prompt instead.
     */
    public void onClick() {
        if (identiyinput()){
            doCommiInput();
        }
    }

    /**
     * 提交数据
     */
    private void doCommiInput(){
        final Dialog dialog = ProgressDialogUtils.createLoadingDialog(this, "");
        // The dialog cannot be cancelled by the user while the request is in flight. Each
        // subscriber path below dismisses it itself.
        dialog.setCancelable(false);
        dialog.show();


        // Reads the saved "location" preference and falls back to an empty string when none was
        // stored. The cast expects the stored value to be a String.
        String location = (String) SPUtils.get(this, "location", "");
        // Field text is sent as typed, in the order name, phone, area, size, rent and industry,
        // followed by location. subscribeOn runs the call on an IO thread, and observeOn delivers
        // the callbacks on the main thread so toasts and the dialog can touch the UI.
        HttpRequest.getHttpInstance().doFindPaveMain(1,mEtNameContact.getText().toString(),mEtPhone.getText().toString(),mEtAdress.getText().toString()
                ,mEtMianji.getText().toString(),mEtZujin.getText().toString(),mEtHouseType.getText().toString(),location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure logs the message, shows a generic toast and releases
                        // the dialog, leaving the form filled for another try.
                        LogUtils.E("doFindPave", e.getMessage());
                        ToastUtils.showShortTosat(FindPaveMainActivity.this, "网络异常");
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. It throws IOException if reading
                            // fails, and the JSONObject constructor throws JSONException on
                            // non-JSON text; both are handled below the same way as onError.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doFindPave", jsonObject.toString());
                            // optInt yields 0 when "code" is absent, so a missing code counts as
                            // failure and the activity stays open.
                            if (jsonObject.optInt("code") == 200) {
                                FindPaveMainActivity.this.finish();
                            }
                            ToastUtils.showLongToast(FindPaveMainActivity.this, jsonObject.optString("msg"));
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(FindPaveMainActivity.this, "网络异常");
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(FindPaveMainActivity.this, "网络异常");
                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * 判断是否完善信息
     */
    private boolean identiyinput() {
        // Checks the fields top to bottom and stops at the first empty one. For example, with the
        // name filled and the phone empty, only the phone prompt appears and false is returned.
        // Text made only of spaces counts as filled, because TextUtils.isEmpty checks only the
        // length.
        if (TextUtils.isEmpty(mEtNameContact.getText().toString())){
            ToastUtil.showShort(this,"请输入联系人姓名");
            return false;
        }else if (TextUtils.isEmpty(mEtPhone.getText().toString())){
            ToastUtil.showShort(this,"请输入联系人电话");
            return false;
        }else if (TextUtils.isEmpty(mEtAdress.getText().toString())){
            ToastUtil.showShort(this,"请输入您的理想区域");
            return false;
        }else if (TextUtils.isEmpty(mEtMianji.getText().toString())){
            ToastUtil.showShort(this,"请输入您的需求商铺面积");
            return false;
        }else if (TextUtils.isEmpty(mEtZujin.getText().toString())){
            ToastUtil.showShort(this,"请输入您的预算金额");
            return false;
        }else if (TextUtils.isEmpty(mEtHouseType.getText().toString())){
            ToastUtil.showShort(this,"请输入您的经营行业");
            return false;
        }
        return true;
    }
}
