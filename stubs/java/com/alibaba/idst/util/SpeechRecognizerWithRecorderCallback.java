// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.util, a local AAR not served by any registry here): only the members this app calls.
package com.alibaba.idst.util;

/**
 * Events of a recognizer that records by itself. The String is the event's JSON message.
 */
public interface SpeechRecognizerWithRecorderCallback {

    void onRecognizedStarted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onRecognizedCompleted(String msg, int code);

    void onRecognizedResultChanged(String msg, int code);

    void onChannelClosed(String msg, int code);

    void onVoiceData(byte[] data, int size);

    void onVoiceVolume(int volume);
}
