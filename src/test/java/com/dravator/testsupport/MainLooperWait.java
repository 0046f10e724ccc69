package com.dravator.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Network answers arrive on OkHttp threads and Room/Rx work on io threads, and both are posted to
 * the main looper (PAUSED mode): run the main looper in small steps until the condition holds.
 */
public final class MainLooperWait {
    private static final long TIMEOUT_MS = 10_000L;

    private MainLooperWait() {
    }

    /** Runs the main looper until the condition holds; fails with the message after 10 s. */
    public static void until(String message, BooleanSupplier condition) {
        long end = System.nanoTime() + TIMEOUT_MS * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting until " + message);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for this much (fake) time, e.g. past a click throttle or a frame. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
