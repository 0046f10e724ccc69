// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.util, a local AAR not served by any registry here): only the members this app calls.
package com.alibaba.idst.util;

/**
 * Events of a synthesis request. The String is the event's JSON message.
 */
public interface SpeechSynthesizerCallback {

    void onSynthesisStarted(String msg, int code);

    void onBinaryReceived(byte[] data, int code);

    void onSynthesisCompleted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onChannelClosed(String msg, int code);

    void onMetaInfo(String msg, int code);
}
