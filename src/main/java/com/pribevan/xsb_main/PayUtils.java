package com.pribevan.xsb_main;

/**
 * Hands WeChat's answers to the code that waits for them: WXEntryActivity passes the code and
 * state of a sign-in, WXPayEntryActivity the payment events, to the callback that the sender of
 * the request set. With no callback set the answer is dropped.
 */
public class PayUtils {

    /**
     * Receives each answer on the thread that delivers it (the callback activity's main thread).
     */
    public interface PayCallback {
        void onCallback(String code, String state);
    }

    private static PayCallback sCallback;

    private PayUtils() {
    }

    /**
     * Set by the code that sends a request to WeChat; null stops waiting.
     */
    public static synchronized void setCallback(PayCallback callback) {
        sCallback = callback;
    }

    public static void onCallback(String code, String state) {
        PayCallback callback;
        synchronized (PayUtils.class) {
            callback = sCallback;
        }
        if (callback != null) {
            callback.onCallback(code, state);
        }
    }
}
