/*
 * Passes each intent WeChat delivers, whether at launch or to the already open screen, to the SDK
 * handle that onCreate builds. The SDK calls back onResp, which turns a pay result into either an
 * event or a toast. onResp calls finish() on every path, so the screen never stays open after a
 * response.
 */
package com.lanrarex.shopexpert.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrarex.location.ToastUtil;
import com.lanrarex.shopexpert.event.EventPaySucess;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the answer to a payment. A paid order (errCode 0) is posted as
 * EventPaySucess to the pay screen waiting for it; then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mApi is only assigned here, and onNewIntent uses it, so it relies on onCreate having run
        // first.
        mApi = WXAPIFactory.createWXAPI(this, Global.APP_ID_WX);
        // If the SDK does not accept the launching intent, the screen closes at once instead of
        // waiting for a callback.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest delivery rather than the launching
        // intent.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.E("WXPayEntryActivity", "errCode = " + resp.errCode);
        // Responses of any other type skip result handling but still reach finish() below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventPaySucess());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShort(this, "支付已取消");
            } else {
                ToastUtil.showShort(this, "支付失败");
            }
        }
        finish();
    }
}
