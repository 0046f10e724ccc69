/*
 * Drives the user centre's 消息中心 entry twice. Logged out, the tap must start CLoginActivity. After
 * UserScreens.loggedIn signs in with a test number and password, the same centre view is tapped
 * again and must start MessageCenterActivity. That intent builds the activity, whose recycler must
 * reach 10 items, then 14 after one load-more on its refresh layout. Tapping the first two list
 * children then shows that the first starts no NewsDetailActivity and the second does.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.mvp.ui.center.CLoginActivity;
import com.dravator.user.mvp.ui.common.activity.MessageCenterActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的 → 消息中心 asks for login first, then lists the pushes, pages, and opens a news push. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {
    /**
     * The application context, used only for the login helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMessageCentreAsksForLoginThenListsPagesAndOpensANewsPush() {
        View centre = PersonalScreens.userCentre();
        PersonalScreens.tap(centre, "消息中心");
        assertNotNull("logged out: the login page opens", PersonalScreens.started(CLoginActivity.class));

        // the user logs in there (LoginPresenter's steps) and taps again
        assertNotNull(UserScreens.loggedIn(app, "13800000001", "123456"));
        // The centre view from before the login is reused, so the main looper runs for a second
        // between signing in and the second tap.
        MainLooperWait.idleFor(1000);
        PersonalScreens.tap(centre, "消息中心");
        Intent intent = PersonalScreens.started(MessageCenterActivity.class);
        assertNotNull("logged in: the message centre opens", intent);

        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first page holds 10 pushes; the later wait for 14 means one load-more adds 4, for 10
        // + 4 = 14.
        Until.holds("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(Screen.texts(list).contains("推送：城市更新观察（1）"));
        ((RefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        Until.holds("the second page", () -> list.getAdapter().getItemCount() == 14);

        // a link push (type 4) opens nothing; a news push (type 3) opens the news item
        Screen.texts(list);
        UserScreens.tap(list.getChildAt(0));
        // assertNull requires that the link-push tap left no NewsDetailActivity intent behind.
        assertNull(PersonalScreens.started(NewsDetailActivity.class));
        UserScreens.tap(list.getChildAt(1));
        Intent news = PersonalScreens.started(NewsDetailActivity.class);
        assertNotNull("the news push opens its item", news);
    }
}
