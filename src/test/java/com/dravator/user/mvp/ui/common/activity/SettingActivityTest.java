package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.user.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * PLAT-16 from the settings entry: the manual check finds the backend's newer version (2.0.0
 * against the app's 1.0.0), and upgrading downloads the package with progress and hands it to
 * the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
    }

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

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Until.holds("the download shown", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Until.holds("the download done", () -> !progress.isShowing());
        assertEquals(100, progress.getProgress());

        File apk = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "news-2.0.0.apk");
        assertTrue(apk.length() > 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        String told = ShadowToast.getTextOfLatestToast();
        assertTrue("installer: " + install + " toast: " + told, install != null
                && Intent.ACTION_VIEW.equals(install.getAction())
                && "application/vnd.android.package-archive".equals(install.getType()));
    }
}
