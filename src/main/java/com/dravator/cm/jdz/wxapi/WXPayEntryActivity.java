/*
 * Handles WeChat Pay results. onCreate builds an IWXAPI and hands it the launching intent, and
 * onNewIntent does the same for later intents; the SDK then calls onReq or onResp on this
 * activity. A pay response becomes a toast, PayUtils callbacks and a success or failure broadcast
 * carrying the response fields. The activity then finishes.
 */
package com.dravator.cm.jdz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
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
* @Description: 微信支付回调入口
*/
@NBSInstrumented
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    
  
    /**
     * Set in onCreate, which always runs before onNewIntent, so onNewIntent uses it without a null
     * check.
     */
    private IWXAPI wxApi;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
    	LogUtils.log("------------WXPayEntryActivity--------->");
		// The app id is read from a static field on OpenPayEmptyActivity; when that is empty, the
		// fixed string below is used.
		String wxAppID = OpenPayEmptyActivity.appId;
		if (TextUtils.isEmpty(wxAppID))
			wxAppID = "YOUR_WX_APP_ID";
		// The last argument, false, turns off the SDK's signature check.
		wxApi = WXAPIFactory.createWXAPI(this, wxAppID, false);
		if (getIntent()!=null)
        wxApi.handleIntent(getIntent(), this);
        NBSAppInstrumentation.activityCreateEndIns();
	}


    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i,keyEvent);
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent!=null){
			// setIntent keeps getIntent() in step with the latest intent before it is handled.
			setIntent(intent);
			wxApi.handleIntent(intent, this);
		}
	}
    
	@Override
	public void onReq(BaseReq baseReq) {
		// Requests are only logged; nothing else is done with them.
		if (baseReq!=null)
		LogUtils.log("----------------onReq----->"+baseReq.getType()+"-->"+baseReq.transaction);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtils.log("---------------onResp------>"+baseResp.getType()+"-->"+baseResp.transaction+"--->"+baseResp.errCode+"--->"+baseResp.errStr);
		// Other response types are ignored and the activity stays open, since finish() is reached
		// only in this branch.
		if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Both broadcasts carry the same extras: errCode, errStr, transaction and openId.
			bundle.putInt("errCode", baseResp.errCode);
			bundle.putString("errStr", baseResp.errStr);
			bundle.putString("transaction", baseResp.transaction);
			bundle.putString("openId", baseResp.openId);
			intent.putExtras(bundle);
			
				//wxpay success
			if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
				ToastUtils.show(this, "付款成功");
				PayUtils.onCallback("onRespWXPayEntryActivity_success",null);
				intent.setAction("afterWXPaySuccess");
				sendBroadcast(intent);

			}else {
				ToastUtils.show(this, "微信支付失败，请重试");
				intent.setAction("afterWXPayFail");
				sendBroadcast(intent);
			}
			// Runs after either outcome, so on success PayUtils.onCallback is called twice: first
			// with the success tag, then with this one.
			PayUtils.onCallback("onRespWXPayEntryActivity",null);
			finish();
		} 
    }

	@Override
	public void onStop() {
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
