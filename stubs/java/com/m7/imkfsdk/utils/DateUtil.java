// Stand-in for the 7moor SDK's DateUtil (not served here): turns a Unix timestamp in seconds into
// local time as "yyyy-MM-dd HH:mm:ss".
package com.m7.imkfsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /** A text that is not a whole number of seconds is handed back as it is. */
    public static String timeStamp2Date(String seconds) {
        if (seconds == null) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return seconds;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(value * 1000L));
    }

}
