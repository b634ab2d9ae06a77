/*
 * Formats and parses times for display. It turns millisecond timestamps and compact "yyyyMMdd",
 * "yyyyMM" and "yyyyww" keys into labels such as 今天 (today), 昨天 (yesterday) or 本周 (this week), and
 * it computes week and month bounds. Each method builds its own Calendar or SimpleDateFormat and
 * no mutable state is shared, so calls can come in any order. Relative labels compare Calendar
 * fields in the default time zone. The "yyyyww" keys that formatPattern writes are the input
 * formatWeekRange reads. parseWithPattern, timeDiff and parseTimeMillis return 0 on failure
 * instead of throwing.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * date utils
 */
public class DateUtil {

    /**
     * Coarse comparison of two instants in the default time zone. A different year yields ±365 and
     * a different month yields ±30, whatever the real distance; the exact day difference is
     * returned only within the same month, positive when one is later. Example: the 5th against
     * the 2nd of the same month gives 3, the 1st of a month against the 31st of the month before
     * gives 30, and the first of January against the day before gives 365.
     */
    public static int compareDays(long one, long other) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTimeInMillis(one);
        calendar2.setTimeInMillis(other);
        if (calendar.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
            return 365;
        } else if (calendar.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
            return -365;
        } else if (calendar.get(Calendar.MONTH) > calendar2.get(Calendar.MONTH)) {
            return 30;
        } else if (calendar.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) {
            return -30;
        } else {
            return calendar.get(Calendar.DAY_OF_MONTH) - calendar2.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Labels a timestamp by its day-of-year distance from now. A distance of 0, -1, -2, 1 or 2
     * gives 今天, 昨天, 前天, 明天 or 后天 (today, yesterday, the day before, tomorrow, the day after), then
     * a space and HH:mm. Otherwise the result is MM-dd HH:mm in the current year or yy-MM-dd HH:mm
     * in another year. Example: yesterday at 18:30 yields "昨天 18:30".
     */
    public static String formatFriendlyTime(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(time);

        Calendar today = Calendar.getInstance();
        today.clear();
        today.setTime(new Date());

        SimpleDateFormat sf1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sf2 = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat sf3 = new SimpleDateFormat("MM-dd");

        // Only DAY_OF_YEAR is compared in these branches; the year is looked at only in the final
        // fallback.
        if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天 " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1) {
            return "昨天 " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -2) {
            return "前天 " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1) {
            return "明天 " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 2) {
            return "后天 " + sf1.format(new Date(time));
        } else {
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                return sf3.format(new Date(time)) + " " + sf1.format(new Date(time));
            } else {
                return sf2.format(new Date(time)) + " " + sf1.format(new Date(time));
            }
        }

    }

    /**
     * Same rules and output as formatFriendlyTime, except that two spaces follow the relative
     * label instead of one, e.g. "今天  09:05".
     */
    public static String formatFriendlyTimeSpaced(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(time);

        Calendar today = Calendar.getInstance();
        today.clear();
        today.setTime(new Date());

        SimpleDateFormat sf1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sf2 = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat sf3 = new SimpleDateFormat("MM-dd");

        if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天  " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1) {
            return "昨天  " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -2) {
            return "前天  " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1) {
            return "明天  " + sf1.format(new Date(time));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 2) {
            return "后天  " + sf1.format(new Date(time));
        } else {
            if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                return sf3.format(new Date(time)) + " " + sf1.format(new Date(time));
            } else {
                return sf2.format(new Date(time)) + " " + sf1.format(new Date(time));
            }
        }

    }

    /**
     * An instance method, unlike the rest of the class. It parses with the default locale and
     * returns epoch millis, or 0 when the text or pattern fails, so 0 also stands for any error.
     */
    public long parseWithPattern(String pattern, String time) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        try {
            return sf.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Full form of formatSmartTime: the HH:mm part is always included.
     */
    public static String formatTime(long time) {
        return formatSmartTime(time, false);
    }

    /**
     * With simpleDate the clock part is dropped. Otherwise HH:mm is appended to a relative label
     * with no space, e.g. "昨天18:30" against "昨天".
     */
    public static String formatSmartTime(long time, boolean simpleDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.clear();
        today.setTime(new Date());

        // The year is checked before any day-of-year test, so a time in another year never gets a
        // relative label and prints yy-MM-dd, plus HH:mm unless simpleDate is set.
        if (calendar.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return formatDate(time, simpleDate ? "yy-MM-dd" : "yy-MM-dd HH:mm");
        }

        if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "今天" + (simpleDate ? "" : formatDate(time, "HH:mm"));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -1) {
            return "昨天" + (simpleDate ? "" : formatDate(time, "HH:mm"));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == -2) {
            return "前天" + (simpleDate ? "" : formatDate(time, "HH:mm"));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1) {
            return "明天" + (simpleDate ? "" : formatDate(time, "HH:mm"));
        } else if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 2) {
            return "后天" + (simpleDate ? "" : formatDate(time, "HH:mm"));
        } else {
            // The remaining days of the current year print as "MM-dd" or "MM-dd HH:mm".
            return formatDate(time, simpleDate ? "MM-dd" : "MM-dd HH:mm");
        }

    }

    /**
     * Returns a minus b in milliseconds, both parsed with the same pattern in Locale.CHINA, so a
     * positive result means a is later. Any parse failure prints the stack trace and returns 0,
     * the same value as two equal times.
     */
    public static long timeDiff(String a, String b, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date a1 = sf.parse(a);
            Date b1 = sf.parse(b);
            return a1.getTime() - b1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads dateString as yyyyMMdd digits at fixed offsets; a string shorter than 8 characters or
     * holding non-digits throws. It labels the date's distance from today from -2 to 2 days and
     * returns "" beyond that. Example: one day ahead gives 86,400,000 / 86,400,000 = 1 and so
     * "(明天)".
     */
    public static String getDayOffsetLabel(String dateString, Date today) {
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        now.setTime(today);
        // Starting both calendars from today keeps hour, minute, second and millisecond equal, so
        // only the date fields set below differ and the gap is whole days, apart from
        // daylight-saving shifts.
        date.setTime(today);
        date.set(Calendar.YEAR, Integer.parseInt(dateString.substring(0, 4)));
        // Calendar months are zero-based, so "03" becomes 2.
        date.set(Calendar.MONTH, Integer.parseInt(dateString.substring(4, 6)) - 1);
        date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateString.substring(6, 8)));
        long diffInMillis = date.getTimeInMillis() - now.getTimeInMillis();
        // 1000*60*60*24 = 86,400,000, which fits in an int. The division truncates toward zero, so
        // a partial day counts as none.
        long diffInDays = diffInMillis / (1000 * 60 * 60 * 24);
        switch ((int) diffInDays) {
            case -2:
                return "(前天)";
            case -1:
                return "(昨天)";
            case 0:
                return "(今天)";
            case 1:
                return "(明天)";
            case 2:
                return "(后天)";
            default:
                return "";
        }
    }

    // compares day-of-year values only; returns null when the day is more than two days away
    public static String getRelativeDayLabel(String key, Date today) {
        Calendar now = Calendar.getInstance();
        now.clear();
        Calendar that = Calendar.getInstance();
        that.clear();
        now.setTime(today);
        // The key is yyyyMMdd. On a parse failure the exception is only printed, and that keeps
        // its cleared state.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        try {
            that.setTimeInMillis(sf.parse(key).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each neighbour below is set from the saved day, not from the previous shift. Calendar's
        // leniency rolls an out-of-range day-of-year into the adjacent year.
        int day = that.get(Calendar.DAY_OF_YEAR);
        int thatDay = that.get(Calendar.DAY_OF_YEAR);
        that.set(Calendar.DAY_OF_YEAR, day + 1);
        int dayAfter = that.get(Calendar.DAY_OF_YEAR);
        that.set(Calendar.DAY_OF_YEAR, day - 1);
        int dayBefore = that.get(Calendar.DAY_OF_YEAR);
        that.set(Calendar.DAY_OF_YEAR, day + 2);
        int twoDaysAfter = that.get(Calendar.DAY_OF_YEAR);
        that.set(Calendar.DAY_OF_YEAR, day - 2);
        int twoDaysBefore = that.get(Calendar.DAY_OF_YEAR);
        int nowDay = now.get(Calendar.DAY_OF_YEAR);
        // The checks are mirrored. If the day after key is today, key was yesterday (昨天); if the
        // day before key is today, key is tomorrow (明天). The two-day offsets give 前天 and 后天 the
        // same way.
        if (thatDay == nowDay) {
            return "(今天)";
        } else if (dayAfter == nowDay) {
            return "(昨天)";
        } else if (dayBefore == nowDay) {
            return "(明天)";
        } else if (twoDaysAfter == nowDay) {
            return "(前天)";
        } else if (twoDaysBefore == nowDay) {
            return "(后天)";
        }
        return null;
    }

    /**
     * Wraps the millis in a Date and formats it in Locale.CHINA through formatDateFrom.
     */
    public static String formatDate(long time, String pattern) {
        Date date = new Date(time);
        return formatDateFrom(date, pattern);
    }

    /**
     * "yyyyww" is handled by hand as an ISO-style week key: weeks start on Monday, and week 1 is
     * the first week with at least four days in the new year. The year comes from weekYearOf, so
     * days at the turn of the year go to the year that owns their week. Any other pattern goes to
     * SimpleDateFormat in the default locale. Example: week 5 gives year + "05".
     */
    public static String formatPattern(String pattern, long time) {
        String result;
        if (pattern.equals("yyyyww")) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(4);
            // The week rules are set before WEEK_OF_YEAR is read, so the week number follows them
            // and not the locale's defaults.
            calendar.setTimeInMillis(time);
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            int year = weekYearOf(calendar);
            // Padding to two digits makes every key six characters long, which formatWeekRange
            // relies on when it reads substrings 0–4 and 4–6.
            if (week < 10) {
                result = year + "0" + week;
            } else {
                result = "" + year + week;
            }
        } else {
            Date dt = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat(pattern);
            result = sf.format(dt);
        }
        return result;
    }

    // The year that owns the week: the year of that week's Thursday.
    private static int weekYearOf(Calendar calendar) {
        // The calendar is cloned so the caller's date stays put. Setting DAY_OF_WEEK moves within
        // the same week, and with a Monday start that week runs Monday to Sunday.
        Calendar thursday = (Calendar) calendar.clone();
        thursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        return thursday.get(Calendar.YEAR);
    }

    /**
     * Uses Locale.CHINA, unlike the default-locale path in formatPattern.
     */
    public static String formatDateFrom(Date time, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sf.format(time);
    }

    /**
     * Returns Monday of the current week at the current time of day. DAY_OF_WEEK runs from
     * Sunday=1 to Saturday=7, and Sunday is treated as 8 so the week runs Monday to Sunday.
     * Example: Wednesday is 4, and 2 - 4 = -2 days goes back to Monday; Sunday becomes 8 and goes
     * back 6 days.
     */
    public static Date getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            dayOfWeek += 7;
        }
        calendar.add(Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
        return calendar.getTime();
    }

    /**
     * Adds 6 days to the Monday from getWeekStart, giving the Sunday of the same week, still at
     * the current time of day.
     */
    public static Date getWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart());
        calendar.add(Calendar.DAY_OF_WEEK, 7 - 1);
        return calendar.getTime();
    }

    /**
     * Returns the first day of the current month at the current time of day, not at midnight.
     */
    public static Date getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * getActualMaximum gives the month's real length, 28 to 31, so the result lands on the last
     * day, again at the current time of day.
     */
    public static Date getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Parses yyyy-MM-dd and steps back one day. The lenient calendar turns day 0 into the last day
     * of the previous month, so the first of March becomes the 28th or 29th of February.
     */
    public static String getPreviousDay(String str) {
        Calendar c = Calendar.getInstance();
        Date d = null;
        try {
            d = new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(d);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Mirror of getPreviousDay: it steps one day forward, and a day past the month's end rolls
     * into the next month, or into the next year after December.
     */
    public static String getNextDay(String str) {
        Calendar c = Calendar.getInstance();
        Date d = null;
        try {
            d = new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(d);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // YESTERDAY
    public static Date getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls back into the previous year on the first of January, and the
        // time of day is kept.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar.getTime();
    }

    /**
     * The key is yyyyMMdd. Today, yesterday and the day before give 今天, 昨天 and 前天. Any other day,
     * future days included, prints month, front, day and back. Example: the 5th of the 3rd month
     * with front "月" and back "日" gives "3月5日"; neither number is zero-padded.
     */
    public static String formatDayLabel(String key, String front, String back) {
        Calendar now = Calendar.getInstance();
        now.clear();
        Calendar that = Calendar.getInstance();
        that.clear();
        now.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        try {
            that.setTimeInMillis(sf.parse(key).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (that.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        } else if (that.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == -1) {
            return "昨天";
        } else if (that.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == -2) {
            return "前天";
        }
        // Calendar.MONTH is zero-based, hence the + 1.
        return (that.get(Calendar.MONTH) + 1) + front + that.get(Calendar.DAY_OF_MONTH) + back;
    }

    /**
     * The key is yyyyMM. The result is 本月 (this month) when the month field matches now; the year
     * is not compared. Otherwise it is front + month number + back, e.g. front "" and back "月"
     * give "3月".
     */
    public static String formatMonthLabel(String key, String front, String back) {

        Calendar now = Calendar.getInstance();
        now.clear();
        Calendar that = Calendar.getInstance();
        that.clear();

        now.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMM");
        try {
            that.setTimeInMillis(sf.parse(key).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (that.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            return "本月";
        }
        return front + (that.get(Calendar.MONTH) + 1) + back;

    }

    /**
     * Takes a six-character yyyyww key as formatPattern writes it, under the same Monday-start,
     * four-day week rule. It returns 本周 (this week) for the current week and 上周 (last week) for
     * the week before. Any other week gives its Monday-to-Sunday range as month.day~month.day,
     * without padding.
     */
    public static String formatWeekRange(String week) {
        long now = System.currentTimeMillis();
        Calendar nowDay = Calendar.getInstance();
        nowDay.clear();
        nowDay.setFirstDayOfWeek(Calendar.MONDAY);
        nowDay.setMinimalDaysInFirstWeek(4);
        nowDay.setTimeInMillis(now);

        Calendar weekOfYear = Calendar.getInstance();
        weekOfYear.clear();
        weekOfYear.setFirstDayOfWeek(Calendar.MONDAY);
        weekOfYear.setMinimalDaysInFirstWeek(4);
        weekOfYear.set(Calendar.YEAR, Integer.parseInt(week.subSequence(0, 4).toString()));
        weekOfYear.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(week.subSequence(4, 6).toString()));
        // Both the week number and the week year must match, so the same week number in another
        // year does not count.
        if (weekOfYear.get(Calendar.WEEK_OF_YEAR) == nowDay.get(Calendar.WEEK_OF_YEAR)
                && weekYearOf(weekOfYear) == weekYearOf(nowDay)) {
            return "本周";
        } else  {

            // Moving the key's date one week forward tests whether the key is the week before now.
            weekOfYear.add(Calendar.DAY_OF_YEAR, 7);

            if (weekOfYear.get(Calendar.WEEK_OF_YEAR) == nowDay.get(Calendar.WEEK_OF_YEAR)
                    && weekYearOf(weekOfYear) == weekYearOf(nowDay)) {
                return "上周";
            } else {
                // Undoes the probe, then takes Monday and Sunday of the key's week for the range.
                // With Monday as the first day, SUNDAY is the last day of the same week.
                weekOfYear.add(Calendar.DAY_OF_YEAR, -7);
                weekOfYear.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String range = weekOfYear.get(Calendar.MONTH) + 1 + "." + weekOfYear.get(Calendar.DAY_OF_MONTH) + "~";
                weekOfYear.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                range += weekOfYear.get(Calendar.MONTH) + 1 + "." + weekOfYear.get(Calendar.DAY_OF_MONTH);
                return range;
            }


        }

    }

    /**
     * Works like parseWithPattern but is static, uses Locale.CHINA and takes its arguments in
     * (text, pattern) order. Returns 0 on any failure.
     */
    public static long parseTimeMillis(String time, String pattern) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = sf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    public static String format(String pattern, long time) {
        return formatPattern(pattern, time);
    }

    public static String formatMonth(String key, String front, String back) {
        return formatMonthLabel(key, front, back);
    }

    public static String formatWeek(String week) {
        return formatWeekRange(week);
    }

    /**
     * Delegates to getDayOffsetLabel, which returns "" for distant days where getRelativeDayLabel
     * returns null.
     */
    public static String getDayLabel(String dateString, Date today) {
        return getDayOffsetLabel(dateString, today);
    }
}
