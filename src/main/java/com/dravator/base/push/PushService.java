/*
 * Receives push messages through GetuiIntentService, parses them into PushItem with Gson and shows
 * them as notifications. Call pushes (PushType.CALL) take their own path. onCreate registers a
 * high-importance call channel with a custom sound. notification() routes call pushes to
 * notificationCall, which posts a notification that opens the app's first activity.
 * showGetuiDialog passes call pushes to RtcUtil.answer. All other push types go to the
 * superclass's notification handling.
 */
package com.dravator.base.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.dravator.base.R;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.MainPageParser;
import com.dravator.base.util.RtcUtil;
import com.dravator.xinhuasdk.imageloader.config.GlideApp;
import com.dravator.xinhuasdk.push.BasePushItem;
import com.dravator.xinhuasdk.push.GetuiIntentService;
import com.dravator.xinhuasdk.utils.RomUtils;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class PushService extends GetuiIntentService<PushItem> {

    public static final String CID_ALL_CALL = "call";
    public static final String CNAME_ONLY_CALL = "电话通知";

    /**
     * Set in onCreate to the package name plus "call", and used both to create the channel and to
     * post call notifications, so both see the same id.
     */
    private String mCallChannelId;

    @Override
    public void onCreate() {
        super.onCreate();
        mCallChannelId = getPackageName() + CID_ALL_CALL;

        createCallNotificationChannel();
    }

    private void createCallNotificationChannel() {
        // Notification channels exist only from API 26 on; on older versions the vibration and
        // sound come from the builder in notificationCall instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = mNotificationManager.getNotificationChannel(mCallChannelId);
        // An existing channel is left as it is, because the app cannot change a created channel's
        // sound or importance, so new settings here only reach devices where the channel does not
        // exist yet.
        if (channel != null) {
            return;
        }
        channel = new NotificationChannel(mCallChannelId, CNAME_ONLY_CALL, NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableVibration(true);
        channel.setVibrationPattern(mVibratePattern);
        channel.setSound(getCallSoundUri(), Notification.AUDIO_ATTRIBUTES_DEFAULT);

        mNotificationManager.createNotificationChannel(channel);
    }


    private Uri getCallSoundUri() {
        return getCallSoundUri(R.raw.rtc_notification_call_ing);
    }

    private Uri getCallSoundUri(int sound) {
        Resources r = getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(sound)
                + "/" + r.getResourceTypeName(sound) + "/" + r.getResourceEntryName(sound));
    }

    @Override
    public BasePushItem getItemFromJson(String data) {
        Timber.i("推送data==%s", data);
        // Gson maps JSON fields onto PushItem by field name; malformed JSON throws
        // JsonSyntaxException out of this method.
        return new Gson().fromJson(data, PushItem.class);
    }

    @Override
    public String getFirstActivity() {
        String path = MainPageParser.parse(this);
        // completion fills the postcard's destination from the route table, which gives the
        // activity class whose name the call intent targets.
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Timber.i("个推ID 更新后已接收到，clientid==%s", clientId);
        BaseUtils.setClientToken(context, clientId);
    }

    @Override
    public void showGetuiDialog(Activity activity, BasePushItem item) {
        if (!(item instanceof PushItem)) {
            return;
        }
        PushItem pushItem = (PushItem) item;
        if (pushItem.getPushType() == PushType.CALL) {
            RtcUtil.answer(activity, pushItem);
        }
    }

    @Override
    public void notification(BasePushItem item, String taskId, String messageId) {
        // getNewsType returns the raw pushType, so every non-call type goes to the superclass,
        // while a call item that is not a PushItem shows nothing.
        if (item.getNewsType() != PushType.CALL) {
            super.notification(item, taskId, messageId);
            return;
        }
        if (item instanceof PushItem) {
            notificationCall((PushItem) item, taskId, messageId);
        }
    }

    public void notificationCall(PushItem item, String taskId, String messageId) {
        PushCallItem connectionPushBO = item.getConnectionPushBO();
        // The id is the hash of hostId and roomId concatenated, so a repeat push for the same host
        // and room replaces the earlier notification and reuses its request code; connectionPushBO
        // must not be null.
        mNotificationId = (connectionPushBO.getHostId() + connectionPushBO.getRoomId()).hashCode();

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), getFirstActivity()));
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a service context; CLEAR_TOP
        // removes the activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When RomUtils.isSamsung() is true, the item, task id and message id travel inside a
        // Bundle under KEY_PUSH_BUNDLE; otherwise they are flat extras, so the receiving activity
        // has to read both forms.
        if (RomUtils.isSamsung()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_PUSH_ITEM", item);
            bundle.putString("KEY_TASK_ID", taskId);
            bundle.putString("KEY_MESSAGE_ID", messageId);
            intent.putExtra("KEY_PUSH_BUNDLE", bundle);
        } else {
            intent.putExtra("KEY_PUSH_ITEM", item);
            intent.putExtra("KEY_TASK_ID", taskId);
            intent.putExtra("KEY_MESSAGE_ID", messageId);
        }

        // FLAG_UPDATE_CURRENT with the per-call request code overwrites the extras of a pending
        // intent left over from an earlier push for the same call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, mNotificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String contentTitle;
        // An empty title falls back to the app name; the ticker shows the content, or the title
        // when the content is empty.
        if (TextUtils.isEmpty(item.getTitle())) {
            contentTitle = getResources().getString(R.string.app_name);
        } else {
            contentTitle = item.getTitle();
        }
        // setDefaults(0) keeps the system defaults from overriding the explicit vibration and
        // sound; on API 26 and later the channel's own settings govern these instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, mCallChannelId)
                .setSmallIcon(R.mipmap.ic_launcher)//设置状态栏中的小图标
                .setTicker(TextUtils.isEmpty(item.getContent()) ? item.getTitle() : item.getContent())//设置在status bar上显示的提示文字
                .setContentTitle(contentTitle)//设置下拉通知栏中显示的标题
                .setContentText(item.getContent())//通知的详细内容
                .setAutoCancel(true)//点击后取消
                .setVibrate(mVibratePattern)
                .setSound(getCallSoundUri())
                .setDefaults(0)
                .setContentIntent(pendingIntent)//设置PendingIntent
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        if (TextUtils.isEmpty(connectionPushBO.getIcon())) {
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeIcon);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(item.getContent());
            bigTextStyle.setBigContentTitle(contentTitle);
            builder.setStyle(bigTextStyle);
        } else {
            Bitmap bigPicture = null;
            try {
                // submit().get() blocks the calling thread until Glide has loaded the image at
                // full size; a failed load is only printed, which leaves bigPicture null so the
                // notification goes out without a large icon.
                bigPicture = GlideApp.with(this)
                        .asBitmap()
                        .load(connectionPushBO.getIcon())
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            if (bigPicture != null) {
                builder.setLargeIcon(bigPicture);

                if (item.isShowBigPictrue()) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle(contentTitle);
                    bigPictureStyle.setSummaryText(item.getContent());
                    bigPictureStyle.bigPicture(bigPicture);
                    builder.setStyle(bigPictureStyle);
                }
            }
        }

        mNotificationManager.notify(mNotificationId, builder.build());
    }
}
