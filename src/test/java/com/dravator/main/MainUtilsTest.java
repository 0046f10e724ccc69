/*
 * Checks where MainUtils.skip sends each kind of item, plus the app-state helpers behind MainUtils
 * and BaseUtils. setUp builds a bare Activity as the clicking page and drains any recorded starts.
 * Each test therefore sees only the pages it caused. Items are fetched by id through
 * NewsLists.searchItem. Each started intent is checked for its target class and its extras, which
 * receivedExtras passes through a Parcel first. Where a value must survive a later start, the test
 * calls AppStateReset.reset and reads the value again.
 */
package com.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;
import com.dravator.live.mvp.ui.activity.LiveDetailActivity;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.data.NewsListModel;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.advert.AdvertType;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.main.mvp.ui.activity.AudioDetailActivity;
import com.dravator.main.mvp.ui.activity.GuideActivity;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.main.mvp.ui.activity.PhotoDetailActivity;
import com.dravator.main.mvp.ui.activity.SmallVideoDetailActivity;
import com.dravator.main.mvp.ui.activity.SplashActivity;
import com.dravator.main.mvp.ui.activity.ThemeDetailActivity;
import com.dravator.main.mvp.ui.activity.VideoDetailActivity;
import com.dravator.main.mvp.ui.activity.WebDetailActivity;
import com.dravator.main.mvp.ui.widget.FontBar;
import com.dravator.main.mvp.utils.AdvertUtil;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Until;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.ui.center.CLoginActivity;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainUtils (opening each news type's page, read history, app state), the MainService provider
 * behind BaseUtils, and PageSkip (its routes and login check). Items
 * come from the backend stand-in through the app's own models, as a list or search page gets them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainUtilsTest {
    private Application app;
    private AppComponent component;
    /** The page the user clicks an item on. */
    private Activity listPage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = HBaseApplication.getInstance().getAppComponent();
        listPage = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears whatever starts were recorded before the test, so nextStarted and the null checks
        // see only the test's own.
        drainStartedActivities();
    }

    @Test
    public void eachNewsTypeOpensItsPageWithTheItem() {
        // LinkedHashMap keeps insertion order, so items are opened in the listed order and a
        // failure names its id.
        Map<Long, Class<?>> pages = new LinkedHashMap<>();
        pages.put(1001L, NewsDetailActivity.class);        // article
        pages.put(1025L, PhotoDetailActivity.class);       // photos
        pages.put(1029L, VideoDetailActivity.class);       // video
        pages.put(1041L, AudioDetailActivity.class);       // audio
        pages.put(1052L, WebDetailActivity.class);         // web link news, linkStyle 1
        pages.put(3001L, ThemeDetailActivity.class);       // theme
        pages.put(1055L, SmallVideoDetailActivity.class);  // short video
        for (Map.Entry<Long, Class<?>> page : pages.entrySet()) {
            NewsListData item = NewsLists.searchItem(page.getKey());
            MainUtils.skip(listPage, item);
            Intent started = nextStarted();
            assertEquals("page of " + page.getKey(), page.getValue().getName(), started.getComponent().getClassName());
            // Reading from the parcelled extras checks that the item survives parcelling, not only
            // that an object was put in the intent.
            NewsListData skipData = receivedExtras(started).getParcelable(PageSkip.SKIP_DATA);
            assertNotNull("SKIP_DATA of " + page.getKey(), skipData);
            assertEquals(item.getId(), skipData.getId());
            assertEquals(item.getType(), skipData.getType());
            assertEquals(item.getRealTitle(), skipData.getRealTitle());
            // drainStartedActivities returns null only when nothing more was recorded, so each
            // click started exactly one page.
            assertNull("one page per click", drainStartedActivities());
        }
    }

    @Test
    public void linksOpenInTheBrowserOrInTheAppsWebPage() {
        // linkStyle 3: the system browser with the item's link
        NewsListData browserLink = NewsLists.searchItem(1054L);
        MainUtils.skip(listPage, browserLink);
        Intent browser = nextStarted();
        // A linkStyle 3 item leaves the app: an ACTION_VIEW intent carrying the item's link as its
        // data.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(browserLink.getLinkUrl()), browser.getData());

        // an activity item has no page of its own: its link opens in the in-app web page
        NewsListData activity = NewsLists.searchItem(1066L);
        MainUtils.skip(listPage, activity);
        Intent web = nextStarted();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        WebLinkConfigEntity config = (WebLinkConfigEntity) receivedExtras(web).getSerializable(WebLinkActivity.BUNDLE_KEY_WEB_CONFIG_MODE);
        assertEquals(activity.getLinkUrl(), config.getWebUrl());
        assertTrue("linkStyle 1 shows the page's own action bar", config.isNeedWebActionBar());
    }

    @Test
    public void liveOpensOnlyForASignedInUser() {
        NewsListData live = NewsLists.searchItem(5001L);
        MainUtils.skip(listPage, live);
        assertEquals(CLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Null here shows that the login page was the only start, not one of two.
        assertNull("the live page does not open behind the login page", drainStartedActivities());

        BaseResponse<UserData> login = new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("13800000001", "123456").blockingFirst();
        // The server's message is the failure text if the sign-in is refused.
        assertTrue(login.getMessage(), login.isSuccess());
        UserUtils.setUserData(app, login.getData());

        MainUtils.skip(listPage, live);
        Intent started = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = receivedExtras(started);
        assertEquals(5001L, extras.getLong(PageSkip.SKIP_ID));
        assertEquals(live.getRealTitle(), extras.getString("title"));
    }

    @Test
    public void listAdvertsOpenTheirLinkOrTheirNews() {
        List<AdvertListData> adverts = new NewsListModel(component.repositoryManager(), component.gson(), app)
                .getAdvertList(1, AdvertType.LIST).blockingFirst().getData();
        // find throws an AssertionError naming the id when the server's list lacks that advert.
        AdvertListData linkAd = find(adverts, 3L);
        AdvertListData newsAd = find(adverts, 4L);

        // buildAdNewsData turns each advert into a NewsListData, so adverts take the same skip
        // path as news.
        MainUtils.skip(listPage, AdvertUtil.buildAdNewsData(linkAd));
        Intent web = nextStarted();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        WebLinkConfigEntity config = (WebLinkConfigEntity) receivedExtras(web).getSerializable(WebLinkActivity.BUNDLE_KEY_WEB_CONFIG_MODE);
        assertEquals(linkAd.getLinkUrl(), config.getWebUrl());

        MainUtils.skip(listPage, AdvertUtil.buildAdNewsData(newsAd));
        Intent news = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        NewsListData skipData = receivedExtras(news).getParcelable(PageSkip.SKIP_DATA);
        assertEquals(newsAd.getNewsId(), skipData.getId());
        assertTrue("the detail page credits the advert", skipData.isAdvertSkip());
    }

    @Test
    public void themeColourComesFromTheTenantConfigAndFontSizeFromTheSavedSetting() {
        int appColour = ContextCompat.getColor(app, R.color.main_app_color);
        // With no tenant config fetched, the theme colour falls back to the app's main_app_color
        // resource.
        assertEquals("before any tenant config", appColour, BaseUtils.getThemeColor(app));
        assertEquals("normal size until the user picks one", FontBar.H5_FONT_STANDARD, BaseUtils.getFontSize());

        // the splash page fetches the tenant config from the server
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The wait ends as soon as the colour differs from the default. The next line then pins it
        // to the tenant's colour.
        Until.holds("tenant config", () -> BaseUtils.getThemeColor(app) != appColour);
        int tenantColour = Color.parseColor("#d81e06"); // data.json tenantConfig.themeColor
        assertEquals(tenantColour, BaseUtils.getThemeColor(app));

        // the user drags the font bar to its far end
        FontBar fontBar = new FontBar(listPage);
        fontBar.show(false);
        SeekBar seekBar = fontBar.findViewById(R.id.fontSeekBar);
        // The test ends the simulated drag by calling the bar's onStopTrackingTouch itself, and
        // then checks the saved size.
        seekBar.setProgress(950);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(FontBar.H5_FONT_BIGGER, BaseUtils.getFontSize());

        // a later start, with no config fetched yet, keeps both
        AppStateReset.reset();
        assertEquals(tenantColour, BaseUtils.getThemeColor(app));
        assertEquals(FontBar.H5_FONT_BIGGER, BaseUtils.getFontSize());
    }

    @Test
    public void readHistoryMarksReadNewsOnly() {
        NewsListData article = NewsLists.searchItem(1001L);
        assertFalse(MainUtils.isReadied(listPage, article));
        MainUtils.addReadHistory(listPage, article);
        assertTrue(MainUtils.isReadied(listPage, article));
        assertFalse("another item stays unread", MainUtils.isReadied(listPage, NewsLists.searchItem(1029L)));

        // a card row (search row, carousel) is not news: never recorded
        NewsListData searchRow = new NewsListData();
        // A row typed NewsType.CARD_SEARCH is passed to addReadHistory, yet isReadied still
        // reports it unread.
        searchRow.setType(NewsType.CARD_SEARCH);
        MainUtils.addReadHistory(listPage, searchRow);
        assertFalse(MainUtils.isReadied(listPage, searchRow));

        // kept for later starts
        AppStateReset.reset();
        assertTrue(MainUtils.isReadied(listPage, article));
    }

    @Test
    public void privacyConsentAndGuideFlagsPersist() {
        assertFalse(MainUtils.isAgreeProtocol(app));
        assertFalse(MainUtils.isShowGuide(app));
        MainUtils.setAgreeProtocol(app);

        // the guide page records that it was shown and forwards its extras to the home page
        Intent guide = new Intent(app, GuideActivity.class).putExtra("data", "{}");
        // Building GuideActivity starts MainActivity with the same "data" extra and finishes the
        // guide page.
        Activity guidePage = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("{}", home.getStringExtra("data"));
        assertTrue(guidePage.isFinishing());

        AppStateReset.reset();
        // Both flags read true after the reset, so both were persisted.
        assertTrue(MainUtils.isAgreeProtocol(app));
        assertTrue(MainUtils.isShowGuide(app));
    }

    private static AdvertListData find(List<AdvertListData> adverts, long id) {
        for (AdvertListData advert : adverts) {
            if (advert.getId() == id) {
                return advert;
            }
        }
        throw new AssertionError("no advert " + id + " in the list");
    }

    private Intent nextStarted() {
        // Idling the main looper first records starts that were posted rather than made directly.
        // The method fails with "no page was started" when none was recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page was started", intent);
        return intent;
    }

    private Intent drainStartedActivities() {
        // Empties the queue of recorded starts and returns the last one, or null when there were
        // none.
        Intent last = null;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            last = intent;
        }
        return last;
    }

    /** The extras as the started page receives them: written to a parcel and read back. */
    private static Bundle receivedExtras(Intent intent) {
        // The extras are written to a parcel and read back with this class's loader, so classes
        // such as NewsListData and WebLinkConfigEntity resolve. The loader is also set on the
        // bundle for values unparcelled later. The parcel is recycled in finally even if reading
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.getExtras().writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(MainUtilsTest.class.getClassLoader());
            bundle.setClassLoader(MainUtilsTest.class.getClassLoader());
            return bundle;
        } finally {
            parcel.recycle();
        }
    }
}
