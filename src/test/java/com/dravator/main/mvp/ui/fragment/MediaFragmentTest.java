/*
 * Hosts the fragment reached through the ARouter path /main//fragmentmedia in a bare
 * AppCompatActivity and checks that its page shows 优质公众号. Tapping 微信 must start MediaListActivity.
 * That intent is then built into the list activity itself, whose decor view must show 微信公众号. The
 * fragment is added with commitNow, so its view exists as soon as the transaction returns.
 */
package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.main.mvp.ui.activity.MediaListActivity;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The media page (/main//fragmentmedia, placeholder data) opens a media list. */
@RunWith(RobolectricTestRunner.class)
public class MediaFragmentTest {

    @Test
    public void theMediaPageListsMediaAndOpensAMediaList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // navigation(host) returns the routed target as an Object, and the cast expects a
        // Fragment; a route that resolves to another type fails here with ClassCastException.
        Fragment media = (Fragment) ARouter.getInstance().build("/main//fragmentmedia").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, media).commitNow();
        View page = media.getView();
        Until.holds("the media cells", () -> Screen.texts(page).contains("优质公众号"));
        PersonalScreens.tap(page, "微信");
        Intent list = PersonalScreens.started(MediaListActivity.class);
        assertNotNull("a cell opens the media list", list);

        MediaListActivity opened = Robolectric.buildActivity(MediaListActivity.class, list).setup().get();
        View root = opened.getWindow().getDecorView();
        // The main looper runs for 100 ms before the text check on the list page.
        MainLooperWait.idleFor(100);
        Until.holds("the media list", () -> Screen.texts(root).contains("微信公众号"));
    }
}
