/*
 * Signs a user in, routes to "/live/myList" through ARouter, and builds LiveMyListActivity from
 * the intent that was started. It then pages through that activity's LiveListFragment: the first
 * load must show ten lives, and an explicit onLoadMore must add the remaining two for twelve
 * distinct titles. Clicking the first row must start LiveDetailActivity for result, carrying the
 * live's id and title. Titles are read straight from the list adapter's data.
 */
package com.dravator.live.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.live.R;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.live.mvp.ui.activity.LiveDetailActivity;
import com.dravator.live.mvp.ui.activity.LiveMyListActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "My lives" ("/live/myList") lists the lives page by page; a live opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class LiveListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both resets run before signing in so the list reflects only the server's own data.
        StandInServer.reset();
        AppStateReset.reset();
    }

    @Test
    public void myLivesPageThroughTheListAndOpenALive() {
        AppComponent c = HBaseApplication.getInstance().getAppComponent();
        // The list is per user, so a signed-in user must be stored before the route is opened.
        UserUtils.setUserData(app, new LoginModel(c.repositoryManager(), c.gson(), app)
                .loginByPassword("13800000001", "123456").blockingFirst().getData());
        // Navigating with the application context records a started activity. The test then builds
        // that activity itself from the captured intent.
        ARouter.getInstance().build("/live/myList").navigation(app);
        LiveMyListActivity page = Robolectric.buildActivity(LiveMyListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("我的直播"));
        LiveListFragment fragment = (LiveListFragment) page.getSupportFragmentManager().findFragmentByTag(LiveListFragment.class.getName());
        // Waits for the first page to load; ten rows is the size of a full first page here.
        Until.holds("the first page", () -> titles(fragment).size() == 10);
        assertEquals("城市发布会直播", titles(fragment).get(0));

        // load more: the remaining two lives, no page twice
        fragment.onLoadMore((com.scwang.smartrefresh.layout.api.RefreshLayout) fragment.getView().findViewById(R.id.refreshLayout));
        // onLoadMore is called with the fragment's own refresh layout instead of a scroll gesture.
        // The count is then expected to be exactly twelve.
        Until.holds("the second page", () -> titles(fragment).size() > 10);
        assertEquals(12, titles(fragment).size());
        // A set with as many titles as the list shows that no title appears twice, so no page was
        // appended twice.
        assertEquals(12, new HashSet<>(titles(fragment)).size());

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        Screen.texts(list);
        list.getLayoutManager().findViewByPosition(0).performClick();
        // The detail is started for result from the page, so it is read from the activity's
        // shadow, not the application's.
        Intent detail = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5001L, detail.getLongExtra("SKIP_ID", 0));
        assertEquals("城市发布会直播", detail.getStringExtra("title"));
    }

    private static List<String> titles(LiveListFragment fragment) {
        List<String> out = new ArrayList<>();
        // A missing view or adapter gives an empty list, so the wait above keeps polling instead
        // of throwing.
        RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recyclerView);
        if (list != null && list.getAdapter() != null) {
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                out.add(((LiveListData) o).getTitle());
            }
        }
        return out;
    }
}
