package com.dravator.cm.jdz.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import cn.torvavel.news.listen.ClickTracker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvivan.base.pugin.PluginManager;
import com.lorvivan.base.pugin.imp.DJChannelPlugin;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.dravator.cm.jdz.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_main.PayUtils;
import com.pribevan.xsb_main.UriOpenActivity;

/**
 * @Description: 微信回调入口。
 */
@NBSInstrumented
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

	public static final String URL_KEY = "url";

	/**
	 * Called only from the SENDAUTH branch, passing the authorization code and state to
	 * PayUtils.onCallback.
	 */
	private void notifyPayResult(String code, String state) {
		PayUtils.onCallback(code, state);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		NBSGestureInstrument.dispatchTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		LogUtils.log("------------WXEntryActivity----onCreate----->");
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
	}

	@Override
	public void onReq(final BaseReq baseReq) {
		LogUtils.log("------------WXEntryActivity----onReq----->" + baseReq.getType() + "-->" + baseReq.transaction);
		// 防连点操作
		if(ClickTracker.isFastClick())return;
		int type = baseReq.getType();

		try {
			switch (type) {
				// 微信拉起应用并携带消息
				case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:// 4
					if(baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
						String ext = ((ShowMessageFromWX.Req) baseReq).message.messageExt;

						if (ext!=null){
							JSONObject jsonObject;
							String url = null;
							// Non-JSON text, or any failure during the jump, throws into the catch
							// below, which retries the text as a link.
							jsonObject = JSON.parseObject(ext);
							url = jsonObject.getString("url");
							UriOpenActivity.jump(url, this, null);
						}
					}

					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.fillInStackTrace();
			// messageExt 不是 JSON 时按 tt://ttnews/ 链接处理
			try {
				// The cast holds because exceptions can only come from inside the
				// instanceof-guarded branch above.
				String ext = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
				if (ext != null && ext.contains("tt://ttnews/")) {
					Uri uri = Uri.parse(ext);
					String path = uri.getPath();
					String id = uri.getQueryParameter("id");
					if (path != null && path.contains("WQJxhDetailViewController") && id != null) {
						// A non-numeric id makes parseInt throw, and the ignored catch turns that
						// into the main-screen jump.
						PluginManager.getPlugin(DJChannelPlugin.class).openDetail(this, Integer.parseInt(id));
					} else {
						JumpUtils.activityJump(this, uri.getQueryParameter("url"));
					}
					// Returns early so the main-screen jump below is skipped.
					super.onReq(baseReq);
					return;
				}
			} catch (Exception ignored) {
			}
			// 无法处理时跳转到主页面
			JumpUtils.activityJump(this, R.string.main_activity_path);
		}
		super.onReq(baseReq);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LogUtils.log("------------WXEntryActivity---onResp------>" + baseResp.getType() + "-->" + baseResp.transaction + "--->" + baseResp.errCode + "--->" + baseResp.errStr);
		// errCode 为 0 表示成功
		if (baseResp.errCode== BaseResp.ErrCode.ERR_OK){

			int type = baseResp.getType();
			switch (type) {
				case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
					WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
					String extraData = launchMiniProResp.extMsg;

					// Only this exact extMsg triggers the wechatPay broadcast; other mini-program
					// results send nothing.
					if("payment-success".equals(extraData)){
						Intent intent = new Intent();
						intent.setAction("wechatPay");
						sendBroadcast(intent);

					}

					break;

				case ConstantsAPI.COMMAND_SENDAUTH:
					if (baseResp instanceof SendAuth.Resp) {
						SendAuth.Resp resp = (SendAuth.Resp) baseResp;
						notifyPayResult(resp.code, resp.state);
					}
					break;
			}
			// Every successful response except a mini-program launch, SENDAUTH included, also
			// sends the CompetitonShare broadcast.
			if (type != ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
				Intent intent = new Intent();
				intent.setAction("CompetitonShare");
				sendBroadcast(intent);
			}

		}
		super.onResp(baseResp);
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
