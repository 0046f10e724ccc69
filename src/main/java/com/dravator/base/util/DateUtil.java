/*
 * Formats and parses date strings and timestamps with fixed patterns, and builds relative "time
 * ago" labels, media duration strings and day differences. Most methods create a fresh
 * SimpleDateFormat per call, using the default locale and time zone. Only getGlobalTime reuses the
 * shared globalFormat, and it sets the pattern again on each call under the class lock. Parse
 * failures are logged and become empty text, null, 0 or the input, depending on the method.
 */
package com.dravator.base.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public final static String FORMAT_Y = "yyyy";
    public final static String FORMAT_YMD = "yyyy-MM-dd";
    public final static String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public  final static String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public final static String FORMAT_M = "MM";
    public final static String FORMAT_D = "dd";
    public final static String FORMAT_MMDD = "MM-dd";
    public final static String FORMAT_HMS = "HH:mm:ss";
    public final static String FORMAT_HM = "HH:mm";

    /**
     * Used by getGlobalTime, which is synchronized because it changes this formatter's pattern
     * between parsing and formatting.
     */
    public static SimpleDateFormat globalFormat;

    /**
     * 1分钟内 刚刚
     * 一分钟~1小时内 xxx分钟前
     * 1小时~24小时内 xxx小时前
     * 今年 xx-xx
     * 往年 xxxx-xx-xx
     */
    public static synchronized String getGlobalTime(String dateZoneTime) {
        if (globalFormat == null) {
            globalFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        }
        // The pattern must be set on every call, because an earlier call may have left yyyy-MM-dd
        // or MM-dd applied.
        globalFormat.applyPattern(FORMAT_YMDHMS);
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(dateZoneTime)) {
            return "";
        }
        try {

            Date dataTime = globalFormat.parse(dateZoneTime);

            if (dataTime != null) {
                calendar.setTime(dataTime);
                // Year and month are compared before the elapsed time. So a time 2 hours ago in
                // the previous month, such as just after midnight on the 1st, shows as MM-dd
                // rather than as an hours-ago label.
                if (calendar.get(Calendar.YEAR) != calendarNow.get(Calendar.YEAR)) {
                    globalFormat.applyPattern(FORMAT_YMD);
                    return globalFormat.format(calendar.getTime());
                } else if (calendar.get(Calendar.MONTH) != calendarNow.get(Calendar.MONTH)) {
                    globalFormat.applyPattern(FORMAT_MMDD);
                    return globalFormat.format(calendar.getTime());
                } else {
                    // For example, 150000 ms earlier gives 150000 / 60000 = 2 minutes, and 7200000
                    // ms gives 2 hours. A time later than now gives a negative difference, which
                    // falls into the first branch.
                    long times = calendarNow.getTimeInMillis() - calendar.getTimeInMillis();
                    if (times < 60 * 1000) {
                        return "刚刚";
                    } else if (times < 60 * 60 * 1000) {
                        return (times / (1000 * 60) + "分钟前");
                    } else if (times < 24 * 60 * 60 * 1000) {
                        return (times / (1000 * 60 * 60) + "小时前");
                    } else {
                        globalFormat.applyPattern(FORMAT_MMDD);
                        return globalFormat.format(calendar.getTime());
                    }
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached when parsing fails or returns null, so the caller gets the original text back.
        return dateZoneTime;

    }


    public static Date formStr2Date(String input, String format) {
        try {
            // The caller supplies both the pattern and the input; a ParseException is logged and
            // yields null.
            SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            dateformat.applyPattern(format);
            return dateformat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formMillis2Str(long input, String format) {

        try {
            // Zero millis is treated as "no time" and gives an empty string, so the epoch itself
            // cannot be formatted here.
            if (input == 0 || format == null) {
                return "";
            }
            SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            dateformat.applyPattern(format);
            return dateformat.format(new Date(input));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The input is read as yyyy-MM-dd HH:mm:ss; text that does not parse is returned unchanged.
     */
    public static String formDate2Str(String input, String format) {
        try {
            if (input == null || format == null) {
                return "";
            }
            SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            dateformat.applyPattern(format);
            // If the input does not parse, formStr2Date returns null and formatting null throws.
            // The catch logs this, and the input is returned below.
            return dateformat.format(formStr2Date(input, FORMAT_YMDHMS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }
    public static String formDate2Str(Date input, String format) {

        try {
            // Unlike the String overload, a failure here gives an empty string rather than the
            // input.
            if (input == null || format == null) {
                return "";
            }
            SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            dateformat.applyPattern(format);
            return dateformat.format(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getFormatDayStr(int dayOffset) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so an out-of-range day rolls over. Day 31 plus 1 becomes
        // the 1st of the next month, and negative offsets move back across months.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayOffset);
        SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        dateformat.applyPattern(FORMAT_YMD);
        return dateformat.format(calendar.getTime());
    }

    public static String getFormatDayYMDHMS(int dayOffset) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Uses the same day arithmetic as getFormatDayStr and keeps the current time of day.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayOffset);
        SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        dateformat.applyPattern(FORMAT_YMDHMS);
        return dateformat.format(calendar.getTime());
    }

    public static String getFormatDayMMDD(int dayOffset) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dayOffset);
        SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        dateformat.applyPattern(FORMAT_MMDD);
        return dateformat.format(calendar.getTime());
    }

    /**
     * 根据毫秒数时间获取时间值，格式为（mm:ss）
     *
     * @param millis 毫秒数时间
     */
    public static String formatTimeMMSS(long millis) {
        // Minutes are not wrapped into hours: 3725000 ms gives 62 minutes and 5 seconds, shown as
        // "62:05".
        int minutes = (int) (millis / DateUtils.MINUTE_IN_MILLIS);
        int seconds = (int) ((millis / DateUtils.SECOND_IN_MILLIS) % 60);
        String minutesString = String.format(Locale.getDefault(), "%02d", minutes);
        String secondsString = String.format(Locale.getDefault(), "%02d", seconds);
        String time = "mm:ss";
        time = time.replace("mm", minutesString);
        time = time.replace("ss", secondsString);
        return time;
    }
    /*
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(long timestamp) {
        SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        dateformat.applyPattern(FORMAT_HM);
        try {
            // Formatting to HH:mm, parsing that back and formatting again gives the timestamp's
            // hour and minute in the default time zone. An exception gives null.
            return dateformat.format(dateformat.parse(dateformat.format(Long.valueOf(timestamp))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @Description 视频时长
     */
    public static String formatDuration(int input) {
        // Under a minute, only whole seconds with an "s" are shown, so 45000 gives "45s". Longer
        // values use getString padding: 125000 gives "02:05" and 3725000 gives "01:02:05".
        if (input < 60 * 1000) {
            return (input % (60 * 1000)) / 1000 + "s";
        } else if (input < 60 * 60 * 1000) {
            return getString(input % (60 * 60 * 1000) / (60 * 1000))
                    + ":" + getString(input % (60 * 1000) / 1000);
        } else {
            return getString(input / (60 * 60 * 1000)) + ":"
                    + getString(input % (60 * 60 * 1000) / (60 * 1000))
                    + ":"
                    + getString(input % (60 * 1000) / 1000);
        }
    }

    public static String formatDurationNos(int input) {
        if (input < 60 * 1000) {
            // Under a minute, seconds are padded to two digits after "00:", so 5000 gives "00:05".
            // Longer inputs are formatted as in formatDuration.
            return "00:"+(((input % (60 * 1000)) / 1000 < 10)?"0":"")+input / 1000 ;
        } else if (input < 60 * 60 * 1000) {
            return getString(input % (60 * 60 * 1000) / (60 * 1000))
                    + ":" + getString(input % (60 * 1000) / 1000);
        } else {
            return getString(input / (60 * 60 * 1000)) + ":"
                    + getString(input % (60 * 60 * 1000) / (60 * 1000))
                    + ":"
                    + getString(input % (60 * 1000) / 1000);
        }
    }

    private static String getString(int input) {
        // Zero and negative values become "00", 1 to 9 get a leading zero, and larger values are
        // printed as they are.
        if (input > 0) {
            if (input < 10) {
                return "0" + input;
            } else {
                return input + "";
            }
        } else {
            return "00";
        }

    }

    /*
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String s) {
        SimpleDateFormat dateformat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        dateformat.applyPattern(FORMAT_YMDHMS);
        Date date = null;
        try {
            // Catching NullPointerException as well lets a null string end in the 0 result instead
            // of propagating.
            date = dateformat.parse(s);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Returns 0 when the text is missing or cannot be parsed as yyyy-MM-dd HH:mm:ss.
        return date == null ? 0 : date.getTime();
    }



    //今天23:59:59的时间戳
    public static long getEndStampToday() {
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date in the default time zone and sets the clock to 23:59:59.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                23,//HOUR_OF_DAY
                59,
                59);

        return calendar.getTime().getTime();

    }

    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {   //不同年
            int timeDistance = 0;
            // Each whole year from the earlier year up to, but not including, the later one adds
            // 365 or 366 days by the Gregorian leap rule. For example, from 2023-12-31 (day 365)
            // to 2024-01-01 (day 1), 2023 adds 365, giving 365 + (1 - 365) = 1.
            for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            // The result is signed, so a date2 before date1 gives a negative count. Only calendar
            // days count, not the time of day.
            return (year1 < year2 ? timeDistance : -timeDistance) + (day2 - day1);
        } else {    //同一年
            return day2 - day1;
        }
    }

    /**
     * 当前时间秒数按5秒向下取整、毫秒清零后的时间戳
     */
    public static long getLiveDetailVersion()
    {
        Calendar calendar=Calendar.getInstance();
       int sec= calendar.get(Calendar.SECOND);
       if(sec%(5)!=0)
       {
           // For example, 37 becomes 30 + 5 = 35 and 42 becomes 40. So calls within the same
           // 5-second window return the same value.
           sec=(sec/10)*10+((sec%10<5)?0:5);
           calendar.set(Calendar.SECOND,sec);
       }
       calendar.set(Calendar.MILLISECOND,0);
       return calendar.getTimeInMillis();
    }


}
