package com.dravator.intelligentspeech.speechSynthesizer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.dravator.intelligentspeech.speechSynthesizer.LockActivity;
import com.dravator.intelligentspeech.speechSynthesizer.SpeechSynthesizerManage;

import timber.log.Timber;

/**
 * Shows the lock-screen player (LockActivity, or the activity set through the binder) when the
 * screen goes off while speech is being read. SpeechSynthesizerManage.init binds it; it does
 * nothing until lock is enabled.
 */
public class LockService extends Service {

    /**
     * AudioPlayer play states, see AudioPlayer.
     */
    private static final int STATUS_PLAYING = 16;
    private static final int STATUS_PAUSED = 256;

    private final LockBinder mBinder = new LockBinder();
    private boolean mLockEnable;
    /**
     * 0 shows the lock screen while speech plays or is paused; any other value shows it only while
     * the play status equals that value.
     */
    private int mLockedStatus;
    private Class<?> mActivityClass = LockActivity.class;
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && shouldShowLock()) {
                showLockActivity();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mScreenOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mScreenOffReceiver, filter);
        }
        mReceiverRegistered = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mReceiverRegistered) {
            unregisterReceiver(mScreenOffReceiver);
            mReceiverRegistered = false;
        }
        super.onDestroy();
    }

    private boolean shouldShowLock() {
        if (!mLockEnable || mActivityClass == null) {
            return false;
        }
        int status = SpeechSynthesizerManage.instance().getPlayStatus();
        if (mLockedStatus == 0) {
            return status == STATUS_PLAYING || status == STATUS_PAUSED;
        }
        return status == mLockedStatus;
    }

    private void showLockActivity() {
        Intent intent = new Intent(this, mActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            // Starting an activity from the background may be refused by the system.
            Timber.w(e, "lock activity not started");
        }
    }

    /**
     * Settings of the lock screen; SpeechSynthesizerManage forwards its cached values on connect.
     */
    public class LockBinder extends Binder {

        public void setLockEnable(boolean lockEnable) {
            mLockEnable = lockEnable;
        }

        public void setLockedStatus(int status) {
            mLockedStatus = status;
        }

        /**
         * A null class keeps the current one.
         */
        public void setActivity(Class<?> activityClass) {
            if (activityClass != null) {
                mActivityClass = activityClass;
            }
        }
    }
}
