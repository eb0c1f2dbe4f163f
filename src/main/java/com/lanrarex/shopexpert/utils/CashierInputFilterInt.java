/*
 * Input filter for whole-number entry: digits only, never a dot. It also refuses characters after
 * a field holding just "0". Unlike CashierInputFilter it applies no upper limit to the value.
 */
package com.lanrarex.shopexpert.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 不带小数的过滤器
 */
public class CashierInputFilterInt implements InputFilter {

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**
     * Zero digits are allowed after a dot.
     */
    private static final int POINTER_LENGTH = 0;

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source)) {  //已经存在一个小数点的情况下，不能再输入小数点
                    return "";
                }
            }

            //验证小数点精度，保证小数点后不能输入数字
            int index = destText.indexOf(POINTER);
            // Any edit after an existing dot gives length ≥ 1 > 0 and is refused. For dest "12."
            // with the cursor at the end, index=2 and dend=3, so length=1. Edits at or before the
            // dot pass this check.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // Any source containing a dot is refused here, so a dot can never be typed into a
                // field that has none. The dot branch above only affects text that already holds
                // one.
                if (sourceText.contains(POINTER)) {
                    return "";
                }
            }

            //首位为0不能出现小数点
            if (ZERO.equals(destText) && !POINTER.equals(sourceText)) {
                return "";
            }
        }

        // Passes the source through with no magnitude check, so very long digit strings are
        // accepted.
        return sourceText;

    }
}
