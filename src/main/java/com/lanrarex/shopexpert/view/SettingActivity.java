/*
 * Runs the settings screen: it fills the avatar, nickname and cache size from stored preferences,
 * and in the background fetches a settings record from the server into dataBean. Row taps all
 * arrive in onClick, which opens other screens, shows dialogs or asks before clearing the cache.
 * Rows that need the record retry the fetch while it is still null, so such a row may need a
 * second tap. Logging out goes from a bottom confirmation sheet to doExit, which on a code-200
 * reply removes the login keys, sends a broadcast and opens the login screen.
 */
package com.lanrarex.shopexpert.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.WebLinkActivity;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.SetupBean;
import com.lanrarex.shopexpert.utils.CacheUtil;
import com.lanrarex.shopexpert.utils.GlideLoader;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.utils.StatusBarUtil;
import com.lanrarex.shopexpert.utils.ToastUtils;
import com.lanrarex.shopexpert.utils.Utils;
import com.lanrarex.shopexpert.view.login.LoginActivity;
import com.lanrarex.shopexpert.view.mine.WebActivity;
import com.lanrarex.shopexpert.widget.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_head_left)
    ImageView img_head_left;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;

    @BindView(R.id.rl_about_us)
    LinearLayout mRlAboutUs;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.iv_image)
    CircleImageView mIvImage;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_settings_caching)
    TextView tv_settings_caching;
    @BindView(R.id.lin_setting_yinsixieyi)
    LinearLayout lin_setting_yinsixieyi;
    /**
     * Profile values copied from preferences; initViews is private and runs only from onCreate, so
     * these reflect the values at creation time.
     */
    private String mNickName;
    private String mPhone;
    private String mUserId;
    private String mImageUrl;
    /**
     * Settings record set by getSetupList; null until a code-200 reply is parsed. It is written on
     * the main thread, because that subscription observes on AndroidSchedulers.mainThread, so
     * click handlers never see it change halfway through.
     */
    private SetupBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must come before the listener and setText calls that follow, which would otherwise
        // use null view fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.green29);
        // The request is asynchronous and its reply only sets dataBean, so its order relative to
        // initViews does not matter.
        getSetupList();
        img_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_head_title.setText("设置");
        // Any exception from the preference reads, image loading or cache sizing is printed and
        // swallowed, leaving the screen partly filled instead of closing it.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() throws Exception {
        // Each key is read with a default of "" and cast to String; an empty photo value skips the
        // avatar load below and leaves the image view unchanged.
        mUserId = (String) SPUtils.get(this, "user_id", "");
        mImageUrl = (String) SPUtils.get(this, "user_photo", "");
        mNickName = (String) SPUtils.get(this, "uesr_nick_name", "");

        if (!TextUtils.isEmpty(mImageUrl)) {
            GlideLoader.displayImage(this, mImageUrl, mIvImage);
        }
        tv_nickname.setText(mNickName);

        // The size is computed only here; after clearing, the label is blanked rather than
        // recomputed.
        String totalCacheSize = CacheUtil.getTotalCacheSize(this);
        tv_settings_caching.setText(totalCacheSize);
    }

    /**
     * ButterKnife sends clicks from every id in this list here; a row whose id is not listed never
     * reaches the switch.
     */
    @OnClick({R.id.rl_about_us, R.id.tv_exit, R.id.lin_setting_yinsixieyi, R.id.lin_settings_caching, R.id.lin_setting_jubao, R.id
            .lin_setting_zhaq, R.id.lin_setting_gnfk, R.id.lin_setting_tese, R.id.lin_setting_xinbanben, R.id.lin_setting_bzzx})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            // This row and the next two open WebLinkActivity with a link taken from dataBean plus
            // a title extra. With no record yet they only start another fetch, and the user must
            // tap again after the reply arrives.
            case R.id.lin_setting_xinbanben:
                //新版本介绍
                if (dataBean != null) {
                    intent = new Intent(this, WebLinkActivity.class);
                    intent.putExtra("link", dataBean.getXbbts());
                    intent.putExtra("title", "新版本介绍");
                    startActivity(intent);
                } else {
                    getSetupList();
                }
                break;
            case R.id.lin_setting_bzzx:
                //帮助中心
                if (dataBean != null) {
                    intent = new Intent(this, WebLinkActivity.class);
                    intent.putExtra("link", dataBean.getBzzx());
                    intent.putExtra("title", "帮助中心");
                    startActivity(intent);
                } else {
                    getSetupList();
                }
                break;
            case R.id.lin_setting_tese:
                //特色功能
                if (dataBean != null) {
                    intent = new Intent(this, WebLinkActivity.class);
                    intent.putExtra("link", dataBean.getTsgn());
                    intent.putExtra("title", "特色功能");
                    startActivity(intent);
                } else {
                    getSetupList();
                }
                break;
            // This row and the next need no server data and open their screens directly.
            case R.id.lin_setting_gnfk:
                //功能反馈
                intent = new Intent(this, FunctionalFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_setting_zhaq:
                //账号安全
                intent = new Intent(this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            // The dialog reads tel and mailbox from dataBean, so it is shown only once the record
            // exists.
            case R.id.lin_setting_jubao:
                //举报
                if (dataBean != null) {
                    showJubaoDialog();
                } else {
                    getSetupList();
                }
                break;
            // The cache is cleared only from the positive button; afterwards the size label is set
            // to empty text instead of a new size.
            case R.id.lin_settings_caching:
                //缓存
                new AlertDialog.Builder(this)
                        .setTitle("清除缓存")
                        .setMessage("是否确认清除缓存?")
                        .setPositiveButton("确定", (dialog, which) -> {
                            CacheUtil.clearAllCache(this);
                            tv_settings_caching.setText("");
                        })
                        .setNeutralButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
                break;
            // 关于我们
            case R.id.rl_about_us:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            // Uses WebActivity with a fixed link instead of one from dataBean, so this row works
            // before the settings request finishes.
            case R.id.lin_setting_yinsixieyi:
                //隐私条约
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("link", "http://api.shopapp.example/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            // The server call happens only from the confirm button of this sheet.
            case R.id.tv_exit:
                // 退出登录
                showExitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Precondition: dataBean is non-null, as checked by the caller. The dialog is not cancelable,
     * so only its cancel and call buttons close it; the call button dials the same tel value shown
     * in the dialog and then dismisses.
     */
    private void showJubaoDialog() {
        View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.dialog_jubao, null);
        TextView tv_dialog_jubao_phone = view.findViewById(R.id.tv_dialog_jubao_phone);
        TextView tv_dialog_jubao_youxiang = view.findViewById(R.id.tv_dialog_jubao_youxiang);
        tv_dialog_jubao_phone.setText(dataBean.getTel());
        tv_dialog_jubao_youxiang.setText(dataBean.getMailbox());
        com.orhanobut.dialogplus.DialogPlus dialog = DialogPlus.newDialog(SettingActivity.this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.alph_40)
                .setCancelable(false)
                .setMargin(150, 0, 150, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_jubao_qx:
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_jubao_clle:
                                Utils.diallPhone(dataBean.getTel(), SettingActivity.this);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * A cancelable bottom sheet; only btn_sure_exit starts doExit, and that branch does not
     * dismiss the sheet, so it stays beneath the loading dialog.
     */
    private void showExitDialog() {
        com.orhanobut.dialogplus.DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.alert_exit_dialog))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancel_exit:
                                dialog.dismiss();
                                break;
                            case R.id.btn_sure_exit:
                                // This catch only covers exceptions raised while setting up the
                                // request; failures of the request itself arrive in doExit's
                                // onError.
                                try {
                                    doExit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.E("---", e.getMessage());
                                }
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Asks the server to log out the stored user_id; with no stored id it sends "". The loading
     * dialog is closed on network errors, on any parsed reply, and when the body cannot be read
     * or parsed.
     */
    private void doExit() {

        // Shown before subscribing; onError and each onNext path close it, while onCompleted
        // leaves it alone.
        Dialog progressDialog = ProgressDialogUtils.createLoadingDialog(this, "");
        progressDialog.show();

        HttpRequest.getHttpInstance()
                .doExitLogin((String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doExitLogin", e.getMessage());
                        ToastUtils.showShortTosat(SettingActivity.this, "网络连接失败");
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject;
                        try {
                            // string() reads the whole body once; an unreadable body goes to the
                            // IOException branch and non-JSON text to the JSONException branch,
                            // and both close the loading dialog.
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doExitLogin", jsonObject.toString());
                            // Only code 200 logs out: it removes three preference keys, sends a
                            // broadcast with a fixed action and opens the login screen. This
                            // activity is not finished here.
                            if (jsonObject.optInt("code") == 200) {
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                Intent intent1 = new Intent("com.lanrarex.myshop.ACTION_FINISH_ACTIVITY");
                                SPUtils.remove(SettingActivity.this, "is_login");
                                SPUtils.remove(SettingActivity.this, "if_all_perfect");
                                SPUtils.remove(SettingActivity.this, "user_id");
                                sendBroadcast(intent1);
                                startActivity(intent);
                            }
                            // Shown for success and failure codes alike; optString gives "" when
                            // msg is absent.
                            ToastUtils.showShortTosat(SettingActivity.this, jsonObject.optString("msg"));
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(SettingActivity.this, "网络连接失败");
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShortTosat(SettingActivity.this, "网络连接失败");
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the settings record and, on a code-200 reply, stores its data part in dataBean.
     * Errors and other codes are only logged and leave dataBean as it was, so rows that need it
     * keep refetching on each tap. Overlapping requests are possible, and the last code-200 reply
     * to arrive sets the value.
     */
    private void getSetupList() {
        HttpRequest.getHttpInstance()
                .getSetupList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetLocationCity", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetLocationCity", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // Gson takes text, so the object already checked for its code is
                                // turned back into a string and parsed into SetupBean.
                                SetupBean setupBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), SetupBean.class);
                                dataBean = setupBean.getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
