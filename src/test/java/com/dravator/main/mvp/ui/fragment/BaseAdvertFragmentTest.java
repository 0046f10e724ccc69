package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Until;
import com.dravator.xinhuasdk.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The floating advert (the first advert of type 3) on a channel list: it shows at the
 * bottom right of the page, slides half out over the right edge after 5 s, a tap then only brings
 * it back, a tap while it is out opens its link, and close removes it for this list.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdvertFragmentTest {

    static int rightMargin(View advert) {
        return ((RelativeLayout.LayoutParams) advert.getLayoutParams()).rightMargin;
    }

    @Test
    public void floatAdvertShowsHidesHalfAndOpensItsLink() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ChannelNewsListActivity activity = NewsLists.open(NewsLists.channel("推荐")).get();
        NewsListFragment fragment = (NewsListFragment) activity.getSupportFragmentManager().findFragmentByTag("推荐1");
        RelativeLayout root = (RelativeLayout) fragment.getView();
        Until.holds("root.findViewById(R.id.ivAdvImg) != null", () -> root.findViewById(R.id.ivAdvImg) != null);
        View image = root.findViewById(R.id.ivAdvImg);
        View advert = (View) image.getParent();
        assertEquals(root, advert.getParent());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(0, rightMargin(advert));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("at the right edge", root.getWidth(), advert.getRight());

        // after 5 s it slides half its width out of the page, over the right edge
        int half = UiUtils.dip2px(app, 120) / 2;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));
        assertEquals(-half, rightMargin(advert));
        assertEquals(root.getWidth() - half, advert.getLeft());
        assertEquals(root.getWidth() + half, advert.getRight());

        // a tap on the half-hidden advert only brings it back
        image.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, rightMargin(advert));
        assertEquals(root.getWidth(), advert.getRight());

        // a tap on the shown advert opens its link
        Thread.sleep(310);
        image.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        WebLinkConfigEntity config = (WebLinkConfigEntity) web.getSerializableExtra(WebLinkActivity.BUNDLE_KEY_WEB_CONFIG_MODE);
        assertEquals("https://api.example/media/page/ad-5.html", config.getWebUrl());

        // close removes it, and a pull-down refresh of this list (back to its first page) does not
        // bring it back
        root.findViewById(R.id.ivAdvClose).performClick();
        assertNull(root.findViewById(R.id.ivAdvImg));
        SmartRefreshLayout refresh = root.findViewById(com.dravator.base.R.id.refreshLayout);
        RecyclerView list = root.findViewById(com.dravator.base.R.id.recyclerView);
        int firstPage = NewsListFragmentTest.rows(list).size();
        NewsListFragmentTest.pullUp(refresh);
        Until.holds("NewsListFragmentTest.rows(list).size() > firstPage", () -> NewsListFragmentTest.rows(list).size() > firstPage);
        // what the refresh layout calls when the user pulls down
        fragment.onRefresh(refresh);
        Until.holds("NewsListFragmentTest.rows(list).size() == firstPage", () -> NewsListFragmentTest.rows(list).size() == firstPage);
        assertNull(root.findViewById(R.id.ivAdvImg));
    }
}
