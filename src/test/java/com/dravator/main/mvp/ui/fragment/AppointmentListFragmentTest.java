/*
 * Builds a bare AppCompatActivity, gets the appointment fragment from ARouter by its route path
 * and adds it to the content frame. The test waits for exactly ten rows with the same title, taps
 * one of them and checks the toast it raises.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The appointment list (/main//fragmentappointment), a placeholder; no screen of the app
 * opens it, so the test hosts it as its host screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentListFragmentTest {

    @Test
    public void theAppointmentListShowsItsPlaceholderRowsAndATapToasts() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // For a fragment route, navigation returns a new fragment instance instead of starting a
        // screen; the cast relies on the route pointing at a Fragment.
        Fragment list = (Fragment) ARouter.getInstance().build("/main//fragmentappointment").navigation(host);
        // commitNow makes the fragment's view exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View page = list.getView();
        // frequency counts exact text matches, so nine or eleven rows keep the wait going.
        Until.holds("ten rows", () -> Collections.frequency(Screen.texts(page), "标题测试") == 10);
        PersonalScreens.tap(page, "标题测试");
        assertEquals("点击", ShadowToast.getTextOfLatestToast());
    }
}
