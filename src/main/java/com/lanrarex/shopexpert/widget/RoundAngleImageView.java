/*
 * Adds no behaviour to RoundImageView: it inherits the same fixed-radius corner clipping
 * unchanged.
 */
package com.lanrarex.shopexpert.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角: a banner image with rounded corners.
 */
public class RoundAngleImageView extends RoundImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
