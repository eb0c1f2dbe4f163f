// Stand-in for MPAndroidChart 3.1 (not served here): a marker made of a view inflated from a
// layout, drawn centred above the tapped point unless getOffset says otherwise. Subclasses fill
// the view in refreshContent, then call super.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point; in MPAndroidChart the default offset is zero, putting the
        // top-left corner at the point.
        return new MPPointF(-getWidth() / 2f, -getHeight());
    }

    /** Measures and lays the view out at its wanted size. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        canvas.save();
        canvas.translate(Math.max(0, posX + offset.x), Math.max(0, posY + offset.y));
        draw(canvas);
        canvas.restore();
    }

}
