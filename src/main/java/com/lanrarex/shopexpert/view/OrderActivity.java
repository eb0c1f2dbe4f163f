/*
 * Shows a recharge-record screen made of a tab strip over a ViewPager, with one BaseOrderFragment
 * page per title. mOrderTitleSort drives both sides: the navigator adapter makes one tab per title
 * and initFragment makes one fragment per title, so tab i and page i stay aligned. Tapping a tab
 * switches the page. Pager scroll and selection callbacks are forwarded to the indicator, so its
 * line and colors follow swipes.
 */
package com.lanrarex.shopexpert.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MyFragmentPageAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.BaseOrderFragment;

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

public class OrderActivity extends BaseActivity {

    MagicIndicator mMagicindicator;
    ViewPager mViewPager;
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles. With a single entry there is one tab and one page, and adding a title adds both
     * a tab and a page.
     */
    private String[] mOrderTitleSort = {"全部"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("充值记录");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        setIndicator();
        initFragment();
        setViewPagerAdapter();
    }

    private void initFragment() {
        // Clearing first keeps the list at exactly one fragment per title if this runs again.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            BaseOrderFragment baseOrderFragment = new BaseOrderFragment();
            mFragmentList.add(baseOrderFragment);
        }
    }

    private void setViewPagerAdapter() {
        // The pager adapter receives the fragment list in title order, so each page index equals
        // its title index.
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMyFragmentPageAdapter);
        // Passes each pager callback straight to the indicator, so the tab highlight tracks
        // partial scroll offsets and not only the final selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mOrderTitleSort.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_noselect_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_select_color));
                simplePagerTitleView.setText(mOrderTitleSort[index]);
                // index is captured as final, so each tab moves the pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.text_select_color));
                // Wrap-content mode sizes the underline to the title text rather than to the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicindicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicindicator, mViewPager);
    }
}
