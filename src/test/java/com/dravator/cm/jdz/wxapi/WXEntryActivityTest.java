/*
 * Each test builds a WeChat SDK answer and hands it to WXEntryActivity or WXPayEntryActivity
 * through hand. It then checks what reached the rest of the app: text recorded in answers by the
 * PayUtils callback, broadcasts caught into broadcasts by listenFor's receiver, toasts, and the
 * activities started next. Both lists are per-test fields and are cleared between phases, so each
 * assertion sees one handover. The PayUtils callback is static and is removed after each test.
 */
package com.dravator.cm.jdz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;
import com.dravator.main.mvp.MainActivity;
import com.pribevan.xsb_main.PayUtils;
import com.pribevan.xsb_main.UriOpenActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's answers reach the app through its callback screens, handed over as WeChat
 * hands them (an intent sent through the WeChat SDK's own message channel, read back by the SDK):
 * a sign-in code reaches the waiting PayUtils callback, a mini-program payment result and the
 * other answers are broadcast, a message from WeChat opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Text recorded by the PayUtils callback, in call order.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Every intent received for the actions passed to listenFor, in arrival order.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @After
    public void stopWaiting() {
        // PayUtils holds the callback statically, so a callback left set would receive the next
        // test's answers.
        PayUtils.setCallback(null);
    }

    @Test
    public void signInCodeAndMiniProgramResultReachTheirWaiters() {
        PayUtils.setCallback((code, state) -> answers.add(code + "/" + state));
        // The receiver is registered before the handover. The sign-in answer is expected to
        // broadcast CompetitonShare, spelt as the app sends it.
        listenFor("wechatPay", "CompetitonShare");

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "071wxCode";
        auth.state = "jdz_login";
        // With ERR_OK the code and state reach the callback as a single code/state entry, and the
        // screen finishes itself.
        Activity entry = hand(WXEntryActivity.class, auth);
        assertEquals("[071wxCode/jdz_login]", answers.toString());
        assertEquals("[CompetitonShare]", actions());
        assertTrue(entry.isFinishing());

        broadcasts.clear();
        WXLaunchMiniProgram.Resp miniProgram = new WXLaunchMiniProgram.Resp();
        miniProgram.errCode = BaseResp.ErrCode.ERR_OK;
        miniProgram.extMsg = "payment-success";
        // extMsg payment-success is what turns a mini-program answer into the wechatPay broadcast.
        hand(WXEntryActivity.class, miniProgram);
        assertEquals("[wechatPay]", actions());

        // a denied sign-in and a mini-program left without paying reach nobody
        broadcasts.clear();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        denied.code = "never";
        hand(WXEntryActivity.class, denied);
        WXLaunchMiniProgram.Resp left = new WXLaunchMiniProgram.Resp();
        left.errCode = BaseResp.ErrCode.ERR_OK;
        left.extMsg = "payment-cancel";
        hand(WXEntryActivity.class, left);
        // There is still only the one answer from the first sign-in: ERR_AUTH_DENIED does not
        // reach the callback, and payment-cancel sends no broadcast.
        assertEquals(1, answers.size());
        assertEquals("[]", actions());
    }

    @Test
    public void messagesFromWeChatOpenTheirLinkOrTheMainPage() {
        // The url field of the messageExt JSON is the link that gets opened.
        ShowMessageFromWX.Req req = message("{\"url\":\"https://api.example/share/news/12\"}");
        hand(WXEntryActivity.class, req);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UriOpenActivity.class.getName(), open.getComponent().getClassName());
        // UriOpenActivity is started first and itself starts WebLinkActivity, whose config carries
        // the url.
        Robolectric.buildActivity(UriOpenActivity.class, open).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        WebLinkConfigEntity config = (WebLinkConfigEntity) page.getSerializableExtra("BUNDLE_KEY_WEB_CONFIG_MODE");
        assertEquals("https://api.example/share/news/12", config.getWebUrl());

        // a message the app can't read opens the main page (a second message within 1 s is dropped)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // 1100 ms of main-looper time puts this message past the 1000 ms window after the first
        // one. Text that is not JSON then leads to MainActivity.
        hand(WXEntryActivity.class, message("not json"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void paymentResultIsToldAndBroadcast() {
        PayUtils.setCallback((code, state) -> answers.add(code));
        listenFor("afterWXPaySuccess", "afterWXPayFail");

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = "wx201410272009395522657a690389285100";
        Activity pay = hand(WXPayEntryActivity.class, paid);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[afterWXPaySuccess]", actions());
        // ERR_OK is 0. -9 is only the default for a missing extra, so the check fails if errCode
        // is absent.
        assertEquals(0, broadcasts.get(0).getIntExtra("errCode", -9));
        // A success calls the callback twice, the _success entry first.
        assertEquals("[onRespWXPayEntryActivity_success, onRespWXPayEntryActivity]", answers.toString());
        assertTrue(pay.isFinishing());

        broadcasts.clear();
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        failed.errStr = "cancel";
        // ERR_USER_CANCEL counts as a failure: it gives the fail toast and afterWXPayFail, and
        // errStr is passed through in the broadcast.
        hand(WXPayEntryActivity.class, failed);
        assertEquals("微信支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("[afterWXPayFail]", actions());
        assertEquals("cancel", broadcasts.get(0).getStringExtra("errStr"));
    }

    /**
     * WXEntryActivity reads the text in messageExt; the message is built around a
     * WXAppExtendObject.
     */
    private static ShowMessageFromWX.Req message(String messageExt) {
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject());
        message.messageExt = messageExt;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        return req;
    }

    /**
     * Sends the answer to the app's callback screen through the WeChat SDK's message channel, as
     * WeChat does, and starts that screen with the intent.
     */
    private <T extends Activity> Activity hand(Class<T> screen, Object answer) {
        Bundle bundle = new Bundle();
        // Responses and the one request type each write themselves into the bundle with the SDK's
        // toBundle.
        if (answer instanceof BaseResp) {
            ((BaseResp) answer).toBundle(bundle);
        } else {
            ((ShowMessageFromWX.Req) answer).toBundle(bundle);
        }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send reports whether it started the intent; the test stops here if it did not.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen through resume. Idling the main looper then runs the work it
        // posted, such as toasts and broadcast delivery, before the caller asserts.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void listenFor(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Action names in arrival order, in List.toString form, so they compare against literal text
     * such as [wechatPay].
     */
    private String actions() {
        List<String> names = new ArrayList<>();
        for (Intent intent : broadcasts) {
            names.add(intent.getAction());
        }
        return names.toString();
    }
}
