/*
 * Starts MainActivity, taps the 服务 tab in its bottom bar and finds the ServiceFragment among the
 * activity's fragments to read its view. The page must list the expected group and service names
 * while empty_layout stays gone. Tapping 违章查询 must start nothing, while 社保查询 must start
 * WebLinkActivity. That intent builds the web activity, whose WebLinkFragment's WebView must have
 * loaded the service URL, and whose title bar must take the title the page reports through
 * WebPage.titled.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.R;
import com.dravator.main.mvp.MainActivity;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.WebPage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service tab lists the backend's service groups; a service opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    @Test
    public void theServiceTabListsGroupsAndOpensAServicesWebPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is tapped only once the 服务 label is shown inside rl_container.
        Until.holds("the bottom bar", () -> PersonalScreens.shown(home.findViewById(R.id.rl_container), "服务") != null);
        PersonalScreens.tap(home.findViewById(R.id.rl_container), "服务");
        View page = serviceTab(home).getView();
        Until.holds("the services are listed", () -> Screen.texts(page).containsAll(
                Arrays.asList("政务服务", "社保查询", "违章查询", "生活服务", "公交")));
        // The empty layout must be gone once the services are listed.
        assertEquals(View.GONE, home.findViewById(R.id.empty_layout).getVisibility());
        PersonalScreens.started(Object.class); // drop what the start opened

        // a service of link style 2 opens nothing
        PersonalScreens.tap(page, "违章查询");
        // A service with link style 2 must leave no WebLinkActivity intent.
        assertNull(PersonalScreens.started(WebLinkActivity.class));

        PersonalScreens.tap(page, "社保查询");
        Intent web = PersonalScreens.started(WebLinkActivity.class);
        assertNotNull("the service opens an in-app web page", web);
        WebLinkActivity opened = Robolectric.buildActivity(WebLinkActivity.class, web).setup().get();
        // The web fragment is looked up with its class name as the tag.
        WebLinkFragment fragment = (WebLinkFragment) opened.getSupportFragmentManager().findFragmentByTag(WebLinkFragment.class.getName());
        // The loaded URL is read from the WebView through WebPage, and the assertion compares it
        // exactly.
        assertEquals("https://api.example/media/page/svc-1.html", WebPage.of(fragment.getWebView()).getLastLoadedUrl());
        WebPage.titled(fragment.getWebView(), "社保查询服务");
        assertEquals("the title follows the page", "社保查询服务", opened.mTitleBar.getTitle().getText().toString());
    }

    /**
     * Returns the first ServiceFragment in the fragment manager's list; when there is none, it
     * throws AssertionError.
     */
    private static ServiceFragment serviceTab(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                return (ServiceFragment) f;
            }
        }
        throw new AssertionError("no service tab");
    }
}
