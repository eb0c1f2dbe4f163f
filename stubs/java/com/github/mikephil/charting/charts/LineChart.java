// Stand-in for MPAndroidChart 3.1 (not served here): a View that draws line data: the x axis and
// the enabled y axes with labels from their formatters, grid lines, straight lines with circles,
// optional values, fill, borders and legend, a marker above a tapped point, and the "no data"
// text while there is nothing to draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws as a plain View with no pinch zoom, drag scrolling or highlight lines across the selected
 * point, unlike MPAndroidChart, whose chart is a ViewGroup that zooms and drags by default and
 * draws indicator lines at a highlighted point.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawBorders;
    private IMarker marker;
    private Highlight highlight;

    private final float dp;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * dp);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(1 * dp);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is stored but never drawn in this stub, while MPAndroidChart draws an
     * enabled description, by default with the text "Description Label".
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public LineData getData() {
        return data;
    }

    /** Replaces the lines; call invalidate to redraw. */
    public void setData(LineData data) {
        this.data = data;
        highlight = null;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        computeRanges();
        List<Float> xTicks = ticks(xAxis, xMin, xMax);
        List<Float> leftTicks = ticks(axisLeft, yMin, yMax);
        List<Float> rightTicks = ticks(axisRight, yMin, yMax);
        layoutContent(xTicks, leftTicks, rightTicks);
        drawGridAndAxes(canvas, xTicks, leftTicks);
        drawYLabels(canvas, axisLeft, leftTicks, content.left - 4 * dp, Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, rightTicks, content.right + 4 * dp, Paint.Align.LEFT);
        drawXLabels(canvas, xTicks);
        drawLines(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    private void computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                dataMin = Math.min(dataMin, e.getY());
                dataMax = Math.max(dataMax, e.getY());
            }
        }
        if (dataMin == dataMax) {
            dataMin -= 1;
            dataMax += 1;
        }
        float space = (dataMax - dataMin) * 0.1f;
        // Both y axes take the left axis's range in this stub, so a fixed minimum or maximum set
        // on the right axis or on the x axis is ignored; MPAndroidChart computes each axis's range
        // from that axis's own settings.
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? dataMin - space : axisLeft.getAxisMinimum();
        yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? dataMax + space : axisLeft.getAxisMaximum();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
    }

    /** Label positions within [min, max]: exact even steps when forced, else a rounded step. */
    private static List<Float> ticks(AxisBase axis, float min, float max) {
        List<Float> result = new ArrayList<>();
        if (!axis.isEnabled()) {
            return result;
        }
        int count = axis.getLabelCount();
        float range = max - min;
        if (range <= 0) {
            result.add(min);
            return result;
        }
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                result.add(i == count - 1 ? max : min + range * i / (count - 1));
            }
            return result;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double significant = raw / magnitude;
        double step = significant > 5 ? 10 * magnitude
                : significant > 2 ? 5 * magnitude
                : significant > 1 ? 2 * magnitude : magnitude;
        double first = Math.ceil(min / step) * step;
        for (int i = 0; first + i * step <= max + step * 1e-4; i++) {
            result.add((float) Math.max(min, Math.min(max, first + i * step)));
        }
        return result;
    }

    private void layoutContent(List<Float> xTicks, List<Float> leftTicks, List<Float> rightTicks) {
        float pad = 10 * dp;
        float left = pad + labelsWidth(axisLeft, leftTicks);
        float right = pad + labelsWidth(axisRight, rightTicks);
        float xLabels = 0;
        if (xAxis.isEnabled()) {
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            float height = textPaint.getFontSpacing();
            for (Float tick : xTicks) {
                float width = textPaint.measureText(xAxis.getValueFormatter().getAxisLabel(tick, xAxis));
                xLabels = Math.max(xLabels, (float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle))));
            }
            xLabels += 4 * dp;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = pad + (bottom ? 0 : xLabels);
        float bottomEdge = pad + (bottom ? xLabels : 0) + legendHeight();
        content.set(left, top, getWidth() - right, getHeight() - bottomEdge);
    }

    private float labelsWidth(YAxis axis, List<Float> ticks) {
        float width = 0;
        for (Float tick : ticks) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getAxisLabel(tick, axis)));
        }
        return ticks.isEmpty() ? 0 : width + 4 * dp;
    }

    private float legendHeight() {
        return legendLabels().isEmpty() ? 0 : textPaint.getFontSpacing() + 4 * dp;
    }

    private List<ILineDataSet> legendLabels() {
        List<ILineDataSet> sets = new ArrayList<>();
        if (legend.isEnabled()) {
            for (ILineDataSet set : data.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    sets.add(set);
                }
            }
        }
        return sets;
    }

    private float px(float x) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawGridAndAxes(Canvas canvas, List<Float> xTicks, List<Float> leftTicks) {
        axisPaint.setAlpha(60);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (Float tick : xTicks) {
                canvas.drawLine(px(tick), content.top, px(tick), content.bottom, axisPaint);
            }
        }
        if (axisLeft.isDrawGridLinesEnabled()) {
            for (Float tick : leftTicks) {
                canvas.drawLine(content.left, py(tick), content.right, py(tick), axisPaint);
            }
        }
        axisPaint.setAlpha(255);
        if (xAxis.isEnabled() || drawBorders) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
        if (axisLeft.isEnabled() || drawBorders) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, axisPaint);
        }
        if (axisRight.isEnabled() || drawBorders) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, axisPaint);
        }
        if (drawBorders) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> ticks, float x, Paint.Align align) {
        textPaint.setTextAlign(align);
        float middle = (textPaint.descent() + textPaint.ascent()) / 2;
        for (Float tick : ticks) {
            canvas.drawText(axis.getValueFormatter().getAxisLabel(tick, axis), x, py(tick) - middle, textPaint);
        }
    }

    private void drawXLabels(Canvas canvas, List<Float> xTicks) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float middle = (textPaint.descent() + textPaint.ascent()) / 2;
        float half = textPaint.getFontSpacing() / 2;
        float y = bottom ? content.bottom + 4 * dp + half : content.top - 4 * dp - half;
        for (Float tick : xTicks) {
            String label = xAxis.getValueFormatter().getAxisLabel(tick, xAxis);
            canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), px(tick), y);
            canvas.drawText(label, px(tick), y - middle, textPaint);
            canvas.restore();
        }
    }

    private void drawLines(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), content.bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                fillPaint.setColor(set.getColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, linePaint);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    float radius = set.getCircleRadius() * dp;
                    fillPaint.setColor(set.getColor());
                    canvas.drawCircle(x, y, radius, fillPaint);
                    fillPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2, fillPaint);
                }
                if (data.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // Values are written with the left axis's formatter in this stub;
                    // MPAndroidChart uses the data set's own value formatter.
                    canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(e.getY(), axisLeft),
                            x, y - set.getCircleRadius() * dp - 3 * dp, textPaint);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = content.left;
        float square = textPaint.getTextSize();
        float baseline = getHeight() - 10 * dp - textPaint.descent();
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : legendLabels()) {
            fillPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - square, x + square, baseline, fillPaint);
            x += square + 4 * dp;
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + 12 * dp;
        }
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlight == null) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        if (highlight.getDataSetIndex() >= sets.size()) {
            return;
        }
        marker.refreshContent(nearest(sets.get(highlight.getDataSetIndex()), px(highlight.getX())), highlight);
        marker.draw(canvas, px(highlight.getX()), py(highlight.getY()));
    }

    private Entry nearest(ILineDataSet set, float touchX) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(px(e.getX()) - touchX) < Math.abs(px(best.getX()) - touchX)) {
                best = e;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a marker this stub ignores touches and selects nothing, and it selects only when
        // the finger lifts; MPAndroidChart highlights a tapped point whether or not a marker is
        // set.
        if (data == null || data.getEntryCount() == 0 || marker == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight touched = null;
            float distance = Float.MAX_VALUE;
            List<ILineDataSet> sets = data.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                Entry e = nearest(sets.get(i), event.getX());
                if (e != null && Math.abs(px(e.getX()) - event.getX()) < distance) {
                    distance = Math.abs(px(e.getX()) - event.getX());
                    touched = new Highlight(e.getX(), e.getY(), i);
                }
            }
            boolean same = touched != null && highlight != null && touched.getX() == highlight.getX()
                    && touched.getDataSetIndex() == highlight.getDataSetIndex();
            highlight = same ? null : touched;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
