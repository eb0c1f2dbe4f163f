/*
 * Runs the order-payment screen: it loads an order by the "title" extra, lets the user pick one of
 * balance, Alipay or WeChat, and asks the server to pay by that method. Alipay returns signed
 * order data that PayTask settles on a worker thread, with its result passed back through
 * mHandler. WeChat returns prepay fields that doWxPay hands to the WeChat API. Balance pays on the
 * server alone. Each success path either opens MyReleaseFindActivity or calls setPay, depending on
 * the "intentType" extra. The activity registers with EventBus and starts PrestrainService in
 * onCreate, and undoes both in onDestroy.
 */
package com.lanrarex.shopexpert.view;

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
import com.lanrarex.shopexpert.search.SearchModel;
import com.lanrarex.shopexpert.service.PrestrainService;
import com.lanrarex.shopexpert.utils.FinishActivityList;
import com.lanrarex.shopexpert.utils.GsonUtil;
import com.lanrarex.shopexpert.utils.LogUtils;
import com.lanrarex.shopexpert.utils.ProgressDialogUtils;
import com.lanrarex.shopexpert.utils.RxBus;
import com.lanrarex.shopexpert.utils.SPUtils;
import com.lanrarex.shopexpert.view.mine.MyReleaseFindActivity;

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

public class PavePayActivity extends BaseActivity {


    /**
     * Filled in by the ButterKnife binding in onCreate; these views are null before
     * ButterKnife.bind runs.
     */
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
     * Each flag is 0 or 1. Ticking an option clears the others, so at most one is 1; doGotoPay
     * sends mCheckId 0 when none is.
     */
    private int yeSelect = 0;
    private int zfbSelect = 0;
    private int wxSelect = 0;
    /**
     * Payment method sent to the server: 1 Alipay, 2 WeChat, 3 balance, 0 none or an ambiguous
     * selection. onNext in doGotoPay reads it again to choose how to finish the payment.
     */
    private int mCheckId = 0;

    private String mTitle;
    /**
     * Set only when the order request in getPayInfo returns code 200; mPrice and mOrderNum come
     * from it, so both stay null until then.
     */
    private PayOrderBean.DataBean dataBean;
    private String mPrice;
    private String mOrderNum;
    private String mYprice;
    private IWXAPI mApi;
    private WXPayBean.DataBean mWxDataBean;
    private String mAlSignData;
    /**
     * Signed order string from the pay response; doZFBPay must only run after it has been set.
     */
    private String mResult;
    private WXPayBean mWxPayBean;
    private AliPayBean.DataBean mDataBean;
    /**
     * Message.what codes that mHandler switches on; doZFBPay sends SDK_PAY_FLAG with the PayTask
     * result map.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private static final int SDK_AUTH_FLAG = 2;


    public PavePayActivity() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus does not keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        stopHideService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_pay);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view; mTvFprice is used on the next lines.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTitle = getIntent().getStringExtra("title");
        // Balance is read from stored preferences, not from the server, and is shown as stored; it
        // is empty if never saved.
        mYprice = (String) SPUtils.get(this, "user_fprice", "");
        mTvFprice.setText("可用余额：￥" + mYprice);
        // These title-bar views are inherited from BaseActivity.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("支付订单");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        getPayInfo();
        regWxApi();
        startHideService();
    }

    /**
     * Fetches the order for the current user and this title, then shows its price and order
     * number. A blocking, non-cancelable dialog covers the screen until onError or the finally
     * block dismisses it.
     */
    private void getPayInfo() {
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        HttpRequest.getHttpInstance().doGetOrderInfo((String) SPUtils.get(this, "user_id", ""), mTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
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
                    public void onNext(ResponseBody r) {
                        try {
                            JSONObject json = new JSONObject(r.string());
                            LogUtils.E("getPayInfo", json.toString());
                            // The server message is toasted whatever the code is, so failures also
                            // reach the user.
                            ToastUtil.showShort(PavePayActivity.this, json.optString("msg"));
                            if (json.optInt("code") == 200) {
                                PayOrderBean bean = GsonUtil.parseJsonWithGson(json.toString(), PayOrderBean.class);
                                dataBean = bean.getData();
                                SearchModel.DataBean.TypesBean typeBeen = new SearchModel.DataBean.TypesBean();
                                typeBeen.setName("不限");
                                typeBeen.setId(0);
                                mPrice = dataBean.getPrice();
                                mOrderNum = dataBean.getOrdernum();
                                mTvPrice.setText(mPrice);
                                mTvPricePay.setText("¥" + mPrice);
                                mTvOrderNum.setText(mOrderNum);
                            }

                            // On a JSONException or IOException this dismiss is skipped; the
                            // finally block below dismisses the dialog instead.
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                        }

                    }
                });
    }

    /**
     * POSTING delivers on the thread that posted the event. A non-null intentType other than
     * "PostRepost4Activity" does nothing here, while a null one calls setPay.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventPaySucess event) {
        LogUtils.E("GotoPayActivity", " messageEventBus  --- MineFrament 执行 ");
        ToastUtil.showShort(this, "安选购买成功");
        if (getIntent().getStringExtra("intentType") != null) {
            if (getIntent().getStringExtra("intentType").equals("PostRepost4Activity")) {
                Intent replaceIntent = new Intent(this, MyReleaseFindActivity.class);
                replaceIntent.putExtra("intentType", "PostRepost4Activity");
                startActivity(replaceIntent);
                finish();
            }
        } else {
            setPay();
        }


    }

    private void regWxApi() {
        // The WXAPI instance is kept in mApi and is used by doWxPay to send the payment request.
        mApi = WXAPIFactory.createWXAPI(this, null);
        mApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * PayTask.payV2 blocks until the payment UI finishes, so it runs on a new thread. The result
     * map travels to the main thread as an SDK_PAY_FLAG message. The second argument asks the SDK
     * to show its loading UI.
     */
    private void doZFBPay() {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PavePayActivity.this);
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
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.E("GotoPayActivity", "resultStatus" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posted before routing so that listeners can refresh account data even
                        // when this activity finishes right after.
                        EventBus.getDefault().post(new EventMineInfomation());
                        if (getIntent().getStringExtra("intentType") != null) {
                            if (getIntent().getStringExtra("intentType").equals("PostRepost4Activity")) {
                                Intent replaceIntent = new Intent(PavePayActivity.this, MyReleaseFindActivity.class);
                                replaceIntent.putExtra("intentType", "PostRepost4Activity");
                                startActivity(replaceIntent);
                                finish();
                            }
                        } else {
                            setPay();
                        }
                        ToastUtil.showShort(PavePayActivity.this, "安选购买成功");
                    } else {
                        Toast.makeText(PavePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Wraps the result map as an auth result and reports success or failure in a
                // toast; it only shows a message.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PavePayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PavePayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Every field except packageValue comes from mWxDataBean, which doGotoPay sets from the pay
     * response just before calling this. The timestamp is turned into a string because PayReq
     * holds it as text.
     */
    public void doWxPay() {
        PayReq request = new PayReq(); //调起微信支付的方法
        request.appId = mWxDataBean.getAppid(); // 这个是服务器返回的

        request.partnerId = mWxDataBean.getPartnerid();// 这个是服务器返回的
        request.prepayId = mWxDataBean.getPrepayid();
        request.nonceStr = mWxDataBean.getNoncestr();// 后台返回的
        request.timeStamp = mWxDataBean.getTimestamp() + "";
        request.packageValue = "Sign=WXPay";//固定值
        request.sign = mWxDataBean.getSign();// 后台返回的
        mApi.sendReq(request);
    }

    /**
     * Tapping an unticked option first clears all three flags and icons through notifySelect, then
     * ticks that option, so at most one flag is 1. Tapping a ticked option clears only its own
     * flag. Example: tap WeChat, then Alipay: wxSelect 1→0 and zfbSelect 0→1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbx_balance:
                if (yeSelect == 0) {
                    notifySelect();
                    yeSelect = 1;
                    changSelecUi(mCbxBalance);
                } else {
                    yeSelect = 0;
                    changeNormalSelec(mCbxBalance);
                }
                break;
            case R.id.cbx_zfb:
                if (zfbSelect == 0) {
                    notifySelect();
                    zfbSelect = 1;
                    changSelecUi(mCbxZfb);
                } else {
                    zfbSelect = 0;
                    changeNormalSelec(mCbxZfb);
                }
                break;
            case R.id.cbx_wx:
                if (wxSelect == 0) {
                    notifySelect();
                    wxSelect = 1;
                    changSelecUi(mCbxWx);
                } else {
                    wxSelect = 0;
                    changeNormalSelec(mCbxWx);
                }
                break;
            case R.id.ll_pay:
                doGotoPay();
                break;
        }
    }

    /**
     * Uses a different icon, shopping_noselec, from the pay_normal icon that notifySelect and
     * changSelecUi use for unselected options.
     */
    private void changeNormalSelec(ImageView view) {
        view.setImageDrawable(getResources().getDrawable(R.mipmap.shopping_noselec));
    }

    /**
     * Resets all three icons before highlighting the tapped one; it does not change the flags.
     */
    private void changSelecUi(ImageView view) {
        mCbxBalance.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxWx.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        mCbxZfb.setImageDrawable(getResources().getDrawable(R.mipmap.pay_normal));
        view.setImageDrawable(getResources().getDrawable(R.mipmap.pay_selec));
    }

    /**
     * Resets both the icons and the flags; doGotoPay's response calls it so that every attempt
     * starts with nothing selected.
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
     * Maps the exactly-one-ticked selection to a method code. Example: only wxSelect 1 gives
     * mCheckId 2, and no tick gives 0, which is still sent to the server. mOrderNum is null if
     * getPayInfo has not succeeded.
     */
    private void doGotoPay() {
        if (zfbSelect == 1 && wxSelect == 0 && yeSelect == 0) {
            mCheckId = 1;
        } else if (zfbSelect == 0 && wxSelect == 1 && yeSelect == 0) {
            mCheckId = 2;
        } else if (zfbSelect == 0 && wxSelect == 0 && yeSelect == 1) {
            mCheckId = 3;
        } else {
            mCheckId = 0;
        }
        LogUtils.e("xwz", "num：" + mOrderNum);
        LogUtils.e("xwz", "checkId：" + mCheckId);
        final Dialog dialogPlus = ProgressDialogUtils.createLoadingDialog(this, "");
        dialogPlus.setCancelable(false);
        dialogPlus.show();
        HttpRequest.getHttpInstance().doPavePay((String) SPUtils.get(this, "user_id", ""), mTitle, mOrderNum, mCheckId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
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
                    public void onNext(ResponseBody r) {
                        try {
                            JSONObject json = new JSONObject(r.string());
                            LogUtils.E("doPavePay", json.toString());
                            // On success, each method code takes its own path: Alipay receives the
                            // signed string in "data", WeChat parses the whole body as WXPayBean,
                            // and balance needs no client step.
                            if (json.optInt("code") == 200) {
                                if (mCheckId == 1) {
                                    mAlSignData = json.optString("data");
                                    doZFBPay();
                                } else if (mCheckId == 2) {
                                    WXPayBean bean = GsonUtil.parseJsonWithGson(json.toString(), WXPayBean.class);
                                    mWxDataBean = bean.getData();
                                    doWxPay();
                                } else if (mCheckId == 3) {
                                    // This Handler is created on the main thread because of
                                    // observeOn, so the delayed success routing runs 1500 ms later
                                    // on the UI thread. Here, unlike messageEventBus, a
                                    // non-matching intentType also calls setPay.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(PavePayActivity.this, "安选购买成功");
                                            if (getIntent().getStringExtra("intentType") != null) {
                                                if (getIntent().getStringExtra("intentType").equals("PostRepost4Activity")) {
                                                    Intent replaceIntent = new Intent(PavePayActivity.this, MyReleaseFindActivity.class);
                                                    replaceIntent.putExtra("intentType", "PostRepost4Activity");
                                                    startActivity(replaceIntent);
                                                    finish();
                                                } else {
                                                    setPay();
                                                }
                                            } else {
                                                setPay();
                                            }

                                        }
                                    }, 1500);
                                }
                            } else {
                                // Only balance failures show the server message; Alipay and WeChat
                                // failures close the dialog silently.
                                if (mCheckId == 3) {
                                    ToastUtil.showShort(PavePayActivity.this, json.optString("msg"));
                                }
                            }

                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                            // Runs before the SDK payment finishes, so the selection resets as
                            // soon as the server replies.
                            notifySelect();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (dialogPlus != null && dialogPlus.isShowing()) {
                                dialogPlus.dismiss();
                            }
                            notifySelect();
                        }

                    }
                });

    }


    /**
     * Runs for the activity's lifetime, stopped in onDestroy.
     */
    private void startHideService() {
        startService(new Intent(this, PrestrainService.class));
    }


    private void stopHideService() {
        stopService(new Intent(this, PrestrainService.class));
    }



    /**
     * Sends a "Pay" event with type "ok" over RxBus, then finishes every activity tracked by
     * FinishActivityList, which is expected to close this screen too.
     */
    private void setPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "ok");
        RxBus.getInstance().send("Pay", map);
        FinishActivityList.Companion.finishAll();
    }

}
