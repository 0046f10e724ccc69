package com.dravator.intelligentspeech.aWordRecognize.callback;

/**
 * Events of a WordRecognizer session. The info may be null when the event carried no readable
 * message.
 *
 * @param <T> the type each recognition event is reported as
 */
public interface RecognizeCallback<T> {

    void onVoiceData(byte[] data, int size);

    void onVoiceVolume(int volume);

    void onTaskFailed(T info, int code);

    void onRecognizedStarted(T info, int code);

    /**
     * The final result of the session.
     */
    void onRecognizedCompleted(T info, int code);

    /**
     * An intermediate result, when intermediate results are enabled.
     */
    void onRecognizedResultChanged(T info, int code);

    void onChannelClosed();
}
