/*
 * Requests audio focus for the music stream through Android's AudioManager, keeps a volatile flag
 * of whether focus is held, and forwards focus changes to a caller-supplied AudioListener. The
 * AudioManager and the focus-change listener are created lazily on the first request and reused
 * after that. releaseAudioFocus abandons focus and drops the listener, so the next request builds
 * a new one bound to that call's AudioListener.
 */
package com.dravator.intelligentspeech.speechSynthesizer.Focus;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusManager {
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Volatile because both requestAudioFocus and the focus-change callback write it, and
     * isHasFocus must see the latest write.
     */
    private volatile boolean hasFocus;

    public interface AudioListener {

        void onFocusLoss();

        void onFocusGain();

    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public int requestAudioFocus(final AudioListener audioListener, Context context) {
        // Below API level 8 nothing is requested: it returns 0 and leaves hasFocus and both fields
        // unchanged.
        if (Build.VERSION.SDK_INT < 8) return 0;
        // Set before the request; corrected below from the request result.
        hasFocus = true;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // The listener captures the audioListener of the call that built it, so repeated requests
        // before a release keep notifying that first AudioListener.
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        // GAIN falls through into GAIN_TRANSIENT, so both set hasFocus and call
                        // onFocusGain, then run on into the MAY_DUCK log before the break;
                        // MAY_DUCK alone only logs.
                        case (AudioManager.AUDIOFOCUS_GAIN):
                            System.out.println("AudioFocusManager1AudioManager.AUDIOFOCUS_GAIN");
                        case (AudioManager.AUDIOFOCUS_GAIN_TRANSIENT):
                            hasFocus = true;
                            audioListener.onFocusGain();
                            System.out.println("AudioFocusManager1AudioManager.AUDIOFOCUS_GAIN_TRANSIENT");
                        case (AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK):
                            System.out.println("AudioFocusManager1AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                            break;
                        // LOSS falls through to LOSS_TRANSIENT, so both clear hasFocus and call
                        // onFocusLoss.
                        case (AudioManager.AUDIOFOCUS_LOSS):
                            System.out.println("AudioFocusManager1AudioManager.AUDIOFOCUS_LOSS");
                        case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT):
                            hasFocus = false;
                            audioListener.onFocusLoss();
                            System.out.println("AudioFocusManager1AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                        // CAN_DUCK on its own only logs and leaves hasFocus as it was.
                        case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK):
                            System.out.println("AudioFocusManager1AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                    }
                }
            };
        }
        int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Overrides the optimistic true set earlier: a result of AUDIOFOCUS_REQUEST_FAILED leaves
        // hasFocus false, while the raw result is still returned.
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return result;
    }

    /**
     * hasFocus is not reset here, so isHasFocus can still report true after a release; without a
     * prior request both fields are null and nothing happens.
     */
    public void releaseAudioFocus() {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioFocusChangeListener = null;
        }
    }
}
