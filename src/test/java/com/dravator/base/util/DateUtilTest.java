/*
 * Checks DateUtil's publish-time text. getGlobalTime turns a FORMAT_YMDHMS timestamp into relative
 * text for recent times and into a date for other years, and gives back as it stands any text it
 * cannot parse. formDate2Str reformats a date string to a given pattern.
 */
package com.dravator.base.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The publish time that every news list shows: "刚刚", minutes, hours, then month-day, and the
 * full date for other years.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    /**
     * Builds a timestamp the given number of milliseconds before now, in the FORMAT_YMDHMS pattern
     * that getGlobalTime parses, so the relative cases are reached from the real clock.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat(DateUtil.FORMAT_YMDHMS, Locale.getDefault())
                .format(System.currentTimeMillis() - millis);
    }

    @Test
    public void recentTimesAreRelative() {
        assertEquals("刚刚", DateUtil.getGlobalTime(ago(10 * 1000L)));
        // 125 s is 5 s past two minutes, so a slightly slow run still shows 2.
        assertEquals("2分钟前", DateUtil.getGlobalTime(ago(125 * 1000L)));
    }

    @Test
    public void otherYearsShowTheWholeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        calendar.set(Calendar.MONTH, Calendar.MARCH);
        calendar.set(Calendar.DAY_OF_MONTH, 5);
        String time = new SimpleDateFormat(DateUtil.FORMAT_YMDHMS, Locale.getDefault()).format(calendar.getTime());
        // Going back a year and pinning March 5 keeps the time in another calendar year. The
        // expected text is the first 10 characters of the same formatted timestamp.
        assertEquals(time.substring(0, 10), DateUtil.getGlobalTime(time));
    }

    @Test
    public void aDateTextIsFormattedToTheGivenPattern() {
        assertEquals("03-05", DateUtil.formDate2Str("2025-03-05 08:30:00", DateUtil.FORMAT_MMDD));
        assertEquals("昨天", DateUtil.formDate2Str("昨天", DateUtil.FORMAT_MMDD));
    }

    @Test
    public void emptyAndUnparseableInput() {
        assertEquals("", DateUtil.getGlobalTime(""));
        assertEquals("昨天", DateUtil.getGlobalTime("昨天"));
    }
}
