// Stand-in for the 7moor SDK's RegexUtils (not served here): checks a mainland China resident ID
// number, 15 digits or 17 digits plus a check character, with a province code, a real birth date
// and, for 18 characters, the GB 11643 check character.
package com.m7.imkfsdk.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class RegexUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";
    private static final String PROVINCES =
            ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    private RegexUtils() {
    }

    public static boolean checkIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() < 2 || !PROVINCES.contains("," + id.substring(0, 2) + ",")) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return isRealDate(1900 + Integer.parseInt(id.substring(6, 8)),
                    Integer.parseInt(id.substring(8, 10)), Integer.parseInt(id.substring(10, 12)));
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        if (!isRealDate(Integer.parseInt(id.substring(6, 10)),
                Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return id.charAt(17) == CHECK_CHARS.charAt(sum % 11);
    }

    /** A date from 1900-01-01 up to today. */
    private static boolean isRealDate(int year, int month, int day) {
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = new GregorianCalendar(year, month - 1, 1);
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        return !date.after(Calendar.getInstance());
    }

}
