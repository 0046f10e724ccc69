/*
 * Calls the Retrofit UserService from the app component directly, with no screen, and makes each
 * call synchronous with blockingFirst. The first test shows that a call without a token fails.
 * LoginModel.loginByPassword then stores the token the server issued, and the same service object
 * succeeds for the same user id. A rejected password leaves no token stored.
 */
package com.dravator.xinhuasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.BaseUtils;
import com.dravator.standin.StandInServer;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTTP stack stores the token of a log-in answer and sends it on later calls. */
@RunWith(RobolectricTestRunner.class)
public class HttpTokenTest {
    @Test
    public void loginStoresTheTokenAndLaterCallsCarryIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        UserService service = component.repositoryManager().obtainRetrofitService(UserService.class);

        // Failing before the login shows that the later success depends on the stored token.
        BaseResponse<UserData> anonymous = service.getUserByToken().blockingFirst();
        assertFalse(anonymous.isSuccess());

        LoginModel model = new LoginModel(component.repositoryManager(), component.gson(), app);
        BaseResponse<UserData> login = model.loginByPassword("zhangsan", "123456").blockingFirst();
        assertTrue(login.getMessage(), login.isSuccess());
        String token = BaseUtils.getToken(app);
        // The stored token must be one that StandInServer has issued.
        assertTrue(StandInServer.state().tokens().containsKey(token));

        // This is the same service instance as before the login, so the token is picked up per
        // call and not fixed when the service is built.
        BaseResponse<UserData> me = service.getUserByToken().blockingFirst();
        assertTrue(me.isSuccess());
        assertEquals(login.getData().getUserId(), me.getData().getUserId());
    }

    @Test
    public void aWrongPasswordStoresNoToken() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        LoginModel model = new LoginModel(component.repositoryManager(), component.gson(), app);
        assertFalse(model.loginByPassword("zhangsan", "wrong").blockingFirst().isSuccess());
        // A null token and an empty one both pass as "no token".
        assertEquals("", BaseUtils.getToken(app) == null ? "" : BaseUtils.getToken(app));
    }
}
