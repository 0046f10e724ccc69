package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.ui.activity.AudioDetailActivity;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Until;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The audio list. Nothing in the app builds it (channelType 6 gets the plain list), so it
 * is built through its own newInstance and put into the channel page of the audio channel: its
 * audio items show cover, title, summary and listen count, open the audio page, and the list pages
 * to its end with the audio "no more" text.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioNewsListFragmentTest {

    @Test
    public void audioListShowsItsItemsPagesToTheEndAndOpensThem() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelData channel = NewsLists.channel("音频");
        ChannelNewsListActivity activity = NewsLists.open(channel).get();
        AudioNewsListFragment fragment = AudioNewsListFragment.newInstance(channel);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("NewsListFragmentTest.newsCount(list) > 0", () -> NewsListFragmentTest.newsCount(list) > 0);

        int first = NewsListFragmentTest.rowOfType(list, 4);
        assertEquals(Arrays.asList("音频：城市更新播", "音频：城市更新播报（1）。本条为测试数据的摘要。", "171"),
                NewsLists.texts(NewsLists.row(list, first)));

        NewsLists.row(list, first).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1041, NewsListFragmentTest.skipData(detail).getId());

        // 11 audio news: the second page holds the last one
        assertEquals(10, NewsListFragmentTest.newsCount(list));
        SmartRefreshLayout refresh = fragment.getView().findViewById(com.dravator.base.R.id.refreshLayout);
        NewsListFragmentTest.pullUp(refresh);
        Until.holds("NewsListFragmentTest.newsCount(list) == 11", () -> NewsListFragmentTest.newsCount(list) == 11);
        String noMore = app.getString(R.string.no_more_data_audio);
        MainLooperWait.until("NewsLists.texts(refresh.getRefreshFooter().getView()).contains(noMore)", () -> NewsLists.texts(refresh.getRefreshFooter().getView()).contains(noMore));
    }
}
