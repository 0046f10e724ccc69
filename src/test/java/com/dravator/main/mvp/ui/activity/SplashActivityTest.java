/*
 * Robolectric tests for SplashActivity's start paths. They cover the first start with its privacy
 * notice and policy links; a later start showing the saved advert, which skip, countdown or click
 * then leave; an expired saved advert; and vendor push starts. Each start builds SplashActivity
 * from the package's launch intent. MainUtils flags and AppDataBase carry state between starts,
 * and secondStart makes a full first start so the advert list is saved. awaitStarted polls the
 * shadow application's started-activity queue and passes over component-less intents. idleRealTime
 * lets real time pass and idles the main looper alongside it, so both timers on other threads and
 * looper-posted work advance.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravator.base.R;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.splash.PictureSplashFragment;
import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;
import com.dravator.main.MainUtils;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.splash.SplashData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Screen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher page. A first start shows the privacy notice
 * (with the tenant's policy links from the stand-in), then the guide and the main screen; a later
 * start shows the splash advert saved from the start before, which skip, its countdown and a click
 * leave; a vendor push start goes straight to the main screen and on to the news item.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** data.json: tenantConfig.userPolicy, tenantConfig.privatePolicy, the linkUrl of splash advert 1. */
    private static final String USER_POLICY = "https://api.example/media/page/user-policy.html";
    /**
     * This is expected as the web URL of the 《隐私政策》 link.
     */
    private static final String PRIVACY_POLICY = "https://api.example/media/page/privacy-policy.html";
    /**
     * This is expected as the web URL opened by a click on the advert.
     */
    private static final String ADVERT_LINK = "https://api.example/media/page/ad-1.html";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartShowsTheNoticeThenTheGuideThenTheMainScreen() {
        // No MainUtils flags are set, so this behaves as a first start.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        MaterialDialog notice = awaitNotice();
        TextView content = textContaining(notice, "《用户协议》");
        // The notice text includes the app name taken from the base module's string resource.
        assertTrue(content.getText().toString().contains("欢迎使用" + app.getString(R.string.app_name)));
        assertTrue(content.getText().toString().contains("《隐私政策》"));

        // the notice waits for the user: nothing opens behind it
        idleRealTime(1000);
        // A full second of real time passes without any page starting, so the notice really does
        // block progress.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(MainUtils.isAgreeProtocol(app));

        // The positive button accepts the notice. This both closes it and stores the agreement
        // flag checked just below.
        DialogActionExtKt.getActionButton(notice, WhichButton.POSITIVE).performClick();
        assertFalse(notice.isShowing());
        assertTrue(MainUtils.isAgreeProtocol(app));

        // first run: the guide page, which records itself and moves on to the main screen
        Intent guide = awaitStarted(GuideActivity.class);
        // Starting the guide finishes the splash page.
        assertTrue(splash.get().isFinishing());
        // Building GuideActivity is what sets the guide flag and starts the main screen.
        Robolectric.buildActivity(GuideActivity.class, guide).setup();
        assertTrue(MainUtils.isShowGuide(app));
        Intent main = awaitStarted(MainActivity.class);

        // start-up work: provinces seeded from the asset, the device reported, the home layout read
        AppDataBase db = AppDataBase.getInstance(app);
        // Seeding runs asynchronously, so the test polls the province DAO until a row appears.
        MainLooperWait.until("provinces seeded", () -> db.provinceDao().getSplashData("广东省") != null);
        assertEquals(44, db.provinceDao().getSplashData("广东省").getCode());
        assertEquals(11, db.provinceDao().getSplashData("北京市").getCode());
        // The device report counts as done once the backend has recorded at least one device.
        MainLooperWait.until("device reported", () -> !StandInServer.state().devices().isEmpty());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        List<String> texts = Screen.texts(home.getWindow().getDecorView());
        // Each of the five tab labels must appear among the main screen's texts.
        for (String tab : new String[] {"首页", "视频", "指南", "服务", "我的"}) {
            assertTrue("tab " + tab + " in " + texts, texts.contains(tab));
        }
    }

    @Test
    public void noticeLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        MaterialDialog notice = awaitNotice();
        TextView content = textContaining(notice, "《用户协议》");
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The notice text carries exactly two clickable spans.
        assertEquals(2, links.length);

        // getSpans does not promise text order, so the spans are ordered by start offset to tell
        // the first link from the second.
        ClickableSpan first = text.getSpanStart(links[0]) < text.getSpanStart(links[1]) ? links[0] : links[1];
        ClickableSpan last = first == links[0] ? links[1] : links[0];
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(first), text.getSpanEnd(first)).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(last), text.getSpanEnd(last)).toString());

        // Calling onClick directly with the content view is what a tap on the link would trigger.
        first.onClick(content);
        WebLinkConfigEntity agreement = webPage(awaitStarted(WebLinkActivity.class));
        assertEquals(USER_POLICY, agreement.getWebUrl());
        assertEquals("用户协议", agreement.getWapTitle());

        // the click throttle lets the same text view through again after 300 ms
        idleRealTime(400);
        last.onClick(content);
        // The second link opens its own WebLinkActivity with the privacy policy URL.
        WebLinkConfigEntity policy = webPage(awaitStarted(WebLinkActivity.class));
        assertEquals(PRIVACY_POLICY, policy.getWebUrl());

        // reading the pages does not accept the notice
        assertTrue(notice.isShowing());
        assertFalse(MainUtils.isAgreeProtocol(app));
    }

    @Test
    public void secondStartShowsTheSavedAdvertAndSkipLeadsToTheMainScreen() {
        ActivityController<SplashActivity> splash = secondStart();
        TextView skip = splash.get().findViewById(R.id.ttvSkipAdv);
        // The advert holds the page while its skip label counts down, so the label has to be
        // visible and begin with "跳过".
        MainLooperWait.until("countdown shown", () -> skip.isShown() && skip.getText().toString().startsWith("跳过"));
        assertNull("the advert holds the splash", shadowOf(app).getNextStartedActivity());
        assertNull("no notice once accepted", ShadowDialog.getLatestDialog());

        // the advert survives the page's state being saved (the configs travel as Parcelables)
        Bundle state = new Bundle();
        // The controller saves the activity's state into the bundle.
        splash.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        try {
            // writeToParcel fails on any value that cannot be parceled, which is what this checks.
            // The finally recycles the parcel either way.
            state.writeToParcel(parcel, 0);
        } finally {
            parcel.recycle();
        }

        skip.performClick();
        awaitStarted(MainActivity.class);
        // Skip finishes the splash once the main screen has started.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void advertCountdownEndsOnTheMainScreen() {
        ActivityController<SplashActivity> splash = secondStart();
        TextView skip = splash.get().findViewById(R.id.ttvSkipAdv);
        List<String> shown = new ArrayList<>();
        // Every poll records the current label until the page finishes, so the values the
        // countdown passed through can be checked afterwards.
        MainLooperWait.until("countdown over", () -> {
            shown.add(skip.getText().toString());
            return splash.get().isFinishing();
        });
        // data.json: the picture advert stays 3 seconds
        assertTrue(shown.toString(), shown.contains("跳过 3"));
        assertTrue(shown.toString(), shown.contains("跳过 1"));
        awaitStarted(MainActivity.class);
    }

    @Test
    public void advertClickOpensItsLinkAndBackLeadsToTheMainScreen() {
        ActivityController<SplashActivity> splash = secondStart();
        // The advert lives in the platform fragment manager, not the support one.
        PictureSplashFragment fragment = (PictureSplashFragment) splash.get().getFragmentManager()
                .findFragmentById(R.id.splashContent);
        assertNotNull(fragment);
        ViewGroup pager = fragment.getView().findViewById(R.id.viewPager_banner);
        MainLooperWait.until("advert page", () -> pager.getChildCount() > 0);
        MainLooperWait.idleFor(600); // past the app-wide fast-tap window
        // Clicking the first banner page opens the advert's link.
        pager.getChildAt(0).performClick();

        WebLinkConfigEntity page = webPage(awaitStarted(WebLinkActivity.class));
        assertEquals(ADVERT_LINK, page.getWebUrl());

        // the countdown stops while the advert's page is open
        idleRealTime(4500);
        // 4.5 s of real time exceeds the advert's 3 s, yet nothing starts and the page stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());

        // coming back from it goes on to the main screen
        splash.pause().stop().restart().start().resume();
        awaitStarted(MainActivity.class);
    }

    @Test
    public void savedAdvertPastItsEndGoesStraightToTheMainScreen() {
        // With both flags set, neither the notice nor the guide appears.
        MainUtils.setAgreeProtocol(app);
        MainUtils.setShowGuide(app, true);
        SplashData expired = new SplashData();
        expired.setId(9);
        expired.setValidStatus(2);
        expired.setCoverType(1);
        expired.setLength(3);
        expired.setAdUrl("https://api.example/media/img/ad-splash-1.png");
        // The advert's start and end times both lie in the past.
        expired.setStartTime("2020-01-01 00:00:00");
        expired.setEndTime("2021-01-01 00:00:00");
        // The insert runs as a Completable, and blockingAwait waits for it to finish before the
        // splash starts.
        AppDataBase.getInstance(app).splashDao().addSplash(Collections.singletonList(expired)).blockingAwait();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        awaitStarted(MainActivity.class);
        // An advert past its end adds no fragment to the splash container.
        assertNull("no advert shown", splash.get().getFragmentManager().findFragmentById(R.id.splashContent));
    }

    @Test
    public void pushStartOpensTheMainScreenAndTheNewsItem() {
        // a vendor push starts the launcher with Getui's payload under "data"
        Intent push = launcherIntent().putExtra("data",
                "{\"pushType\":3,\"pushInfoAppResponse\":{\"relationId\":1001,\"relationType\":1,\"title\":\"推送\"}}");
        // The push payload goes in the launch intent's "data" extra as a JSON string.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, push).setup();
        Intent main = awaitStarted(MainActivity.class);
        assertTrue(splash.get().isFinishing());
        // A push start shows no notice, even though no agreement flag was set.
        assertNull("no notice on a push start", ShadowDialog.getLatestDialog());

        // Building the main screen from the forwarded intent is what starts the news detail.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent detail = awaitStarted(NewsDetailActivity.class);
        NewsListData item = detail.getExtras().getParcelable(PageSkip.SKIP_DATA);
        // relationId 1001 becomes the item's id, and relationType 1 becomes its type.
        assertEquals(1001L, item.getId());
        assertEquals(1, item.getType());
    }

    /** Back on the splash of a push start, before its jump is due, opens nothing afterwards. */
    @Test
    public void leavingAPushStartBeforeItsJumpOpensNothing() {
        Intent push = launcherIntent().putExtra("data",
                "{\"pushType\":3,\"pushInfoAppResponse\":{\"relationId\":1001,\"relationType\":1,\"title\":\"推送\"}}");
        // The splash is destroyed straight after setup, before its jump is due.
        Robolectric.buildActivity(SplashActivity.class, push).setup().pause().stop().destroy();
        // After a second, any delayed jump would have come due.
        MainLooperWait.idleFor(1_000);
        Intent next;
        // This drains the queue, and every intent left must lack a component, meaning no app page
        // was opened.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    /**
     * A start after one that got the advert list: the notice was accepted, the guide seen, and the
     * splash adverts the server answered then were saved.
     */
    private ActivityController<SplashActivity> secondStart() {
        // The flags make the notice and guide count as already done.
        MainUtils.setAgreeProtocol(app);
        MainUtils.setShowGuide(app, true);
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        // The first start reaches the main screen and, along the way, fetches the advert list.
        awaitStarted(MainActivity.class);
        MainLooperWait.until("advert saved", () -> {
            // blockingGet waits for the DAO query; polling continues until at least one advert is
            // stored.
            List<SplashData> saved = AppDataBase.getInstance(app).splashDao().getSplashData().blockingGet();
            return !saved.isEmpty();
        });
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        // The second start is ready once the advert fragment sits in the splash container.
        MainLooperWait.until("advert shown", () -> splash.get().getFragmentManager().findFragmentById(R.id.splashContent) != null);
        return splash;
    }

    private Intent launcherIntent() {
        // This is the launch intent resolved from the package's manifest, the same intent a
        // launcher icon would use.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static MaterialDialog awaitNotice() {
        // This waits until the latest dialog exists and is showing, then requires it to be a
        // MaterialDialog.
        MainLooperWait.until("privacy notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog);
        return (MaterialDialog) dialog;
    }

    /** The next page of the app that was started; system screens (permission requests) are passed over. */
    private Intent awaitStarted(Class<?> page) {
        // A one-element array is used because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        MainLooperWait.until(page.getSimpleName() + " started", () -> {
            Intent next;
            // Intents without a component are system screens and are skipped. The first one with a
            // component is kept.
            while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() == null) {
                // a system screen
            }
            started[0] = next;
            return next != null;
        });
        // The kept intent must target the expected page; a different page fails the test.
        assertEquals(page.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static WebLinkConfigEntity webPage(Intent intent) {
        // The web page's settings travel as a Serializable under the WebLinkActivity key.
        return (WebLinkConfigEntity) intent.getExtras().getSerializable(WebLinkActivity.BUNDLE_KEY_WEB_CONFIG_MODE);
    }

    /** Lets real time pass (timers on other threads) while the main looper runs, its clock too. */
    private static void idleRealTime(long millis) {
        // The end point comes from nanoTime, so the wait does not depend on the looper's clock.
        long end = System.nanoTime() + millis * 1_000_000;
        while (System.nanoTime() < end) {
            try {
                // Sleeping 50 ms and then idling the looper 50 ms keeps real time and looper time
                // moving together.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt restores the interrupted flag and ends the wait early.
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static TextView textContaining(Dialog dialog, String part) {
        // The first TextView in Screen.views order whose text contains the part is returned. If
        // there is none, an AssertionError is thrown.
        for (View view : Screen.views(dialog.getWindow().getDecorView())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no text with " + part);
    }
}
