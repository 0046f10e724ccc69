/*
 * Logs in, opens the feedback page through its route, and checks first that a submit without a
 * chosen type is refused on the device, then that a submit with the third type row selected
 * appends a record to StandInServer's feedback list. The list size taken before submitting is the
 * index of the new record, whose type, text, phone, user id and nickname are asserted.
 */
package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback (/user/feedback, from the user centre) needs a type and a text; it is stored
 * at the backend with the logged-in user's phone, which the page fills in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackWithATypeAndTextIsStored() {
        UserScreens.loggedIn(app, "13800000001", "123456");
        ARouter.getInstance().build("/user/feedback").navigation(app);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The page fills the phone of the logged-in user into the phone field.
        assertEquals("13800000001", ((EditText) feedback.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("夜间模式下字太暗");
        int stored = StandInServer.state().feedback().size();

        MainLooperWait.idleFor(1000); // the page takes one submit a second, counted from the device's boot
        // no type chosen: refused on the device
        UserScreens.tap(feedback.findViewById(com.dravator.xinhuasdk.R.id.title_right_btn));
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        // Refused before any request, so the stored count is unchanged.
        assertEquals(stored, StandInServer.state().feedback().size());

        RecyclerView types = feedback.findViewById(R.id.recycler_type);
        // A RecyclerView has no child views until it is measured and laid out, so a 720 by 1000
        // layout is forced to make the rows exist.
        types.measure(0, 0);
        types.layout(0, 0, 720, 1000);
        // Child index 2 is the third row, which the backend stores as type 3.
        UserScreens.tap(types.getChildAt(2)); // 使用问题
        UserScreens.tap(feedback.findViewById(com.dravator.xinhuasdk.R.id.title_right_btn));
        Until.holds("the feedback is sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject sent = StandInServer.state().feedback().get(stored);
        assertEquals(3, sent.get("type").getAsInt());
        assertEquals("夜间模式下字太暗", sent.get("detail").getAsString());
        assertEquals("13800000001", sent.get("phone").getAsString());
        // 10001 is the id of the account logged in with 13800000001.
        assertEquals(10001L, sent.get("userId").getAsLong());
        assertFalse(sent.get("nickName").getAsString().isEmpty());
    }
}
