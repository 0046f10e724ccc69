package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.main.mvp.ui.activity.ThemeDetailActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Until;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme channel (channelType 3) lists the themes with the float advert and a theme
 * opens its page; a theme column's list shows the column's news, which open their articles, or
 * says it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeNewsListFragmentTest {

    @Test
    public void themeChannelListsThemesWithTheFloatAdvertAndOpensThem() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelNewsListActivity activity = NewsLists.open(NewsLists.channel("专题")).get();
        ThemeNewsListFragment fragment = (ThemeNewsListFragment) activity.getSupportFragmentManager().findFragmentByTag("专题4");
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Until.holds("adapter.getData().size() > 0", () -> adapter.getData().size() > 0);

        assertEquals(Arrays.asList("  城市更新三年行动", "2024-05-01 09:00:00"), NewsLists.texts(NewsLists.row(list, 0)));
        assertEquals(10, adapter.getData().size());
        // the theme list shows the float advert too
        assertNotNull(fragment.getView().findViewById(R.id.ivAdvImg));

        SmartRefreshLayout refresh = fragment.getView().findViewById(com.dravator.base.R.id.refreshLayout);
        NewsListFragmentTest.pullUp(refresh);
        Until.holds("adapter.getData().size() == 11", () -> adapter.getData().size() == 11);

        NewsLists.row(list, 0).performClick();
        Intent theme = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(3001L, theme.getLongExtra("SKIP_ID", 0));
    }

    /**
     * The theme page (ThemeDetailActivity, main-detail) builds one ThemeChannelNewsListFragment per
     * column; here each is built through its newInstance and put into a channel page.
     */
    @Test
    public void themeColumnListsItsNewsOrSaysItHasNone() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelNewsListActivity activity = NewsLists.open(NewsLists.channel("专题")).get();

        // column 30011 of theme 3001 holds 7 news, newest first; one opens its article
        ThemeChannelNewsListFragment column = ThemeChannelNewsListFragment.newInstance(30011);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, column).commitNow();
        RecyclerView list = column.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("NewsListFragmentTest.rows(list).size() > 0", () -> NewsListFragmentTest.rows(list).size() > 0);
        assertEquals(7, NewsListFragmentTest.rows(list).size());
        assertEquals("城市更新观察（1", NewsLists.texts(NewsLists.row(list, 0)).get(0));
        NewsLists.row(list, 0).performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1001, NewsListFragmentTest.skipData(article).getId());

        // column 30022 of theme 3002 holds none: the list says so
        ThemeChannelNewsListFragment empty = ThemeChannelNewsListFragment.newInstance(30022);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, empty).commitNow();
        RecyclerView emptyList = empty.getView().findViewById(com.dravator.base.R.id.recyclerView);
        String noData = app.getString(R.string.no_data);
        Until.holds("the empty column says it has none", () -> emptyList.getAdapter().getItemCount() == 1
                && NewsLists.texts(NewsLists.row(emptyList, 0)).contains(noData));
    }
}
