/*
 * mCycle reposts itself on a main-thread Handler every mDuration ms while mCycling holds, and
 * touch, attach and detach cancel or repost it. When scrolling settles, a page-change listener
 * snaps off the padding pages using GalleryAdapter.getRealCount(). So an automatic move from the
 * last picture onto the trailing padding page ends on page 1 without a visible jump. A
 * FixedSpeedScroller put in through reflection can give every animated page change one fixed
 * length.
 */
package com.lanrarex.shopexpert.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager for a GalleryAdapter: loops over the pictures (leaving a padding page jumps to the
 * picture it repeats) and, once startAutoCycle() is called, moves to the next picture every
 * setDuration() ms, pausing while the user drags.
 */
public class GalleryViewPager extends ViewPager {

    /**
     * Main looper, so mCycle runs on the UI thread where setCurrentItem is called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDuration = 3000;
    /**
     * Set by startAutoCycle and cleared by stopAutoCycle; touch and reattach repost only while it
     * is true, and detaching cancels without clearing it, so a reattached pager resumes.
     */
    private boolean mCycling;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // For a GalleryAdapter, getCount() includes the two padding pages, so it is the
            // picture count plus 2.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposts even when nothing moved, so the cycle keeps waiting until an adapter with
            // enough pages is set.
            mHandler.postDelayed(this, mDuration);
        }
    };

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps pages up to two positions away from the current one instantiated instead of
        // destroyed.
        setOffscreenPageLimit(2);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Snaps only once the slide has fully stopped, so the animation onto the padding
                // page finishes before the instant switch.
                if (state == SCROLL_STATE_IDLE) {
                    jumpFromPadding();
                }
            }
        });
    }

    private void jumpFromPadding() {
        // Other adapters have no padding pages, so there is nothing to jump from.
        if (!(getAdapter() instanceof GalleryAdapter)) {
            return;
        }
        int size = ((GalleryAdapter) getAdapter()).getRealCount();
        if (size == 0) {
            return;
        }
        // With 3 pictures the pages are 0..4: page 0 repeats picture 3 and jumps to page 3, page 4
        // repeats picture 1 and jumps to page 1, both without animation.
        if (getCurrentItem() == 0) {
            setCurrentItem(size, false);
        } else if (getCurrentItem() == size + 1) {
            setCurrentItem(1, false);
        }
    }

    /**
     * Time between two automatic moves, in ms.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Re-reads the picture count from the adapter, shows the first picture and starts the
     * automatic moves.
     */
    public void startAutoCycle() {
        if (getAdapter() != null) {
            // Makes a GalleryAdapter re-read getGallerySize() before the count below is used.
            getAdapter().notifyDataSetChanged();
            if (getAdapter().getCount() > 0) {
                // Page 1 holds the first real picture, just past the leading padding page.
                setCurrentItem(1, false);
            }
        }
        mCycling = true;
        // Removing first keeps repeated calls from queuing more than one pending move.
        mHandler.removeCallbacks(mCycle);
        mHandler.postDelayed(mCycle, mDuration);
    }

    public void stopAutoCycle() {
        mCycling = false;
        mHandler.removeCallbacks(mCycle);
    }

    /**
     * Length of the slide between two pages in ms; a null interpolator keeps the default one.
     */
    public void setSliderTransformDuration(int duration, Interpolator interpolator) {
        try {
            // Replaces ViewPager's private scroller; if the field is absent or inaccessible, the
            // error is printed and the default slide length stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(getContext(), interpolator, duration));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic move happens while a finger is down; on release or cancel, the full
        // interval starts again.
        if (mCycling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mCycle);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mCycle);
                mHandler.postDelayed(mCycle, mDuration);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a cycle that onDetachedFromWindow cancelled.
        if (mCycling) {
            mHandler.removeCallbacks(mCycle);
            mHandler.postDelayed(mCycle, mDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels before detaching so the queued Runnable, which holds this view, does not stay on
        // the main queue.
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    /**
     * Ignores any duration passed to startScroll and uses the fixed one instead.
     */
    private static class FixedSpeedScroller extends Scroller {
        private final int mScrollDuration;

        FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mScrollDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }
}
