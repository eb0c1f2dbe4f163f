// Stand-in for MPAndroidChart 3.1 (not served here): turns axis values into label text; by
// default a whole number without decimals, otherwise one decimal.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

public abstract class ValueFormatter {

    /**
     * Whole values drop ".0"; MPAndroidChart's base class gives String.valueOf.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }

}
