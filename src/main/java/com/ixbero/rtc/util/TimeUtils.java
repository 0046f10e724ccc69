/*
 * Formats a duration as minutes and seconds, and adds hours only when there is at least one.
 */
package com.ixbero.rtc.util;

import java.util.Locale;

/**
 * 通话时长格式化
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 毫秒格式化为 "mm:ss"，满一小时为 "HH:mm:ss"。例如 75000 为 "01:15"，3723000 为 "01:02:03"。
     * 负数按 0 处理。
     */
    public static String formatMs(long ms) {
        long totalSeconds = Math.max(ms, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII; hours are not capped, so 100 hours prints as
            // 100:00:00.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
