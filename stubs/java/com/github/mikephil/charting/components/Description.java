// Stand-in for MPAndroidChart 3.1 (not served here): the chart's description; the app only turns
// it off, and this stand-in has no text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
