/*
 * Opens a theme news item the way the app does and checks the theme page it leads to.
 * MainUtils.skip only records an intent under Robolectric, so the test takes that intent from the
 * application's shadow and builds ThemeDetailActivity from it. It waits for the head text, checks
 * the carousel and the two column tabs in order, then waits for the first column's list to fill.
 * The rows helper finds that list through the fragment manager and reads its adapter data.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.fragment.ThemeChannelNewsListFragment;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A theme page, with its head, its carousel and its column tabs with their lists. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    /**
     * Robolectric's application for this test; skip starts the page through it, and its shadow
     * keeps the started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aThemePageShowsItsHeadCarouselAndColumnTabsWithTheirLists() {
        // Clears the backend's state so responses left by an earlier test cannot change this page.
        StandInServer.reset();
        NewsListData news = new NewsListData();
        news.setId(3002);
        news.setObjectId(3002);
        news.setType(6);
        MainUtils.skip(app, news);
        // getNextStartedActivity removes the intent it returns, and setup runs create, start and
        // resume.
        ThemeDetailActivity page = Robolectric.buildActivity(ThemeDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The head loads after setup returns, so the test waits for its title before checking
        // anything else.
        Until.holds("the theme's head", () -> Screen.texts(page.getWindow().getDecorView()).contains("乡村振兴在行动"));
        // Checked without waiting, on the assumption that the summary arrives in the same response
        // as the title.
        assertTrue(Screen.texts(page.getWindow().getDecorView()).contains("乡村振兴在行动专题汇集相关报道。"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.carousel_view_theme_detail).getVisibility());

        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(Arrays.asList("动态", "解读"), Arrays.asList(tabs.getTitleView(0).getText().toString(),
                tabs.getTitleView(1).getText().toString()));
        // rows stays empty until a column fragment has a view and its list has an adapter, so this
        // wait also covers a column that is not yet attached.
        Until.holds("the first column's news", () -> !rows(page).isEmpty());
        // Every row must be a NewsListData, so any other kind of item in the adapter data fails
        // the test.
        for (Object row : rows(page)) {
            assertTrue(row instanceof NewsListData);
        }
    }

    /**
     * Returns the data of the first column fragment whose view and list adapter both exist,
     * skipping fragments without a view, or an empty list if there is none.
     */
    private static List<?> rows(ThemeDetailActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeChannelNewsListFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(com.dravator.base.R.id.recyclerView);
                if (list != null && list.getAdapter() != null) {
                    // The cast expects a BaseQuickAdapter; any other adapter type throws
                    // ClassCastException.
                    return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
                }
            }
        }
        return java.util.Collections.emptyList();
    }
}
