package com.lanrarex.shopexpert.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the pages beside the centred one, so the neighbours show smaller at the sides.
 */
public class ScaleGalleryTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamped to 1, so pages further out stay at the minimum. At position 0.5, scale is 0.925
        // and alpha is 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
