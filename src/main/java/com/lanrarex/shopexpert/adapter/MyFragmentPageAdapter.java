/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry. FragmentPagerAdapter
 * keeps created fragments in the FragmentManager, so getItem is asked only for a page whose
 * fragment is not already held there. The instantiate, destroy and view-check overrides just defer
 * to the base class.
 */
package com.lanrarex.shopexpert.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mDatas = new ArrayList<Fragment>();

    public MyFragmentPageAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm);
        // Keeps the caller's list itself, replacing the empty default list.
        this.mDatas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

}
