package util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date labels of the older reports and booking table. Server dates come as "yyyyMMdd", weeks as
 * "yyyyww" and months as "yyyyMM".
 */
public class DateUtil {

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Month, from, day, to: ("20240512", "月", "日") gives "5月12日", (".", "") gives "5.12". */
    public static String formatDate(String date, String from, String to) {
        if (date == null || date.length() < 8) return date;
        return Integer.parseInt(date.substring(4, 6)) + from + Integer.parseInt(date.substring(6, 8)) + to;
    }

    public static String formatDay(String date, String from, String to) {
        return formatDate(date, from, to);
    }

    /** From, month, to: ("202405", "", "月") gives "5月". */
    public static String formatMonth(String month, String from, String to) {
        if (month == null || month.length() < 6) return month;
        return from + Integer.parseInt(month.substring(4, 6)) + to;
    }

    /** "202419" gives "19周". */
    public static String formatWeek(String week) {
        if (week == null || week.length() < 6) return week;
        return Integer.parseInt(week.substring(4)) + "周";
    }

    /**
     * The label beside a booking date ("yyyyMMdd"): "(今天)", "(明天)", "(昨天)", or the weekday of
     * the selected date, e.g. "(周三)".
     */
    public static String getDayLabel(String date, Date selected) {
        Calendar today = Calendar.getInstance();
        String todayText = format("yyyyMMdd", today.getTimeInMillis());
        today.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = format("yyyyMMdd", today.getTimeInMillis());
        today.add(Calendar.DAY_OF_MONTH, -2);
        String yesterday = format("yyyyMMdd", today.getTimeInMillis());
        if (todayText.equals(date)) return "(今天)";
        if (tomorrow.equals(date)) return "(明天)";
        if (yesterday.equals(date)) return "(昨天)";
        Calendar c = Calendar.getInstance();
        if (selected != null) c.setTime(selected);
        return "(" + DateUtils.weekName(c) + ")";
    }
}
