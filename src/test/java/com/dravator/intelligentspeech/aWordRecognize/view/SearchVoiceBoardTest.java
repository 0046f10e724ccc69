package com.dravator.intelligentspeech.aWordRecognize.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;
import com.dravator.intelligentspeech.token.TokenLoader;
import com.dravator.main.mvp.MainActivity;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hold to talk on the voice search board. The board has no caller in the app; it is
 * opened here on the home screen, which sets up the speech token loader. The NUI stand-in has
 * no microphone input, so a finished recognition hands back an empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceBoardTest {
    private Activity home;

    @Before
    public void setUp() {
        StandInServer.reset();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void holdingAndReleasingRecognisesAndClosesWithTheResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchVoiceBoard board = new SearchVoiceBoard(home);
        List<String> results = new ArrayList<>();
        board.setOnSpeechResult(results::add);
        board.show();
        View button = board.findViewById(R.id.iv_speechBtn);

        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals("上滑取消", text(board, R.id.tv_speechOperationHint));
        // held for more than a second while the token comes from the backend
        long until = System.currentTimeMillis() + 1200;
        MainLooperWait.until("a held press", () -> System.currentTimeMillis() > until);
        touch(button, MotionEvent.ACTION_UP);

        MainLooperWait.until("the board closed with the result", () -> !board.isShowing());
        assertEquals(1, results.size());
        assertEquals("", results.get(0));
    }

    /** The release decides: without the microphone, or after a mere tap, the board says why. */
    @Test
    public void aTapOrAMissingMicrophonePermissionShowsTheReason() {
        SearchVoiceBoard board = new SearchVoiceBoard(home);
        board.show();
        View button = board.findViewById(R.id.iv_speechBtn);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("麦克风不可用", text(board, R.id.tv_speechResult));
        assertEquals("请在设置中允许使用麦克风", text(board, R.id.tv_speechOperationHint));
        assertFalse(button.isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        board.dismiss();
        board.show();
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("抱歉，没有听清", text(board, R.id.tv_speechResult));
        assertEquals("请换个安静的地方再试试", text(board, R.id.tv_speechOperationHint));
        assertTrue(board.isShowing());
    }

    /** Without a speech token (no loader has been set up) the held press ends in the error, not in waiting. */
    @Test
    public void aTokenThatCannotBeLoadedShowsTheError() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TokenLoader loader = SpeechSynthesizerManage.instance().getTokenLoader();
        SpeechSynthesizerManage.instance().setTokenLoader(null);
        try {
            SearchVoiceBoard board = new SearchVoiceBoard(home);
            board.show();
            View button = board.findViewById(R.id.iv_speechBtn);
            touch(button, MotionEvent.ACTION_DOWN);
            long until = System.currentTimeMillis() + 1200;
            MainLooperWait.until("a held press", () -> System.currentTimeMillis() > until);
            touch(button, MotionEvent.ACTION_UP);
            assertEquals("抱歉，没有听清", text(board, R.id.tv_speechResult));
        } finally {
            SpeechSynthesizerManage.instance().setTokenLoader(loader);
        }
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        MainLooperWait.idleFor(10);
    }

    private static String text(SearchVoiceBoard board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }
}
