// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.util, a local AAR not served by any registry here): only the members this app calls.
package com.alibaba.idst.util;

/**
 * A recognition request. Keeps the settings given to it. Nothing is recorded and no recognition
 * service is reachable here: start() reports onRecognizedStarted, and stop() reports
 * onRecognizedCompleted with an empty result, then onChannelClosed. Event messages are JSON:
 * {"header":{"name":...,"status":0},"payload":{"result":...}}. Callbacks come on the main thread.
 */
public class SpeechRecognizerWithRecorder {

    private static final String MESSAGE_STARTED = "{\"header\":{\"name\":\"RecognitionStarted\",\"status\":0}}";
    private static final String MESSAGE_COMPLETED =
            "{\"header\":{\"name\":\"RecognitionCompleted\",\"status\":0},\"payload\":{\"result\":\"\"}}";

    private final NlsClient mClient;
    private final SpeechRecognizerWithRecorderCallback mCallback;
    private String mToken;
    private String mAppkey;
    private boolean mInverseTextNormalization;
    private boolean mPunctuationPrediction;
    private boolean mIntermediateResult;
    private boolean mVoiceDetection;
    private int mMaxStartSilence;
    private int mMaxEndSilence;
    private String mCustomizationId;
    private String mVocabularyId;
    private boolean mStarted;

    SpeechRecognizerWithRecorder(NlsClient client, SpeechRecognizerWithRecorderCallback callback) {
        this.mClient = client;
        this.mCallback = callback;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setAppkey(String appkey) {
        this.mAppkey = appkey;
    }

    public void enableInverseTextNormalization(boolean enable) {
        this.mInverseTextNormalization = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        this.mPunctuationPrediction = enable;
    }

    public void enableIntermediateResult(boolean enable) {
        this.mIntermediateResult = enable;
    }

    public void enableVoiceDetection(boolean enable) {
        this.mVoiceDetection = enable;
    }

    public void setMaxStartSilence(int ms) {
        this.mMaxStartSilence = ms;
    }

    public void setMaxEndSilence(int ms) {
        this.mMaxEndSilence = ms;
    }

    public void setCustomizationId(String customizationId) {
        this.mCustomizationId = customizationId;
    }

    public void setVocabularyId(String vocabularyId) {
        this.mVocabularyId = vocabularyId;
    }

    public synchronized int start() {
        if (mStarted) {
            return 0;
        }
        mStarted = true;
        mClient.mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onRecognizedStarted(MESSAGE_STARTED, 0);
                }
            }
        });
        return 0;
    }

    public synchronized int stop() {
        if (!mStarted) {
            return 0;
        }
        mStarted = false;
        mClient.mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onRecognizedCompleted(MESSAGE_COMPLETED, 0);
                    mCallback.onChannelClosed("", 0);
                }
            }
        });
        return 0;
    }
}
