package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.dravator.base.base.BaseResponse;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * PLAT-19's time picker, as the profile's birthday uses it: it opens on the stored date and
 * returns the date chosen on its wheels, which is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        StandInServer.reset();
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // signed in as LoginPresenter does it: the answer's user is kept
        BaseResponse<UserData> login = new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst();
        UserUtils.setUserData(app, login.getData());
    }

    @Test
    public void theBirthdayPickerReturnsTheChosenDate() {
        ARouter.getInstance().build("/user/userInfo").navigation(app);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView birthday = info.findViewById(R.id.tv_birthday);
        assertEquals("1990-01-01", birthday.getText().toString());

        info.findViewById(R.id.cl_birthday).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.year);
        WheelView month = picker.findViewById(R.id.month);
        year.setCurrentItem(year.getCurrentItem() + 2);
        month.setCurrentItem(month.getCurrentItem() + 4);
        picker.findViewById(R.id.tv_confirm).performClick();

        Until.holds("the new birthday shown", () -> "1992-05-01".equals(birthday.getText().toString()));
        assertEquals("1992-05-01", user(10001).get("birthday").getAsString());
    }

    private static JsonObject user(long id) {
        for (JsonObject u : StandInServer.state().users()) {
            if (u.get("userId").getAsLong() == id) {
                return u;
            }
        }
        throw new AssertionError(id);
    }
}
