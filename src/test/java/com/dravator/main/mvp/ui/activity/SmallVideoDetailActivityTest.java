/*
 * Robolectric tests for SmallVideoDetailActivity, a vertical ViewPager2 with one SmallVideoPlayer
 * per page. Setup resets the backend, releases GSYVideoManager's players and registers media info
 * for the small-video URLs from 1055 to 1065, so ShadowMediaPlayer can prepare them. The first
 * test opens the channel grid, clicks its first video, and builds the detail page from the
 * for-result intent. It then checks the playback handover on a swipe, praise by double tap, pause
 * by single tap, loading more, and the result handed back to the grid. The second test logs in,
 * opens one video alone and sends a comment through CommentActivity. The helpers find page views
 * through the pager's inner RecyclerView and drive gestures on the main looper clock.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.activity.CommentActivity;
import com.dravator.base.base.BaseParam;
import com.dravator.base.widget.video.SmallVideoPlayer;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.api.ChannelService;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.param.ChannelParam;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.fragment.SmallVideoDetailFragment;
import com.dravator.main.mvp.ui.widget.dialog.SmallVideoCommentListDialog;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The short videos of the 小视频 channel, opened from its grid and swiped
 * through vertically. Robolectric's media player is told each short video's length (2 s).
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoDetailActivityTest {
    /**
     * MainUtils.skip and ARouter start pages through this application, so its shadow records the
     * intents the tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
        // GSYVideoManager is a process-wide singleton. Releasing its players keeps a previous
        // test's playback from carrying over into the state and play-position asserts.
        GSYVideoManager.releaseAllVideos();
        // The range is inclusive, so eleven sources (1055 to 1065) are registered. MediaInfo(2000,
        // 100) gives each a 2000 ms duration and a 100 ms preparation delay.
        for (long id = 1055; id <= 1065; id++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.example/media/video/small-" + id + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(2000, 100));
        }
    }

    @Test
    public void aShortVideoPlaysSwipesToTheNextIsPraisedByDoubleTapLoadsMoreAndReturnsItsChanges() {
        ChannelNewsListActivity channelPage = channelPage();
        RecyclerView grid = channelPage.findViewById(com.dravator.base.R.id.recyclerView);
        // The grid fills in asynchronously, so this waits until its adapter holds at least one
        // item.
        Until.holds("the short videos in the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> gridAdapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // This is the size of the first loaded page. It later serves as the pager index of the
        // first video on the next page.
        int firstPage = gridAdapter.getData().size();
        Screen.texts(grid);
        // The adapter position of the first data item equals the header count, so this clicks the
        // first video and never a header.
        grid.getLayoutManager().findViewByPosition(gridAdapter.getHeaderLayoutCount()).performClick();
        // The detail page is started for a result. This same intent is passed back with the result
        // to the grid later on.
        Intent intent = shadowOf(channelPage).getNextStartedActivityForResult().intent;
        assertEquals(SmallVideoDetailActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SmallVideoDetailActivity> controller =
                Robolectric.buildActivity(SmallVideoDetailActivity.class, intent).setup();
        SmallVideoDetailActivity page = controller.get();
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        Until.holds("the first video's page", () -> item(pager, 0) != null);
        assertEquals("小视频：城市更新一分钟（1）", text(item(pager, 0), R.id.tv_title));
        // 100 ms covers the preparation delay registered in setup; only after that does the player
        // report PLAYING.
        idle(100);
        SmallVideoPlayer first = player(pager, 0);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, first.getCurrentState());

        // a swipe up plays the next one and stops the first
        swipeUp(pager);
        assertEquals(1, pager.getCurrentItem());
        // Right after the swipe the first player has gone back to NORMAL. The second still needs
        // its own 100 ms preparation before it plays.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, first.getCurrentState());
        idle(100);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(pager, 1).getCurrentState());
        // The manager's play position follows the pager index of the video that is playing.
        assertEquals(1, GSYVideoManager.instance().getPlayPosition());

        // a double tap praises it
        doubleTap(item(pager, 1).findViewById(R.id.cl_container));
        // The praise goes through the backend, so the count is polled. The next assert ties the
        // stored praise to news id 1056, the video on pager page 1.
        Until.holds("the praise count up", () -> "4".equals(text(item(pager, 1), R.id.tv_praise)));
        assertTrue(StandInServer.state().praises().stream().anyMatch(p -> p.get("newsId").getAsLong() == 1056));
        // which left it playing; a single tap pauses it
        idle(ViewConfiguration.getDoubleTapTimeout());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(pager, 1).getCurrentState());
        UserScreens.touch(item(pager, 1).findViewById(R.id.cl_container));
        // A single tap is only confirmed once the double-tap timeout has passed, hence the extra
        // 50 ms before checking PAUSE.
        idle(ViewConfiguration.getDoubleTapTimeout() + 50);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player(pager, 1).getCurrentState());

        // at the last video of the page, pulling up loads the next page and moves on to it
        pager.setCurrentItem(firstPage - 1, false);
        idle(100);
        ((SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        Until.holds("the next page's first video", () -> {
            idle(100); // the pager moves on half a second after the page came
            return pager.getCurrentItem() == firstPage;
        });
        // A second is enough for the new page's player to prepare and start.
        idle(1000);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player(pager, firstPage).getCurrentState());

        // leaving returns the praised item to the grid
        page.finish();
        // The detail page finishes with result code 1.
        assertEquals(1, shadowOf(page).getResultCode());
        // The grid activity was built separately, so the detail page's result is handed to it by
        // hand using the original request intent.
        shadowOf(channelPage).receiveResult(intent, 1, shadowOf(page).getResultIntent());
        // Grid item 1 is the video praised at pager page 1. Its praise flag and count of 4 come
        // back through the result intent.
        NewsListData praised = (NewsListData) gridAdapter.getData().get(1);
        assertTrue(praised.isPraise());
        assertEquals(4, praised.getPraiseCount());
    }

    /** The comment list of a short video opened on its own (single mode), and a comment sent. */
    @Test
    public void theCommentListShowsAShortVideosCommentsAndSendsOne() {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // The test logs in through LoginModel against the backend and blocks on its first
        // response, so the comment below is sent in a logged-in session.
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());
        NewsListData news = new NewsListData();
        news.setId(1055);
        news.setType(9);
        // skip starts the detail page for this single item, so the pager holds one page at index
        // 0.
        MainUtils.skip(app, news);
        SmallVideoDetailActivity page = Robolectric.buildActivity(SmallVideoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        Until.holds("the video's page", () -> item(pager, 0) != null);
        // The comment counter starts at 2, matching the two comments listed in the sheet.
        assertEquals("2", text(item(pager, 0), R.id.tv_comment));

        item(pager, 0).findViewById(R.id.iv_comment).performClick();
        // Idling lets the dialog fragment's transaction commit before it is looked up.
        idle(10);
        // The comment sheet is the first child fragment of SmallVideoDetailFragment, which is
        // found by its class-name tag.
        SmallVideoCommentListDialog dialog = (SmallVideoCommentListDialog) page.getSupportFragmentManager()
                .findFragmentByTag(SmallVideoDetailFragment.class.getName()).getChildFragmentManager().getFragments().get(0);
        // The dialog window's root view lets Screen.texts read the whole sheet, not just the list.
        View sheet = dialog.getDialog().findViewById(R.id.recyclerView).getRootView();
        Until.holds("the two comments", () -> Screen.texts(sheet).containsAll(Arrays.asList("全部评论(2)",
                "小视频评论：拍得真好", "小视频评论：一分钟看懂")));

        ((View) sheet.findViewById(R.id.bottom_bar)).findViewById(R.id.tv_comment).performClick();
        // The comment input is a separate CommentActivity, started for a result from the detail
        // page.
        Intent input = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CommentActivity.class.getName(), input.getComponent().getClassName());
        CommentActivity writer = Robolectric.buildActivity(CommentActivity.class, input).setup().get();
        ((EditText) writer.findViewById(R.id.etComment)).setText("看完了，点赞");
        writer.findViewById(R.id.tvSend).performClick();
        // The writer's result is delivered back by hand, in the same way as the grid result in the
        // first test.
        shadowOf(page).receiveResult(input, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());

        // The count goes from 2 to 3, and the new text is listed in the sheet.
        Until.holds("the comment listed", () -> Screen.texts(sheet).containsAll(Arrays.asList("全部评论(3)", "看完了，点赞")));
        assertEquals("3", text(item(pager, 0), R.id.tv_comment));
        // The newest stored comment must carry relationId 1055 (the opened video) and the text
        // that was typed.
        JsonObject stored = StandInServer.state().comments().get(StandInServer.state().comments().size() - 1);
        assertEquals(1055, stored.get("relationId").getAsLong());
        assertEquals("看完了，点赞", stored.get("content").getAsString());
    }

    private ChannelNewsListActivity channelPage() {
        // Under the key "SKIP_DATA" the channel page receives the ChannelData of the named
        // channel.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", channel("小视频"));
        // ARouter navigates with the application context, and the resulting intent is read back
        // from the application's shadow.
        ARouter.getInstance().build("/main/channelNewsList").with(bundle).navigation(app);
        return Robolectric.buildActivity(ChannelNewsListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private ChannelData channel(String name) {
        // This blocks on the channel list from the Retrofit service and returns the first channel
        // whose name matches. If none matches, it throws an AssertionError carrying the name.
        BaseParam<ChannelParam> param = new BaseParam<>(app);
        param.setBizParam(new ChannelParam());
        for (ChannelData c : HBaseApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).getChannelList(param).blockingFirst().getData()) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError(name);
    }

    static View item(ViewPager2 pager, int position) {
        // ViewPager2's child 0 is its internal RecyclerView. The result is null until the page at
        // that position is laid out, which the polling waits in the tests depend on.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static SmallVideoPlayer player(ViewPager2 pager, int position) {
        // Callers must make sure the page exists first, because a null item cannot be searched.
        return item(pager, position).findViewById(R.id.small_video_player);
    }

    /** The user's swipe: a drag up by the page's height, then the pager settles. */
    static void swipeUp(ViewPager2 pager) {
        // The drag is made of ten steps, each a tenth of the height. A negative delta moves the
        // content upward, and each step idles 16 ms like one frame.
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getHeight() / 10f);
            idle(16);
        }
        pager.endFakeDrag();
        // After the drag ends, a second lets the pager settle and the next player prepare.
        idle(1000);
    }

    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // Two DOWN/UP pairs start 100 ms apart. Nothing idles in between, so the caller decides
        // how long to wait afterwards.
        for (long at : new long[] {t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    static void idle(long ms) {
        // This advances the paused main looper's clock by ms and runs every task that has come
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
