/*
 * Receives payment results from the payment SDK's IWXAPI and turns them into toasts, PayUtils
 * events and broadcasts. onCreate builds the API object with the app id from
 * OpenPayEmptyActivity.wxAppId and passes it the launch intent. onNewIntent repeats that handling
 * for a reused instance, and the API then calls onReq or onResp on this activity. onResp acts only
 * on pay responses, then finishes the activity.
 */
package com.share.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_main.OpenPayEmptyActivity;
import com.pribevan.xsb_main.PayUtils;

/**
 * 接收微信支付结果，并以 afterWXPaySuccess / afterWXPayFail 广播发出。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("------------WXPayEntryActivity--------->");
        String  appId = OpenPayEmptyActivity.wxAppId;
        // An empty wxAppId falls back to the literal default id string.
        api = WXAPIFactory.createWXAPI(this, TextUtils.isEmpty(appId)?"YOUR_WX_APP_ID":appId, false);
        if (getIntent() != null){
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null) {
            // setIntent keeps getIntent in step with the newest result intent.
            setIntent(intent);
            api.handleIntent(intent, this);
        }
    }
    @Override
    public void onReq(BaseReq req) {
        if (null != req){
            LogUtils.log("----------------onReq----->" + req.getType()+"-->"+req.transaction);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("---------------onResp------>"+resp.getType()+"-->"+ resp.transaction+"--->"+resp.errCode+"--->"+resp.errStr);
        // Other response types are only logged, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {	// 微信支付返回
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The same four SDK fields go into both the success and the failure broadcast.
            bundle.putInt("errCode", resp.errCode);
            bundle.putString("errStr", resp.errStr);
            bundle.putString("transaction", resp.transaction);
            bundle.putString("openId", resp.openId);
            intent.putExtras(bundle);
            // Only errCode 0 counts as success; every other code, whatever its cause, takes the
            // failure path.
            if (resp.errCode == 0) {	// 支付成功
                ToastUtils.show(this, "付款成功");
                PayUtils.notifyPayEvent("onRespWXPayEntryActivity_success", null);
                intent.setAction("afterWXPaySuccess");
                sendBroadcast(intent);
            } else {
                ToastUtils.show(this, "微信支付失败，请重试");
                intent.setAction("afterWXPayFail");
                sendBroadcast(intent);
            }
            // This general event fires for both outcomes, after the success-only event on the
            // success path.
            PayUtils.notifyPayEvent("onRespWXPayEntryActivity", null);
            finish();
        }
    }

}
