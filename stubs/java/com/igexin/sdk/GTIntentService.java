// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): only the members this app calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

/**
 * Base of the app's push receiver service. As with the real SDK, the callbacks run on a worker
 * thread of the service, never on the main thread, so a subclass may block in them.
 * <p>
 * There is no push server here, so no client id or message ever arrives by itself. Each start
 * of the service reports the service pid; anything else is delivered only when the service is
 * started with an intent that carries one of the extras below (e.g. by a test).
 */
public abstract class GTIntentService extends Service {

    /** Extra: a client id (String), delivered to onReceiveClientId. */
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.extra.CLIENT_ID";
    /** Extra: a GTTransmitMessage, GTNotificationMessage or GTCmdMessage. */
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.extra.MESSAGE";
    /** Extra: online state (boolean), delivered to onReceiveOnlineState. */
    public static final String EXTRA_ONLINE = "com.igexin.sdk.extra.ONLINE";
    /** Action of an intent whose GTNotificationMessage was clicked rather than just shown. */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.igexin.sdk.action.NOTIFICATION_CLICKED";

    private HandlerThread mWorkerThread;
    private Handler mWorker;

    public GTIntentService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWorkerThread = new HandlerThread("GTIntentService");
        mWorkerThread.start();
        mWorker = new Handler(mWorkerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch((Intent) msg.obj);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Handler worker = mWorker;
        if (worker != null) {
            worker.sendMessage(worker.obtainMessage(startId, intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        HandlerThread thread = mWorkerThread;
        if (thread != null) {
            thread.quit();
        }
        mWorker = null;
        mWorkerThread = null;
        super.onDestroy();
    }

    private void dispatch(Intent intent) {
        Context context = this;
        if (intent == null) {
            onReceiveServicePid(context, Process.myPid());
            return;
        }
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        boolean hasOnline = intent.hasExtra(EXTRA_ONLINE);
        if (clientId == null && message == null && !hasOnline) {
            onReceiveServicePid(context, Process.myPid());
            return;
        }
        if (clientId != null) {
            onReceiveClientId(context, clientId);
        }
        if (hasOnline) {
            onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(context, (GTTransmitMessage) message);
        } else if (message instanceof GTNotificationMessage) {
            if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                onNotificationMessageClicked(context, (GTNotificationMessage) message);
            } else {
                onNotificationMessageArrived(context, (GTNotificationMessage) message);
            }
        } else if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(context, (GTCmdMessage) message);
        }
    }

    /** The push service process is up. */
    public void onReceiveServicePid(Context context, int pid) {
    }

    /** The push server assigned (or renewed) this device's client id. */
    public void onReceiveClientId(Context context, String clientId) {
    }

    /** A pass-through message arrived. */
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }

    /** The connection to the push server went up or down. */
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /** An SDK command finished. */
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
    }

    /** A notification message was shown. */
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
    }

    /** A notification message was clicked. */
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
    }
}
