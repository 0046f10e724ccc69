package com.dravator.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.main.mvp.ui.fragment.MessageCenterFragment;
import com.dravator.testsupport.Until;
import com.dravator.user.mvp.ui.common.activity.MessageCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A BaseTitleActivity screen (the message centre) with its title bar
 * hosts a BaseRecyclerViewFragment list that loads its first page from the backend with pull to
 * refresh; a second tap on an item within 300 ms is dropped by the click throttle.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    @Test
    public void messageCentreShowsItsTitleAndListAndThrottlesTaps() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/user/messageCenter").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), started.getComponent().getClassName());

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, started).setup().get();
        assertEquals("消息中心", activity.mTitleBar.getTitle().getText().toString());
        MessageCenterFragment fragment = (MessageCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("/main//fragmentmessageCenter");
        assertNotNull(fragment);
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("the first page of messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        assertTrue(fragment.getView().findViewById(com.dravator.base.R.id.refreshLayout) instanceof SmartRefreshLayout);

        // the second message is a news message: a tap opens the article, a second tap at once does not
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        View item = list.getLayoutManager().findViewByPosition(1);
        item.performClick();
        item.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        Thread.sleep(300);
        item.performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
