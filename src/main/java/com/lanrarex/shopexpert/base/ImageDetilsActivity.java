/*
 * Pager viewer for a list of image URLs: each page is a new ImageView loaded by GlideLoader, and
 * the counter text follows the current page. The URL list is read from the Intent once in onCreate
 * and shared by the adapter and showIndex. A missing list becomes empty, so the pager has no pages
 * and the counter is blank.
 */
package com.lanrarex.shopexpert.base;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看: pages through the pictures passed as "image_urls" (a List of URLs, Serializable),
 * starting at "image_index". A tap on a picture closes the viewer.
 */
public class ImageDetilsActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager mVpImage;
    private TextView mTvIndex;
    private List<String> mUrls;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detils);
        mVpImage = findViewById(R.id.vp_image_detils);
        mTvIndex = findViewById(R.id.tv_image_detils_index);
        mUrls = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        // An index outside 0 to size - 1 is ignored and the pager stays on the first page.
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mVpImage.setAdapter(new ImagePagerAdapter());
        mVpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        if (index >= 0 && index < mUrls.size()) {
            mVpImage.setCurrentItem(index);
        }
        // Sets the counter for the starting page without relying on the listener; example: index 2
        // of 5 URLs shows "3/5".
        showIndex(mVpImage.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are 0-based, hence the +1 for display.
        mTvIndex.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page keys are the ImageViews themselves, as instantiateItem returns them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are never recycled; destroyItem removes each page the pager lets go.
            ImageView imageView = new ImageView(ImageDetilsActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            GlideLoader.displayImage(ImageDetilsActivity.this, mUrls.get(position), imageView);
            // The page must be attached to the container here, as PagerAdapter expects in
            // instantiateItem.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
