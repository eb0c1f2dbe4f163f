/*
 * Passes every scroll-position change from ScrollView to a single listener. Setting a listener
 * again replaces the previous one, and setting null stops the reports.
 */
package com.lanrarex.shopexpert.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to its listener.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollListener mOnScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first, then the listener gets the new offsets (l, t) and the old ones
        // (oldl, oldt) in that order.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the view scrolls like a plain ScrollView.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
