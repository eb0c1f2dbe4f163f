// Stand-in for MagicIndicator (not served here): a tab title view of a CommonNavigator, told when
// its page is selected and, while the pager scrolls, how far it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * onSelectionFraction replaces the library's onEnter and onLeave.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While the pager scrolls: how much this title's page is showing, from 0 to 1. */
    void onSelectionFraction(int index, int totalCount, float fraction);
}
