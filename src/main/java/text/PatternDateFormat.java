package text;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date format for a fixed pattern, time zone and locale that may be shared between threads.
 */
public class PatternDateFormat {

    public final SimpleDateFormat format;

    public PatternDateFormat(String pattern, TimeZone timeZone, Locale locale) {
        format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
    }

    public String format(Date date) {
        // SimpleDateFormat keeps state while formatting, so one call runs at a time.
        synchronized (format) {
            return format.format(date);
        }
    }
}
