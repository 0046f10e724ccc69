/*
 * onAppCreate, or initialTts given a context, creates one TextToSpeech engine; its init, done and
 * error events are posted to mMainHandler before they touch any field. speak parks a chunk in
 * mPending until init succeeds, then speaks it with a fresh utterance id, so events from flushed
 * or stopped utterances are filtered out by id. A chunk that ends while playing is reported to
 * onPlayFinishListen, and state changes are reported to SpeechSynthesiezrListener. mCurrent,
 * mPlayStatus and mUtteranceId are shared by speak, pause, resume and stop. destoryTts drops the
 * engine, and a later speak waits for onAppCreate to build a new one.
 */
package com.dravator.intelligentspeech.speechSynthesizer.xunfei;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.dravator.intelligentspeech.speechSynthesizer.SpeechEntity;
import com.dravator.intelligentspeech.speechSynthesizer.listener.SpeechSynthesiezrListener;

import java.util.Locale;

/**
 * The local synthesis path of SpeechSynthesizerManage (init(context, true, appId)). The iFlytek
 * SDK it was named after is not part of this build, so it reads through the device's own
 * text-to-speech engine (android.speech.tts). One chunk is spoken at a time; the play states are
 * those of AudioPlayer (16 playing, 256 paused, 4096 stopped). Pausing stops the engine and
 * resuming reads the current chunk again from its start. Callbacks come on the main thread.
 */
public class XunFeiTTs implements TextTrans2Speech {

    private static final int STATUS_PLAYING = 16;
    private static final int STATUS_PAUSED = 256;
    /**
     * Initial state, and the state after stop, a finished or failed utterance, or destoryTts.
     */
    private static final int STATUS_STOPPED = 4096;

    /**
     * Engine callbacks arrive on the engine's own threads; posting them here moves that work to
     * the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTts;
    private boolean mReady;
    private Context mContext;
    /**
     * Kept only so that initialTts can pass it back to onAppCreate; the engine does not use it.
     */
    private String mAppId;
    private SpeechSynthesiezrListener mListener;
    private onPlayFinishListen mFinishListen;
    private SpeechEntity mCurrent;
    /**
     * A chunk asked for before the engine finished initialising; spoken once it is ready.
     */
    private SpeechEntity mPending;
    /**
     * volatile so that a read of getPlayStatus from another thread sees the latest value.
     */
    private volatile int mPlayStatus = STATUS_STOPPED;
    /**
     * Utterance id of the chunk being spoken; events of older utterances are ignored.
     */
    private String mUtteranceId;
    /**
     * Makes each utterance id unique: "speech_1", "speech_2", and so on.
     */
    private int mUtteranceCount;

    @Override
    public void onAppCreate(Context context, String appId) {
        mContext = context.getApplicationContext();
        mAppId = appId;
        // A repeat call keeps the existing engine and only updates the context and appId.
        if (mTts == null) {
            createEngine();
        }
    }

    @Override
    public void initialTts(Context context, SpeechSynthesiezrListener speechSynthesiezrListener) {
        mListener = speechSynthesiezrListener;
        // Without a context, or with an engine already present, only the listener is replaced. The
        // stored appId is passed on, and it is null if onAppCreate never ran.
        if (mTts == null && context != null) {
            onAppCreate(context, mAppId);
        }
    }

    private void createEngine() {
        // speak calls made before onInit reports success are parked in mPending.
        mReady = false;
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onEngineInit(status);
                    }
                });
            }
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(final String utteranceId) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUtteranceDone(utteranceId);
                    }
                });
            }

            @Override
            public void onError(final String utteranceId) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUtteranceError(utteranceId);
                    }
                });
            }
        });
    }

    private void onEngineInit(int status) {
        // The engine was destroyed before init finished, so the late result is ignored.
        if (mTts == null) {
            return;
        }
        mReady = status == TextToSpeech.SUCCESS;
        if (!mReady) {
            // On failure the parked chunk is dropped and onInitError is reported.
            mPending = null;
            if (mListener != null) {
                mListener.onInitError();
            }
            return;
        }
        mTts.setLanguage(Locale.CHINA);
        // Only the last chunk asked for before init is spoken, because each earlier one overwrote
        // mPending.
        if (mPending != null) {
            SpeechEntity pending = mPending;
            mPending = null;
            speak(pending);
        }
    }

    private void onUtteranceDone(String utteranceId) {
        // Example: speak assigns speech_3, pause clears the id, resume assigns speech_4, and the
        // late done event of speech_3 is dropped. A done that arrives while paused is dropped too.
        if (!utteranceId.equals(mUtteranceId) || mPlayStatus != STATUS_PLAYING) {
            return;
        }
        mPlayStatus = STATUS_STOPPED;
        if (mFinishListen != null) {
            mFinishListen.onFinish();
        }
    }

    private void onUtteranceError(String utteranceId) {
        if (!utteranceId.equals(mUtteranceId)) {
            return;
        }
        // An error stops playback without calling onFinish.
        mPlayStatus = STATUS_STOPPED;
        if (mListener != null) {
            mListener.onError(-1, "text to speech failed");
        }
    }

    @Override
    public void speak(SpeechEntity speechEntity) {
        if (speechEntity == null) {
            return;
        }
        if (mTts == null || !mReady) {
            // Spoken once the engine is ready; onAppCreate must have run before.
            mPending = speechEntity;
            return;
        }
        // Example: (index 2, peach 1) after (index 2, peach 0) is not new, so onSpeekStart fires
        // once per entry and not once per chunk.
        boolean newEntry = mCurrent == null || mCurrent.getIndex() != speechEntity.getIndex()
                || speechEntity.getPeach() == 0;
        mCurrent = speechEntity;
        // A fresh id before speaking makes events of the previous utterance mismatch.
        mUtteranceId = "speech_" + (++mUtteranceCount);
        mPlayStatus = STATUS_PLAYING;
        // QUEUE_FLUSH discards anything the engine was still speaking.
        int result = mTts.speak(speechEntity.getContent(), TextToSpeech.QUEUE_FLUSH, null, mUtteranceId);
        // On failure mCurrent is already replaced, but onSpeekStart is not sent.
        if (result != TextToSpeech.SUCCESS) {
            mPlayStatus = STATUS_STOPPED;
            if (mListener != null) {
                mListener.onError(result, "text to speech failed");
            }
            return;
        }
        if (newEntry && mListener != null) {
            mListener.onSpeekStart(speechEntity);
        }
    }

    @Override
    public void stop() {
        mPending = null;
        // Clearing the id keeps a late done event of the stopped utterance from counting as a
        // finish. onUserStop fires even when nothing was playing.
        mUtteranceId = null;
        mPlayStatus = STATUS_STOPPED;
        if (mTts != null) {
            mTts.stop();
        }
        if (mListener != null) {
            mListener.onUserStop();
        }
    }

    @Override
    public int getPlayStatus() {
        return mPlayStatus;
    }

    @Override
    public void pause() {
        if (mPlayStatus != STATUS_PLAYING) {
            return;
        }
        mPlayStatus = STATUS_PAUSED;
        // Cleared before the engine stops, so no late event of this utterance is taken as a
        // finish.
        mUtteranceId = null;
        if (mTts != null) {
            mTts.stop();
        }
        if (mListener != null) {
            mListener.onSpeekPaused(mCurrent);
        }
    }

    @Override
    public void resume() {
        // Needs an earlier pause, a current chunk and a live engine; otherwise resume does
        // nothing.
        if (mPlayStatus != STATUS_PAUSED || mCurrent == null || mTts == null) {
            return;
        }
        mUtteranceId = "speech_" + (++mUtteranceCount);
        mPlayStatus = STATUS_PLAYING;
        mTts.speak(mCurrent.getContent(), TextToSpeech.QUEUE_FLUSH, null, mUtteranceId);
        if (mListener != null) {
            mListener.onSpeekResume(mCurrent);
        }
    }

    @Override
    public boolean isSpeaking() {
        // A paused chunk counts as not speaking.
        return mPlayStatus == STATUS_PLAYING;
    }

    @Override
    public void destoryTts() {
        // mCurrent and both listeners survive; a later speak parks its chunk until onAppCreate
        // creates a new engine.
        mPending = null;
        mUtteranceId = null;
        mPlayStatus = STATUS_STOPPED;
        mReady = false;
        if (mTts != null) {
            mTts.shutdown();
            mTts = null;
        }
    }

    @Override
    public void setListen(onPlayFinishListen listener) {
        // onFinish is called once for each chunk that plays to its end while the status is
        // playing.
        mFinishListen = listener;
    }

    /**
     * 播放完成回调：一段文本读完时调用
     */
    public interface onPlayFinishListen {
        void onFinish();
    }
}
