package com.lanrarex.shopexpert.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Looping pager adapter for GalleryViewPager. Subclasses give the number of pictures and the view
 * of picture 1..getGallerySize(); one padding page on each side repeats the last and the first
 * picture, so pager page 0 shows picture getGallerySize() and the last pager page shows picture 1.
 * The page count is read from getGallerySize() on creation and on each notifyDataSetChanged().
 */
public abstract class GalleryAdapter extends PagerAdapter {

    /**
     * -1 means not read yet. 0 is a real count and gives no pages.
     */
    private int mSize = -1;

    public abstract int getGallerySize();

    /**
     * @param position 1-based picture position
     */
    public abstract View getItemView(int position);

    int getRealCount() {
        // Cached so getCount and instantiateItem agree even if getGallerySize changes between
        // notifyDataSetChanged calls.
        if (mSize < 0) {
            mSize = getGallerySize();
        }
        return mSize;
    }

    @Override
    public void notifyDataSetChanged() {
        mSize = getGallerySize();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = getRealCount();
        // An empty gallery has no padding pages. Three pictures give five pages.
        return size == 0 ? 0 : size + 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int size = getRealCount();
        // With 3 pictures, page 0 shows 3, pages 1..3 show 1..3, and page 4 shows 1. Padding pages
        // call getItemView again, so it must return a new view each time because one view cannot
        // be added twice.
        int item = position == 0 ? size : position == size + 1 ? 1 : position;
        View view = getItemView(item);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page get rebuilt on notifyDataSetChanged, so new pictures
        // show.
        return POSITION_NONE;
    }
}
