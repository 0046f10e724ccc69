/*
 * Praises news 1001 through 1011 through NewsDetailModel, built from the app component's
 * repository manager and Gson. It then opens 我的点赞 from the user centre and builds PraiseActivity
 * from the resulting intent. The list must show 10 items led by 1011, then 11 after one load-more,
 * and tapping the first child must start NewsDetailActivity.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.main.R;
import com.dravator.main.mvp.model.data.NewsDetailModel;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.user.mvp.ui.common.activity.PraiseActivity;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的 → 我的点赞 lists the praised news, pages, and opens an item. */
@RunWith(RobolectricTestRunner.class)
public class PraiseNewsListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myPraisedNewsListPageAndOpen() {
        // praised on their detail pages (the detail page's own call)
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        NewsDetailModel detail = new NewsDetailModel(component.repositoryManager(), component.gson(), app);
        // Eleven ids, 1001 to 1011 inclusive: one full page of 10 plus one more, which the sizes
        // 10 and 11 below rely on. Praising in ascending order makes 1011 the newest, which the
        // ordering check expects first.
        for (long id = 1001; id <= 1011; id++) {
            // blockingFirst waits on this thread for the call's first emitted result, and each
            // praise must report success.
            assertTrue(detail.praise(false, id, 1).blockingFirst().isSuccess());
        }

        Intent intent = PersonalScreens.fromUserCentre("我的点赞", PraiseActivity.class);
        assertNotNull("我的点赞 opens the praise page", intent);
        PraiseActivity page = Robolectric.buildActivity(PraiseActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Until.holds("the first page", () -> praised(list).size() == 10);
        assertEquals("newest first", 1011, praised(list).get(0).getId());
        ((RefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        Until.holds("the second page", () -> praised(list).size() == 11);

        Screen.texts(list);
        list.getChildAt(0).performClick();
        assertNotNull("an item opens its detail page", PersonalScreens.started(NewsDetailActivity.class));
    }

    /**
     * Returns an empty list until an adapter is attached, so the size checks can run before the
     * page has one instead of throwing.
     */
    @SuppressWarnings("unchecked")
    private static List<NewsListData> praised(RecyclerView list) {
        return list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((BaseQuickAdapter<NewsListData, ?>) list.getAdapter()).getData();
    }
}
