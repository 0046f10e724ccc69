/*
 * Opens news rows from the home page's first channel list and checks read state in two places. The
 * first place is the title's text alpha in that list. The second is the history activity reached
 * through the user centre. The second test selects and deletes items, then clears all, checking
 * both the shown rows and the database. Static helpers find the visible list fragment recursively,
 * collect rows in adapter order, click texts by walking up to a clickable parent, and confirm the
 * app's dialog.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.main.mvp.ui.adapter.NewsListAdapter;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.user.mvp.ui.common.activity.HistoryNewsListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A news item opened from the home list is stored as read, its title is
 * greyed in the list and it shows in 我的 → 浏览历史, where chosen items can be deleted and the
 * whole history cleared.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the home list shows news rows below its carousel without scrolling
@Config(qualifiers = "h1200dp")
public class HistoryNewsListFragmentTest {

    @Before
    public void noHistory() {
        // the database is a process-wide singleton: start each test with none read
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void anOpenedNewsItemShowsAsReadInItsListAndInTheHistory() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = homeNewsList(home.get());
        View row = newsRows(list).get(0);
        TextView title = row.findViewById(R.id.list_item_title);
        String opened = title.getText().toString();
        assertEquals("unread titles are drawn opaque", 255, Color.alpha(title.getCurrentTextColor()));

        row.performClick();
        // The started intent is only taken off the queue, not built, so the home activity stays in
        // front and its list can be checked again.
        assertNotNull("the item opens its detail page", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MainLooperWait.idleFor(100);
        // The title is found again by its text rather than reusing the earlier view, since rows
        // can be rebound after an item changes.
        TextView shown = titleView(list, opened);
        // Worked number: 40% of 255 is 102, against 255 for an unread title.
        assertEquals("the read title is greyed (40% alpha)", 102, Color.alpha(shown.getCurrentTextColor()));

        ActivityController<HistoryNewsListActivity> history = openHistory(home.get());
        MainLooperWait.until("the history lists the opened item", () -> historyTitles(history.get()).equals(Collections.singletonList(opened)));
    }

    @Test
    public void historyDeletesChosenItemsAndClearsAll() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = homeNewsList(home.get());
        List<String> opened = new ArrayList<>();
        for (View row : newsRows(list).subList(0, 3)) {
            // Inserting each title at index 0 builds the expected list newest first: opening rows
            // A, B, C gives [C, B, A], the history's order.
            opened.add(0, ((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
            row.performClick();
            MainLooperWait.idleFor(100);
        }
        ActivityController<HistoryNewsListActivity> history = openHistory(home.get());
        // newest first
        MainLooperWait.until("the history lists the three opened items", () -> historyTitles(history.get()).equals(opened));

        // Edit mode is what makes rows selectable and shows the bottom bar with the delete and
        // clear-all buttons.
        clickText(history.get().getWindow().getDecorView(), "编辑");
        MainLooperWait.idleFor(100);
        RecyclerView historyList = history.get().findViewById(R.id.recyclerView);
        // With opened = [C, B, A], tapping entries 0 and 2 selects C and A, so only B, entry 1,
        // must remain both on screen and in storage.
        titleRow(historyList, opened.get(0)).performClick();
        MainLooperWait.idleFor(100);
        titleRow(historyList, opened.get(2)).performClick();
        MainLooperWait.idleFor(100);
        history.get().findViewById(R.id.tv_delete).performClick();
        confirmDialog("是否删除选中的历史阅读记录");
        MainLooperWait.until("the chosen items leave the history", () -> historyTitles(history.get()).equals(Collections.singletonList(opened.get(1))));
        assertEquals(Collections.singletonList(opened.get(1)), storedTitles());
        // The bottom bar is expected hidden once the delete completes, so edit is tapped again
        // before clearing.
        assertEquals(View.GONE, history.get().findViewById(R.id.ll_bottom).getVisibility());

        MainLooperWait.idleFor(400);
        clickText(history.get().getWindow().getDecorView(), "编辑");
        MainLooperWait.idleFor(100);
        history.get().findViewById(R.id.tv_clear_all).performClick();
        confirmDialog("是否清空历史阅读记录");
        MainLooperWait.until("the history is empty", () -> historyTitles(history.get()).isEmpty());
        assertTrue(storedTitles().isEmpty());
    }

    /** 我的 → 浏览历史, as a user gets there from the home page. */
    private static ActivityController<HistoryNewsListActivity> openHistory(MainActivity home) {
        MainLooperWait.idleFor(400);
        clickText(home.findViewById(R.id.rl_container), "我的");
        // The user-centre page can appear only after looper work, so the test polls for its 浏览历史
        // entry before clicking it.
        MainLooperWait.until("the user centre shows 浏览历史", () -> shownText(home.getWindow().getDecorView(), "浏览历史") != null);
        clickText(home.getWindow().getDecorView(), "浏览历史");
        // Earlier clicks left detail-page intents in the started-activity queue. The loop drains
        // them until the history activity's intent. If none matches it ends on null, and the
        // assertion reports that.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !HistoryNewsListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("浏览历史 opens the history page", next);
        return Robolectric.buildActivity(HistoryNewsListActivity.class, next).setup();
    }

    /** The news list of the home page's first channel, once the server's news are shown. */
    private static RecyclerView homeNewsList(FragmentActivity home) {
        // A one-element array lets the polling lambda hand the found list out, since a lambda
        // captures only effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        MainLooperWait.until("the home page lists news", () -> {
            NewsListFragment fragment = shownNewsListFragment(home.getSupportFragmentManager().getFragments());
            found[0] = fragment == null ? null : fragment.getView().findViewById(R.id.recyclerView);
            // Polls until at least three news rows are laid out, the most either test opens.
            return found[0] != null && newsRows(found[0]).size() >= 3;
        });
        return found[0];
    }

    /**
     * Depth-first search; the first fragment of exactly NewsListFragment whose view is on screen
     * wins, so subclasses never match. Child managers are read only from added fragments, since an
     * unattached fragment has no host for them.
     */
    private static NewsListFragment shownNewsListFragment(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == NewsListFragment.class && fragment.getView() != null && fragment.getView().isShown()) {
                return (NewsListFragment) fragment;
            }
            NewsListFragment child = fragment.isAdded() ? shownNewsListFragment(fragment.getChildFragmentManager().getFragments()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Rows of news items (not cards or adverts) in adapter order. */
    private static List<View> newsRows(RecyclerView list) {
        NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        // Keying by data position puts rows in adapter order, which the child index order need not
        // follow.
        TreeMap<Integer, View> rows = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Adapter positions count the adapter's header rows, so the header count is
            // subtracted; with one header, adapter position 3 is data item 2. Results outside the
            // data range, such as headers, footers or -1 for a detached row, are skipped.
            int position = list.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
            if (position < 0 || position >= adapter.getData().size()) {
                continue;
            }
            NewsListData item = adapter.getData().get(position);
            TextView title = child.findViewById(R.id.list_item_title);
            // A row counts only if it has a title view and its type lies strictly between 0 and
            // CARD_BASE_NUMBER.
            if (title != null && item.getType() > 0 && item.getType() < NewsType.CARD_BASE_NUMBER) {
                rows.put(position, child);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * Searches only laid-out children, so the title must be on screen; a missing row fails the
     * test with the title in the message.
     */
    private static View titleRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.list_item_title);
            if (text != null && title.contentEquals(text.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static TextView titleView(RecyclerView list, String title) {
        return titleRow(list, title).findViewById(R.id.list_item_title);
    }

    /**
     * Returns an empty list while no recycler exists, so polling callers simply retry. Only shown
     * rows with a title are kept, ordered by adapter position through the TreeMap.
     */
    private static List<String> historyTitles(Activity history) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        if (list == null) {
            return titles;
        }
        TreeMap<Integer, String> byPosition = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.list_item_title);
            if (text != null && child.isShown()) {
                byPosition.put(list.getChildAdapterPosition(child), text.getText().toString());
            }
        }
        titles.addAll(byPosition.values());
        return titles;
    }

    /**
     * Reads items straight from the news list DAO with getNewsList(0, 20), so the check is
     * independent of what the screen shows.
     */
    private static List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        for (NewsListData item : AppDataBase.getInstance(RuntimeEnvironment.getApplication()).newsListDao()
                .getNewsList(0, 20).blockingGet()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static void confirmDialog(String message) {
        // The confirmation is taken as the latest dialog Robolectric recorded; its message must be
        // shown before its confirm button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull("the dialog asks: " + message, shownText(dialog.getWindow().getDecorView(), message));
        dialog.findViewById(com.dravator.xinhuasdk.R.id.xinhuasdk_dialog_confirm).performClick();
    }

    /** Clicks the shown text, or the nearest parent that handles clicks. */
    private static void clickText(View root, String text) {
        View view = shownText(root, text);
        assertNotNull("shown: " + text, view);
        // Walks up from the text to the nearest view with a click listener. If the walk reaches
        // the top of the view tree without finding one, nothing is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof RecyclerView || view.hasOnClickListeners()) {
            view.performClick();
        }
    }

    private static TextView shownText(View root, String text) {
        for (View view : Screen.views(root)) {
            // Hidden views are skipped, so a same-labelled text on a page that is not shown cannot
            // match; the first match in Screen.views order wins.
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }
}
