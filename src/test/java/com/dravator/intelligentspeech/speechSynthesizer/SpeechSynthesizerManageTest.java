/*
 * Drives the article voice button under Robolectric. The home activity is built first so the token
 * loader is installed. An article detail page is then opened through MainUtils.skip, and the test
 * plays the web page's side of the bridge exchange so the article content is delivered. The voice
 * button is clicked to start, pause and resume reading. Its state is read from the drawable
 * resource its image was created from, and the shared SpeechSynthesizerManage singleton is checked
 * for the text it was given and for its play status.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.NewsDetailActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.WebPage;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An article that may be read aloud gets a voice button; the text
 * and the speech token come from the backend, and the same button pauses and resumes. The NUI
 * stand-in reaches no speech service: it reports the synthesis life cycle for the text it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSynthesizerManageTest {
    /**
     * Used both as the context for MainUtils.skip and, through its shadow, to read the activity
     * that call started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
    }

    @After
    public void stopReading() {
        // SpeechSynthesizerManage is a process-wide singleton, so a reading left running would
        // carry into the next test.
        SpeechSynthesizerManage.instance().stop();
    }

    @Test
    public void theVoiceButtonReadsTheArticlePausesResumesAndShowsTheEnd() throws InterruptedException {
        // the home screen sets up the token loader (MainActivity.initSpeech)
        Robolectric.buildActivity(MainActivity.class).setup();
        // Returns only after the page has asked for the news content and the app has answered, so
        // the voice button already has its article.
        NewsDetailActivity detail = openFilledArticle(1005);
        ImageView voice = detail.findViewById(R.id.title_right_btn).findViewById(R.id.extension_btn_image);
        assertEquals(R.drawable.ic_audio_playing, drawableOf(voice));
        SpeechSynthesizerManage manage = SpeechSynthesizerManage.instance();

        voice.performClick();
        // Starting is asynchronous because the text and the token are fetched first, so the test
        // polls for the pause icon instead of asserting right after the click.
        Until.holds("reading started", () -> drawableOf(voice) == R.drawable.ic_audio_pause);
        assertEquals("文化旅游观察（5）文化旅游第5期：这是一篇用于测试的文章正文。第二段介绍文化旅游的进展和计划。",
                manage.getOriginalList().get(0).getContent());
        assertEquals(1005, manage.getOriginalList().get(0).getId());

        // The pause takes effect within the click itself: the icon and the status are checked with
        // no wait.
        voice.performClick();
        assertEquals(R.drawable.ic_audio_playing, drawableOf(voice));
        assertEquals(256, manage.getPlayStatus());

        // A click inside the throttle window would be dropped, and the icon would stay on the
        // playing drawable.
        Thread.sleep(300); // past the click throttle's window
        voice.performClick();
        assertEquals(R.drawable.ic_audio_pause, drawableOf(voice));
        // The test accepts either status value here and does not pin which one the manager reports
        // at this moment.
        assertTrue(manage.getPlayStatus() == 16 || manage.getPlayStatus() == 65536);

        // the synthesised audio is played out and the button shows the end of the reading
        Until.holds("reading finished", () -> drawableOf(voice) == R.drawable.ic_audio_playing
                && !page(detail).isReadingVoice());
    }

    /**
     * Opens a type-1 item with the given id the way a list does, and builds NewsDetailActivity
     * from the intent that skip started. It then acts as the page: it asks for getNewsContent,
     * waits until the app has evaluated its callback JavaScript, and answers "true".
     */
    private NewsDetailActivity openFilledArticle(long id) {
        NewsListData news = new NewsListData();
        news.setId(id);
        news.setType(1);
        MainUtils.skip(app, news);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        X5AdvancedWebView webView = page(detail).getWebView();
        WebPage.ask(webView, "{\"actionName\":\"getNewsContent\",\"callbackActionName\":\"loadNewsContent\"}");
        Until.holds("the article pushed to the page", () -> WebPage.of(webView).getLastEvaluatedJavascript() != null);
        WebPage.answer(webView, "true");
        return detail;
    }

    private static WebLinkFragment page(NewsDetailActivity detail) {
        return (WebLinkFragment) detail.getSupportFragmentManager().findFragmentByTag("WebLinkFragment");
    }

    private static int drawableOf(ImageView view) {
        // Returns 0 when no drawable is set, so comparing against a resource id fails instead of
        // throwing.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
