// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.util, a local AAR not served by any registry here): only the members this app calls.
package com.alibaba.idst.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates recognizer and synthesizer requests. The speech cloud service is not reachable here;
 * see the two request classes for how they answer. Callbacks come on the main thread.
 */
public class NlsClient {

    final Handler mCallbackHandler = new Handler(Looper.getMainLooper());

    public NlsClient() {
    }

    public SpeechRecognizerWithRecorder createRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        return new SpeechRecognizerWithRecorder(this, callback);
    }

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer(this, callback);
    }

    /**
     * Drops every callback still pending from this client's requests.
     */
    public void release() {
        mCallbackHandler.removeCallbacksAndMessages(null);
    }
}
