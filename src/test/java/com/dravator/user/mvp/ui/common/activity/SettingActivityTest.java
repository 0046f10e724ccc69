package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dravator.base.config.ActivityLifecycleCallbacksImpl;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * USR-09 and USR-10: the settings show the image cache's size and clear it, and the night-mode
 * switch lays the dimming overlay over this and every next screen until it is switched off.
 * (Logging out is in UserServiceImplTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCacheSizeShowsAndIsCleared() throws IOException {
        Glide.tearDown(); // a Glide of an earlier test would clear that test's files
        File cache = Glide.getPhotoCacheDir(app);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image.0"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_setting_cache_size);
        assertEquals("2.00M", size.getText().toString());
        UserScreens.tap(settings.findViewById(R.id.cl_setting_clear_cache));
        assertEquals("0.00M", size.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        Until.holds("the cached files are gone", () -> !new File(cache, "cached-image.0").exists());
        assertEquals("0.00M", ((TextView) openSettings().findViewById(R.id.tv_setting_cache_size)).getText().toString());
    }

    @Test
    public void nightModeDimsThisAndTheNextScreens() {
        SettingActivity settings = openSettings();
        assertNull(overlay(settings));
        UserScreens.tap(settings.findViewById(R.id.sb_setting_night_mode));
        assertNotNull(overlay(settings));

        UserScreens.tap(settings.findViewById(R.id.cl_setting_font_size));
        Intent fontSize = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertNotNull(overlay(Robolectric.buildActivity(FontSizeActivity.class, fontSize).setup().get()));

        UserScreens.tap(settings.findViewById(R.id.sb_setting_night_mode));
        assertNull(overlay(settings));
        assertNull(overlay(openSettings()));
    }

    private SettingActivity openSettings() {
        ARouter.getInstance().build("/user/setting").navigation(app);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static Object overlay(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag(ActivityLifecycleCallbacksImpl.TAG_NIGHT_MODE);
    }
}
