/*
 * Shows an order's number, price and available balance taken from the launching intent, and lets
 * the user pick one of three payment options (balance, zfb, wx). The pay button calls one of two
 * server endpoints, chosen by the intent's type extra. Depending on the option, the reply carries
 * an Alipay sign string, which PayTask runs on a worker thread with its result passed back through
 * mHandler; or WeChat request fields, which are sent through IWXAPI; or a direct balance
 * confirmation. Every successful path ends in setPay, and WeChat success reaches this class only
 * as an EventPaySucess on EventBus. The three selection flags are shared state: onClick sets them
 * and the request methods read them to derive mCheckId.
 */
package com.lanrarex.shopexpert.view.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.alipay.AuthResult;
import com.lanrarex.shopexpert.alipay.PayResult;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.event.EventMineInfomation;
import com.lanrarex.shopexpert.event.EventPaySucess;
import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.module.AliPayBean;
import com.lanrarex.shopexpert.module.PayOrderBean;
import com.lanrarex.shopexpert.module.WXPayBean;
import com.lanrarex.shopexpert.utils.FinishActivityList;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.RxBus;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity {
    // Views are bound by PayActivity_ViewBinding
    TextView mTvOrderNum;
    TextView mTvPrice;
    ImageView mCbxBalance;
    ImageView mCbxZfb;
    ImageView mCbxWx;
    TextView mTvPricePay;
    LinearLayout mLlPay;
    LinearLayout mLlYue;
    TextView mTvFprice;

    /**
     * Intent extras: the order number is sent to the server, and the price is only displayed.
     */
    private String mOrderNum, mPrice;
    /**
     * Sign string from the server reply. It is set just before doZFBPay starts the thread that
     * reads it.
     */
    private String mAlSignData;
    /**
     * Channel code sent to the server and used again to branch on its reply: 1 for wx, 2 for zfb,
     * 3 for balance, and 0 when no single option is selected.
     */
    private int mCheckId = 0;
    /**
     * Message code that links the PayTask result posted from doZFBPay to the first case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private static final int SDK_AUTH_FLAG = 2;
    private String mResult;
    private String type;
    private String mYprice;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.E("GotoPayActivity", "resultStatus" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posted before setPay finishes the tracked activities, while this
                        // activity is still alive.
                        EventBus.getDefault().post(new EventMineInfomation());
                        setPay();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI mApi;

    private AliPayBean.DataBean mDataBean;
    private WXPayBean mWxPayBean;
    /**
     * Fields for the WeChat pay request, filled from the server reply just before doWxPay reads
     * them.
     */
    private WXPayBean.DataBean mWxDataBean;
    /**
     * Selection flags, 1 when chosen. onClick keeps at most one of the three at 1, and
     * notifySelect clears all of them after each parsed server reply.
     */
    private int yeSelect = 0;
    private int zfbSelect = 0;
    private int wxSelect = 0;
    private PayOrderBean.DataBean dataBean;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so EventBus no longer delivers EventPaySucess to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must come before the setText calls below, because those views are null until it
        // runs.
        ButterKnife.bind(this);
        // Tracked so that setPay's finishAll also closes this screen.
        FinishActivityList.Companion.add(this);
        EventBus.getDefault().register(this);
        mOrderNum = getIntent().getStringExtra("order_num");
        mPrice = getIntent().getStringExtra("price_order");
        mYprice = getIntent().getStringExtra("yprice");
        type = getIntent().getStringExtra("type");
        // A missing yprice extra is shown as the text null, because string concatenation turns
        // null into "null".
        mTvFprice.setText("可用余额：￥"+mYprice);
        mTvOrderNum.setText(mOrderNum);
        mTvPrice.setText(mPrice);
        mTvPricePay.setText("¥" + mPrice);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("支付订单");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);

        regWxApi();
    }


    /**
     * POSTING mode runs setPay on whichever thread posts the EventPaySucess.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess event) {
        setPay();
    }

    private void regWxApi() {
        // No app id is passed here. registerApp below supplies it and must run before doWxPay
        // calls sendReq.
        mApi = WXAPIFactory.createWXAPI(this, null);
        mApi.registerApp("YOUR_WX_APP_ID");
    }

    private void doZFBPay() {
        // PayTask.payV2 blocks until the payment flow returns, so it runs on a new thread and its
        // result travels back through mHandler rather than touching the UI here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(mAlSignData, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the server's prepay fields and hands it to mApi. Nothing comes back to
     * this method; completion reaches this class only through the EventPaySucess subscriber.
     */
    public void doWxPay() {
        PayReq req = new PayReq();
        req.appId = mWxDataBean.getAppid();
        req.partnerId = mWxDataBean.getPartnerid();
        req.prepayId = mWxDataBean.getPrepayid();
        req.nonceStr = mWxDataBean.getNoncestr();
        // PayReq.timeStamp is a String, so the number is turned into text by concatenation.
        req.timeStamp = mWxDataBean.getTimestamp() + "";
        req.packageValue = "Sign=WXPay";
        req.sign = mWxDataBean.getSign();
        mApi.sendReq(req);
    }

    /**
     * Tapping an option selects it and clears the other two flags; tapping the selected option
     * again clears all three. Example: balance is selected (1,0,0) and zfb is tapped, giving
     * (0,1,0) with only the zfb icon showing as selected.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbx_balance:
                if (yeSelect == 0) {
                    yeSelect = 1;
                    zfbSelect = 0;
                    wxSelect = 0;
                    changSelecUi(mCbxBalance);
                } else {
                    yeSelect = 0;
                    zfbSelect = 0;
                    wxSelect = 0;
                    // Only the tapped icon needs resetting, because at most one option was
                    // selected.
                    changeNormalSelec(mCbxBalance);
                }
                break;
            case R.id.cbx_zfb:
                if (zfbSelect == 0) {
                    yeSelect = 0;
                    zfbSelect = 1;
                    wxSelect = 0;
                    changSelecUi(mCbxZfb);
                } else {
                    yeSelect = 0;
                    zfbSelect = 0;
                    wxSelect = 0;
                    changeNormalSelec(mCbxZfb);
                }
                break;
            case R.id.cbx_wx:
                if (wxSelect == 0) {
                    yeSelect = 0;
                    zfbSelect = 0;
                    wxSelect = 1;
                    changSelecUi(mCbxWx);
                } else {
                    yeSelect = 0;
                    zfbSelect = 0;
                    wxSelect = 0;
                    changeNormalSelec(mCbxWx);
                }
                break;
            case R.id.ll_pay:
                // With no option selected the request is blocked. A type matching neither string
                // below does nothing.
                if (yeSelect == 0 && zfbSelect == 0 && wxSelect == 0) {
                    ToastUtil.showShort(this, "请选择支付方式");
                } else {
                    if (type.equals("转店教程")) {
                        getCoursepay();
                    } else if (type.equals("精选置顶")) {
                        getSpayindex();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the shopping_noselec image, not the pay_normal image that changSelecUi and notifySelect
     * use.
     */
    private void changeNormalSelec(ImageView mCbxBalance) {
        mCbxBalance.setImageDrawable(getResources().getDrawable(R.mipmap.shopping_noselec));
    }

    /**
     * Resets all three icons first so that only the given view shows as selected.
     */
    private void changSelecUi(ImageView view) {
        mCbxBalance.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        view.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selec));
    }

    /**
     * Resets icons and flags together, so the next pay press needs a fresh selection.
     */
    private void notifySelect() {
        mCbxBalance.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        yeSelect = 0;
        zfbSelect = 0;
        wxSelect = 0;
    }

    private void getCoursepay() {
        // Maps the flags to a channel code. Example: flags zfb=1, wx=0, balance=0 match the first
        // branch and give mCheckId 2.
        if (zfbSelect == 1 && wxSelect == 0 && yeSelect == 0) {
            mCheckId = 2;
        } else if (zfbSelect == 0 && wxSelect == 1 && yeSelect == 0) {
            mCheckId = 1;
        }else if (zfbSelect == 0 && wxSelect == 0 && yeSelect == 1) {
            mCheckId = 3;
        }else {
            mCheckId = 0;
        }
        // SPUtils returns an empty string when no user_id is stored, and that value is still sent.
        String user_id = (String) SPUtils.get(PayActivity.this, "user_id", "");
        LogUtils.e("xwz", "USER_ID：" + user_id);
        LogUtils.e("xwz", "mOrderNum：" + mOrderNum);
        LogUtils.e("xwz", "mCheckId：" + mCheckId);
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(PayActivity.this, "");
        // Back presses cannot close the dialog; only the subscriber callbacks below dismiss it.
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        // The request runs on the io scheduler, and its callbacks run on the main thread so they
        // can touch the dialog and toasts.
        HttpRequest.getHttpInstance().getCoursepay(user_id, mOrderNum,mCheckId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the flags stay selected, because notifySelect is not called
                // on this path.
                LogUtils.E("doCommitOrder", "onError = " + e.getMessage());
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // responseBody.string() reads the whole body once and may throw IOException,
                    // which is handled below.
                    JSONObject object = new JSONObject(responseBody.string());
                    LogUtils.E("doPavePay", object.toString());
                    // optInt returns 0 when code is missing or not numeric, which sends the reply
                    // to the msg toast.
                    if (object.optInt("code") == 200 ) {
                        if (mCheckId == 2) {
                            // For zfb the data field is the sign string itself, not an object.
                            mAlSignData = object.optString("data");
                            doZFBPay();
                        } else if (mCheckId == 1) {
                            // For wx the whole reply is parsed again with Gson to get the typed
                            // data object.
                            WXPayBean bean = GsonUtil.parseJsonWithGson(object.toString(), WXPayBean.class);
                            mWxDataBean = bean.getData();
                            doWxPay();
                        }else if (mCheckId == 3) {
                            ToastUtil.showShort(PayActivity.this, object.optString("msg"));
                            // Balance payment needs no SDK step, so a 200 reply finishes the flow
                            // at once.
                            setPay();
                        }
                    } else {
                        ToastUtil.showShort(PayActivity.this, object.optString("msg"));
                    }
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                    // Runs for both accepted and rejected replies, so the user must choose again.
                    notifySelect();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dialogPlus.isShowing()) dialogPlus.dismiss();
                    ToastUtil.showShort(PayActivity.this, "支付失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    if (dialogPlus.isShowing()) dialogPlus.dismiss();
                    ToastUtil.showShort(PayActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * Same flow as getCoursepay but against the getSpayindex endpoint, used when type is 精选置顶. The
     * channel codes and reply handling in both methods must stay in step.
     */
    private void getSpayindex() {
        if (zfbSelect == 1 && wxSelect == 0 && yeSelect == 0) {
            mCheckId = 2;
        } else if (zfbSelect == 0 && wxSelect == 1 && yeSelect == 0) {
            mCheckId = 1;
        }else if (zfbSelect == 0 && wxSelect == 0 && yeSelect == 1) {
            mCheckId = 3;
        }else {
            mCheckId = 0;
        }
        String user_id = (String) SPUtils.get(PayActivity.this, "user_id", "");
        LogUtils.e("xwz", "USER_ID：" + user_id);
        LogUtils.e("xwz", "mOrderNum：" + mOrderNum);
        LogUtils.e("xwz", "mCheckId：" + mCheckId);
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(PayActivity.this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        HttpRequest.getHttpInstance().getSpayindex(user_id, mOrderNum,mCheckId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("getSpayindex", "onError = " + e.getMessage());
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody.string());
                    LogUtils.E("getSpayindex", object.toString());
                    if (object.optInt("code") == 200 ) {
                        if (mCheckId == 2) {
                            mAlSignData = object.optString("data");
                            doZFBPay();
                        } else if (mCheckId == 1) {
                            WXPayBean bean = GsonUtil.parseJsonWithGson(object.toString(), WXPayBean.class);
                            mWxDataBean = bean.getData();
                            doWxPay();
                        }else if (mCheckId == 3) {
                            ToastUtil.showShort(PayActivity.this, object.optString("msg"));
                            setPay();
                        }
                    } else {
                        ToastUtil.showShort(PayActivity.this, object.optString("msg"));
                    }
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                    notifySelect();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dialogPlus.isShowing()) dialogPlus.dismiss();
                    ToastUtil.showShort(PayActivity.this, "支付失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    if (dialogPlus.isShowing()) dialogPlus.dismiss();
                    ToastUtil.showShort(PayActivity.this, "支付失败");
                }
            }
        });
    }

    /**
     * Sends a map with type ok under the Pay tag on RxBus, then finishes every activity in
     * FinishActivityList, this one included. It is reached from the zfb handler, from a balance
     * reply, or from EventPaySucess.
     */
    private void setPay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "ok");
        RxBus.getInstance().send("Pay", map);
        FinishActivityList.Companion.finishAll();
    }
}
