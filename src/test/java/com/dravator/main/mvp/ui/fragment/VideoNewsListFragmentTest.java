package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.main.mvp.ui.activity.VideoDetailActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Until;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The video channel (channelType 4) shows its videos with cover, title, play
 * count and duration; the cover opens the video page, start plays the video inline in the list,
 * the page pauses and resumes it, scrolling it away releases it, and more opens the share board.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoNewsListFragmentTest {

    @Test
    public void videoChannelPlaysInlineAndOpensItsVideos() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ChannelNewsListActivity> page = NewsLists.open(NewsLists.channel("视频"));
        VideoNewsListFragment fragment = (VideoNewsListFragment) page.get().getSupportFragmentManager().findFragmentByTag("视频2");
        RecyclerView list = fragment.getView().findViewById(com.dravator.base.R.id.recyclerView);
        Until.holds("!NewsListFragmentTest.rows(list).isEmpty()", () -> !NewsListFragmentTest.rows(list).isEmpty());
        List<NewsListData> rows = NewsListFragmentTest.rows(list);
        int position = NewsListFragmentTest.rowOfType(list, 3);
        NewsListData video = rows.get(position);
        View row = NewsLists.row(list, position);
        // the cover (over the player's own top bar) shows title, play count and duration; the bar below the source
        List<String> texts = NewsLists.texts(row);
        assertEquals(Arrays.asList("视频：城市更新现", "159次播放", "00:03"), NewsLists.texts(row.findViewById(R.id.thumb)));
        assertEquals("示例新闻社", texts.get(texts.size() - 1));

        row.findViewById(R.id.video_player_cover_image).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(video.getId(), NewsListFragmentTest.skipData(detail).getId());

        // start on mobile data asks first; "continue" plays it inline, tagged with this list
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getVideoUrl()), new ShadowMediaPlayer.MediaInfo(3000, 200));
        row.findViewById(R.id.video_player_cover_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NewsLists.texts(row).contains("继续播放"));
        row.findViewById(R.id.tv_network_tip_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GSYVideoManager manager = GSYVideoManager.instance();
        assertTrue(manager.isPlaying());
        assertEquals("视频2", manager.getPlayTag());
        assertEquals(position, manager.getPlayPosition());

        // the page pauses and resumes it
        page.pause();
        assertFalse(manager.isPlaying());
        page.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(manager.isPlaying());

        // scrolled out of sight it is released
        list.scrollBy(0, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isPlaying());
        assertEquals(-1, manager.getPlayPosition());

        // more opens the share board
        NewsLists.row(list, position).findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NewsLists.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(
                Arrays.asList("微信", "朋友圈", "复制链接")));
    }
}
