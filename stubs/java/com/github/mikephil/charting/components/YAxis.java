// Stand-in for MPAndroidChart 3.1 (not served here): a y axis, drawn at the left or the right of
// the plot.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
