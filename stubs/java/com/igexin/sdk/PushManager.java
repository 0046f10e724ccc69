// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the initialised state and the registered receiver service. There is no push server
 * here: registering starts the receiver service (which reports its pid), but no client id or
 * message is ever pushed, and feedback is not sent anywhere.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private Class<? extends GTIntentService> mIntentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        startReceiver();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        if (mContext == null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        mIntentService = service;
        startReceiver();
    }

    /**
     * Reports a message action (e.g. 90002 = clicked) to the push server. Nothing is connected
     * here, so nothing is sent and false is returned.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    private void startReceiver() {
        if (mContext == null || mIntentService == null) {
            return;
        }
        try {
            mContext.startService(new Intent(mContext, mIntentService));
        } catch (RuntimeException e) {
            // Background start not allowed or service not declared: nothing to deliver anyway.
        }
    }
}
