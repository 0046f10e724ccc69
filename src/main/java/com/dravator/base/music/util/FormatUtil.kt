package com.dravator.base.music.util

import java.util.Locale

/**
 * Time texts of the audio player. Java calls it through FormatUtil.INSTANCE, CountDownUtils
 * directly.
 */
object FormatUtil {

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on. For example, 65000 gives
     * "01:05" and 3723000 gives "1:02:03". Negative values count as 0.
     */
    fun formatTime(time: Long): String {
        val totalSeconds = if (time < 0) 0 else time / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
