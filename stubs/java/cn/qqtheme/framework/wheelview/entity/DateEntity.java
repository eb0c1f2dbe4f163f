// Stand-in for AndroidPicker 3.x (not served here): a calendar date; month and day count from 1.
package cn.qqtheme.framework.wheelview.entity;

import java.util.Calendar;

public class DateEntity {

    private final int year;
    private final int month;
    private final int day;

    public DateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static DateEntity today() {
        Calendar now = Calendar.getInstance();
        return new DateEntity(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Negative, zero or positive as this date is before, on or after other. */
    public int compareTo(DateEntity other) {
        return (year * 10000 + month * 100 + day) - (other.year * 10000 + other.month * 100 + other.day);
    }

}
