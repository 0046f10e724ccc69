package com.dravator.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.widget.web.weblink.JsEntity;
import com.dravator.base.widget.web.weblink.JsInterface;
import com.dravator.base.widget.web.weblink.params.BaseJsTokenParam;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.mvp.ui.common.activity.SettingActivity;
import com.dravator.user.mvp.ui.youwen.YLoginActivity;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The UserService provider other modules call answers from the stored user; a
 * web page's token request while logged out opens the login (/user/y/login) and gets the token
 * after it; logging out in the settings clears the token at the app and the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private UserService users;

    @Before
    public void provider() {
        // Looked up by interface, so the test exercises the same provider that other modules get.
        users = ARouter.getInstance().navigation(UserService.class);
    }

    @Test
    public void aWebPageTokenRequestLogsInAndTheProviderAnswersFromTheStoredUser() throws Exception {
        // These are the provider's answers with no user: false, -1, null and its default sex
        // string.
        assertFalse(users.isLogin(app));
        assertEquals(-1L, users.getUserId(app));
        assertNull(users.getUserName(app));
        assertEquals("未知", users.getUserSex(app));

        // Collects what the bridge sends back to the page; it stays empty while nobody is logged
        // in.
        List<JsEntity> answers = new ArrayList<>();
        JsInterface bridge = new JsInterface(app, answers::add);
        bridge.JSCallNative("{\"actionName\":\"GET_TOKEN\"}");
        // The request is not answered; instead the login screen is started, and the shadow
        // application records that start.
        assertTrue(answers.isEmpty());
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(YLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // a number the backend does not know yet: the SMS login creates the user
        String phone = "13912345678";
        // Built from the recorded intent so the login activity sees the extras the bridge put
        // there.
        YLoginActivity login = Robolectric.buildActivity(YLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        // The SMS count is taken before the tap, so the wait ends only on a new SMS and not on one
        // sent earlier.
        int sent = StandInServer.state().smsLog().size();
        UserScreens.tap(login.findViewById(R.id.tvSendVerficationCode));
        Until.holds("the app answers", () -> StandInServer.state().smsLog().size() > sent);
        ((EditText) login.findViewById(R.id.etVerificationCode)).setText(StandInServer.state().lastSmsCode(phone));
        UserScreens.tap(login.findViewById(R.id.btnLogin));
        Until.holds("the app answers", login::isFinishing);
        // The login answers its caller with result code 10001.
        assertEquals(10001, shadowOf(login).getResultCode());

        // The loop keeps the last user with this phone if there are several.
        JsonObject created = null;
        for (JsonObject u : StandInServer.state().users()) {
            if (phone.equals(u.get("phone").getAsString())) {
                created = u;
            }
        }
        assertNotNull(created);
        long id = created.get("userId").getAsLong();
        assertProviderAnswers(id, phone);

        // after a restart the provider reads the user the app stored
        Field memory = UserUtils.class.getDeclaredField("mUserData");
        // The field is private and static: setAccessible opens it, and the null receiver in set()
        // addresses the static field.
        memory.setAccessible(true);
        // Clearing the in-memory copy makes the provider answer from what UserUtils stored.
        memory.set(null, null);
        assertProviderAnswers(id, phone);

        bridge.JSCallNative("{\"actionName\":\"GET_TOKEN\"}");
        // Now that a user is stored, the same request is answered at once with exactly one reply.
        assertEquals(1, answers.size());
        String token = ((BaseJsTokenParam) answers.get(0).getParameters()).getToken();
        // The backend's token table maps the token the page got to the new user's id.
        assertEquals(Long.valueOf(id), StandInServer.state().tokens().get(token));
    }

    @Test
    public void logoutInTheSettingsClearsTheTokenAndTheUser() {
        UserScreens.loggedIn(app, "13800000001", "123456");
        String token = BaseUtils.getToken(app);
        // The token loggedIn left at the app is one the backend knows.
        assertTrue(StandInServer.state().tokens().containsKey(token));

        ARouter.getInstance().build("/user/setting").navigation(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View logout = settings.findViewById(R.id.tv_logout);
        // The logout row shows only while logged in; CLoginActivityTest sees it GONE when logged
        // out.
        assertEquals(View.VISIBLE, logout.getVisibility());
        UserScreens.tap(logout);
        // The tap on logout opens a confirm dialog, which is the latest dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button's id comes from the SDK module's R, not the user module's.
        UserScreens.tap(confirm.findViewById(com.dravator.xinhuasdk.R.id.xinhuasdk_dialog_confirm));
        Until.holds("the app answers", settings::isFinishing);

        assertEquals(10002, shadowOf(settings).getResultCode());
        assertFalse(StandInServer.state().tokens().containsKey(token));
        // After logout the stored token is empty, not null.
        assertTrue(BaseUtils.getToken(app).isEmpty());
        assertFalse(users.isLogin(app));
        assertEquals(-1L, users.getUserId(app));
    }

    /**
     * The expected name is built from the phone's last four digits, 5678 here; the sex is the same
     * default the logged-out provider gave.
     */
    private void assertProviderAnswers(long id, String phone) {
        assertTrue(users.isLogin(app));
        assertEquals(id, users.getUserId(app));
        assertEquals("用户5678", users.getUserName(app));
        assertEquals(phone, users.getUserPhone(app));
        assertEquals("未知", users.getUserSex(app));
        assertTrue(users.isCommonUser(app));
    }
}
