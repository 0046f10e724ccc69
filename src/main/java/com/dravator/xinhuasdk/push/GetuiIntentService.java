package com.dravator.xinhuasdk.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Receives Getui pass-through messages and turns them into app pushes.
 * <p>
 * The payload (UTF-8 JSON) is parsed by getItemFromJson. When the item asks for in-app handling
 * (isShowGetuiDialog) and an activity of the app is in the foreground, showGetuiDialog runs on
 * that activity's main thread; otherwise notification posts a notification that opens
 * getFirstActivity() with the item.
 * <p>
 * The notification intent carries the item under KEY_PUSH_ITEM and the Getui ids under
 * KEY_TASK_ID and KEY_MESSAGE_ID, both as top-level extras and inside a Bundle under
 * KEY_PUSH_BUNDLE, so a receiving activity may read either form.
 * <p>
 * Callbacks run on the Getui worker thread, so overrides of notification may block (e.g. to load a
 * picture).
 */
public abstract class GetuiIntentService<T extends BasePushItem> extends GTIntentService {

    public static final String KEY_PUSH_ITEM = "KEY_PUSH_ITEM";
    public static final String KEY_TASK_ID = "KEY_TASK_ID";
    public static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";
    public static final String KEY_PUSH_BUNDLE = "KEY_PUSH_BUNDLE";

    /**
     * Channel id suffix of the default push channel; the id is the package name plus this.
     */
    public static final String CID_DEFAULT_PUSH = "push";
    public static final String CNAME_DEFAULT_PUSH = "消息通知";

    /**
     * Id of the notification that single (not multi) pushes replace.
     */
    private static final int SINGLE_NOTIFICATION_ID = 0x6e657773;
    private static final AtomicInteger sNextNotificationId = new AtomicInteger(1);
    private static OkHttpClient sImageClient;

    protected NotificationManager mNotificationManager;
    protected long[] mVibratePattern = new long[]{0, 300, 200, 300};
    protected int mNotificationId;

    private String mDefaultChannelId;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mDefaultChannelId = getPackageName() + CID_DEFAULT_PUSH;
        ForegroundActivityTracker.install(getApplication());
        createDefaultNotificationChannel();
    }

    private void createDefaultNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || mNotificationManager == null) {
            return;
        }
        if (mNotificationManager.getNotificationChannel(mDefaultChannelId) != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(mDefaultChannelId, CNAME_DEFAULT_PUSH,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableVibration(true);
        channel.setVibrationPattern(mVibratePattern);
        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message == null ? null : message.getPayload();
        if (payload == null || payload.length == 0) {
            return;
        }
        String data = new String(payload, Charset.forName("UTF-8"));
        BasePushItem item;
        try {
            item = getItemFromJson(data);
        } catch (RuntimeException e) {
            Timber.w(e, "push payload not understood: %s", data);
            return;
        }
        if (item == null) {
            return;
        }
        Activity foreground = ForegroundActivityTracker.current();
        if (item.isShowGetuiDialog() && foreground != null && !foreground.isFinishing()) {
            foreground.runOnUiThread(() -> showGetuiDialog(foreground, item));
        } else {
            notification(item, message.getTaskId(), message.getMessageId());
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Timber.i("getui client id: %s", clientId);
    }

    /**
     * Parses the payload JSON of a pass-through message; null ignores the message.
     */
    public abstract BasePushItem getItemFromJson(String data);

    /**
     * Class name of the activity a notification opens. By default the app's launcher activity.
     */
    public String getFirstActivity() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? null : component.getClassName();
    }

    /**
     * In-app handling of an item while the app is in the foreground, on the main thread. By default
     * a dialog with the title and content whose "查看" button opens getFirstActivity() with the
     * item.
     */
    public void showGetuiDialog(Activity activity, BasePushItem item) {
        new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(item.getTitle()) ? appName() : item.getTitle())
                .setMessage(item.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("查看", (dialog, which) -> {
                    Intent intent = buildOpenIntent(item, null, null);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Posts the default notification: title (the app name when empty), content, the picture of
     * getImageUrl() as large icon or, with isShowBigPictrue, as expanded picture. Multi pushes
     * each get a new id; single pushes replace one another.
     */
    public void notification(BasePushItem item, String taskId, String messageId) {
        if (mNotificationManager == null) {
            return;
        }
        mNotificationId = item.isMulti() ? sNextNotificationId.incrementAndGet() : SINGLE_NOTIFICATION_ID;

        String contentTitle = TextUtils.isEmpty(item.getTitle()) ? appName() : item.getTitle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, mDefaultChannelId)
                .setSmallIcon(smallIcon())
                .setTicker(TextUtils.isEmpty(item.getContent()) ? contentTitle : item.getContent())
                .setContentTitle(contentTitle)
                .setContentText(item.getContent())
                .setAutoCancel(true)
                .setVibrate(mVibratePattern)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        Intent intent = buildOpenIntent(item, taskId, messageId);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(this, mNotificationId, intent, flags));
        }

        Bitmap picture = TextUtils.isEmpty(item.getImageUrl()) ? null : loadBitmap(item.getImageUrl());
        if (picture != null && item.isShowBigPictrue()) {
            builder.setLargeIcon(picture);
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(contentTitle)
                    .setSummaryText(item.getContent())
                    .bigPicture(picture));
        } else {
            if (picture != null) {
                builder.setLargeIcon(picture);
            }
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(contentTitle)
                    .bigText(item.getContent()));
        }
        try {
            mNotificationManager.notify(mNotificationId, builder.build());
        } catch (SecurityException e) {
            Timber.w(e, "push notification not shown");
        }
    }

    /**
     * The intent that opens getFirstActivity() with the item, or null when there is no activity.
     */
    protected Intent buildOpenIntent(BasePushItem item, String taskId, String messageId) {
        String activityName;
        try {
            activityName = getFirstActivity();
        } catch (RuntimeException e) {
            Timber.w(e, "no first activity for push");
            activityName = null;
        }
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName(getPackageName(), activityName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PUSH_ITEM, item);
        bundle.putString(KEY_TASK_ID, taskId);
        bundle.putString(KEY_MESSAGE_ID, messageId);
        intent.putExtras(bundle);
        intent.putExtra(KEY_PUSH_BUNDLE, new Bundle(bundle));
        return intent;
    }

    private String appName() {
        CharSequence label = getApplicationInfo().loadLabel(getPackageManager());
        return label == null ? "" : label.toString();
    }

    private int smallIcon() {
        int icon = getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }

    /**
     * Blocking download of a notification picture; null when it fails.
     */
    protected Bitmap loadBitmap(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = imageClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                try (InputStream in = body.byteStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            Timber.w(e, "push picture not loaded: %s", url);
            return null;
        }
    }

    private static synchronized OkHttpClient imageClient() {
        if (sImageClient == null) {
            sImageClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sImageClient;
    }

    /**
     * Remembers the resumed activity of the app. It is installed when the push service is first
     * created, so an activity counts from its next resume on.
     */
    static final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {

        private static ForegroundActivityTracker sInstance;
        private WeakReference<Activity> mResumed = new WeakReference<>(null);

        static synchronized void install(Application application) {
            if (sInstance != null || application == null) {
                return;
            }
            sInstance = new ForegroundActivityTracker();
            application.registerActivityLifecycleCallbacks(sInstance);
        }

        static synchronized Activity current() {
            return sInstance == null ? null : sInstance.mResumed.get();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (ForegroundActivityTracker.class) {
                mResumed = new WeakReference<>(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (ForegroundActivityTracker.class) {
                if (mResumed.get() == activity) {
                    mResumed = new WeakReference<>(null);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
