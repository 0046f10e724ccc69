package com.dravator.main.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.mvp.ui.activity.SplashActivity;
import com.dravator.main.mvp.ui.fragment.DynamicFragment;
import com.dravator.main.mvp.ui.fragment.ServiceFragment;
import com.dravator.main.mvp.ui.fragment.VideoNewsListFragment;
import com.dravator.main.mvp.ui.widget.tab.bottom.view.EasyNavigationBar;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Screen;
import com.dravator.user.mvp.ui.center.CUserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's bottom tabs come from the home layout and switch its
 * five pages; back must be pressed twice to leave; on start the app asks the backend for a newer
 * version and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsFromTheHomeLayoutSwitchThePages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EasyNavigationBar bar = Screen.find(activity.getWindow().getDecorView(), EasyNavigationBar.class);
        // the five tabs of assets/dynamic/config_jdz.json, the first one open on the home page
        String[] titles = {"首页", "视频", "指南", "服务", "我的"};
        assertEquals(5, bar.getTabCount());
        assertEquals(0, bar.getSelectedPosition());
        MainLooperWait.until("the home page is shown", () -> current(activity) instanceof DynamicFragment);

        // each page opens and shows its content: the video channel's rows, the guide link's page,
        // the backend's services, the user centre's entries, the home header
        Class<?>[] pages = {DynamicFragment.class, VideoNewsListFragment.class, WebLinkFragment.class,
                ServiceFragment.class, CUserCenterFragment.class};
        String[] shows = {"搜索感兴趣的内容", "视频：", "服务指南", "社保查询", "浏览历史"};
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            text(bar, titles[i]).performClick();
            int page = i;
            MainLooperWait.until(titles[i] + " opens its page", () -> current(activity) != null
                    && current(activity).getClass() == pages[page] && current(activity).isResumed()
                    && Screen.texts(current(activity).getView()).stream().anyMatch(t -> t.startsWith(shows[page])));
            assertEquals(i, bar.getSelectedPosition());
        }
    }

    /** A rotation recreates the main screen in place; it does not restart the app from the splash. */
    @Test
    public void aRotationKeepsTheMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(SplashActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the device has been up a while (Robolectric's clock starts near zero)
        MainLooperWait.idleFor(10_000);

        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // after three seconds a press only warns again
        MainLooperWait.idleFor(3_500);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        MainLooperWait.idleFor(2_500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAsksTheBackendForANewVersionAndShowsIt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainLooperWait.until("the update dialog shows", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the installed 1.0.0 against the backend's 2.0.0 (data.json "version")
        assertEquals("发现新版本 2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 新增直播连麦\n2. 修复若干问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // not forced: it can be put off
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    private static Fragment current(MainActivity activity) {
        return activity.getMainPagerAdapter().getCurrentFragment();
    }

    private static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
