/*
 * Draws the normal ImageView content clipped to the view's bounds with rounded corners, rebuilding
 * the path from the current size on each draw.
 */
package com.lanrarex.shopexpert.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrarex.shopexpert.utils.DisplayUtil;

/**
 * An image with rounded corners.
 */
public class RoundImageView extends ImageView {

    /**
     * The path and rect are reused on every draw, so onDraw allocates nothing.
     */
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();
    /**
     * Converted once from 5 dp when the view is built, so the corners keep that size whatever the
     * view's width or height.
     */
    private final float mRadius = DisplayUtil.dip2px(5);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
