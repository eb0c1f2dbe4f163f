/*
 * Shows the user's published shops as five swipeable tabs, one per listing status. onCreate binds
 * the views and sets up the header, then builds the tab titles. It creates one
 * PublishPaveMineFragment per status, passing that status id as the "type" argument, and hands the
 * fragments to the pager. The indicator and pager stay in step both ways: tapping a title moves
 * the pager, and pager events go to the indicator so the highlight follows swipes.
 */
package com.lanrarex.shopexpert.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.MyFragmentPageAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.PublishPaveMineFragment;
import com.lanrarex.shopexpert.utils.StatusBarUtil;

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

/**
 * description：我的发布
 */
public class PublishPaveMineActivity extends BaseActivity {

    /**
     * Package-visible rather than private because PublishPaveMineActivity_ViewBinding assigns
     * these four fields directly during ButterKnife.bind.
     */
    ImageView img_head_left;
    TextView tv_head_title;
    MagicIndicator mMagicindicator;
    ViewPager mVpPublish;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private MyFragmentPageAdapter mMyFragmentPageAdapter;
    /**
     * Tab titles in display order. mOrderTitleSortId must have at least as many entries, because
     * initFragment reads both arrays with the same index; for example, index 2 pairs "推广中" with id
     * 3.
     */
    private String[] mOrderTitleSort = {"找铺中", "审核中", "推广中", "已完成", "已下架"};
    //订单分类  1=找铺中 2=审核中 3=推广中 4=已完成 5已下架
    private int[] mOrderTitleSortId = {1, 2, 3, 4, 5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pave_mine);
        // Must come after setContentView: the binding searches the window's decor view and every
        // lookup is required, so binding earlier fails because the views do not exist yet.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, R.color.green29);
        img_head_left.setOnClickListener(v -> finish());
        tv_head_title.setText("我发布的商铺");
        setIndicator();
        initFragment();
        setViewPagerAdapter();
    }

    private void initFragment() {
        // Clearing first keeps a repeat call from appending a second set of five fragments.
        if (mFragmentList.size() != 0) {
            mFragmentList.clear();
        }
        for (int i = 0; i < mOrderTitleSort.length; i++) {
            PublishPaveMineFragment publishPaveMineFragment = new PublishPaveMineFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns which status it lists only through this "type" argument, taken
            // from the id at the same position as its title.
            bundle.putInt("type", mOrderTitleSortId[i]);
            publishPaveMineFragment.setArguments(bundle);
            mFragmentList.add(publishPaveMineFragment);
        }
    }

    private void setViewPagerAdapter() {
        mMyFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), mFragmentList);
        mVpPublish.setAdapter(mMyFragmentPageAdapter);
        // Forwards every scroll, selection and scroll-state change to the indicator so the title
        // highlight and underline move with the swipe.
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

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from mOrderTitleSort, the same array initFragment loops over, so
                // titles and fragments match one to one.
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
                        // Tapping a title jumps the pager to the matching page; the captured index
                        // is the same position used in the fragment list.
                        mVpPublish.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.text_select_color));
                // The underline spans the width of the selected title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicindicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's page events.
        ViewPagerHelper.bind(mMagicindicator, mVpPublish);

    }
}
