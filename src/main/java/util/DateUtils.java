package util;

import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates, times and the text helpers of the older screens. Dates travel as "yyyyMMdd" (the form
 * the date pickers' parts join to), months as "yyyyMM", date-times as "yyyy-MM-dd HH:mm"; the
 * parsers also take "yyyy-M-d" with any separator.
 */
public class DateUtils {

    private static final Pattern DATE = Pattern.compile(
            "^\\s*(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})(?:\\D+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyyMMdd" of the day holding millis. */
    public static String formatDate(long millis) {
        return format("yyyyMMdd", millis);
    }

    public static String formatDateCompact(long millis) {
        return format("yyyyMMdd", millis);
    }

    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatMonth(long millis) {
        return format("yyyyMM", millis);
    }

    /** "HH:mm" of a time of day given in milliseconds after midnight (a value past 24 h wraps). */
    public static String formatTime(long millisOfDay) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millisOfDay));
    }

    public static String formatDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    public static String today() {
        return getToday();
    }

    public static String now() {
        return getToday();
    }

    /** The current minute, "yyyy-MM-dd HH:mm". */
    public static String getNow() {
        return formatDateTime(System.currentTimeMillis());
    }

    /** Reads a date, or a date and time; null when the text holds none. */
    public static Date parse(String text) {
        if (text == null) return null;
        Matcher m = DATE.matcher(text);
        if (!m.find()) {
            try {
                return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(text.trim());
            } catch (ParseException e) {
                return null;
            }
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        if (m.group(4) != null) {
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(4)));
            c.set(Calendar.MINUTE, Integer.parseInt(m.group(5)));
            if (m.group(6) != null) c.set(Calendar.SECOND, Integer.parseInt(m.group(6)));
        }
        return c.getTime();
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    public static Date parseDateTime(String text) {
        return parse(text);
    }

    /** "周一" ... "周日". */
    public static String weekName(Calendar calendar) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The text of an input, trimmed. */
    public static String getText(EditText edit) {
        return edit.getText().toString().trim();
    }

    public static String getTrimmedText(EditText edit) {
        return getText(edit);
    }

    public static String readText(EditText edit) {
        return getText(edit);
    }

    public static String getInputText(EditText edit) {
        return getText(edit);
    }

    /** Null, blank or the text "null". */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    public static boolean isBlank(String text) {
        return isEmpty(text);
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String text) {
        return isPhone(text);
    }

    public static boolean isValidPhone(String text) {
        return isPhone(text);
    }

    /** A user's text for a request field: trimmed, never null (the task form-encodes it). */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static String toParam(String text) {
        return text == null ? "" : text;
    }

    public static String encode(String text) {
        return toParam(text);
    }
}
