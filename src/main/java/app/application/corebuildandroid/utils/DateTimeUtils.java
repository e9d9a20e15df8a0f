package app.application.corebuildandroid.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date and time text. */
public class DateTimeUtils {
    /** W3C date-time with time zone designator, e.g. 2024-05-01T13:45:00+02:00. */
    public static final String CALENDAR_TZD_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    public static String formattedTime(Calendar calendar, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        formatter.setTimeZone(calendar.getTimeZone());
        return formatter.format(calendar.getTime());
    }
}
