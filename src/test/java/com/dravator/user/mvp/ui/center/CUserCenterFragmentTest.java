/*
 * Builds MainActivity, taps the tab whose label is "我的" by walking the view tree, and locates
 * CUserCenterFragment by searching the fragment managers, including nested child managers. The
 * logged-in test checks the user's name, intro and points and which screen each row starts,
 * reading started intents through nextStarted, which skips intents without a component. The
 * logged-out test checks the login prompt and hidden points, then logs in through UserScreens and
 * uses a pause and resume of the same activity to make the already shown view redraw.
 */
package com.dravator.user.mvp.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.main.mvp.MainActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.user.mvp.ui.common.activity.FeedbackActivity;
import com.dravator.user.mvp.ui.common.activity.SettingActivity;
import com.dravator.user.mvp.ui.common.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The "我的" tab of the home screen shows the logged-in user with their points and opens
 * the profile, settings and feedback screens; logged out it asks to log in first and redraws once
 * a login happened elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class CUserCenterFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTabShowsTheLoggedInUserAndOpensItsScreens() {
        // Logged in before MainActivity is built, so the home screen starts as a logged-in user
        // and earns the login credit.
        UserScreens.loggedIn(app, "13800000001", "123456");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // the home page credits opening the app (2) and, logged in, the login (5)
        Until.holds("the start credits", () -> StandInServer.state().integralLog().size() == 2);
        CUserCenterFragment centre = openTab(home.get());
        // All later lookups use this view object, including after the pause and resume in the
        // second test.
        View view = centre.getView();
        assertEquals("张三", text(view, R.id.tv_user_name));
        assertEquals("爱看新闻的普通用户", text(view, R.id.tv_user_intro));
        Until.holds("the points show", () -> view.findViewById(R.id.fl_integral_container).isShown());
        // The total is the two credits awaited above: 2 for opening plus 5 for the login gives 7.
        assertEquals("我的积分：7", text(view, R.id.tv_integral));

        // Each tap records one start; nextStarted pops them in order, so each assertion follows
        // its own tap.
        UserScreens.tap(view.findViewById(R.id.cl_user_info));
        assertEquals(UserInfoActivity.class.getName(), nextStarted());
        UserScreens.tap(view.findViewById(R.id.cl_setting));
        assertEquals(SettingActivity.class.getName(), nextStarted());
        UserScreens.tap(view.findViewById(R.id.tv_feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted());
    }

    @Test
    public void loggedOutItAsksToLogInAndRedrawsAfterALogin() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        CUserCenterFragment centre = openTab(home.get());
        View view = centre.getView();
        assertEquals("立即登录", text(view, R.id.tv_user_name));
        // Logged out, the points container is GONE, not merely empty.
        assertEquals(View.GONE, view.findViewById(R.id.fl_integral_container).getVisibility());
        // Without a login the profile row opens the login screen instead of the profile.
        UserScreens.tap(view.findViewById(R.id.cl_user_info));
        assertEquals(CLoginActivity.class.getName(), nextStarted());

        UserScreens.loggedIn(app, "13800000001", "123456");
        // The pause and resume drive the redraw; the name is asserted right after without polling.
        home.pause().resume();
        assertEquals("张三", text(view, R.id.tv_user_name));
    }

    private static CUserCenterFragment openTab(MainActivity home) {
        // A one-element array lets the polling lambda keep the fragment it found, since a lambda
        // cannot assign a local variable.
        CUserCenterFragment[] found = new CUserCenterFragment[1];
        // Polls until the tab label exists in the container, then clicks the clickable view that
        // holds it.
        Until.holds("the home screen shows its tabs", () -> tab(home.findViewById(com.dravator.main.R.id.rl_container), "我的") != null);
        tab(home.findViewById(com.dravator.main.R.id.rl_container), "我的").performClick();
        Until.holds("the user centre shows", () -> (found[0] = find(home.getSupportFragmentManager())) != null
                && found[0].getView() != null && found[0].getView().isShown());
        return found[0];
    }

    /**
     * Depth-first search: each fragment is checked first, then its child fragments; the first
     * match in manager order wins.
     */
    private static CUserCenterFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CUserCenterFragment) {
                return (CUserCenterFragment) fragment;
            }
            // Only added fragments are searched, since a fragment's child manager is not available
            // before it is attached.
            CUserCenterFragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The clickable tab whose label is the text. */
    private static View tab(View root, String label) {
        // contentEquals compares against any CharSequence, so styled text still matches the plain
        // label.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            View view = root;
            // Climbs to the nearest ancestor with a click listener; if none has one, the topmost
            // ancestor that is a View is returned.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Otherwise the children are searched in order and the first match found below any of them
        // is returned.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = tab(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen opened last (the home screen also starts implicit intents, e.g. its services). */
    private String nextStarted() {
        Intent next;
        // Pops started intents until one names a component; for example a queue holding an
        // action-only service intent and then SettingActivity yields SettingActivity. An empty
        // queue fails the assertion.
        do {
            next = shadowOf(app).getNextStartedActivity();
            assertTrue("a screen was opened", next != null);
        } while (next.getComponent() == null);
        return next.getComponent().getClassName();
    }
}
