/*
 * Wraps one Date for the day wheel. The label is worked out against the current clock on every
 * toString call, so the same entity reads "今天" on its own day and a dated label afterwards.
 */
package com.dravator.xinhuasdk.widget.dialog.timepicker;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the day wheel; shown as e.g. "3月8日 周五", or "今天" for today.
 */
public class TimeWeekEntity {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Date time;

    public TimeWeekEntity(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }

    @Override
    public String toString() {
        Calendar day = Calendar.getInstance();
        day.setTime(time);
        Calendar today = Calendar.getInstance();
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        // MONTH is zero-based, hence +1; DAY_OF_WEEK runs from 1 for Sunday to 7, hence -1 to
        // index WEEK_DAYS.
        return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 "
                + WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
