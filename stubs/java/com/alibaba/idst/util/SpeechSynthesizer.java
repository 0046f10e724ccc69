// Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.util, a local AAR not served by any registry here): only the members this app calls.
package com.alibaba.idst.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A synthesis request. Keeps the settings given to it. No synthesis service is reachable here,
 * so start() makes the audio itself: a quiet 440 Hz tone, 16-bit mono PCM at the sample rate
 * set (16000 by default), MILLIS_PER_CHAR long per character of the text (the speech rate,
 * -500..500, shortens or lengthens it). It reports onSynthesisStarted, the tone in 100 ms blocks
 * through onBinaryReceived, then onSynthesisCompleted and onChannelClosed; an empty text gives
 * no audio. stop() before that drops the pending events. Callbacks come on the main thread,
 * after start() has returned.
 */
public class SpeechSynthesizer {

    /** Length of the tone per character of text at speech rate 0. */
    private static final int MILLIS_PER_CHAR = 60;
    private static final int DEFAULT_SAMPLE_RATE = 16000;
    private static final double TONE_HZ = 440;
    private static final double TONE_AMPLITUDE = 0.1 * Short.MAX_VALUE;

    private final NlsClient mClient;
    private final SpeechSynthesizerCallback mCallback;
    private String mVoice;
    private int mSpeechRate;
    private String mSampleRate;
    private String mFormat;
    private String mAppkey;
    private String mToken;
    private String mText;
    private Runnable mPending;

    SpeechSynthesizer(NlsClient client, SpeechSynthesizerCallback callback) {
        this.mClient = client;
        this.mCallback = callback;
    }

    public void setVoice(String voice) {
        this.mVoice = voice;
    }

    public void setSpeechRate(int speechRate) {
        this.mSpeechRate = speechRate;
    }

    public void setSampleRate(String sampleRate) {
        this.mSampleRate = sampleRate;
    }

    public void setFormat(String format) {
        this.mFormat = format;
    }

    public void setAppkey(String appkey) {
        this.mAppkey = appkey;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public synchronized int start() {
        if (mPending != null) {
            mClient.mCallbackHandler.removeCallbacks(mPending);
        }
        mPending = new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechSynthesizer.this) {
                    if (mPending != this) {
                        return;
                    }
                    mPending = null;
                }
                if (mCallback != null) {
                    mCallback.onSynthesisStarted("", 0);
                    for (byte[] block : makeAudio()) {
                        mCallback.onBinaryReceived(block, 0);
                    }
                    mCallback.onSynthesisCompleted("", 0);
                    mCallback.onChannelClosed("", 0);
                }
            }
        };
        mClient.mCallbackHandler.post(mPending);
        return 0;
    }

    public synchronized int stop() {
        if (mPending != null) {
            mClient.mCallbackHandler.removeCallbacks(mPending);
            mPending = null;
        }
        return 0;
    }

    /**
     * The tone for the current text, cut into blocks of 100 ms.
     */
    private List<byte[]> makeAudio() {
        List<byte[]> blocks = new ArrayList<>();
        String text = mText == null ? "" : mText.trim();
        int chars = text.codePointCount(0, text.length());
        if (chars == 0) {
            return blocks;
        }
        int sampleRate = DEFAULT_SAMPLE_RATE;
        try {
            if (mSampleRate != null) {
                sampleRate = Integer.parseInt(mSampleRate.trim());
            }
        } catch (NumberFormatException ignored) {
            // keeps the default
        }
        int rate = Math.max(-500, Math.min(500, mSpeechRate));
        double millis = chars * MILLIS_PER_CHAR * (1 - rate / 1000.0);
        int samples = (int) (sampleRate * millis / 1000);
        int blockSamples = Math.max(1, sampleRate / 10);
        for (int start = 0; start < samples; start += blockSamples) {
            int count = Math.min(blockSamples, samples - start);
            byte[] block = new byte[count * 2];
            for (int i = 0; i < count; i++) {
                short value = (short) (TONE_AMPLITUDE * Math.sin(2 * Math.PI * TONE_HZ * (start + i) / sampleRate));
                block[2 * i] = (byte) value;
                block[2 * i + 1] = (byte) (value >> 8);
            }
            blocks.add(block);
        }
        return blocks;
    }
}
