/*
 * Routes the app start from two saved preferences, the guide-shown flag and the chosen city. With
 * the flag set, no layout is shown: the activity opens the city choice or MainActivity and
 * finishes. Otherwise it pages through the guide images and shows the start button on the last
 * page; tapping it saves the flag and opens the city choice.
 */
package com.lanrarex.shopexpert.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanrarex.shopexpert.MainActivity;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.GuidePageAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.utils.Global;
import com.lanrarex.shopexpert.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页, the launcher: the first run shows the guide pages and then the city choice; later runs
 * go to the main screen (or to the city choice while no city is chosen).
 */
public class GuideActivity extends BaseActivity {

    /**
     * Order of the guide pages; the start button's visibility test depends on this length.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so a fresh install shows the guide.
        if ((boolean) SPUtils.get(this, Global.IF_SHOW_GUIDE, false)) {
            String city = (String) SPUtils.get(this, Global.LOCATION, "");
            if (TextUtils.isEmpty(city)) {
                jumpSelectCity();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            // Returning skips setContentView; either branch has already finished the screen.
            return;
        }
        setContentView(R.layout.activity_guide);
        List<View> pages = new ArrayList<>();
        for (int page : PAGES) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(page);
            pages.add(image);
        }
        // onPageSelected is not called for the first page, so the button's state on page 0 comes
        // from the layout.
        final View start = findViewById(R.id.tv_guide_start);
        ViewPager pager = findViewById(R.id.vp_guide);
        pager.setAdapter(new GuidePageAdapter(pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages only position 2 shows the button.
                start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before leaving, so the next start skips the guide even if no city gets
                // chosen; that start then goes straight to the city choice.
                SPUtils.put(GuideActivity.this, Global.IF_SHOW_GUIDE, true);
                jumpSelectCity();
            }
        });
    }

    private void jumpSelectCity() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        // Passed as an int extra, so the receiver must read it as an int.
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }
}
