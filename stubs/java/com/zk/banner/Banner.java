// Stand-in for the zk video Banner (not served here): a ViewPager carousel of the given entries,
// shown through the ImageLoader (or the VideoLoader for entries that name a video file), with page
// dots, tap reports and auto-play that turns the page every few seconds and holds while touched or
// while a video plays.
package com.zk.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zk.banner.listener.OnBannerListener;
import com.zk.banner.listener.OnVideoStateListener;
import com.zk.banner.loader.ImageLoader;
import com.zk.banner.loader.VideoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Banner extends FrameLayout {

    private static final long PAGE_MILLIS = 3000;
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".m3u8", ".webm", ".mkv", ".mov", ".flv", ".avi"};

    private final ViewPager pager;
    private final LinearLayout dots;
    private final float density;

    private List<?> images = Collections.emptyList();
    private int bannerStyle = 1;
    private ImageLoader imageLoader;
    private VideoLoader videoLoader;
    private OnBannerListener onBannerListener;

    private final List<View> pages = new ArrayList<>();
    private boolean autoPlay;
    private boolean touching;
    private boolean videoPlaying;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    private final OnVideoStateListener videoStateListener = new OnVideoStateListener() {
        @Override
        public void onVideoStarted() {
            videoPlaying = true;
            removeCallbacks(turnPage);
        }

        @Override
        public void onVideoStopped() {
            videoPlaying = false;
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                videoPlaying = false;
                updateDots(position);
                schedule();
            }
        });
    }

    /** The entries, one page each: what the loaders are given as path. */
    public Banner setImages(List<?> images) {
        this.images = images == null ? Collections.emptyList() : images;
        return this;
    }

    /** 0: no page dots; any other value: page dots (when there is more than one page). */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Plays the entries whose path ends in a video file suffix (such as .mp4); without it all are images. */
    public Banner setVideoLoader(VideoLoader videoLoader) {
        this.videoLoader = videoLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    /** Builds the pages from the entries and the loaders set so far, shows the first and auto-plays. */
    public Banner start() {
        Context context = getContext();
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            Object path = images.get(i);
            View page;
            if (videoLoader != null && isVideo(path)) {
                page = videoLoader.createView(context);
                videoLoader.displayView(context, path, page, videoStateListener);
            } else {
                ImageView imageView = imageLoader == null ? null : imageLoader.createView(context);
                if (imageView == null) {
                    imageView = new ImageView(context);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayView(context, path, imageView, videoStateListener);
                }
                page = imageView;
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
        pager.setCurrentItem(0, false);
        buildDots();
        videoPlaying = false;
        startAutoPlay();
        return this;
    }

    /** Turns to the next page every few seconds (from the last page back to the first). */
    public void startAutoPlay() {
        autoPlay = true;
        schedule();
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (autoPlay && !touching && !videoPlaying && pages.size() > 1) {
            postDelayed(turnPage, PAGE_MILLIS);
        }
    }

    /** True when path is a String or Uri whose path part ends in a video file suffix. */
    private static boolean isVideo(Object path) {
        if (!(path instanceof String) && !(path instanceof Uri)) {
            return false;
        }
        String s = Uri.decode(path.toString());
        int end = s.length();
        int query = s.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = s.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        s = s.substring(0, end).toLowerCase(Locale.ROOT);
        for (String suffix : VIDEO_SUFFIXES) {
            if (s.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private void buildDots() {
        dots.removeAllViews();
        if (bannerStyle == 0 || pages.size() < 2) {
            dots.setVisibility(GONE);
            return;
        }
        dots.setVisibility(VISIBLE);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        updateDots(pager.getCurrentItem());
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? 0xffffffff : 0x88ffffff);
            dots.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return (int) (value * density + 0.5f);
    }

    private static final class PagesAdapter extends PagerAdapter {

        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
