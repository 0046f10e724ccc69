/*
 * Checks that routing to /user/subscribe starts SubscribeActivity, that its fragment container
 * fills with ten matrix rows, and that the subscribe button answers a click with a toast. Rows are
 * counted inside the container while waiting, then over the whole window so that the title's label
 * is counted too.
 */
package com.dravator.main.mvp.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.main.R;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.user.mvp.ui.common.activity.SubscribeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The subscription page (/user/subscribe) hosts the matrix list, a placeholder. */
@RunWith(RobolectricTestRunner.class)
public class MatrixListFragmentTest {

    @Test
    public void theSubscriptionPageListsTheMatrixPlaceholder() {
        ARouter.getInstance().build("/user/subscribe").navigation(RuntimeEnvironment.getApplication());
        Intent intent = PersonalScreens.started(SubscribeActivity.class);
        assertNotNull(intent);
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        View root = page.findViewById(R.id.fragment_container);
        // Until.holds keeps polling until the count is exactly ten, because the rows appear only
        // after setup has run.
        Until.holds("the matrix list", () -> Collections.frequency(Screen.texts(root), "标题测试") == 10);
        List<String> texts = Screen.texts(page.getWindow().getDecorView());
        // Eleven rather than ten: the ten rows' buttons and the one title label all carry the same
        // text.
        assertEquals("the title and every row's button say 订阅", 11, Collections.frequency(texts, "订阅"));
        assertEquals(10, Collections.frequency(texts, "介绍测试"));

        // The id is looked up on the whole activity, so this clicks the first view with that id
        // that findViewById reaches.
        page.findViewById(R.id.btn_matrix_subscribe).performClick();
        assertEquals("点击", ShadowToast.getTextOfLatestToast());
    }
}
