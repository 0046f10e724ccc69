/*
 * Opens channels as ChannelNewsListActivity pages through NewsLists and checks the recycler each
 * builds: row order and texts, paging through the SmartRefreshLayout, where each kind of row
 * navigates, and the live channel's sign-in gate. The page's list fragment is found by a tag made
 * of the channel name and a number, such as 推荐1 or 直播3. The static helpers read the adapter's
 * NewsListData, count news rows, find a row by type, pull up for the next page, read SKIP_DATA
 * from a started intent and search a view tree for a RecyclerView. The small-video, theme and
 * video tests in this package reuse rows, rowOfType, pullUp and skipData.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Until;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A channel opened as its own page (ChannelNewsListActivity, as the child
 * channel grids open it) shows the channel list the channel pager builds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    /**
     * Reads the adapter's backing list directly, so it also holds the search, carousel,
     * child-channel and advert entries. The unchecked cast expects a BaseQuickAdapter of
     * NewsListData; another adapter throws ClassCastException, and no adapter at all throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    static List<NewsListData> rows(RecyclerView list) {
        return ((BaseQuickAdapter<NewsListData, ?>) list.getAdapter()).getData();
    }

    /** Rows that are news: no adverts (type 1000), no search, carousel or child channel rows. */
    static int newsCount(RecyclerView list) {
        int n = 0;
        for (NewsListData row : rows(list)) {
            // A row counts only when its type is not 1000 and is below 100: type 3 counts, while
            // 1000 or 120 does not.
            n += row.getType() != 1000 && row.getType() < 100 ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the adapter index of the first row with the given type, scanning from 0. When no row
     * matches, it throws AssertionError and the test fails, rather than returning -1.
     */
    static int rowOfType(RecyclerView list, int type) {
        for (int i = 0; i < rows(list).size(); i++) {
            if (rows(list).get(i).getType() == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Pull up: the refresh layout runs its footer animation, then asks the list for the next page. */
    static void pullUp(SmartRefreshLayout refresh) {
        // The pull starts only from RefreshState.None, so a load-more is not requested while the
        // previous page's load is still in another state.
        MainLooperWait.until("refresh.getState() == RefreshState.None", () -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // Advances the paused main looper by one second of fake time, which lets the footer
        // animation and the page request that follows it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Reads the NewsListData parcelable stored under SKIP_DATA; an intent without extras throws
     * NullPointerException here.
     */
    static NewsListData skipData(Intent intent) {
        return intent.getExtras().getParcelable("SKIP_DATA");
    }

    @Test
    public void channelPageLoadsAdvertsCarouselAndChildChannelsThenPagesToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelData channel = NewsLists.channel("推荐");
        ChannelNewsListActivity activity = NewsLists.open(channel).get();
        assertEquals("推荐", activity.mTitleBar.getTitle().getText().toString());
        // For the 推荐 channel the list fragment's tag is the name followed by 1.
        NewsListFragment fragment = (NewsListFragment) activity.getSupportFragmentManager().findFragmentByTag("推荐1");
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("!rows(list).isEmpty()", () -> !rows(list).isEmpty());

        // search row, carousel, child channels, then the first ten news with the list adverts at
        // their sort places (3 and 7)
        assertEquals(Arrays.asList(app.getString(R.string.search_box_hint)), NewsLists.texts(NewsLists.row(list, 0)));
        assertEquals(Arrays.asList("城市更新观察（1"), NewsLists.texts(NewsLists.row(list, 1)));
        assertEquals(Arrays.asList("本地", "政务"), NewsLists.texts(NewsLists.row(list, 2)));
        // Row 3 is the first news, after the search, carousel and child-channel rows; only its
        // first text is compared.
        assertEquals("绿色出行观察（4", NewsLists.texts(NewsLists.row(list, 3)).get(0));
        assertEquals(Arrays.asList("广告"), NewsLists.texts(NewsLists.row(list, 5)));
        assertEquals(Arrays.asList("信息流广告（三图）"), NewsLists.texts(NewsLists.row(list, 10)));
        // Rows 5 and 10 are the two list adverts. newsCount skips them, so the first page still
        // counts 10 news.
        assertEquals(10, newsCount(list));

        SmartRefreshLayout refresh = fragment.getView().findViewById(com.dravator.base.R.id.refreshLayout);
        // Pages 2 to 4: each pass records the count, pulls up and waits for the count to grow, so
        // a page that adds nothing stalls the wait. With 10 per page, the counts run 10, 20, 30
        // and then 33.
        for (int page = 2; page <= 4; page++) {
            int before = newsCount(list);
            pullUp(refresh);
            Until.holds("newsCount(list) > before", () -> newsCount(list) > before);
        }
        // 33 news in the channel: the fourth page holds 3, and the footer says there is no more
        assertEquals(33, newsCount(list));
        String noMore = app.getString(R.string.no_more_data_news);
        // The footer's own view must show the no_more_data_news text before the extra pull is
        // tried.
        MainLooperWait.until("NewsLists.texts(refresh.getRefreshFooter().getView()).contains(noMore)", () -> NewsLists.texts(refresh.getRefreshFooter().getView()).contains(noMore));
        // A pull after the end must leave the layout at None and the count at 33, so no further
        // rows were added.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(33, newsCount(list));
    }

    /** Rows open their pages; a child channel opens as its own page. */
    @Test
    public void rowsOpenTheirPagesAndAChildChannelItsOwnPage() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelNewsListActivity activity = NewsLists.open(NewsLists.channel("推荐")).get();
        NewsListFragment fragment = (NewsListFragment) activity.getSupportFragmentManager().findFragmentByTag("推荐1");
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("the first page", () -> !rows(list).isEmpty());

        // a news row opens its article; the advert naming news 1002 opens that news, the 4:1
        // advert its link
        NewsLists.row(list, 3).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // straight after that click.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The article intent carries the clicked row's data, so its id must equal row 3's.
        assertEquals(rows(list).get(3).getId(), skipData(detail).getId());
        NewsLists.row(list, 10).performClick();
        assertEquals(1002, skipData(shadowOf(app).getNextStartedActivity()).getId());
        NewsLists.row(list, 5).performClick();
        assertEquals(WebLinkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the carousel's page opens its news
        NewsListData first = (NewsListData) ((com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean)
                rows(list).get(1).getHelpData()).getCarouselList().get(0);
        // Row 1's help data is a CarouselBean, and its first entry is the expected target. The
        // clicked view is the first visible item of the carousel's own RecyclerView, found inside
        // row 1.
        RecyclerView pages = findRecycler(NewsLists.row(list, 1));
        pages.getLayoutManager().findViewByPosition(((androidx.recyclerview.widget.LinearLayoutManager)
                pages.getLayoutManager()).findFirstVisibleItemPosition()).performClick();
        assertEquals(first.getId(), skipData(shadowOf(app).getNextStartedActivity()).getId());

        // a child channel opens as its own page, with its name, its own list and back
        RecyclerView children = NewsLists.row(list, 2).findViewById(R.id.list_item_recycler_view);
        NewsLists.row(children, 0, 400).performClick();
        Intent child = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelNewsListActivity.class.getName(), child.getComponent().getClassName());
        // The child intent is built into a real activity, whose title must be 本地, the first name
        // shown in row 2.
        ChannelNewsListActivity childPage = org.robolectric.Robolectric.buildActivity(ChannelNewsListActivity.class, child).setup().get();
        assertEquals("本地", childPage.mTitleBar.getTitle().getText().toString());
        // The child page's list is taken from its first fragment, since the test does not look it
        // up by tag.
        RecyclerView childList = childPage.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("the child channel's news", () -> newsCount(childList) > 0);
        // The title bar's left button must finish the child page.
        childPage.mTitleBar.getLeftBtn().performClick();
        assertTrue(childPage.isFinishing());
    }

    /** The live channel (channelType 2) is a plain list of live rows (showType 8), which open the live page after sign-in. */
    @Test
    public void liveChannelShowsItsLiveRows() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelNewsListActivity activity = NewsLists.open(NewsLists.channel("直播")).get();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("直播3").getView()
                .findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("the live rows", () -> newsCount(list) > 0);
        // The first row of type 7 is the live row; the test then checks its showType and that its
        // title view shows the data's title.
        int live = rowOfType(list, 7);
        assertEquals(8, rows(list).get(live).getShowType());
        View row = NewsLists.row(list, live);
        assertEquals(rows(list).get(live).getTitle(), ((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
        // No sign-in happens in this test, so the click must start CLoginActivity instead of the
        // live page.
        row.performClick();
        assertEquals(com.dravator.user.mvp.ui.center.CLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A depth-first search that returns the view itself when it is a RecyclerView, otherwise the
     * first match among its children in index order, or null when there is none.
     */
    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
