/*
 * Two-tab publishing screen: a ViewPager holding PublishLeftFragment and PublishRightFragment
 * under a MagicIndicator tab strip titled from mOrderTitleSort. onCreate builds the indicator and
 * binds it to the pager, then fills mFragmentList and attaches the adapter. The tab count comes
 * from the titles array and the page count from the fragment list, so both must keep two entries
 * in matching order. Tapping a title moves the pager to that index, pager scroll events are passed
 * back to the indicator, and the back icon finishes the activity.
 */
package com.lanrarex.shopexpert.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MyFragmentPageAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.PublishLeftFragment;
import com.lanrarex.shopexpert.fragment.PublishRightFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PublishPaveActivity extends BaseActivity {

    ViewPager mVpPublish;

    MagicIndicator mMagicindicator;

    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Created at declaration, so initFragment can check and clear it without a null test.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Index i titles page i: 0 for the left fragment and 1 for the right.
     */
    private String[] mOrderTitleSort = {"上传签约", "发布店铺"};
    ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pave);
        ButterKnife.bind(this);
        setIndicator();
        initFragment();
        setViewPagerAdapter();
    }

    private void initFragment() {
        // Clearing first keeps the list at exactly two pages if this runs again.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        // one page per title
        PublishLeftFragment tab1 = new PublishLeftFragment();
        PublishRightFragment tab2 = new PublishRightFragment();
        mFragmentList.add(tab1);
        mFragmentList.add(tab2);
    }

    private void setViewPagerAdapter() {
        // The adapter is given the fragment list itself, and its order is the page order.
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpPublish.setAdapter(mMyFragmentPageAdapter);

        // Forwards each pager callback unchanged, so the indicator's line and title colours follow
        // swipes.
        mVpPublish.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicindicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicindicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicindicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 设置 top title indicator
     */
    private void setIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles give two tabs, so getTitleView is called for index 0 and 1.
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_noselect_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_select_color));
                colorTransitionPagerTitleView.setText(mOrderTitleSort[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title selects its own page.
                        mVpPublish.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.text_select_color));
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        mMagicindicator.setNavigator(commonNavigator);
        // The pager has no adapter yet at this point; setViewPagerAdapter attaches it afterwards
        // in onCreate.
        ViewPagerHelper.bind(mMagicindicator, mVpPublish);
    }

    /**
     * Called by the binding class when iv_back is clicked.
     */
    public void onClick() {
        finish();
    }
}
