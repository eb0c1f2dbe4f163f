// Stand-in for MPAndroidChart 3.1 (not served here): what LineChart draws above a tapped point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Lacks MPAndroidChart's getOffsetForDrawingAtPoint.
 */
public interface IMarker {

    /** Where the marker's top-left corner goes, relative to the point. */
    MPPointF getOffset();

    /** Called with the tapped entry before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point at posX, posY. */
    void draw(Canvas canvas, float posX, float posY);

}
