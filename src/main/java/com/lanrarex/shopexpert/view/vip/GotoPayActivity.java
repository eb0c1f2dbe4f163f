/*
 * Lets the user pay an order passed in through the intent with account balance, the Alipay
 * PayTask, WeChat pay, or balance combined with one of the two. Three 0/1 flags track the toggled
 * options. Tapping the pay row turns them into a mode number and sends it to the server with the
 * user id, balance and order number. On success the reply's sign data goes to PayTask on a worker
 * thread, or its fields go to IWXAPI. PayTask results return through mHandler on the main thread,
 * and an EventPaySucess received through EventBus, registered in onCreate and unregistered in
 * onDestroy, closes the screen.
 */
package com.lanrarex.shopexpert.view.vip;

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

import butterknife.BindView;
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
import com.lanrarex.shopexpert.module.WXPayBean;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.io.IOException;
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

/**
 * <pre>
 *     desc   : gotoPayactivity
 * </pre>
 */
public class GotoPayActivity extends BaseActivity {


    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;   //订单编号
    @BindView(R.id.tv_price)
    TextView mTvPrice;      //付款金额
    @BindView(R.id.ll_yue)
    LinearLayout mLlYue;
    @BindView(R.id.cbx_balance)
    ImageView mCbxBalance;
    @BindView(R.id.cbx_zfb)
    ImageView mCbxZfb;
    @BindView(R.id.cbx_wx)
    ImageView mCbxWx;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.tv_fprice)
    TextView mTvFprice;
    @BindView(R.id.tv_price_pay)
    TextView mTvPricePay;

    /**
     * These three values are read once from the intent extras in onCreate; mYprice is shown as the
     * available balance and sent unchanged with every pay request.
     */
    private String mPrice;
    private String mOrderNum;
    private String mYprice;  //余额

    /**
     * Each flag is 0 or 1. onClick keeps zfbSelect and wxSelect from both being 1, and
     * notifySelect resets all three after each parsed pay reply.
     */
    private int yeSelect = 0;  //余额
    private int zfbSelect = 0; //支付宝
    private int wxSelect = 0; //微信

    private IWXAPI mApi;
    /**
     * Sign string taken from the server's data field; it is set on the main thread just before
     * doZFBPay starts the worker thread that reads it.
     */
    private String mAlSignData;
    /**
     * Server-provided order fields that doWxPay copies into a PayReq.
     */
    private WXPayBean.DataBean mWxDataBean;

    /**
     * Set by doGotoPay from the three flags and read again when the reply arrives to choose what
     * to launch, so the two must stay in step.
     */
    private int mCheckId = 0;
    private static final int SDK_PAY_FLAG = 1001;
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the raw result map from payV2, wrapped in PayResult to read its
                // status string.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.E("GotoPayActivity", "resultStatus" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventMineInfomation());
                        ToastUtil.showShort(GotoPayActivity.this,"支付成功");
                        // Success posts EventMineInfomation before closing so subscribers can
                        // refresh; a failure leaves the screen open for another attempt.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(GotoPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(GotoPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(GotoPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private AliPayBean.DataBean mDataBean;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity stops receiving
        // EventPaySucess.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_pay);
        // Binding comes before the extras are read, because the text views are filled right after.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mOrderNum = this.getIntent().getStringExtra("order_num");
        mPrice = this.getIntent().getStringExtra("price_order");
        mYprice = this.getIntent().getStringExtra("yprice");
        // Extras are shown unformatted; a missing yprice extra is concatenated as the text "null".
        mTvFprice.setText("可用余额：￥" + mYprice);
        mTvOrderNum.setText(mOrderNum);
        mTvPrice.setText(mPrice);

        mTvPricePay.setText("¥" + mPrice);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("支付订单");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        // Creates the IWXAPI handle that doWxPay later uses to send its PayReq.
        regWxApi();

    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess stickymessage) {
        LogUtils.E("GotoPayActivity", " messageEventBus  --- MineFrament 执行 ");
        finish();
    }

    private void regWxApi() {
        mApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        mApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    private void doZFBPay() {
        // payV2 is called off the main thread, and its result map is sent to mHandler as
        // SDK_PAY_FLAG so it is handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(GotoPayActivity.this);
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
     * Copies the server's order fields into a PayReq and hands it to IWXAPI; timeStamp becomes a
     * string by concatenation. The method does not wait for or read the payment result.
     */
    public void doWxPay() {
        PayReq payReq = new PayReq();
        payReq.appId = mWxDataBean.getAppid();
        payReq.partnerId = mWxDataBean.getPartnerid();
        payReq.prepayId = mWxDataBean.getPrepayid();
        payReq.nonceStr = mWxDataBean.getNoncestr();
        payReq.timeStamp = mWxDataBean.getTimestamp() + "";
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = mWxDataBean.getSign();
        mApi.sendReq(payReq);
    }


    /**
     * Tapping an option toggles its flag. Alipay and WeChat exclude each other, while balance
     * combines with either. For example, balance on, then WeChat on, then Alipay on leaves the
     * flags at 1,1,0.
     */
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {

            case R.id.cbx_balance:

                if (yeSelect == 0) {
                    yeSelect = 1;
                    mCbxBalance.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_selec));
                } else {
                    yeSelect = 0;
                    mCbxBalance.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_normal));
                }
                break;
            case R.id.cbx_zfb:
                if (zfbSelect == 0) {
                    zfbSelect = 1;
                    // 支付宝与微信只能二选一
                    wxSelect = 0;
                    changSelecUi(mCbxZfb);
                } else {
                    changeNormalSelec(mCbxZfb);
                    zfbSelect = 0;
                }
                break;
            case R.id.cbx_wx:
                if (wxSelect == 0) {
                    wxSelect = 1;
                    zfbSelect = 0;
                    changSelecUi(mCbxWx);
                } else {
                    changeNormalSelec(mCbxWx);
                    wxSelect = 0;
                }
                break;
            case R.id.ll_pay:

                // At least one option must be on before a request is sent.
                if (yeSelect == 0 && zfbSelect == 0 && wxSelect == 0) {
                    ToastUtil.showShort(this, "请选择支付方式");
                } else {
                    doGotoPay();
                }
                break;
        }


    }

    private void changeNormalSelec(ImageView iv) {
        iv.setImageDrawable(this.getResources().getDrawable(R.mipmap.shopping_noselec));
    }

    /**
     * Resets both external-pay icons before marking iv, so only one of the two appears selected;
     * the balance icon is left as it is.
     */
    private void changSelecUi(ImageView iv) {
        mCbxWx.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_normal));
        iv.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_selec));
    }

    /**
     * Resets all three icons and flags, so each pay attempt starts with nothing selected.
     */
    private void notifySelect() {
        mCbxBalance.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_normal));
        mCbxWx.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(this.getResources().getDrawable(R.mipmap.pay_normal));
        yeSelect = 0;
        zfbSelect = 0;
        wxSelect = 0;

    }

    /**
     * Maps the flags to mCheckId, shows a non-cancelable loading dialog and sends the request; all
     * later work runs in the subscriber on the main thread. For example, balance plus WeChat gives
     * flags 1,0,1, which selects mode 4.
     */
    private void doGotoPay() {



        if (yeSelect == 0 && zfbSelect == 1 && wxSelect == 0) {  //支付宝
            mCheckId = 1;
        } else if (yeSelect == 0 && zfbSelect == 0 && wxSelect == 1) {//微信
            mCheckId = 2;
        } else if (yeSelect == 1 && zfbSelect == 0 && wxSelect == 0) {//余额
            mCheckId = 3;
        } else if (yeSelect == 1 && zfbSelect == 0 && wxSelect == 1) {//余额+微信

            mCheckId = 4;
        } else if (yeSelect == 1 && zfbSelect == 1 && wxSelect == 0) {//余额+支付宝
            mCheckId = 5;
        } else {
            mCheckId = 0;
        }


        LogUtils.e("xwz", "用户id：" + ((String) SPUtils.get(this, "user_id", "")));
        Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        // Non-cancelable, so the user cannot act again until the reply or error dismisses it.
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        // The mYprice shown on screen goes to the server together with the mode, and the reply
        // decides which payment step runs next.
        HttpRequest.getHttpInstance().doGotoPay(((String) SPUtils.get(this, "user_id", "")),
                mYprice, mOrderNum, mCheckId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doCommitOrder", "onError = " + e.getMessage());
                        // On a network error only the dialog is dismissed; the selection flags
                        // stay set for a retry.
                        if (dialogPlus != null && dialogPlus.isShowing()) {
                            dialogPlus.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doCommitOrder", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {


                                if (mCheckId == 1) { //支付宝
                                    // For modes 1 and 5 the data field is the sign string that is
                                    // passed straight to payV2.
                                    mAlSignData = jsonObject.optString("data");
                                    doZFBPay();
                                } else if (mCheckId == 2) { //微信
                                    // Modes 2 and 4 parse the whole reply as WXPayBean and launch
                                    // WeChat pay with its data.
                                    WXPayBean rankListDataBeans = GsonUtil.parseJsonWithGson(jsonObject.toString(), WXPayBean.class);
                                    mWxDataBean = rankListDataBeans.getData();
                                    doWxPay();
                                } else if (mCheckId == 3) {  //余额
                                    // Balance-only mode needs no SDK step: a code 200 reply is
                                    // treated as paid, and the screen shows success and closes
                                    // 1500 ms later.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            ToastUtil.showShort(GotoPayActivity.this, "支付成功");
                                            finish();
                                        }
                                    }, 1500);

                                } else if (mCheckId == 4) {  //余额+微信
                                    WXPayBean rankListDataBeans = GsonUtil.parseJsonWithGson(jsonObject.toString(), WXPayBean.class);
                                    mWxDataBean = rankListDataBeans.getData();
                                    doWxPay();

                                } else if (mCheckId == 5) {    //余额+支付宝
                                    mAlSignData = jsonObject.optString("data");
                                    doZFBPay();
                                }

                            } else {
                                // Replies with any other code show the server's msg text.
                                ToastUtil.showShort(GotoPayActivity.this, jsonObject.optString("msg"));
                            }
                            // Reached only when parsing succeeds; a JSON or IO error dismisses
                            // the dialog in the catch blocks below.
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                            // Clears the selection after every parsed reply, even while an SDK
                            // payment is still running, so the next tap starts from nothing
                            // selected.
                            notifySelect();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                            // A malformed or unreadable reply is reported to the user as a failed
                            // payment.
                            ToastUtil.showShort(GotoPayActivity.this, "支付失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                            ToastUtil.showShort(GotoPayActivity.this, "支付失败");
                        }

                    }
                });
    }


}
