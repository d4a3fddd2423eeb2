package com.obtebex.cuae.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {

    private static final String[] ISO_8601_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    /**
     * Parses an ISO-8601 date or date-time ("2014-05-01", "2014-05-01T10:00:00Z", "2014-05-01T10:00:00.000-05:00").
     *
     * @return the Calendar, or null when the text is null or not ISO-8601
     */
    public static Calendar parseISO8601Date(String date) {
        if (date == null) {
            return null;
        }
        for (String pattern : ISO_8601_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(date));
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
