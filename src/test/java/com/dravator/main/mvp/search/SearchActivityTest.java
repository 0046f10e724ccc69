/*
 * Drives SearchActivity end to end. open() launches it the way the app does and builds it from the
 * started intent. search() types a word and fires the keyboard's search action. resultList() finds
 * the visible result list inside nested fragments. The tests check the result tabs, paging,
 * opening a result, the history kept in AppDataBase, clearing that history behind a confirm
 * dialog, and how a new or unmatched word changes the results. Most checks wait through
 * Until.holds, because results and history show up only after the page has run on.
 */
package com.dravator.main.mvp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.main.R;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.search.fragment.SearchNewsListFragment;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search news by keyword, with history and result tabs by type. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The application is the context given to SearchActivity.launchSelf, the source of started
     * intents, and the context for the database lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSearchKeepsItsWordShowsTabsByTypeAndOpensAResult() {
        SearchActivity search = open();
        search("观察", search);

        View tabs = search.findViewById(R.id.tab_layout);
        Until.holds("the result tabs from the backend", () -> Screen.texts(tabs).containsAll(
                Arrays.asList("全部", "新闻", "图集", "视频", "音频", "专题", "直播")));
        RecyclerView list = resultList(search);
        Until.holds("the first page of results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The test keeps this same list object. The next-page check below passes only if the
        // adapter adds rows to it.
        List<NewsListData> results = ((com.chad.library.adapter.base.BaseQuickAdapter<NewsListData, ?>) list.getAdapter()).getData();
        assertTrue(results.get(0).getTitle().contains("观察"));
        // This size is the baseline that the load-more check must exceed.
        int firstPage = results.size();
        ((RefreshLayout) ((View) list.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        Until.holds("the next page is added", () -> results.size() > firstPage);

        // a result opens its page
        list.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them. Taking the next one shows
        // that the click asked for a page, but not which page.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("a result opens", opened);

        // the word is kept in the history, which shows when the box is cleared
        search.findViewById(R.id.iv_search_delete).performClick();
        // Clearing the input box is what should bring up the history block, so the wait requires
        // it to be shown and to hold the word.
        View history = search.findViewById(R.id.ll_search_history);
        Until.holds("the history shows the word", () -> history.isShown() && Screen.texts(history).contains("观察"));
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        SearchActivity search = open();
        search("城市", search);
        search.findViewById(R.id.iv_search_delete).performClick();
        View history = search.findViewById(R.id.ll_search_history);
        Until.holds("the history shows the word", () -> history.isShown() && Screen.texts(history).contains("城市"));

        search.findViewById(R.id.iv_history_delete).performClick();
        // The confirm dialog is read as the latest dialog created, so nothing else may open a
        // dialog between the click and this line.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(ask.getWindow().getDecorView()).contains(app.getString(R.string.confirm_clear_search_history)));
        // The confirm button's id comes from the xinhuasdk module's R, not this module's.
        ask.findViewById(com.dravator.xinhuasdk.R.id.xinhuasdk_dialog_confirm).performClick();
        Until.holds("the history is hidden", () -> history.getVisibility() == View.GONE);
        // Storage is checked as well as the screen. blockingFirst takes the first emission of the
        // DAO's history stream, which must now be an empty list.
        assertTrue(AppDataBase.getInstance(app).searchHistoryDao().getHistoryList().blockingFirst().isEmpty());
    }

    @Test
    public void aNewWordReplacesTheResultsAndNoMatchShowsTheEmptyPage() {
        SearchActivity search = open();
        search("观察", search);
        // Ten is the size of the first page of results for this word.
        Until.holds("the first results", () -> results(search).size() == 10);

        // the tabs stay; their pages are rebuilt with the new word
        search("城市更新", search);
        // Every title must hold the new word. This shows the old word's rows were replaced, not
        // added to.
        Until.holds("the new word's results", () -> !results(search).isEmpty()
                && results(search).stream().allMatch(n -> n.getTitle().contains("城市更新")));

        search("没有这个词", search);
        // A word with no match leaves no rows, so the page's empty-state text is what is checked.
        Until.holds("the empty page", () -> Screen.texts(search.getWindow().getDecorView()).contains("没有找到相关内容"));
    }

    @SuppressWarnings("unchecked")
    private static List<NewsListData> results(SearchActivity search) {
        RecyclerView list = resultList(search);
        return list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<NewsListData, ?>) list.getAdapter()).getData();
    }

    private SearchActivity open() {
        // launchSelf only starts the activity. open() takes the recorded intent so the activity is
        // built with the extras the app sends.
        SearchActivity.launchSelf(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(String word, SearchActivity search) {
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText(word);
        // Calling onEditorAction directly acts like pressing the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView resultList(SearchActivity search) {
        // A one-element array lets the lambda store the found view, since a lambda may only read
        // effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        Until.holds("a result page is shown", () -> {
            // Result pages are child fragments of a host fragment, so the search goes two levels
            // deep.
            for (androidx.fragment.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment page : f.getChildFragmentManager().getFragments()) {
                    // Only a resumed page counts, so a tab page that is built but not current is
                    // skipped. If more than one matches, the last one found is kept.
                    if (page instanceof SearchNewsListFragment && page.isResumed()) {
                        found[0] = page.getView().findViewById(R.id.recyclerView);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
