package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.main.mvp.ui.activity.SmallVideoDetailActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Until;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The small-video channel (channelType 8) is a two-column grid under a header with the
 * search row and the carousel; a video opens the swipe pager with the whole list, and what the
 * pager changed comes back into the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoNewsListFragmentTest {

    static NewsListData copyOf(NewsListData data) {
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NewsListData copy = NewsListData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void gridOpensTheSwipePagerAndTakesBackItsChanges() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ChannelNewsListActivity activity = NewsLists.open(NewsLists.channel("小视频")).get();
        SmallVideoNewsListFragment fragment = (SmallVideoNewsListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("小视频6");
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("!NewsListFragmentTest.rows(list).isEmpty()", () -> !NewsListFragmentTest.rows(list).isEmpty());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<NewsListData> rows = NewsListFragmentTest.rows(list);

        // header (search and carousel), then the videos with title and duration
        assertEquals(Arrays.asList(app.getString(com.dravator.main.R.string.search_box_hint), "轮播广告"),
                NewsLists.texts(NewsLists.row(list, 0)));
        assertEquals(Arrays.asList("小视频：城市更新", "00:02"), NewsLists.texts(NewsLists.row(list, 1)));

        // a video opens the pager for a result, with the list, the channel, its place and the page
        NewsLists.row(list, 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SmallVideoDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        Bundle extras = started.intent.getExtras();
        ArrayList<NewsListData> passed = extras.getParcelableArrayList("SKIP_DATA");
        assertEquals(rows.size(), passed.size());
        assertEquals(rows.get(1).getId(), passed.get(1).getId());
        assertEquals(6, extras.getInt("SKIP_ID"));
        assertEquals(1, extras.getInt("SKIP_POSITION"));
        assertEquals(1, extras.getInt("SKIP_PAGE_NUM"));

        // the pager hands back the video praised there (result 1, keyed by list place): it
        // replaces the grid's item
        NewsListData praised = copyOf(rows.get(1));
        praised.setPraiseCount(praised.getPraiseCount() + 1);
        HashMap<Integer, NewsListData> changed = new HashMap<>();
        changed.put(1, praised);
        shadowOf(activity).receiveResult(started.intent, 1,
                new Intent().putExtra(SmallVideoDetailActivity.KEY_CHANGED_NEWS_MAP, changed));
        assertSame(praised, NewsListFragmentTest.rows(list).get(1));

        // an item that no longer sits at its place makes the grid reload from the top
        Thread.sleep(350);
        NewsLists.row(list, 2).performClick();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        HashMap<Integer, NewsListData> moved = new HashMap<>();
        moved.put(1, copyOf(rows.get(2)));
        shadowOf(activity).receiveResult(again, 1,
                new Intent().putExtra(SmallVideoDetailActivity.KEY_CHANGED_NEWS_MAP, moved));
        MainLooperWait.until("the grid reloads its first page", () -> NewsListFragmentTest.rows(list).get(1) != praised
                && NewsListFragmentTest.rows(list).get(1).getId() == praised.getId());
    }
}
