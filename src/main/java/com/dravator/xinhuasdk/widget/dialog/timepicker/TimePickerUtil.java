package com.dravator.xinhuasdk.widget.dialog.timepicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for TimePickerManager.
 */
public final class TimePickerUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TimePickerUtil() {
    }

    /**
     * The day of base with the hour and minute of time (seconds cleared). A null base takes the
     * whole of time.
     */
    public static long replaceHM(Date base, Date time) {
        Calendar source = Calendar.getInstance();
        source.setTime(time);
        if (base == null) {
            source.set(Calendar.SECOND, 0);
            source.set(Calendar.MILLISECOND, 0);
            return source.getTimeInMillis();
        }
        Calendar target = Calendar.getInstance();
        target.setTime(base);
        target.set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY));
        target.set(Calendar.MINUTE, source.get(Calendar.MINUTE));
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        return target.getTimeInMillis();
    }

    /**
     * The time of day of base on the year, month and day of day.
     */
    public static long replaceYMD(long base, long day) {
        Calendar source = Calendar.getInstance();
        source.setTimeInMillis(day);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(base);
        target.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return target.getTimeInMillis();
    }

    /**
     * Number of calendar days from start to end, both included (1 for the same day, 0 when end
     * is before start).
     */
    public static int getDayInterval(Calendar start, Calendar end) {
        long startDay = startOfDay(start);
        long endDay = startOfDay(end);
        if (endDay < startDay) {
            return 0;
        }
        // Rounding absorbs the hour lost or gained at a daylight saving change.
        return (int) Math.round((endDay - startDay) / (double) DAY_MILLIS) + 1;
    }

    private static long startOfDay(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
