// Stand-in for Umeng U-Share 7.x (com.umeng.socialize, not served by any registry here): only the members this app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Base of the app's WXEntryActivity: hands the launching intent to the WeChat SDK, which calls
 * onReq / onResp; both finish the activity. An intent that is not from WeChat finishes it
 * at once.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(),
                PlatformConfig.getAppId(SHARE_MEDIA.WEIXIN), false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        boolean handled = false;
        if (intent != null && mWxApi != null) {
            try {
                handled = mWxApi.handleIntent(intent, this);
            } catch (RuntimeException e) {
                handled = false;
            }
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
