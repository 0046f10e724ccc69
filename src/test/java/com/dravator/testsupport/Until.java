package com.dravator.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for what the app does on other threads: network answers come on OkHttp threads and are
 * posted to the main looper, which runs only when idled (Robolectric's PAUSED looper mode).
 */
public final class Until {
    private static final long TIMEOUT_MS = 10_000;

    private Until() {
    }

    /** Idles the main looper every 50 ms until the condition holds; fails after 10 s. */
    public static void holds(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted waiting for: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
