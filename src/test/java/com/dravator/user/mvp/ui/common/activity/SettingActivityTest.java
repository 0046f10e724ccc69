/*
 * Robolectric tests that drive SettingActivity through its real views. Each test opens the screen
 * by navigating the ARouter path "/user/setting" and then building the intent that navigation
 * started. It then taps rows and checks labels, toasts, dialogs and the next started activity. The
 * cache test writes a file of known size into Glide's photo cache before opening, so the shown
 * size is predictable. The night-mode test finds the dimming view by the tag
 * ActivityLifecycleCallbacksImpl uses. The about and version tests wait with Until.holds for
 * asynchronous work before they assert.
 */
package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravator.base.config.ActivityLifecycleCallbacksImpl;
import com.dravator.base.service.MainService;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.mvp.ui.activity.SplashActivity;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.testsupport.WebPage;
import com.dravator.user.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings show the image cache's size and clear it, and the night-mode
 * switch lays the dimming overlay over this and every next screen until it is switched off.
 * From the settings, the manual update check finds the backend's newer version (2.0.0 against the
 * app's 1.0.0), and upgrading downloads the package with progress and hands it to the installer.
 * (Logging out is in UserServiceImplTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Context for ARouter navigation, for Glide's cache dir and for the shadow's queue of started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Worked number: 2 * 1024 * 1024 bytes shows as "2.00M". The label therefore uses 1024-based
     * megabytes to two decimals; with 1000-based units it would read 2.10.
     */
    @Test
    public void theCacheSizeShowsAndIsCleared() throws IOException {
        Glide.tearDown(); // Glide is a process singleton: a previous test's one clears that test's files
        File cache = Glide.getPhotoCacheDir(app);
        // Only the file's length matters: it holds zeros, and its name just has to be unique
        // inside the cache dir.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image.0"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        // Opened only after the file is written, so the size is measured with the file present.
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_setting_cache_size);
        assertEquals("2.00M", size.getText().toString());
        UserScreens.tap(settings.findViewById(R.id.cl_setting_clear_cache));
        // The label reads zero right after the tap, while the removal on disk is only waited for
        // below.
        assertEquals("0.00M", size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Polled because the files can still exist when the tap returns.
        Until.holds("the cached files are gone", () -> !new File(cache, "cached-image.0").exists());
        // A newly opened screen measures the directory again, so this zero comes from the disk and
        // not from the old label.
        assertEquals("0.00M", ((TextView) openSettings().findViewById(R.id.tv_setting_cache_size)).getText().toString());
    }

    /**
     * The overlay is looked up on each activity's decor view. It is absent before the switch and
     * present after it, including on a FontSizeActivity created later. After switching off, it is
     * gone from the open screen and from a new one.
     */
    @Test
    public void nightModeDimsThisAndTheNextScreens() {
        SettingActivity settings = openSettings();
        assertNull(overlay(settings));
        UserScreens.tap(settings.findViewById(R.id.sb_setting_night_mode));
        assertNotNull(overlay(settings));

        UserScreens.tap(settings.findViewById(R.id.cl_setting_font_size));
        // The font-size row starts its screen for a result. Building that intent checks that
        // dimming reaches a screen created after the switch.
        Intent fontSize = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertNotNull(overlay(Robolectric.buildActivity(FontSizeActivity.class, fontSize).setup().get()));

        UserScreens.tap(settings.findViewById(R.id.sb_setting_night_mode));
        assertNull(overlay(settings));
        assertNull(overlay(openSettings()));
    }

    /** 关于我们 shows the about-us page of the tenant config the app's start fetched. */
    @Test
    public void aboutShowsTheTenantsAboutPage() {
        // Starting SplashActivity leads to the tenant config that MainService exposes. The about
        // URL stays null until it arrives, so the test waits before tapping.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainService config = ARouter.getInstance().navigation(MainService.class);
        Until.holds("the tenant config", () -> config.getAboutUrl() != null);
        UserScreens.tap(openSettings().findViewById(R.id.cl_setting_about));
        // The started intent must name AboutActivity before the test builds it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        assertEquals("关于我们", about.mTitleBar.getTitle().getText().toString());
        // The page lives in a WebLinkFragment tagged with its class name; the URL checked is the
        // last one its WebView loaded.
        WebLinkFragment page = (WebLinkFragment) about.getSupportFragmentManager().findFragmentByTag(WebLinkFragment.class.getName());
        assertEquals("https://api.example/media/page/about.html", WebPage.of(page.getWebView()).getLastLoadedUrl());
    }

    /**
     * Each call consumes one queued started intent and builds a new SettingActivity from the
     * routed intent, extras included.
     */
    private SettingActivity openSettings() {
        ARouter.getInstance().build("/user/setting").navigation(app);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns null when no view in the decor view carries the night-mode tag; the tests treat that
     * as "not dimmed".
     */
    private static Object overlay(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag(ActivityLifecycleCallbacksImpl.TAG_NIGHT_MODE);
    }

    /**
     * The check and the download run asynchronously, so each stage is waited for. First the alert
     * must show, then a ProgressDialog must become the latest dialog, then that dialog must close.
     */
    @Test
    public void checkingForAVersionFindsTheNewOneAndUpgradingDownloadsAndInstallsIt() {
        ARouter.getInstance().build("/user/setting").navigation(app);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.cl_setting_check_version).performClick();
        Until.holds("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0.0", shadowOf(offer).getTitle().toString());
        assertEquals("1. 新增直播连麦\n2. 修复若干问题", shadowOf(offer).getMessage().toString());

        // Confirming starts the download, and its progress dialog replaces the alert as the latest
        // dialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Until.holds("the download shown", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Until.holds("the download done", () -> !progress.isShowing());
        // The dialog closing is not proof of a finished download, so the final progress value is
        // checked as well.
        assertEquals(100, progress.getProgress());

        // The package is expected in the app's external Downloads dir, named after the new
        // version.
        File apk = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "news-2.0.0.apk");
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The toast is read only to make the failure message more useful if no installer intent
        // was started.
        String told = ShadowToast.getTextOfLatestToast();
        // The installer is expected as an ACTION_VIEW intent typed as an Android package archive.
        assertTrue("installer: " + install + " toast: " + told, install != null
                && Intent.ACTION_VIEW.equals(install.getAction())
                && "application/vnd.android.package-archive".equals(install.getType()));
    }
}
