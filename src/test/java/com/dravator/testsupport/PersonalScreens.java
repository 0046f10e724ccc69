package com.dravator.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravator.main.mvp.MainActivity;
import com.dravator.user.mvp.ui.center.CUserCenterFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps as a user makes them on the list and host screens (search, service, personal lists):
 * on a shown text, or the nearest parent that handles clicks; and the screen the app opened next.
 */
public final class PersonalScreens {
    private PersonalScreens() {
    }

    /** Taps (UserScreens.tap: past the click throttle) the shown text, or the nearest parent that handles clicks. */
    public static void tap(View root, String text) {
        View view = shown(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        UserScreens.tap(view);
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView shown(View root, String text) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View view = all.get(i);
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    all.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    /**
     * 我的 → the entry with this label, as a user gets there from the home page; the intent of the
     * screen it opens (null if it opens none, e.g. the login page instead).
     */
    public static Intent fromUserCentre(String entry, Class<?> screen) {
        View page = userCentre();
        Until.holds("the user centre shows " + entry, () -> Screen.texts(page).contains(entry));
        tap(page, entry);
        return started(screen);
    }

    /** The 我的 tab of a freshly started home page, its start-up pages dropped. */
    public static View userCentre() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = home.findViewById(com.dravator.main.R.id.rl_container);
        Until.holds("the bottom bar", () -> shown(bar, "我的") != null);
        tap(bar, "我的");
        MainLooperWait.idleFor(100);
        Fragment centre = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CUserCenterFragment) {
                centre = f;
            }
        }
        assertNotNull("the user centre tab", centre);
        View page = centre.getView();
        Until.holds("the user centre", () -> Screen.texts(page).contains("设置"));
        started(Object.class);
        MainLooperWait.idleFor(1000);
        return page;
    }

    /** The next started activity of this class (earlier ones, e.g. services the start-up opens, are skipped); null if none. */
    public static Intent started(Class<?> activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !activity.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }
}
