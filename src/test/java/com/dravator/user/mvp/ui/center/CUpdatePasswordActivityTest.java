/*
 * Drives the password reset screen under Robolectric against StandInServer's in-process backend,
 * once from the login page through to a successful login with the new password, and once through
 * the refusals. Before each tap on the send button the tests note the size of the server's SMS
 * log, so the entry at that index is the one the tap produced and its code can be typed back.
 * Replies arrive asynchronously, so toasts and finishing are polled with Until.holds. Backend
 * effects are checked by comparing the stored password digest of the record lisi() finds with MD5
 * of the typed password.
 */
package com.dravator.user.mvp.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.xinhuasdk.utils.MD5;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * "Forgot password" on the login page opens the reset page with the typed phone; an SMS
 * code and a new password reset it at the backend, and the new password then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class CUpdatePasswordActivityTest {
    /**
     * The first test logs in with this number and afterwards expects the user id 10002, which is
     * the record lisi() reads.
     */
    private static final String LISI_PHONE = "13800000002";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void resetFromTheLoginPageSetsAPasswordThatLogsIn() {
        // ARouter only records the start on the test application; the recorded intent is popped
        // and built into a real activity by hand.
        ARouter.getInstance().build("/user/c/login").navigation(app);
        CLoginActivity login = Robolectric.buildActivity(CLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        UserScreens.tap(login.findViewById(R.id.tvAccountLogin));
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(LISI_PHONE);
        UserScreens.tap(login.findViewById(R.id.tvFindPwd));
        // getNextStartedActivity pops the oldest recorded start, so this must run before anything
        // else starts a screen.
        Intent toReset = shadowOf(app).getNextStartedActivity();
        assertEquals(CUpdatePasswordActivity.class.getName(), toReset.getComponent().getClassName());

        CUpdatePasswordActivity reset = Robolectric.buildActivity(CUpdatePasswordActivity.class, toReset).setup().get();
        EditText phone = reset.findViewById(R.id.etPhoneNum);
        assertEquals(LISI_PHONE, phone.getText().toString());
        // Baseline for the log: with 3 entries already present, this tap's entry sits at index 3
        // and the size becomes 4.
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(reset.findViewById(R.id.tvSendVerifyCode));
        Until.holds("the app answers", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent + 1, StandInServer.state().smsLog().size());
        JsonObject sms = StandInServer.state().smsLog().get(sent);
        assertEquals(LISI_PHONE, sms.get("phone").getAsString());
        // The reset page asks for verifyType 2, the same value the other reset and password-change
        // tests expect.
        assertEquals(2, sms.get("verifyType").getAsInt());

        ((EditText) reset.findViewById(R.id.etVerifyCode)).setText(sms.get("code").getAsString());
        ((EditText) reset.findViewById(R.id.etPwd)).setText("newpass88");
        UserScreens.tap(reset.findViewById(R.id.btnSubmit));
        // The reset page finishes only after the backend accepted the code and password, so
        // finishing marks success.
        Until.holds("the app answers", reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps only the MD5 digest, so the expectation is computed the same way.
        assertEquals(MD5.md5("newpass88"), lisi().get("passwordMd5").getAsString());

        // back on the login page, the new password logs in
        ((EditText) login.findViewById(R.id.etVerificationCode)).setText("newpass88");
        UserScreens.tap(login.findViewById(R.id.btnLogin));
        Until.holds("the app answers", login::isFinishing);
        // A successful login finishes with result code 10001.
        assertEquals(10001, shadowOf(login).getResultCode());
        assertEquals(10002L, ARouter.getInstance().navigation(UserService.class).getUserId(app));
    }

    /** A wrong number gets no code; a wrong code or a short password leaves the password as it was. */
    @Test
    public void aWrongPhoneCodeOrPasswordIsRefused() {
        // A seven-digit number is passed in KEY_UPDATE_PASSWORD; the page fills it into the phone
        // field as the first test shows for the login route.
        ARouter.getInstance().build("/user/c/updatePassword").withString("KEY_UPDATE_PASSWORD", "1380000").navigation(app);
        CUpdatePasswordActivity reset = Robolectric.buildActivity(CUpdatePasswordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(reset.findViewById(R.id.tvSendVerifyCode));
        // Refused on the device before any request, so the toast is checked at once and the log
        // size stays unchanged.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StandInServer.state().smsLog().size());

        ((EditText) reset.findViewById(R.id.etPhoneNum)).setText(LISI_PHONE);
        UserScreens.tap(reset.findViewById(R.id.tvSendVerifyCode));
        // Waits on the log growing rather than on a toast, since the next step needs the code
        // itself.
        Until.holds("the app answers", () -> StandInServer.state().smsLog().size() == sent + 1);
        String code = StandInServer.state().lastSmsCode(LISI_PHONE);
        String before = lisi().get("passwordMd5").getAsString();

        EditText codeField = reset.findViewById(R.id.etVerifyCode);
        EditText password = reset.findViewById(R.id.etPwd);
        codeField.setText(code);
        // Four characters are below the six-character minimum, so this is refused on the device
        // without waiting.
        password.setText("abcd");
        UserScreens.tap(reset.findViewById(R.id.btnSubmit));
        assertEquals("请输入6~16位数字或字母组合的密码", ShadowToast.getTextOfLatestToast());

        // Picks a code that cannot match: if the real code is 000000, 111111 is typed, otherwise
        // 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        password.setText("newpass88");
        UserScreens.tap(reset.findViewById(R.id.btnSubmit));
        Until.holds("the app answers", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the page stays open and the stored digest is unchanged.
        assertFalse(reset.isFinishing());
        assertEquals(before, lisi().get("passwordMd5").getAsString());
    }

    /**
     * Scans the backend's users for id 10002 and fails with an AssertionError when it is absent,
     * so a missing record is reported as a test failure rather than a null dereference.
     */
    private static JsonObject lisi() {
        for (JsonObject u : StandInServer.state().users()) {
            if (u.get("userId").getAsLong() == 10002L) {
                return u;
            }
        }
        throw new AssertionError("no user 10002");
    }
}
