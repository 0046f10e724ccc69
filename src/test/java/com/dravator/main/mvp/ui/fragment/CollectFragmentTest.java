/*
 * Seeds collections through the same model the detail page calls, then walks the collect screen
 * end to end. It checks the type tabs, the first and second page of the all-types list, the filter
 * on the video tab, and that tapping a news row starts the detail activity. Two static helpers
 * find whichever collect list fragment is currently resumed and read its adapter data, so every
 * check follows the tab on screen.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.main.R;
import com.dravator.main.mvp.model.data.NewsDetailModel;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.user.mvp.ui.common.activity.CollectActivity;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的 → 我的收藏 lists the collected news by type, pages, and opens an item. */
@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myCollectionsListByTypePageAndOpen() {
        // collected from their detail pages (the detail page's own call): eleven news, one video
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        NewsDetailModel detail = new NewsDetailModel(component.repositoryManager(), component.gson(), app);
        // The video goes in before the news. With newest first, the twelve collections split ten
        // and two across pages: ids 1011 down to 1002 fill page one, and 1001 and 1029 come on
        // page two.
        detail.collect(1029, 3).blockingFirst();
        for (long id = 1001; id <= 1011; id++) {
            // blockingFirst waits for the model's first emission, so every collect has finished
            // before the page opens and asks for its list.
            assertTrue(detail.collect(id, 1).blockingFirst().isSuccess());
        }

        Intent intent = PersonalScreens.fromUserCentre("我的收藏", CollectActivity.class);
        assertNotNull("我的收藏 opens the collect page", intent);
        CollectActivity page = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        View tabs = page.findViewById(R.id.tabLayout);
        Until.holds("the type tabs", () -> Screen.texts(tabs).containsAll(Arrays.asList("全部", "新闻", "视频")));

        // 全部: the newest collected first, ten a page
        Until.holds("the first page", () -> shownList(page).size() == 10);
        assertEquals(1011, shownList(page).get(0).getId());
        ((RefreshLayout) shownRecycler(page).getParent()).autoLoadMore();
        Until.holds("the second page", () -> shownList(page).size() == 12);

        // 视频 lists the video only
        PersonalScreens.tap(tabs, "视频");
        Until.holds("the video tab", () -> {
            List<NewsListData> videos = shownList(page);
            return videos.size() == 1 && videos.get(0).getId() == 1029;
        });

        // an item opens its detail page
        PersonalScreens.tap(tabs, "新闻");
        Until.holds("the news tab", () -> shownList(page).size() == 10);
        RecyclerView list = shownRecycler(page);
        Screen.texts(list);
        // Child 0 is the first laid-out row, and the list was just shown unscrolled.
        list.getChildAt(0).performClick();
        assertNotNull("an item opens its detail page", PersonalScreens.started(NewsDetailActivity.class));
    }

    /**
     * Searches two levels: the activity's fragments, then each one's child fragments, where the
     * list fragments live. isResumed tells the shown tab's list apart from the others. It returns
     * null when none is resumed yet, such as during a tab switch, so callers poll through Until
     * instead of failing at once.
     */
    static RecyclerView shownRecycler(CollectActivity page) {
        for (Fragment collect : page.getSupportFragmentManager().getFragments()) {
            for (Fragment f : collect.getChildFragmentManager().getFragments()) {
                if (f instanceof CollectNewsListFragment && f.isResumed()) {
                    return f.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<NewsListData> shownList(CollectActivity page) {
        // Waits for both a resumed list and its adapter. It then reads the BaseQuickAdapter's
        // backing data rather than the laid-out rows, so sizes count every loaded item, not only
        // visible ones.
        Until.holds("a shown list", () -> shownRecycler(page) != null && shownRecycler(page).getAdapter() != null);
        return ((BaseQuickAdapter<NewsListData, ?>) shownRecycler(page).getAdapter()).getData();
    }
}
