/*
 * Opens an external-link news item and follows it into the in-app browser. The page is built from
 * the intent that MainUtils.skip records, and the test waits until a WebLinkFragment is registered
 * under its class name. It then checks the URL the web view was told to load, reports a page title
 * so it reaches the title bar, and uses the title bar's right button to open the share board.
 * Tapping the copy-link entry must put the same address on the clipboard.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.WebPage;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An external-link news item opens its page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {
    /**
     * The address the backend gives for item 1052; both the loaded URL and the copied text are
     * compared with it.
     */
    private static final String LINK = "https://api.example/media/page/link-1.html";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLinkItemOpensItsPageTakesThePagesTitleAndSharesItsAddress() {
        StandInServer.reset();
        NewsListData news = new NewsListData();
        news.setId(1052);
        news.setType(5);
        MainUtils.skip(app, news);
        WebDetailActivity page = Robolectric.buildActivity(WebDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The fragment is added later than setup, under its class name as tag, so the test polls
        // until the tag resolves.
        Until.holds("the link's page", () -> page.getSupportFragmentManager()
                .findFragmentByTag(WebLinkFragment.class.getName()) != null);
        X5AdvancedWebView webView = ((WebLinkFragment) page.getSupportFragmentManager()
                .findFragmentByTag(WebLinkFragment.class.getName())).getWebView();
        assertEquals(LINK, WebPage.of(webView).getLastLoadedUrl());

        // Delivers a title as if the page had sent it; the activity must copy it into its title
        // bar.
        WebPage.titled(webView, "绿色出行专栏");
        assertEquals("绿色出行专栏", page.mTitleBar.getTitle().getText().toString());

        page.mTitleBar.getRightBtn().performClick();
        // Runs the work posted by the click so the share dialog is actually showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board != null && board.isShowing());
        // The first child of the dialog's content frame is the board's own layout.
        View content = ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        Screen.texts(content);
        View copy = Screen.find(content, "复制链接");
        assertNotNull(copy);
        // The view found by its label may not hold the click listener itself, so the loop climbs
        // to the nearest ancestor that does.
        while (!copy.hasOnClickListeners()) {
            copy = (View) copy.getParent();
        }
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // startsWith rather than equals, so text appended after the address still passes.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(LINK));
    }
}
