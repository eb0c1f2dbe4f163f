// Stand-in for MPAndroidChart 3.1 (not served here): the legend, a colour square and the label of
// each data set that has one, drawn under the chart while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
