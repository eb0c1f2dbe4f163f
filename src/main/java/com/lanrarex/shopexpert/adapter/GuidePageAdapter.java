/*
 * Pages a fixed list of prepared views: the pager asks instantiateItem to attach the view for a
 * position and destroyItem to detach it, and matches pages to views by identity. A null list gives
 * zero pages.
 */
package com.lanrarex.shopexpert.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> viewList;
    public GuidePageAdapter(List<View> viewList){
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        if (viewList!=null) {
            return viewList.size();
        }else{
            return 0;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned from instantiateItem is the view itself, so an identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView(viewList.get(position));
    }


}
