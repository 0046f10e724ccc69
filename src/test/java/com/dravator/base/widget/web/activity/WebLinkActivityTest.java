/*
 * Drives the in-app web page end to end. Each test builds a WebLinkSkip, lets it start
 * WebLinkActivity, builds that activity from the started intent and reaches the WebLinkFragment's
 * X5 web view. WebPage then plays the page's side, its title changes and its JS bridge requests.
 * The tests read back the last URL the view loaded: either the page itself or a javascript:
 * callback into window.webJSBridge.nativeCallJS carrying the answer. The tests cover a fixed title
 * against one that follows the page, getUserInfo before and after login, the token withheld from a
 * page on another host, and browseImages opening the picture preview.
 */
package com.dravator.base.widget.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.main.mvp.ui.activity.PhotoDetailActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.WebPage;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.ui.center.CLoginActivity;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A web page (WebLinkActivity over WebLinkFragment's X5 web view) and its
 * JS bridge. Robolectric runs no JavaScript: WebPage stands for what the page does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkActivityTest {
    /**
     * Both pages sit on the app's own API host, which the token test sets against a page on a
     * different host.
     */
    private static final String POLICY = "https://api.example/media/page/user-policy.html";
    private static final String POINTS = "https://api.example/media/page/points.html";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aWebPageOpensWithItsTitle() {
        // as the login page opens its user agreement: a fixed title
        WebLinkActivity policy = open(WebLinkSkip.newBuilder(host()).webUrl(POLICY).webTitle("用户协议").builder());
        X5AdvancedWebView webView = page(policy).getWebView();
        assertEquals(POLICY, WebPage.of(webView).getLastLoadedUrl());
        // The app marks its web view by adding " xycmApp" at the end of the user agent.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" xycmApp"));
        assertEquals("用户协议", policy.mTitleBar.getTitle().getText().toString());
        // With a fixed webTitle, a title reported by the page does not replace the one given to
        // the builder.
        WebPage.titled(webView, "用户协议（测试）");
        assertEquals("用户协议", policy.mTitleBar.getTitle().getText().toString());

        // as the user centre opens the points page: the title follows the page
        WebLinkActivity points = open(WebLinkSkip.newBuilder(host()).webUrl(POINTS).followWebTitle(true).needWebActionBar(true).builder());
        X5AdvancedWebView pointsView = page(points).getWebView();
        assertEquals(POINTS, WebPage.of(pointsView).getLastLoadedUrl());
        WebPage.titled(pointsView, "积分规则");
        assertEquals("积分规则", points.mTitleBar.getTitle().getText().toString());
    }

    @Test
    public void theBridgeAnswersGetUserInfoWithTheTokenAfterLogin() {
        WebLinkActivity web = open(WebLinkSkip.newBuilder(host()).webUrl(POINTS).followWebTitle(true).builder());
        X5AdvancedWebView webView = page(web).getWebView();
        String ask = "{\"actionName\":\"getUserInfo\",\"callbackActionName\":\"onUserInfo\",\"parameters\":{\"showLoginView\":1}}";

        // not logged in: the login page opens first and the page gets no answer yet
        WebPage.ask(webView, ask);
        // getUserInfo with showLoginView 1 while logged out starts the login page for a result.
        // The last loaded URL is still POINTS, so no callback has been made yet.
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(POINTS, WebPage.of(webView).getLastLoadedUrl());

        // the user logs in there (LoginPresenter's steps: the answer's token is kept by the HTTP
        // stack, the user is stored) and the login page answers 10001
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // Logs in through LoginModel against the StandInServer backend; blockingFirst waits for
        // the first answer.
        BaseResponse<UserData> loggedIn = new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("13800000001", "123456").blockingFirst();
        assertTrue(loggedIn.getMessage(), loggedIn.isSuccess());
        UserUtils.setUserData(app, loggedIn.getData());
        String token = BaseUtils.getToken(app);
        // The token the HTTP stack kept must be one the server issued, so the callback checked
        // below carries a session the server knows.
        assertTrue(StandInServer.state().tokens().containsKey(token));

        // Result code 10001 from the login page makes the bridge answer the pending request under
        // the name from its callbackActionName.
        shadowOf(web).receiveResult(login.intent, 10001, null);
        String answer = "javascript:window.webJSBridge.nativeCallJS({\"actionName\":\"onUserInfo\",\"parameters\":{\"token\":\"" + token + "\"}})";
        assertEquals(answer, WebPage.of(webView).getLastLoadedUrl());

        // logged in: answered at once, no page opens
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages opened so far
        }
        // The loop above emptied the started-activity queue, so the assertNull below concerns this
        // request alone. The changed callback name shows the answer is new, not the earlier one.
        WebPage.ask(webView, ask.replace("onUserInfo", "onUserInfoAgain"));
        assertEquals(answer.replace("onUserInfo", "onUserInfoAgain"), WebPage.of(webView).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPageOnAnotherHostIsNotGivenTheToken() {
        // A token is stored from the start, so the only reason left for no answer below is the
        // page's host.
        BaseUtils.setToken(app, "a-session");
        String other = "https://www.example.org/page.html";
        WebLinkActivity web = open(WebLinkSkip.newBuilder(host()).webUrl(other).builder());
        X5AdvancedWebView webView = page(web).getWebView();
        // Both ways of asking for the token are tried: getUserInfo without a login prompt, and
        // GET_TOKEN. The last loaded URL staying the page's own means neither was answered.
        WebPage.ask(webView, "{\"actionName\":\"getUserInfo\",\"callbackActionName\":\"onUserInfo\",\"parameters\":{\"showLoginView\":0}}");
        WebPage.ask(webView, "{\"actionName\":\"GET_TOKEN\",\"callbackActionName\":\"onToken\"}");
        assertEquals(other, WebPage.of(webView).getLastLoadedUrl());

        // the app's own page asking the same gets it
        WebLinkActivity own = open(WebLinkSkip.newBuilder(host()).webUrl(POINTS).builder());
        X5AdvancedWebView ownView = page(own).getWebView();
        WebPage.ask(ownView, "{\"actionName\":\"GET_TOKEN\",\"callbackActionName\":\"onToken\"}");
        // The same GET_TOKEN from the app's host is answered with the stored token, under the
        // callback name it gave.
        assertEquals("javascript:window.webJSBridge.nativeCallJS({\"actionName\":\"onToken\",\"parameters\":{\"token\":\"a-session\"}})",
                WebPage.of(ownView).getLastLoadedUrl());
    }

    @Test
    public void browseImagesOpensTheImagePreviewAtTheTappedPicture() {
        WebLinkActivity web = open(WebLinkSkip.newBuilder(host()).webUrl(POINTS).builder());
        // index 1 is the second of the two images, so the preview's counter should read 2 of 2.
        WebPage.ask(page(web).getWebView(), "{\"actionName\":\"browseImages\",\"parameters\":{\"imgList\":"
                + "[\"https://api.example/media/img/news-1001.png\",\"https://api.example/media/img/news-1002.png\"],\"index\":1}}");

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), preview.getComponent().getClassName());
        // PhotoDetailActivity receives a flag under SKIP_MODE and, under SKIP_DATA, the image URLs
        // in the order the page sent them.
        assertTrue(preview.getBooleanExtra("SKIP_MODE", false));
        assertEquals(Arrays.asList("https://api.example/media/img/news-1001.png", "https://api.example/media/img/news-1002.png"),
                preview.getStringArrayListExtra("SKIP_DATA"));
        PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, preview).setup().get();
        // The counter is compared with the page-number string formatted with 2 and 2: the tapped
        // index plus one, and the list size.
        Until.holds("the preview at the second picture", () -> {
            TextView counter = photos.findViewById(com.dravator.main.R.id.tv_num_left);
            return counter != null && counter.getText().toString().equals(photos.getString(com.dravator.main.R.string.detail_photo_detail_page_num, 2, 2));
        });
    }

    /** The page a link is tapped on. */
    private static Activity host() {
        // A bare Activity serves only as the context WebLinkSkip starts from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WebLinkActivity open(WebLinkSkip skip) {
        // toPage starts the page through the application, so the intent is taken from the
        // application's started queue and turned into a running WebLinkActivity.
        skip.toPage();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
    }

    private static WebLinkFragment page(WebLinkActivity activity) {
        // The fragment is found under its class name, used as its tag.
        return (WebLinkFragment) activity.getSupportFragmentManager().findFragmentByTag(WebLinkFragment.class.getName());
    }
}
