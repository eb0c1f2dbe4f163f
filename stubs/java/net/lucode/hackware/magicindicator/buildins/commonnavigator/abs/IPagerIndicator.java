// Stand-in for MagicIndicator (not served here): the indicator of a CommonNavigator, told where the
// titles are and how the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * onTitlesLaidOut replaces the library's onPositionDataProvide.
 */
public interface IPagerIndicator {

    /**
     * The titles were laid out: per page, the title's bounds and its text's bounds, in the
     * coordinates of the indicator view.
     */
    void onTitlesLaidOut(List<Rect> titleBounds, List<Rect> textBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
