/*
 * Runs one article flow end to end on Robolectric. A news item is routed into the detail activity,
 * and the test plays the web page's side of the bridge to request and acknowledge the article
 * content. It then waits for the related-news fragment the activity adds afterwards. Finally it
 * checks that fragment's row count and first title, and that tapping the first row starts another
 * detail activity carrying that row's item.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.WebPage;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The article page embeds its related news as a fixed list (BundleNewsListFragment, no
 * request of its own); a related item opens its own article.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleNewsListFragmentTest {

    @Test
    public void relatedNewsOfAnArticleOpenTheirArticles() {
        Application app = RuntimeEnvironment.getApplication();
        NewsListData news = new NewsListData();
        news.setId(1005);
        news.setType(1);
        // MainUtils.skip starts the detail activity; the intent is read from the shadow
        // application's started-activity queue, so the real activity can be built from it.
        MainUtils.skip(app, news);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        X5AdvancedWebView webView = ((WebLinkFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("WebLinkFragment")).getWebView();
        // Sends a bridge call as the page's script would; the detail page answers by evaluating
        // JavaScript in the web view, which the next wait polls for.
        WebPage.ask(webView, "{\"actionName\":\"getNewsContent\",\"callbackActionName\":\"loadNewsContent\"}");
        Until.holds("the article pushed to the page", () -> WebPage.of(webView).getLastEvaluatedJavascript() != null);
        // The reply goes back before the related fragment is looked up, so the lookup polls for
        // the fragment tagged with its routing path.
        WebPage.answer(webView, "true");
        Until.holds("the related list", () -> detail.getSupportFragmentManager()
                .findFragmentByTag("/main//fragmentbundleNewsList") != null);
        Fragment related = detail.getSupportFragmentManager().findFragmentByTag("/main//fragmentbundleNewsList");
        RecyclerView list = related.getView().findViewById(com.dravator.base.R.id.recyclerView);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("城市更新观察（1", NewsLists.texts(NewsLists.row(list, 0)).get(0));
        NewsLists.row(list, 0).performClick();
        // The click is expected to start the next detail activity at once; its SKIP_DATA parcel
        // must carry the first related row's id, 1001.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, ((NewsListData) next.getParcelableExtra("SKIP_DATA")).getId());
    }
}
