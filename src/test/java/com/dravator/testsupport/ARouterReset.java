package com.dravator.testsupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * ARouter keeps everything in statics (ARouter.hasInit, _ARouter.hasInit/mContext, Warehouse
 * maps). Robolectric reuses its sandbox class loader between tests, so without a reset the
 * second test's ARouter.init() is a no-op and ARouter still holds the first test's Application.
 */
public final class ARouterReset {
    private ARouterReset() {
    }

    public static void reset() {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", null);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String cls, String name, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
