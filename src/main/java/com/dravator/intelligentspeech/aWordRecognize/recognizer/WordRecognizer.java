package com.dravator.intelligentspeech.aWordRecognize.recognizer;

import com.dravator.intelligentspeech.aWordRecognize.callback.RecognizeCallback;

/**
 * A speech recognizer session: start, then stop (deliver the result) or cancel (drop it).
 *
 * @param <T> the type each recognition event is reported as
 */
public interface WordRecognizer<T> {

    void setRecognizeCallback(RecognizeCallback<T> callback);

    void startRecognize();

    /**
     * Ends recording; the final result is still delivered.
     */
    void stopRecognize();

    /**
     * Ends recording and drops every further event of this session.
     */
    void cancelRecognize();

    void release();
}
