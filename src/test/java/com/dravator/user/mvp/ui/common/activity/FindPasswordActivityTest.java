/*
 * Enters a phone on FindPasswordActivity, checks that a ten-digit number leaves the next button
 * disabled, and with eleven digits taps it to start YUpdatePasswordActivity with the number in the
 * "phone" extra while the find page finishes. The reset page requests the SMS code on creation,
 * without any tap, so the log size is recorded before the reset page is built. The code read from
 * the server's log and a new password are then submitted, and the stored digest for that phone is
 * compared with MD5 of the password.
 */
package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.user.mvp.ui.youwen.YUpdatePasswordActivity;
import com.dravator.xinhuasdk.utils.MD5;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Find password (/user/findPassword) takes a mobile number and hands it to the y reset
 * page (/user/y/updatePassword), which sends the SMS code as it opens; the code and a new password
 * set it at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Test
    public void findPasswordBySmsCode() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/user/findPassword").navigation(app);
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText phone = find.findViewById(R.id.etPhoneNum);
        phone.setText("1380000000");
        // Ten digits leave btnNext disabled; the eleven-digit number below is used from here on.
        assertFalse(find.findViewById(R.id.btnNext).isEnabled());
        phone.setText("13800000001");
        // Taken before the reset page is built, because that page sends the code as soon as it is
        // set up.
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(find.findViewById(R.id.btnNext));
        Intent toReset = shadowOf(app).getNextStartedActivity();
        assertEquals(YUpdatePasswordActivity.class.getName(), toReset.getComponent().getClassName());
        assertEquals("13800000001", toReset.getStringExtra("phone"));
        // The find page closes itself once it hands the number to the reset page.
        assertTrue(find.isFinishing());

        YUpdatePasswordActivity reset = Robolectric.buildActivity(YUpdatePasswordActivity.class, toReset).setup().get();
        // No send button is tapped; the toast comes from the request made during setup.
        Until.holds("the app answers", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sms = StandInServer.state().smsLog().get(sent);
        assertEquals("13800000001", sms.get("phone").getAsString());
        assertEquals(2, sms.get("verifyType").getAsInt());

        ((EditText) reset.findViewById(R.id.etVerficationCode)).setText(sms.get("code").getAsString());
        ((EditText) reset.findViewById(R.id.etPwd)).setText("found777");
        UserScreens.tap(reset.findViewById(R.id.btnSubmit));
        Until.holds("the app answers", reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The stored digest is checked on the record whose phone is the one that was reset.
        for (JsonObject u : StandInServer.state().users()) {
            if ("13800000001".equals(u.get("phone").getAsString())) {
                assertEquals(MD5.md5("found777"), u.get("passwordMd5").getAsString());
            }
        }
    }
}
