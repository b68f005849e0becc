package com.dravedex.ksgcarshare.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text in the forms the app and its server exchange, in the phone's time zone.
 * sendtime stamps are yyyyMMddHHmm; the change start times kept in Keep are yyyyMMddHHmmss.
 */
public class DateTimeTools {

    private static final String TimeStampPattern = "yyyyMMddHHmm";
    private static final String TimePattern = "yyyyMMddHHmmss";

    public static String getCurrentTimeStamp() {
        return getCurrentTime(new SimpleDateFormat(TimeStampPattern, Locale.US));
    }

    public static String getCurrentTime() {
        return getCurrentTime(new SimpleDateFormat(TimePattern, Locale.US));
    }

    public static String getCurrentTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * Prefix of the invoice and transaction numbers, to the second.
     */
    public static String getTime() {
        return getCurrentTime();
    }

    /**
     * The parsed date, or null when the text is missing or not in the format.
     */
    public static Date getDate(SimpleDateFormat format, String time) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True when date plus the given minutes is already past.
     */
    public static boolean isOverCurrentTime(Date date, int minutes) {
        return date.getTime() + minutes * 60000L < System.currentTimeMillis();
    }

    /**
     * The time between two dates in the given format as "1天2時3分", whichever comes first;
     * parts that are zero are left out. Less than a minute, or text that does not parse, gives "".
     */
    public static String compareDifferentDate(SimpleDateFormat format, String time1, String time2) {
        Date date1 = getDate(format, time1);
        Date date2 = getDate(format, time2);
        if (date1 == null || date2 == null) {
            return "";
        }
        long minutes = Math.abs(date1.getTime() - date2.getTime()) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("時");
        }
        if (minutes % 60 > 0) {
            text.append(minutes % 60).append("分");
        }
        return text.toString();
    }

    /**
     * Whole minutes from start to end, both yyyyMMddHHmmss; 0 when either does not parse.
     */
    public static long compareDifferentMinute(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(TimePattern, Locale.US);
        Date startDate = getDate(format, start);
        Date endDate = getDate(format, end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        return (endDate.getTime() - startDate.getTime()) / 60000;
    }
}
