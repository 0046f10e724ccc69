/*
 * Drives the home screen and the channel manager together under Robolectric. The home activity's
 * header image starts the manager with an Intent, the manager is built from that same Intent, and
 * its result Intent is handed back to the home activity through receiveResult. Tab titles and grid
 * cells are read as ordered lists of strings, so every expected list fixes order as well as
 * content. The channel table in AppDataBase is shared by both tests: it is emptied before each
 * one, and the first test reads it back after the manager is destroyed, then starts the home page
 * again to see the saved order return.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.main.mvp.ui.widget.tab.top.MainColorIndicatorTabLayout;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.MainLooperWait;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home page's channel-edit widget opens the channel
 * manager; a drag, a removal and an add come back to the home page's tabs, are saved in the
 * channel table, and the next start of the home page shows them again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerActivityTest {

    /**
     * Without this, the order saved by the first test would become the starting tabs of the next
     * test, and its expected default list would no longer match.
     */
    @Before
    public void noSavedChannels() {
        // the database is a process-wide singleton: start each test as a first run
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void editedChannelsComeBackToTheHomePageAndAreShownAgainOnTheNextStart() {
        ActivityController<MainActivity> home = startHome();
        // With an empty channel table these six tabs, in this order, are the starting point from
        // which every later expected list is derived.
        assertEquals(Arrays.asList("推荐", "视频", "直播", "专题", "音频", "小视频"), homeTabs(home.get()));

        editWidget(home.get()).performClick();
        // This Intent is used twice: to build the manager, and as the request in receiveResult, so
        // that the home activity can pair the result with the launch that caused it.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the edit widget opens the channel manager", request);
        assertEquals(ChannelManagerActivity.class.getName(), request.getComponent().getClassName());

        // setup runs the manager through create, start and resume, so it reads the extras that the
        // home activity put in the request.
        ActivityController<ChannelManagerActivity> manager = Robolectric.buildActivity(ChannelManagerActivity.class, request).setup();
        MainLooperWait.idleFor(100);
        RecyclerView grid = manager.get().findViewById(R.id.main_tabpick_recycler);
        // The grid holds a header, the subscribed channels, a second header, and the unsubscribed
        // channels shown with a "+ " prefix. gridTexts sees only attached children, so this check
        // assumes all eleven cells are laid out.
        assertEquals(Arrays.asList("我的频道", "推荐", "视频", "直播", "专题", "音频", "小视频",
                "频道推荐", "+ 活动", "+ 服务指南", "+ 科技"), gridTexts(grid));

        // long press 专题 and drag it onto 直播 (this also starts edit mode)
        drag(grid, cell(grid, "专题"), cell(grid, "直播"));
        // in edit mode a tap on a subscribed channel moves it to the other channels
        cell(grid, "音频").performClick();
        MainLooperWait.idleFor(100);
        // a tap on another channel subscribes it at the end
        cell(grid, "+ 科技").performClick();
        MainLooperWait.idleFor(100);
        // Traced from the start: the drag swaps 专题 and 直播, giving 推荐 视频 专题 直播 音频 小视频. The tap on
        // 音频 moves it to the head of the other channels. The tap on "+ 科技" appends 科技 to the end
        // of the subscribed channels without its prefix.
        assertEquals(Arrays.asList("我的频道", "推荐", "视频", "专题", "直播", "小视频", "科技",
                "频道推荐", "+ 音频", "+ 活动", "+ 服务指南"), gridTexts(grid));

        // back closes the screen and hands the edited channels to the home page
        manager.get().onBackPressed();
        assertTrue(manager.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manager.get()).getResultCode());
        Intent result = shadowOf(manager.get()).getResultIntent();
        // SKIP_DATA carries the edited subscribed list. The second test shows it is left out when
        // nothing was changed.
        ChannelDiffData edited = result.getParcelableExtra("SKIP_DATA");
        assertEquals(Arrays.asList("推荐", "视频", "专题", "直播", "小视频", "科技"), names(edited.getSubChannels()));
        // On the back path the position is 0, while a picked cell returns its own index (3 for 专题
        // in the second test).
        assertEquals(0, result.getIntExtra("SKIP_POSITION", -1));

        // The home activity rebuilds its tabs from this result. The manager is still alive here,
        // so the tabs change before anything is written to the table.
        shadowOf(home.get()).receiveResult(request, Activity.RESULT_OK, result);
        MainLooperWait.idleFor(100);
        assertEquals(Arrays.asList("推荐", "视频", "专题", "直播", "小视频", "科技"), homeTabs(home.get()));

        // the manager saves when it goes away
        manager.pause().stop().destroy();
        // The table is read only after the manager is destroyed, since saving happens on teardown;
        // blockingGet waits for the query's single result.
        MainLooperWait.idleFor(100);
        List<ChannelData> saved = AppDataBase.getInstance(RuntimeEnvironment.getApplication())
                .channelDao().getChannelList().blockingGet();
        List<String> subscribed = new ArrayList<>();
        List<String> others = new ArrayList<>();
        // The split keeps table order within each group: 音频, removed last, comes before the two
        // channels that were never subscribed.
        for (ChannelData channel : saved) {
            (channel.isSubscribe() ? subscribed : others).add(channel.getName());
        }
        assertEquals(Arrays.asList("推荐", "视频", "专题", "直播", "小视频", "科技"), subscribed);
        assertEquals(Arrays.asList("音频", "活动", "服务指南"), others);

        // next start: the server's list merged with the saved one keeps the user's choice
        home.pause().stop().destroy();
        // No @Before runs between the two starts, so the rows saved above survive, and this fresh
        // home activity builds its tabs from them.
        ActivityController<MainActivity> next = startHome();
        assertEquals(Arrays.asList("推荐", "视频", "专题", "直播", "小视频", "科技"), homeTabs(next.get()));
        next.pause().stop().destroy();
    }

    @Test
    public void pickingAChannelClosesTheManagerOnItsTabWithoutChangingTheChannels() {
        ActivityController<MainActivity> home = startHome();
        editWidget(home.get()).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChannelManagerActivity> manager = Robolectric.buildActivity(ChannelManagerActivity.class, request).setup();
        MainLooperWait.idleFor(100);

        cell(manager.get().findViewById(R.id.main_tabpick_recycler), "专题").performClick();

        assertTrue(manager.get().isFinishing());
        Intent result = shadowOf(manager.get()).getResultIntent();
        // 专题 is index 3 in the default tabs: 推荐 0, 视频 1, 直播 2, 专题 3.
        assertEquals(3, result.getIntExtra("SKIP_POSITION", -1));
        // Without SKIP_DATA the home activity only switches tab. The unchanged titles checked
        // below confirm this.
        assertFalse("nothing was edited", result.hasExtra("SKIP_DATA"));
        shadowOf(home.get()).receiveResult(request, Activity.RESULT_OK, result);
        // A longer wait than elsewhere, so that the tab switch has finished before getCurrentTab
        // is read.
        MainLooperWait.idleFor(500);
        SlidingTabLayout tabs = home.get().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getCurrentTab());
        assertEquals(Arrays.asList("推荐", "视频", "直播", "专题", "音频", "小视频"), homeTabs(home.get()));
        manager.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    private static ActivityController<MainActivity> startHome() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Callers read the titles straight away, so this waits until at least one tab title exists
        // rather than returning as soon as setup finishes.
        MainLooperWait.until("the home page shows its channel tabs", () -> !homeTabs(home.get()).isEmpty());
        return home;
    }

    private static List<String> homeTabs(Activity activity) {
        List<String> titles = new ArrayList<>();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // A missing tab layout yields an empty list instead of an exception, which keeps the wait
        // in startHome polling.
        if (tabs != null) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(tabs.getTitleView(i).getText().toString());
            }
        }
        return titles;
    }

    /** The header's image widget, whose click event is openColumnEditPage (dynamic/config_jdz.json). */
    private static View editWidget(Activity activity) {
        // the image in the tabs' row (the search box's row has the scan image)
        View tabs = Screen.find(activity.findViewById(R.id.ll_dynamic), MainColorIndicatorTabLayout.class);
        // Only the row that holds the tab layout is scanned. The first shown ImageView there with
        // a click listener is taken, so an image in any other header row is never returned.
        for (View view : Screen.views((View) tabs.getParent())) {
            if (view instanceof ImageView && view.hasOnClickListeners() && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no channel edit widget in the home header");
    }

    /** Header titles and channel names in adapter order. */
    private static List<String> gridTexts(RecyclerView grid) {
        // Keyed by adapter position, because the children's drawing order can differ from adapter
        // order after a move. The TreeMap then yields the texts sorted by position. A child that
        // has neither text view would fail with a NullPointerException.
        TreeMap<Integer, String> byPosition = new TreeMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            TextView text = child.findViewById(R.id.main_tabpick_channel_name);
            if (text == null) {
                text = child.findViewById(R.id.main_tabpick_header_title);
            }
            byPosition.put(grid.getChildAdapterPosition(child), text.getText().toString());
        }
        return new ArrayList<>(byPosition.values());
    }

    private static View cell(RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            TextView name = child.findViewById(R.id.main_tabpick_channel_name);
            // contentEquals compares against the CharSequence exactly, so "科技" does not match the
            // cell "+ 科技".
            if (name != null && text.contentEquals(name.getText())) {
                return child;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** A long press on one cell, then a finger move onto (a little past) another, as a user drags. */
    private static void drag(RecyclerView grid, View from, View to) {
        float startX = from.getLeft() + from.getWidth() / 2f;
        float startY = from.getTop() + from.getHeight() / 2f;
        // The finger ends 10 px past the target's centre, in the direction of travel. For example,
        // a target whose left edge is 200 px further left gives signum(-200) = -1, so endX is the
        // centre minus 10. When both left edges are equal, signum is 0 and no offset is added.
        float endX = to.getLeft() + to.getWidth() / 2f + Math.signum(to.getLeft() - from.getLeft()) * 10;
        float endY = to.getTop() + to.getHeight() / 2f + Math.signum(to.getTop() - from.getTop()) * 10;
        long down = SystemClock.uptimeMillis();
        // The down event starts a gesture on the grid before the long click, so the move events
        // that follow belong to that same gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, startY, 0));
        from.performLongClick();
        MainLooperWait.idleFor(100);
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps; at step 10 the factor is 10/10, so the last move lands exactly on
            // the end point used by ACTION_UP.
            float x = startX + (endX - startX) * step / 10;
            float y = startY + (endY - startY) * step / 10;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            MainLooperWait.idleFor(50);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, endX, endY, 0));
        // The long wait after the release lets the dropped cell settle before the grid is read
        // again.
        MainLooperWait.idleFor(500);
    }

    private static List<String> names(List<ChannelData> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelData channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }
}
