/*
 * Chart marker for MPAndroidChart that writes the highlighted entry's y value into its text view
 * before the base class lays it out.
 */
package com.lanrarex.shopexpert;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Chart marker that shows the value of the tapped point.
 */
public class MyMarkerView extends MarkerView {

    private TextView mTvContent;

    public MyMarkerView(Context context) {
        super(context, R.layout.layout_marker_view);
        mTvContent = findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The pattern "#.##" keeps at most two decimals and drops trailing zeros: 3.14159 shows as
        // 3.14 and 3.0 as 3.
        mTvContent.setText(new DecimalFormat("#.##").format(e.getY()));
        super.refreshContent(e, highlight);
    }
}
