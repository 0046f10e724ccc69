/*
 * Tests the account and security screen against StandInServer: changing the phone through
 * ModifyPhoneActivity, binding a phone for a WeChat-only user through BindPhoneActivity and then
 * unbinding WeChat, changing the password through ModifyPasswordActivity, and cancelling the
 * account through CancelAccountActivity. Sub-screens started for a result are built from the
 * captured intent, and bySmsCode fills them with the code the server logged for the number. Their
 * result code is then passed back to SecurityActivity with receiveResult so it redraws, and
 * backend records are read through user(id).
 */
package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;
import com.dravator.base.util.BaseUtils;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.user.mvp.ui.center.CLoginActivity;
import com.dravator.xinhuasdk.utils.MD5;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and security shows the masked phone and the bound platforms; the
 * phone is changed (or, for a WeChat-only user, bound) and the password changed with SMS codes;
 * cancelling the account removes it at the backend and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePhoneIsChangedWithAnSmsCode() {
        UserScreens.loggedIn(app, "13800000001", "123456");
        SecurityActivity security = openSecurity();
        // The phone is masked by keeping the first three and last four digits: 13800000001 shows
        // as 138****0001.
        Until.holds("the bound phone shows", () -> "138****0001".equals(text(security, R.id.tv_setting_phone)));
        assertEquals("未绑定", text(security, R.id.tv_setting_wechat));

        UserScreens.tap(security.findViewById(R.id.cl_setting_phone));
        ShadowActivity.IntentForResult change = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(ModifyPhoneActivity.class.getName(), change.intent.getComponent().getClassName());
        Activity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, change.intent).setup().get();
        String phone = "13912340001";
        bySmsCode(modify, R.id.et_new_phone, phone, R.id.tv_send_verify_code, R.id.et_verify_code);
        UserScreens.tap(modify.findViewById(R.id.tv_confirm));
        Until.holds("the phone is changed", modify::isFinishing);

        // Passes only the result code back, with no data intent; the screen then shows the new
        // number masked as 139****0001.
        shadowOf(security).receiveResult(change.intent, shadowOf(modify).getResultCode(), null);
        assertEquals("139****0001", text(security, R.id.tv_setting_phone));
        assertEquals(phone, user(10001).get("phone").getAsString());
    }

    /**
     * A user logged in with WeChat has no phone and no password row; binding a phone shows
     * both. Then WeChat shows as bound (no other platform) and is unbound.
     */
    @Test
    public void aWeChatUserBindsAPhoneAndUnbindsWeChat() {
        // Sets up the WeChat account the WeChat login button signs in to; its nickname is what the
        // WeChat row shows later.
        UserScreens.weChatAccount(app, "微信用户", "wx-openid-77");
        logInWithWeChat();
        SecurityActivity security = openSecurity();
        Until.holds("no phone shows", () -> "未绑定".equals(text(security, R.id.tv_setting_phone)));
        // A user without a phone gets neither the password row nor the third-party block.
        assertEquals(View.GONE, security.findViewById(R.id.cl_setting_modify_password).getVisibility());
        assertEquals(View.GONE, security.findViewById(R.id.ll_third_account).getVisibility());

        UserScreens.tap(security.findViewById(R.id.cl_setting_phone));
        ShadowActivity.IntentForResult bind = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        Activity binding = Robolectric.buildActivity(BindPhoneActivity.class, bind.intent).setup().get();
        bySmsCode(binding, R.id.et_new_phone, "13912340077", R.id.tv_send_verify_code, R.id.et_verify_code);
        UserScreens.tap(binding.findViewById(R.id.tv_confirm));
        Until.holds("the phone is bound", binding::isFinishing);

        shadowOf(security).receiveResult(bind.intent, shadowOf(binding).getResultCode(), null);
        assertEquals("139****0077", text(security, R.id.tv_setting_phone));
        assertEquals(View.VISIBLE, security.findViewById(R.id.cl_setting_modify_password).getVisibility());

        // logged in with WeChat again, now a user with a phone: the third-party block shows
        logInWithWeChat();
        SecurityActivity withPhone = openSecurity();
        Until.holds("WeChat shows bound", () -> "微信用户".equals(text(withPhone, R.id.tv_setting_wechat)));
        assertEquals(View.VISIBLE, withPhone.findViewById(R.id.ll_third_account).getVisibility());
        assertEquals("未绑定", text(withPhone, R.id.tv_setting_weibo));
        // Unbinding takes two dialogs: choosing "解除绑定" in the first, then confirming in the
        // second.
        UserScreens.tap(withPhone.findViewById(R.id.cl_setting_wechat));
        Screen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定");
        UserScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.dravator.xinhuasdk.R.id.xinhuasdk_dialog_confirm));
        Until.holds("WeChat unbound", () -> "未绑定".equals(text(withPhone, R.id.tv_setting_wechat)));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() {
        UserScreens.loggedIn(app, "13800000001", "123456");
        SecurityActivity security = openSecurity();
        Until.holds("the bound phone shows", () -> "138****0001".equals(text(security, R.id.tv_setting_phone)));
        UserScreens.tap(security.findViewById(R.id.cl_setting_modify_password));
        Activity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(security).getNextStartedActivityForResult().intent).setup().get();
        // The hint names the full, unmasked phone the code goes to.
        assertEquals("验证码将发送至13800000001", text(modify, R.id.tv_modify_password_hint));
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(modify.findViewById(R.id.tvSendVerficationCode));
        // Waits until the log grows past the baseline; the entry at the baseline index is this
        // request.
        Until.holds("the code is sent", () -> StandInServer.state().smsLog().size() > sent);
        JsonObject sms = StandInServer.state().smsLog().get(sent);
        assertEquals("13800000001", sms.get("phone").getAsString());
        assertEquals(2, sms.get("verifyType").getAsInt());
        ((EditText) modify.findViewById(R.id.etVerficationCode)).setText(sms.get("code").getAsString());
        ((EditText) modify.findViewById(R.id.etPwd)).setText("changed99");
        UserScreens.tap(modify.findViewById(R.id.btnSubmit));
        Until.holds("the password is changed", modify::isFinishing);
        // A successful change finishes the screen with result code 1.
        assertEquals(1, shadowOf(modify).getResultCode());
        assertEquals(MD5.md5("changed99"), user(10001).get("passwordMd5").getAsString());
    }

    @Test
    public void cancellingTheAccountRemovesItAndLogsOut() {
        UserScreens.loggedIn(app, "13800000001", "123456");
        // Taken before cancelling so the test can check afterwards that the server dropped this
        // token.
        String token = BaseUtils.getToken(app);
        SecurityActivity security = openSecurity();
        UserScreens.tap(security.findViewById(R.id.cl_setting_cancel_account));
        Activity cancel = Robolectric.buildActivity(CancelAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        UserScreens.tap(cancel.findViewById(R.id.tv_confirm));
        // Cancelling needs the confirmation dialog; the tap on the page alone only opens it.
        UserScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.dravator.xinhuasdk.R.id.xinhuasdk_dialog_confirm));
        Until.holds("the account is cancelled", cancel::isFinishing);

        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // The security screen closes as well as the cancel page.
        assertTrue(security.isFinishing());
        assertFalse(ARouter.getInstance().navigation(UserService.class).isLogin(app));
        assertNull(StandInServer.state().tokens().get(token));
        // The user's record is gone from the backend as well as its token.
        assertTrue(StandInServer.state().users().stream().noneMatch(u -> u.get("userId").getAsLong() == 10001));
    }

    private void logInWithWeChat() {
        ARouter.getInstance().build("/user/c/login").navigation(app);
        CLoginActivity login = Robolectric.buildActivity(CLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        UserScreens.tap(login.findViewById(R.id.ibtnWXLogin));
        // Login through WeChat finishes the login screen when it succeeds, so finishing marks
        // completion.
        Until.holds("logged in with WeChat", login::isFinishing);
    }

    private SecurityActivity openSecurity() {
        ARouter.getInstance().build("/user/security").navigation(app);
        return Robolectric.buildActivity(SecurityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Types the phone, asks for the code and types the code the backend sent to it. */
    private static void bySmsCode(Activity screen, int phoneField, String phone, int send, int codeField) {
        ((EditText) screen.findViewById(phoneField)).setText(phone);
        UserScreens.tap(screen.findViewById(send));
        // lastSmsCode is null until the server has sent a code to this number, so the wait ends
        // once the code exists.
        Until.holds("the code is sent", () -> StandInServer.state().lastSmsCode(phone) != null);
        ((EditText) screen.findViewById(codeField)).setText(StandInServer.state().lastSmsCode(phone));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject user(long id) {
        // Throws NoSuchElementException when no user has the id, so a removed record fails here.
        return StandInServer.state().users().stream().filter(u -> u.get("userId").getAsLong() == id).findFirst().get();
    }
}
