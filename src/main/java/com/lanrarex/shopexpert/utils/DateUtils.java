package com.lanrarex.shopexpert.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtils {

    /**
     * The day that lies daysAgo days before today, as "MM-dd"; 0 gives today.
     */
    public static String getOldDate(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // add rolls over month and year ends: daysAgo 1 on 1 January gives "12-31".
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
