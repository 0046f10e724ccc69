package com.dravator.testsupport;

import android.content.Context;

import com.dravator.xinhuasdk.utils.DataHelper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The app keeps process state in statics (the preferences it opened, the signed-in user, the
 * tenant and layout config, the Room database). Robolectric reuses its class loader between tests,
 * so without a reset a test would see the previous test's "process": its user, its settings, a
 * database opened on the previous test's files. This gives each test a fresh process.
 */
public final class AppStateReset {
    private AppStateReset() {
    }

    public static void reset() {
        try {
            // this test's preferences at once: a call that the previous test left on another thread
            // would otherwise open them through its own, older app (and its logged-in user)
            setStatic("com.dravator.xinhuasdk.utils.DataHelper", "mSharedPreferences", RuntimeEnvironment.getApplication()
                    .getSharedPreferences(DataHelper.SP_NAME, Context.MODE_PRIVATE));
            setStatic("com.dravator.user.UserUtils", "mUserData", null);
            setStatic("com.dravator.main.MainUtils", "mDynamicData", null);
            setStatic("com.dravator.main.MainUtils", "mTenantConfig", null);
            setStatic("com.dravator.main.MainUtils", "mAppContext", null);
            setStatic("com.dravator.base.util.FastClickUtil", "sClicked", false);
            setStatic("com.dravator.gsyplayer.GSYWifiTipsManager", "sAlreadyAgreeForShowWifi", false);
            setStatic("com.dravator.integral.IntegralUtil", "presenter", null); // built on an earlier test's app
            // registered on an earlier test's app, it would still name that test's page as the one in front
            setStatic("com.dravator.xinhuasdk.push.GetuiIntentService$ForegroundActivityTracker", "sInstance", null);
            // ButterKnife's clicks turn on again in a main-looper post, which a test ending right after a click drops
            setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            // dropped, not closed: a query the previous test left on an io thread may be opening it, and
            // Room's close() then deadlocks with that open (the new one opens this test's files)
            setStatic("com.dravator.main.mvp.model.db.AppDataBase", "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(String cls, String name, Object value) throws ReflectiveOperationException {
        field(cls, name).set(null, value);
    }

    private static Field field(String cls, String name) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
