/*
 * Input filter for money entry that lets through only digits and one dot, with at most two digits
 * after the dot. It refuses a leading dot, refuses a digit after a lone "0", and refuses any value
 * above Integer.MAX_VALUE. Returning "" rejects typed text, and returning dest.subSequence(dstart,
 * dend) keeps the replaced range unchanged.
 */
package com.lanrarex.shopexpert.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带有 2 位小数点的过滤器
 */
public class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    /**
     * Matches any run of digits and dots, including an empty one. It checks characters only, not
     * how many dots there are.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion, and returning "" lets the removal go ahead.
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //已经存在一个小数点的情况下，不能再输入小数点
                    return "";
                }
            }

            //验证小数点精度，保证小数点后只能输入2位小数
            int index = destText.indexOf(POINTER);
            // Counts from the dot to the edit's end. For dest "12.34" with the cursor at the end,
            // index=2 and dend=5, so length=3 > 2 and the digit is refused. For "12.3", dend=4
            // gives length 2, so the digit is accepted and the text becomes "12.35".
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
            }

            //首位为0不能出现小数点
            if ((!POINTER.equals(source.toString())) && ZERO.equals(destText)) {
                return "";
            }
        }

        //验证输入金额的大小
        double sumText;
        try {
            // The new text is appended to the whole old text for this check, even if the cursor
            // sits mid-field. A paste such as "1.2.3" fails to parse and is refused here.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        // Compares against Integer.MAX_VALUE (2147483647) as a double, so "2147483648" is refused
        // while "2147483647.99" is accepted.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }


        // Accepting returns the source, which replaces any selected text.
        return sourceText;

    }
}
