/*
 * Turns each connectivity broadcast into two callbacks taken from one snapshot of the active
 * network: first its type, then whether it is connected.
 */
package com.ixbero.rtc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态变化监听，注册 ConnectivityManager.CONNECTIVITY_ACTION 使用。
 * 注册时系统会立即发送一次当前状态。
 */
public abstract class BaseNetWorkStateChangeReceiver extends BroadcastReceiver {

    /**
     * 没有可用网络时的网络类型
     */
    public static final int NET_TYPE_NONE = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so other broadcasts that reach this
        // receiver trigger no callbacks.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        // For example, a connected Wi-Fi network gives onNetStateChange(TYPE_WIFI) and then
        // onNetAvailabilityChange(true); with no connected network the calls get -1 and then
        // false.
        onNetStateChange(available ? info.getType() : NET_TYPE_NONE);
        onNetAvailabilityChange(available);
    }

    /**
     * @param netType ConnectivityManager.TYPE_WIFI、TYPE_MOBILE 等，无网络时为 {@link #NET_TYPE_NONE}
     */
    public abstract void onNetStateChange(int netType);

    /**
     * @param available 是否有已连接的网络
     */
    public abstract void onNetAvailabilityChange(boolean available);
}
