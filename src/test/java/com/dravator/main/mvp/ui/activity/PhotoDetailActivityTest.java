/*
 * Robolectric tests for PhotoDetailActivity, run against StandInServer, which is reset before each
 * test. The first test opens a gallery news item through MainUtils.skip, rebuilds the started
 * intent as a live activity, and then works through the screen: photo swipes, the full-screen
 * toggle, saving the shown image and the related-news page that follows the photos. The second
 * test enters through the static preview entry with a URL list and a start index. The helpers read
 * the related-news adapter data, send a synthetic tap, fetch served bytes and find the latest
 * content-resolver insert for a URI.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Photo galleries, image preview and saving an image. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    /**
     * MainUtils.skip starts pages through this application, so its shadow's getNextStartedActivity
     * returns the intent that the test then builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        // Every test starts from the same served data, whatever ran before it.
        StandInServer.reset();
    }

    @Test
    public void aGallerySwipesCountsTogglesFullScreenSavesTheShownImageAndEndsWithRelatedNews() throws Exception {
        NewsListData news = new NewsListData();
        news.setId(1025);
        news.setType(2);
        MainUtils.skip(app, news);
        // setup() runs create, start and resume on the intent that skip recorded, so the page is
        // on screen when the asserts run.
        PhotoDetailActivity page = Robolectric.buildActivity(PhotoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager outer = page.findViewById(R.id.view_pager);
        // The inner photo pager only exists after the gallery has loaded, so this polls for it
        // instead of reading it once.
        Until.holds("the gallery", () -> page.findViewById(R.id.view_pager_photo_preview) != null);
        View root = page.getWindow().getDecorView();
        List<String> shown = Screen.texts(root);
        // The counter joins position, total and title, so "1/3 图1" means the first of three
        // photos.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1/3 图1", "组图第1张的说明", "作者：摄影：赵摄影")));
        assertFalse(shown.contains("保存")); // saving is offered in full screen only
        // The comment badge stays GONE when the item has no comments.
        assertEquals("no comments, no badge", View.GONE, page.findViewById(R.id.tv_comment_num).getVisibility());

        ViewPager photos = page.findViewById(R.id.view_pager_photo_preview);
        // Index 1 is the second photo, which is why the counter then reads "2/3".
        photos.setCurrentItem(1);
        assertTrue(Screen.texts(root).containsAll(Arrays.asList("2/3 图2", "组图第2张的说明")));

        // a tap on the photo shows it alone, with its number and the save button
        tap(photos.findViewById(R.id.pv_preview));
        // In full screen the hover text and the bottom bar are both GONE, leaving only the photo,
        // its number and the save button.
        assertEquals(View.GONE, page.findViewById(R.id.hover_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals("2/3", ((TextView) page.findViewById(R.id.tv_num_left)).getText().toString());

        page.findViewById(R.id.tv_save).performClick();
        // The file name is atlas-<news id>-<photo index>.png. News 1025 with current index 1 gives
        // atlas-1025-1.png, which ties the saved file to the photo on screen.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "atlas-1025-1.png");
        // downloaded into the app's pictures, then added to the device's media store under DCIM
        Until.holds("the image in the media store", () -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal what the server serves at the same path, so a partial or
        // wrong download fails here.
        assertArrayEquals(served("img/atlas-1025-1.png"), Files.readAllBytes(saved.toPath()));
        // The newest insert for the external images URI is the one made by this save.
        ContentValues stored = lastInsert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
        assertEquals("atlas-1025-1.png", stored.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", stored.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(Environment.DIRECTORY_DCIM, stored.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));

        // after the photos, the related news
        assertEquals(2, outer.getAdapter().getCount());
        // The outer pager has two pages: the photo gallery and, after it, the related news.
        outer.setCurrentItem(1);
        // related() returns an empty list until the fragment has a view, so this condition stays
        // false until three rows have loaded.
        Until.holds("the related news", () -> Screen.texts(root).contains("相关新闻") && related(page).size() == 3);
        for (Object item : related(page)) {
            assertTrue(((NewsListData) item).getTitle().startsWith("图集："));
        }
    }

    @Test
    public void aPreviewOpensAListOfImagesAtItsPositionAndCountsThem() {
        // A plain Activity acts as the caller, so the intent that preview starts is recorded on
        // its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> images = new ArrayList<>(Arrays.asList("https://api.example/media/img/atlas-1026-0.png",
                "https://api.example/media/img/atlas-1026-1.png", "https://api.example/media/img/atlas-1026-2.png"));
        // Start index 2 is the third of three images, hence the "3/3" expected below.
        PhotoDetailActivity.preview(caller, images, 2);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PhotoDetailActivity page = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        Until.holds("the preview", () -> page.findViewById(R.id.view_pager_photo_preview) != null);
        ViewPager photos = page.findViewById(R.id.view_pager_photo_preview);
        assertEquals(2, photos.getCurrentItem());
        assertEquals("3/3", ((TextView) page.findViewById(R.id.tv_num_left)).getText().toString());
        // A preview opens directly in full screen: save is visible, while the hover text and
        // bottom bar are GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.hover_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bottom_bar).getVisibility());
        // the number and the save button lie below the page's title bar, clear of its back button
        Rect bar = new Rect(), number = new Rect(), save = new Rect();
        // getGlobalVisibleRect gives screen coordinates and returns false for a view that is not
        // visible, which is why each check below requires true before testing for overlap.
        page.findViewById(R.id.title_bar_photo_detail).getGlobalVisibleRect(bar);
        assertTrue(page.findViewById(R.id.tv_num_left).getGlobalVisibleRect(number) && !Rect.intersects(bar, number));
        assertTrue(page.findViewById(R.id.tv_save).getGlobalVisibleRect(save) && !Rect.intersects(bar, save));
        // The counter follows the pager: moving to index 0 turns it into "1/3".
        photos.setCurrentItem(0);
        assertEquals("1/3", ((TextView) page.findViewById(R.id.tv_num_left)).getText().toString());
    }

    /** The rows of the related-news page. */
    static List<?> related(PhotoDetailActivity page) {
        // This scans the activity's fragments for a BlackRelativeNewsListFragment whose view
        // exists and returns its adapter data. It returns an empty list when there is none, which
        // lets callers poll instead of failing.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.dravator.main.mvp.ui.fragment.BlackRelativeNewsListFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(com.dravator.base.R.id.recyclerView);
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
        }
        return java.util.Collections.emptyList();
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP land at the same point (10, 10), 50 ms apart, which the view takes as one
        // tap and not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advancing the main looper by a second runs whatever the touch posted or delayed, so the
        // caller's asserts see its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static byte[] served(String path) throws Exception {
        // This reads the same URL the app downloads from. Okio reads the stream to its end, and
        // try-with-resources closes it.
        try (InputStream in = new URL("https://api.example/media/" + path).openStream()) {
            return okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        }
    }

    static ContentValues lastInsert(String uri) {
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(app().getContentResolver()).getInsertStatements();
        // Walking backwards makes the first match the latest insert. An AssertionError is thrown
        // when nothing was inserted at the URI.
        for (int i = inserts.size() - 1; i >= 0; i--) {
            if (inserts.get(i).getUri().toString().equals(uri)) {
                return inserts.get(i).getContentValues();
            }
        }
        throw new AssertionError("nothing stored in " + uri);
    }

    /**
     * This static accessor exists because the static helper lastInsert cannot reach the instance
     * field.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
