package com.lanrarex.shopexpert.utils;

/**
 * 密码格式校验
 */
public class PwdCheckUtil {

    /**
     * True when the password is made of letters and digits only and holds at least one of each.
     */
    public static boolean isLetterDigit(String str) {
        if (str == null) {
            return false;
        }
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // ASCII ranges only: full-width digits and other letters fail. An empty string gives
            // false, since neither flag gets set.
            if (c >= '0' && c <= '9') {
                isDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                isLetter = true;
            } else {
                return false;
            }
        }
        return isDigit && isLetter;
    }
}
