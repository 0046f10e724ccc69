/*
 * Covers the settings-to-font-size round trip. The settings activity starts the font size activity
 * for a result, the seek bar's stop-tracking callback saves the chosen size, and the result code
 * given on back is handed to the settings activity. The two activities are built separately, so
 * each test passes the result back by hand through the shadow.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.user.mvp.ui.common.activity.FontSizeActivity;
import com.dravator.user.mvp.ui.common.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * 设置 → 字体大小; the size chosen is saved, and back returns RESULT_OK to the settings
 * page, which shows it (an article using the saved size is NewsDetailActivityTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class FontSizeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theChosenSizeIsSavedAndReturnedOnBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView shownSize = settings.findViewById(com.dravator.user.R.id.tv_setting_font_size);
        assertEquals("标准", shownSize.getText().toString());
        // Tapping the row starts the font size page for a result; the shadow records the request
        // instead of launching it.
        settings.findViewById(com.dravator.user.R.id.cl_setting_font_size).performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        assertNotNull(open);
        assertEquals(FontSizeActivity.class.getName(), open.intent.getComponent().getClassName());

        FontSizeActivity page = Robolectric.buildActivity(FontSizeActivity.class, open.intent).setup().get();
        // The page gets main-looper time before its seek bar is looked up and moved.
        MainLooperWait.idleFor(500);
        SeekBar bar = page.findViewById(R.id.fontSeekBar);
        // Android clamps progress to the bar's maximum, so 1000 selects the largest step. Setting
        // progress from code lifts no finger, so the registered listener's onStopTrackingTouch is
        // called by hand; the saved size then reads back as 4.
        bar.setProgress(1000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(4, MainUtils.getFontSize(app));

        // the device's back key
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // No data intent is passed, so the label's change can only come from the size saved above.
        shadowOf(settings).receiveResult(open.intent, shadowOf(page).getResultCode(), null);
        assertEquals("特大", shownSize.getText().toString());
    }

    @Test
    public void backWithoutAChangeReturnsCanceled() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.dravator.user.R.id.cl_setting_font_size).performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        FontSizeActivity page = Robolectric.buildActivity(FontSizeActivity.class, open.intent).setup().get();
        // the title bar's back button
        page.mTitleBar.getLeftBtn().performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
