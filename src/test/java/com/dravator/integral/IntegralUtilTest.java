/*
 * Opens a news article as the app does: MainUtils.skip into NewsDetailActivity, then the page's
 * getNewsContent bridge request is answered. It then drives the article's actions against the
 * StandInServer backend: praise, collect, a quick comment and a share. Credits are read back by
 * their codes from the server's integral log, points from IntegralUtil's local count, and
 * statistics from the SHWAnalytics events recorded after the index each test takes first. Logged
 * in, each action adds its code and the points add up. Logged out, the praise is still stored but
 * no credit or local points appear, while the visit's comeIn and leave are still recorded.
 */
package com.dravator.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.WebPage;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;
import com.google.gson.JsonObject;
import com.shuwen.analytics.SHWAnalytics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Actions on a news item credit points through the backend
 * only while logged in, the credits add up in the local points badge, and the behaviour
 * statistics (Shuwen stand-in) record opening and closing the item with the user.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Restores the server's seed data, so no credits or praises from an earlier test remain.
        StandInServer.reset();
        // IntegralUtil keeps its presenter (built on the Application) for the process
        Field presenter = IntegralUtil.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        // Clearing the static field makes the next use build a new presenter on this test's
        // Application.
        presenter.set(null, null);
    }

    @Test
    public void loggedInOpeningPraisingCollectingCommentingAndSharingCreditPoints() throws InterruptedException {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // signed in as LoginPresenter does it: the answer's user is kept
        BaseResponse<UserData> login = new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst();
        UserUtils.setUserData(app, login.getData());
        // Events recorded before this point come from start-up or earlier tests; only those after
        // this index are checked.
        int events = SHWAnalytics.getRecordedEvents().size();

        ActivityController<NewsDetailActivity> page = openFilledArticle(1005);
        NewsDetailActivity detail = page.get();
        // Each wait lets the credit code appear in the server's log before the next action, so the
        // codes are logged in the order asserted below.
        Until.holds("reading credited", () -> codes().contains("BROWSE_NEWS"));
        detail.findViewById(R.id.ll_praise).performClick();
        Until.holds("praise credited", () -> codes().contains("SUPPORT_NEWS"));
        detail.findViewById(R.id.bottom_bar).findViewById(R.id.iv_collect).performClick();
        Until.holds("collect credited", () -> codes().contains("COLLECT"));
        sendQuickComment(detail, "好文章");
        Until.holds("comment credited", () -> codes().contains("COMMENT"));
        // what ShareUtils calls once a platform reports a finished share
        ARouter.getInstance().navigation(com.dravator.base.service.IntegralService.class).onShareSuccess();
        Until.holds("share credited", () -> codes().contains("SHARE"));
        // the server logs the credit before it answers; the answer adds the points on the main looper
        Until.holds("the share's points counted", () -> IntegralUtil.getLocalIntegral(app) >= 1 + 1 + 1 + 1 + 3);

        assertEquals(Arrays.asList("BROWSE_NEWS", "SUPPORT_NEWS", "COLLECT", "COMMENT", "SHARE"), codes());
        assertEquals(10001, StandInServer.state().integralLog().get(0).get("userId").getAsLong());
        // Browse, praise, collect and comment add 1 each and the share adds 3, 7 in all.
        assertEquals(1 + 1 + 1 + 1 + 3, IntegralUtil.getLocalIntegral(app));
        assertTrue(IntegralUtil.hasLocalIntegral(app));
        // Clearing the local count makes hasLocalIntegral report false.
        IntegralUtil.clearLocalIntegral(app);
        assertFalse(IntegralUtil.hasLocalIntegral(app));

        // Destroying the page is what records the leave event.
        page.pause().stop().destroy();
        List<SHWAnalytics.Event> recorded = SHWAnalytics.getRecordedEvents();
        List<String> names = new ArrayList<>();
        for (SHWAnalytics.Event e : recorded.subList(events, recorded.size())) {
            names.add(e.getName());
            // Every recorded event carries the user id as text under userid.
            assertEquals("10001", e.getParams().get("userid"));
        }
        // Collect and share add no statistics event of their own; only comeIn, praise, comment and
        // leave appear.
        assertEquals(Arrays.asList("comeIn", "praise", "comment", "leave"), names);
    }

    @Test
    public void loggedOutNothingIsCreditedButTheVisitIsCounted() {
        int events = SHWAnalytics.getRecordedEvents().size();
        ActivityController<NewsDetailActivity> page = openFilledArticle(1005);
        page.get().findViewById(R.id.ll_praise).performClick();
        // Waiting for the stored praise shows its request reached the server, so the empty
        // integral log checked afterwards means nothing was credited.
        Until.holds("the praise stored", () -> !StandInServer.state().praises().isEmpty());
        page.pause().stop().destroy();
        assertTrue(StandInServer.state().integralLog().isEmpty());
        assertFalse(IntegralUtil.hasLocalIntegral(app));
        List<SHWAnalytics.Event> recorded = SHWAnalytics.getRecordedEvents();
        // comeIn is the first event after the index and leave the last; events between them are
        // not checked.
        assertEquals("comeIn", recorded.get(events).getName());
        assertEquals("leave", recorded.get(recorded.size() - 1).getName());
    }

    /**
     * Credit codes, in the order the server logged them.
     */
    private static List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (JsonObject log : StandInServer.state().integralLog()) {
            codes.add(log.get("code").getAsString());
        }
        return codes;
    }

    private ActivityController<NewsDetailActivity> openFilledArticle(long id) {
        NewsListData news = new NewsListData();
        news.setId(id);
        news.setType(1);
        // With this id and type 1, MainUtils.skip starts NewsDetailActivity, which is read back
        // from the application's started queue.
        MainUtils.skip(app, news);
        ActivityController<NewsDetailActivity> page = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        X5AdvancedWebView webView = ((WebLinkFragment) page.get().getSupportFragmentManager()
                .findFragmentByTag("WebLinkFragment")).getWebView();
        // The article reaches the page as evaluated JavaScript rather than a page load, so the
        // wait watches getLastEvaluatedJavascript. WebPage.answer then returns true as that
        // script's result.
        WebPage.ask(webView, "{\"actionName\":\"getNewsContent\",\"callbackActionName\":\"loadNewsContent\"}");
        Until.holds("the article pushed to the page", () -> WebPage.of(webView).getLastEvaluatedJavascript() != null);
        WebPage.answer(webView, "true");
        return page;
    }

    private static void sendQuickComment(NewsDetailActivity detail, String content) {
        detail.findViewById(R.id.bottom_bar).findViewById(R.id.tv_comment).performClick();
        // Idling lets the comment dialog be added before it is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommentDialog dialog = null;
        // The dialog is found among the activity's fragments by its type.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                dialog = (CommentDialog) f;
            }
        }
        ((EditText) dialog.getDialog().findViewById(R.id.etComment)).setText(content);
        dialog.getDialog().findViewById(R.id.tvSend).performClick();
    }
}
