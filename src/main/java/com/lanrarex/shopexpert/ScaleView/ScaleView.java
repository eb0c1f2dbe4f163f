/*
 * Draws its picture through one Matrix, mMatrix, and edits that matrix for pinch zoom, drag and
 * double tap. fitCenter rebuilds the matrix whenever the drawable or the view size changes, and
 * records the fitted scale in mFitScale, which bounds all later zooming. Each gesture first
 * changes mMatrix and then calls applyMatrix, which shifts it back into place before applying it.
 * onTouchEvent feeds every event to the scale detector, but feeds the gesture detector only while
 * no pinch is in progress.
 */
package com.lanrarex.shopexpert.ScaleView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放的图片: shows its picture fitted in the middle; two fingers zoom it (up to 4 times), one
 * finger moves a zoomed picture, a double tap switches between fitted and twice the size.
 */
public class ScaleView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * Scale at which the whole picture just fits; it is the lower limit of zoom and the reference
     * for double tap.
     */
    private float mFitScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the wanted scale to [mFitScale, mFitScale * 4]. Example: fit 0.5, current
                // 1.8 and factor 1.25 give 2.25, which is clamped to 2.0, so the post-scale ratio
                // is 2.0 / 1.8.
                float target = Math.max(mFitScale, Math.min(current * factor, mFitScale * MAX_SCALE));
                mMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, hence
                // the negation so the picture follows the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float current = currentScale();
                // The 1.01 margin treats float noise near the fitted scale as not zoomed. Example:
                // with fit 0.5, a current scale of 0.503 gives target 1.0, while 0.6 goes back to
                // 0.5.
                float target = current > mFitScale * 1.01f ? mFitScale : mFitScale * 2;
                mMatrix.postScale(target / current, target / current, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps its scroll and double tap from moving
        // the picture at the same time.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void fitCenter() {
        // Called from the super constructor too, before the fields exist.
        Drawable drawable = getDrawable();
        // A zero view size, or an intrinsic size of -1 as colour drawables report, leaves the
        // matrix as it is.
        if (mMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes both sides fit. Example: a 1000x500 picture in a 500x500 view
        // gives min(0.5, 1.0) = 0.5, then a 500x250 picture offset by (0, 125).
        mFitScale = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.reset();
        mMatrix.postScale(mFitScale, mFitScale);
        mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2, (getHeight() - dh * mFitScale) / 2);
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Reading MSCALE_X alone is enough, because the matrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at its edges.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        if (mRect.width() <= getWidth()) {
            // Example: a mapped picture 300 wide at left 50 in a 500-wide view moves by (500 -
            // 300) / 2 - 50 = 50.
            dx = (getWidth() - mRect.width()) / 2 - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        if (mRect.height() <= getHeight()) {
            dy = (getHeight() - mRect.height()) / 2 - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
