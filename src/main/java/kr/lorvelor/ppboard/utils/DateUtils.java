package kr.lorvelor.ppboard.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates are digit strings in the form yyyyMMddHHmmss (shorter prefixes such as yyyyMMdd are
 * read too; other characters are skipped). getTodayString gives the same form.
 */
public class DateUtils {
    private static final String FORMAT = "yyyyMMddHHmmss";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(date);
    }

    private static Date parse(String date, String pattern) {
        try {
            return date == null ? null : new SimpleDateFormat(pattern, Locale.KOREA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Null when fewer than 8 digits are present. */
    private static Date parse(String date) {
        String digits = date == null ? "" : date.replaceAll("\\D", "");
        if (digits.length() < 8) {
            return null;
        }
        if (digits.length() > FORMAT.length()) {
            digits = digits.substring(0, FORMAT.length());
        }
        return parse(digits, FORMAT.substring(0, digits.length()));
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String getTodayString() {
        return format(new Date(), FORMAT);
    }

    public static boolean isSameDay(String date) {
        Date d = parse(date);
        return d != null && dayStart(d.getTime()) == dayStart(System.currentTimeMillis());
    }

    /** True when the date lies less than 24 hours back. */
    public static boolean isInADay(String date) {
        Date d = parse(date);
        return d != null && System.currentTimeMillis() - d.getTime() < DAY;
    }

    /** Sign of first minus second; unreadable dates count as the oldest. */
    public static int compareDateString(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        return Long.compare(a == null ? 0 : a.getTime(), b == null ? 0 : b.getTime());
    }

    public static String parseDateAllString(String date) {
        return parseDateAllString(date, false);
    }

    /** "yyyy.MM.dd", with " HH:mm" when withTime; unreadable input comes back as given. */
    public static String parseDateAllString(String date, boolean withTime) {
        Date d = parse(date);
        return d == null ? date : format(d, withTime ? "yyyy.MM.dd HH:mm" : "yyyy.MM.dd");
    }

    /** Short form: "HH:mm" for today, else "MM.dd" (plus " HH:mm" when withTime). */
    public static String parseDateString(String date, boolean withTime) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        if (dayStart(d.getTime()) == dayStart(System.currentTimeMillis())) {
            return format(d, "HH:mm");
        }
        return format(d, withTime ? "MM.dd HH:mm" : "MM.dd");
    }

    /** Epoch milliseconds as "yyyy.MM.dd HH:mm". */
    public static String parseDateString(long millis) {
        return format(new Date(millis), "yyyy.MM.dd HH:mm");
    }

    /** Re-formats a date from one pattern to another; unreadable input comes back as given. */
    public static String parseDateString(String date, String fromPattern, String toPattern) {
        Date d = parse(date, fromPattern);
        return d == null ? date : format(d, toPattern);
    }

    /** Elapsed milliseconds as "mm:ss". */
    public static String parseSecondsString(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static int dayDiff(Date d) {
        return d == null ? 0 : (int) Math.round((dayStart(System.currentTimeMillis()) - dayStart(d.getTime())) / (double) DAY);
    }

    /** Whole days from the date to today, positive for past dates. */
    public static int dayDiffFromToday(String date) {
        return dayDiff(parse(date));
    }

    public static int dayDiffFromToday(String date, String pattern) {
        return dayDiff(parse(date, pattern));
    }

    /** First day after the date whose Calendar.DAY_OF_WEEK equals dayOfWeek, in the server form. */
    public static String getNextWeekDay(int dayOfWeek, String date) {
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
        return format(c.getTime(), FORMAT);
    }
}
