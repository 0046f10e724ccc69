package com.dravator.user.mvp.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;
import com.dravator.base.util.BaseUtils;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.ui.common.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen (/user/c/login) logs in with an SMS code or a password
 * against the backend, stores the token and the user and answers its caller with 10001; wrong
 * input is refused with the app's or the server's message; a failed third-party sign-in logs
 * nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class CLoginActivityTest {
    private static final String ZHANGSAN_PHONE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smsLoginFromSettingsStoresTheUserAndAnswersTheCaller() {
        // logged out, "account and security" in the settings asks for a login first (request 2)
        ARouter.getInstance().build("/user/setting").navigation(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View logout = settings.findViewById(R.id.tv_logout);
        // While logged out, the logout row is GONE.
        assertEquals(View.GONE, logout.getVisibility());
        // Tapping the account and security row while logged out starts the login for a result
        // instead of opening the row's page.
        UserScreens.tap(settings.findViewById(R.id.cl_setting_phone_and_password));
        ShadowActivity.IntentForResult toLogin = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(2, toLogin.requestCode);

        CLoginActivity login = Robolectric.buildActivity(CLoginActivity.class, toLogin.intent).setup().get();
        String code = requestCode(login, ZHANGSAN_PHONE);
        assertEquals(1, StandInServer.state().smsLog().get(StandInServer.state().smsLog().size() - 1)
                .get("verifyType").getAsInt());
        ((EditText) login.findViewById(R.id.etVerificationCode)).setText(code);
        UserScreens.tap(login.findViewById(R.id.btnLogin));
        Until.holds("the app answers", login::isFinishing);

        assertEquals(10001, shadowOf(login).getResultCode());
        String token = BaseUtils.getToken(app);
        // The token the app stored maps to user id 10001 at the backend.
        assertEquals(Long.valueOf(10001L), StandInServer.state().tokens().get(token));
        UserService users = ARouter.getInstance().navigation(UserService.class);
        assertTrue(users.isLogin(app));
        assertEquals("张三", users.getUserName(app));

        // the settings get the answer: the logout row shows and 10001 goes on to their caller
        shadowOf(settings).receiveResult(toLogin.intent, 10001, null);
        // It is the same view object found earlier, now shown because the settings screen handled
        // the result.
        assertEquals(View.VISIBLE, logout.getVisibility());
        // The settings screen passes 10001 on as its own result.
        assertEquals(10001, shadowOf(settings).getResultCode());
    }

    @Test
    public void anEmptyPhoneAndAWrongCodeAreRefused() {
        CLoginActivity login = openLogin();
        // The count is taken before the tap; with the phone field empty the app shows its message
        // and sends nothing, so no wait is needed.
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(login.findViewById(R.id.tvSendVerficationCode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StandInServer.state().smsLog().size());

        String code = requestCode(login, ZHANGSAN_PHONE);
        // Picks a code that differs from the issued one: if the backend issued 000000 the test
        // sends 111111, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.etVerificationCode)).setText(wrong);
        UserScreens.tap(login.findViewById(R.id.btnLogin));
        // The refusal is the server's message, so the test waits for the reply.
        Until.holds("the app answers", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After a failure the button takes taps again, so the user can retry.
        assertTrue(login.findViewById(R.id.btnLogin).isClickable());
        assertFalse(UserUtils.isLogin(app));
    }

    @Test
    public void passwordLoginLogsInAndAWrongPasswordIsRefused() {
        CLoginActivity login = openLogin();
        // Switches to password mode, which shows the find-password link and hides the send-code
        // link.
        UserScreens.tap(login.findViewById(R.id.tvAccountLogin));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvFindPwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tvSendVerficationCode).getVisibility());
        EditText account = login.findViewById(R.id.etPhoneNum);
        // In password mode the verification code field holds the password.
        EditText password = login.findViewById(R.id.etVerificationCode);
        View button = login.findViewById(R.id.btnLogin);

        account.setText(ZHANGSAN_PHONE);
        password.setText("654321");
        UserScreens.tap(button);
        // A wrong password is refused with the server's message and the screen stays open.
        Until.holds("the app answers", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(button.isClickable());

        // Retries with the right password on the same screen, so a refusal leaves the screen
        // usable.
        password.setText("123456");
        UserScreens.tap(button);
        Until.holds("the app answers", login::isFinishing);
        assertEquals(10001, shadowOf(login).getResultCode());
        // The login stores a token that the backend maps to this account's user id.
        assertEquals(Long.valueOf(10001L), StandInServer.state().tokens().get(BaseUtils.getToken(app)));
        assertEquals(10001L, ARouter.getInstance().navigation(UserService.class).getUserId(app));
    }

    /**
     * Password mode: the button takes 4 to 20 characters, but a password under 6 never leaves the
     * device; an email account is sent to the server like a phone number.
     */
    @Test
    public void passwordModeChecksThePasswordOnTheDeviceAndSendsEmailAccounts() {
        CLoginActivity login = openLogin();
        UserScreens.tap(login.findViewById(R.id.tvAccountLogin));
        EditText account = login.findViewById(R.id.etPhoneNum);
        EditText password = login.findViewById(R.id.etVerificationCode);
        View button = login.findViewById(R.id.btnLogin);

        account.setText(ZHANGSAN_PHONE);
        password.setText("123");
        // With three characters the button stays disabled; four enables it.
        assertFalse(button.isEnabled());
        password.setText("1234");
        UserScreens.tap(button);
        // A four-character password is refused on the device; the message is already there without
        // waiting, since no request was made.
        assertEquals("请输入6~16位数字或字母组合的密码", ShadowToast.getTextOfLatestToast());

        // An email address is used as the account in place of a phone.
        account.setText("zhangsan@example.com");
        password.setText("123456");
        UserScreens.tap(button);
        // The server answers and refuses the request, so it was sent.
        Until.holds("the app answers", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    /**
     * WeChat signs in with the account its client holds on the device; a new
     * user without a phone goes on to bind one (the login answers its caller with RESULT_CANCELED),
     * and the bound phone is stored at the backend and in the user the app keeps.
     */
    @Test
    public void aWeChatSignInWithoutAPhoneBindsOne() {
        // Installs the client package and adds an account whose user data holds the openid.
        UserScreens.weChatAccount(app, "微信用户王五", "wx-openid-55");
        CLoginActivity login = openLogin();
        UserScreens.tap(login.findViewById(R.id.ibtnWXLogin));
        // The bind screen starts only after the backend replies, so the test polls for it.
        Intent toBind = waitForNextStarted();
        assertEquals(CBindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        // The user is already stored under the account's name before any phone is bound.
        assertEquals("微信用户王五", ARouter.getInstance().navigation(UserService.class).getUserName(app));

        CBindPhoneActivity bind = Robolectric.buildActivity(CBindPhoneActivity.class, toBind).setup().get();
        String phone = "13912340055";
        ((EditText) bind.findViewById(R.id.etNewPhone)).setText(phone);
        UserScreens.tap(bind.findViewById(R.id.tvGetVertifyCode));
        Until.holds("the code is sent", () -> StandInServer.state().lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.etVertifyCode)).setText(StandInServer.state().lastSmsCode(phone));
        UserScreens.tap(bind.findViewById(R.id.btnConfirm));
        Until.holds("the phone is bound", bind::isFinishing);
        // The bind screen answers with result code 3.
        assertEquals(3, shadowOf(bind).getResultCode());
        assertEquals(phone, ARouter.getInstance().navigation(UserService.class).getUserPhone(app));
        long id = ARouter.getInstance().navigation(UserService.class).getUserId(app);
        // Finds the backend user by the id the app stores; get() throws if no user has that id.
        assertEquals(phone, StandInServer.state().users().stream()
                .filter(u -> u.get("userId").getAsLong() == id).findFirst().get().get("phone").getAsString());
    }

    /**
     * The WeChat sign-in's error paths: with no client app the button is dimmed and a tap does nothing; with
     * the client but no account signed in there, the failure shows and nobody is logged in.
     */
    @Test
    public void aThirdPartySignInWithNoClientOrNoAccountLogsNobodyIn() {
        CLoginActivity login = openLogin();
        View weChat = login.findViewById(R.id.ibtnWXLogin);
        // The background's alpha is 102 out of 255 while no client is installed.
        assertEquals(102, weChat.getBackground().getAlpha());
        UserScreens.tap(weChat);
        // No dialog opens, so the tap started no sign-in.
        assertNull(ShadowDialog.getLatestDialog());

        UserScreens.installClient(app, "com.tencent.mm");
        UserScreens.tap(weChat);
        // With the client installed, the tap opens a progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        Until.holds("the failure shows", () -> "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is closed once the failure shows.
        assertFalse(progress.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin(app));
    }

    private Intent waitForNextStarted() {
        // A one-element array lets the lambda keep the intent; getNextStartedActivity removes the
        // start it returns, so the first non-null one must be kept.
        Intent[] next = new Intent[1];
        Until.holds("a screen is opened", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private CLoginActivity openLogin() {
        // ARouter starts the activity through the application, whose shadow records the intent.
        ARouter.getInstance().build("/user/c/login").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CLoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist and are ready for taps.
        return Robolectric.buildActivity(CLoginActivity.class, intent).setup().get();
    }

    /** Types the phone, taps "get code" and reads the code the backend issued. */
    private static String requestCode(CLoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        // The count before the tap lets the next check require exactly one new SMS.
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(login.findViewById(R.id.tvSendVerficationCode));
        // Waits for the toast that confirms the code was sent.
        Until.holds("the app answers", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent + 1, StandInServer.state().smsLog().size());
        return StandInServer.state().lastSmsCode(phone);
    }
}
