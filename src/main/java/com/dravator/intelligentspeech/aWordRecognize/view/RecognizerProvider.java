package com.dravator.intelligentspeech.aWordRecognize.view;

import android.app.Activity;

import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeInfo;
import com.dravator.intelligentspeech.aWordRecognize.recognizer.WordRecognizer;

/**
 * Builds the recognizer SearchVoiceBoard uses, once the microphone permission is granted.
 */
public interface RecognizerProvider {

    /**
     * May return null; the board then shows its UI but recognizes nothing.
     */
    WordRecognizer<RecognizeInfo> providerRecognizer(Activity activity);
}
