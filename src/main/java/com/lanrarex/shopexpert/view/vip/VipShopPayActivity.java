/*
 * Shows a VIP shop order and pays it by Alipay, WeChat or account balance. onCreate reads the
 * order id, type and shop id from the intent, and getPayInfo fetches the price and order number.
 * Icon taps in onClick keep at most one method selected, and the pay button makes doGotoPay send
 * the order number and a method code to the server. The reply starts Alipay on a worker thread
 * with the result returned through mHandler, hands a request to the WeChat app, or for balance
 * finishes after a delay. The success paths, including an EventPaySucess from the bus, end in
 * setPay.
 */
package com.lanrarex.shopexpert.view.vip;

import android.app.Dialog;
import android.content.Intent;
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
import butterknife.OnClick;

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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipShopPayActivity extends BaseActivity {

    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.cbx_balance)
    ImageView mCbxBalance;
    @BindView(R.id.cbx_zfb)
    ImageView mCbxZfb;
    @BindView(R.id.cbx_wx)
    ImageView mCbxWx;
    @BindView(R.id.tv_price_pay)
    TextView mTvPricePay;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.ll_yue)
    LinearLayout mLlYue;
    @BindView(R.id.tv_fprice)
    TextView mTvFprice;
    /**
     * These are filled from a 200 order reply in getPayInfo; mOrderNum is the value doGotoPay
     * sends to the server.
     */
    private String mPrice;
    private String mOrderNum;
    /**
     * This is the payment method code sent to the server: 1 Alipay, 2 WeChat, 3 balance, 0 none.
     * doGotoPay sets it, and its reply reads it again to pick the payment path.
     */
    private int mCheckId = 0;
    private AliPayBean.DataBean mDataBean;
    private IWXAPI mApi;
    private WXPayBean.DataBean mWxDataBean;
    private WXPayBean mWxPayBean;
    private PayOrderBean.DataBean dataBean;
    /**
     * Selection flags, 1 for selected and 0 otherwise; changSelecUi leaves at most one of the
     * three at 1.
     */
    private int yeSelect = 0;
    private int zfbSelect = 0;
    private int wxSelect = 0;
    /**
     * mType, mId and mShopId come from the intent extras and are passed unchanged to the order
     * request.
     */
    private String mType;
    private String mResult;
    private String mId;
    /**
     * Balance text read from preferences and used only for the label.
     */
    private String mYprice;
    private String mShopId;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_pay);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the ids.
        ButterKnife.bind(this);
        // Registering here lets setPay close this screen together with the other listed screens.
        FinishActivityList.Companion.add(this);
        EventBus.getDefault().register(this);
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
        mShopId = getIntent().getStringExtra("shopId");

        // An absent preference yields the empty default, so the label then shows only the currency
        // sign.
        mYprice = (String) SPUtils.get(this, "user_fprice", "");
        mTvFprice.setText("可用余额：￥" + mYprice);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("支付订单");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        // Both run once per creation; the WeChat API has to be registered before doWxPay sends a
        // request.
        getPayInfo();
        regWxApi();

    }

    private void getPayInfo() {
        // The non-cancelable dialog blocks the screen until one of the callbacks below dismisses
        // it.
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        LogUtils.e("xwz","id" + mId);
        LogUtils.e("xwz","type" + mType);
        LogUtils.e("xwz","shopId" + mShopId);

        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // may update views directly.
        Observable mObservable = HttpRequest.getHttpInstance().getVipShopOrder(mId, (String) SPUtils.get(this, "user_id", ""), mType,mShopId);

        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("getPayInfo", "onError = " + e.getMessage());
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    LogUtils.E("getPayInfo", jsonObject.toString());
                    // The server message is shown whatever the code, and it is the only way a
                    // failed lookup is reported.
                    ToastUtil.showShort(VipShopPayActivity.this, jsonObject.optString("msg"));
                    // Only a 200 reply fills the price and order number; any other code leaves the
                    // fields and views unchanged.
                    if (jsonObject.optInt("code") == 200) {
                        PayOrderBean payOrderBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), PayOrderBean.class);
                        dataBean = payOrderBean.getData();
                        mPrice = dataBean.getPrice();
                        mOrderNum = dataBean.getOrdernum();

                        // mTvPrice shows the bare price, while mTvPricePay prefixes it with the
                        // yuan sign.
                        mTvPrice.setText(mPrice);
                        mTvPricePay.setText("¥" + mPrice);
                        mTvOrderNum.setText(mOrderNum);
                    }
                    // When JSON parsing or reading the body throws, this is skipped and the
                    // catch blocks dismiss the non-cancelable dialog instead.
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    dialogPlus.dismiss();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    dialogPlus.dismiss();
                }

            }
        });

    }

    /**
     * POSTING delivers the event on whichever thread posted it. The handler sets result code 50
     * and runs the same completion as an Alipay success.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess sucess) {
        Intent intent = new Intent();
        setResult(50, intent);
        setPay();
    }

    private void regWxApi() {
        // The app id passed here is null; registration is left to registerApp on the next line.
        mApi = WXAPIFactory.createWXAPI(this, null);
        //将应用的appId注册到微信
        mApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Handler message codes; only SDK_PAY_FLAG is posted in this class, by doZFBPay.
     */
    private static final int SDK_AUTH_FLAG = 2;

    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Signed order string returned by the pay request for Alipay; doGotoPay stores it just before
     * calling doZFBPay.
     */
    private String mAlSignData;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and sends its result map
     * to mHandler, which handles it on the main thread.
     */
    private void doZFBPay() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipShopPayActivity.this);
                // The second argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(mAlSignData, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Builds the WeChat pay request from the parsed reply of doGotoPay, so mWxDataBean must be set
     * first. sendReq only hands the request to WeChat, and nothing in this method waits for the
     * outcome.
     */
    public void doWxPay() {

        PayReq request = new PayReq();
        request.appId = mWxDataBean.getAppid();
        request.partnerId = mWxDataBean.getPartnerid();
        request.prepayId = mWxDataBean.getPrepayid();
        request.nonceStr = mWxDataBean.getNoncestr();
        // Concatenating with an empty string turns the timestamp into the string field that PayReq
        // expects.
        request.timeStamp = "" + mWxDataBean.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = mWxDataBean.getSign();
        mApi.sendReq(request);
    }

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler uses the
     * main looper and handleMessage can show toasts and finish screens.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the result map from payV2. Status 9000 posts EventMineInfomation,
                // sets result code 50 and runs setPay; any other status only shows a toast.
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
                        Intent intent = new Intent();
                        setResult(50, intent);
                        setPay();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(VipShopPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Either outcome of an authorisation result only shows a toast carrying the auth
                // code; nothing else on the screen changes.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(VipShopPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VipShopPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * All four bound views share this handler, and the binding drops rapid repeat taps before they
     * reach it.
     */
    @OnClick({R.id.ll_pay, R.id.cbx_balance, R.id.cbx_wx, R.id.cbx_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbx_balance:
                // Tapping an icon toggles its own flag. Selecting through changSelecUi also clears
                // the other icons and their flags, so only one method stays selected.
                if (yeSelect == 0) {
                    yeSelect = 1;
                    changSelecUi(mCbxBalance);
                } else {
                    yeSelect = 0;
                    changeNormalSelec(mCbxBalance);
                }
                break;
            case R.id.cbx_wx:
                if (wxSelect == 0) {
                    wxSelect = 1;
                    changSelecUi(mCbxWx);
                } else {
                    wxSelect = 0;
                    changeNormalSelec(mCbxWx);
                }

                break;
            case R.id.cbx_zfb:
                if (zfbSelect == 0) {
                    zfbSelect = 1;
                    changSelecUi(mCbxZfb);

                } else {
                    zfbSelect = 0;
                    changeNormalSelec(mCbxZfb);
                }

                break;
            case R.id.ll_pay:
                // Paying needs a selected method; with none, only a prompt is shown and no request
                // is sent.
                if (yeSelect == 0 && zfbSelect == 0 && wxSelect == 0) {
                    ToastUtil.showShort(this, "请选择支付方式");
                } else {
                    doGotoPay();
                }

                break;
        }
    }

    /**
     * Shows the unselected icon after a deselect tap, using a different drawable from the
     * pay_normal icon that changSelecUi and notifySelect reset to; the caller clears the flag.
     */
    private void changeNormalSelec(ImageView zfb) {
        zfb.setImageDrawable(getResources().getDrawable(R.mipmap.shopping_noselec));

    }

    /**
     * Resets all three icons and flags, then highlights and flags the given one.
     */
    private void changSelecUi(ImageView view) {
        mCbxBalance.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        view.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selec));
        // Flags follow the view's identity: passing mCbxWx gives yeSelect 0, zfbSelect 0 and
        // wxSelect 1.
        yeSelect = view == mCbxBalance ? 1 : 0;
        zfbSelect = view == mCbxZfb ? 1 : 0;
        wxSelect = view == mCbxWx ? 1 : 0;

    }

    /**
     * Clears every icon and flag after a pay reply, so the next payment needs a fresh selection.
     */
    private void notifySelect() {
        mCbxBalance.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));

        yeSelect = 0;
        zfbSelect = 0;
        wxSelect = 0;
    }

    /**
     * Turns the selection into a method code, shows a blocking dialog and asks the server to pay
     * mOrderNum that way; the reply then decides the payment path.
     */
    private void doGotoPay() {
        // Exactly one flag set picks the code, for example wxSelect 1 alone gives mCheckId 2; any
        // other mix gives 0.
        if (zfbSelect == 1 && wxSelect == 0 && yeSelect == 0) {
            mCheckId = 1;
        } else if (zfbSelect == 0 && wxSelect == 1 && yeSelect == 0) {
            mCheckId = 2;
        } else if (zfbSelect == 0 && wxSelect == 0 && yeSelect == 1) {
            mCheckId = 3;
        } else {
            mCheckId = 0;
        }

        LogUtils.e("xwz", ("uid：" + ((String) SPUtils.get(this, "user_id", ""))));
        LogUtils.e("xwz", ("checkId：" + mCheckId));

        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();

        // The user id comes from preferences with an empty default.
        Observable observable = HttpRequest.getHttpInstance().doVipShopPay(((String) SPUtils.get(this, "user_id", "")), mOrderNum, mCheckId);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {

                try {
                    final JSONObject jsonObject = new JSONObject(responseBody.string());
                    LogUtils.E("doPavePay", jsonObject.toString());


                    // A non-200 reply starts no payment and shows nothing, but the dialog and the
                    // selection below are still reset.
                    if (jsonObject.optInt("code") == 200) {
                        // 支付宝支付
                        if (mCheckId == 1) {
                            // For Alipay, the data field is used directly as the signed string
                            // rather than parsed as an object.
                            mAlSignData = jsonObject.optString("data");
                            doZFBPay();
                        } else if (mCheckId == 2) {
                            // For WeChat, the whole reply is parsed so that its data object
                            // supplies the PayReq fields.
                            WXPayBean wxPayBean = GsonUtil.parseJsonWithGson(jsonObject.toString(), WXPayBean.class);
                            mWxDataBean = wxPayBean.getData();
                            doWxPay();

                        }else if(mCheckId == 3){
                            // No client payment step follows for balance. After 1500 ms the server
                            // message is shown and the screen closes with result code 50. The
                            // Handler is created here on the main thread, so run executes there.
                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            ToastUtil.showShort(VipShopPayActivity.this,jsonObject.optString("msg"));
                                            setResult(50, intent);
                                            setPay();
                                        }
                                    }, 1500
                            );

                        }
                    }

                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                    // Reset on every parsed reply, including non-200 ones; onError leaves the
                    // selection as it was.
                    notifySelect();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    dialogPlus.dismiss();
                    notifySelect();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    dialogPlus.dismiss();
                    notifySelect();
                }
            }
        });
    }

    /**
     * Shared completion for all three methods: the Pay message with type ok goes out on RxBus,
     * then finishAll closes the screens registered in FinishActivityList, including this one.
     */
    private void setPay() {
        HashMap map = new HashMap();
        map.put("type", "ok");
        RxBus.getInstance().send("Pay", map);
        FinishActivityList.Companion.finishAll();
    }

}
