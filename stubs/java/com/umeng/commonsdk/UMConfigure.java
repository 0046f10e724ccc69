// Stand-in for Umeng's common SDK (UMConfigure). The served jar's old bytecode does not pass the
// JVM's verifier under Robolectric; this keeps the one call the app makes, with nothing sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context context;
    private static int deviceType;
    private static String pushSecret;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.context = context.getApplicationContext();
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }
}
