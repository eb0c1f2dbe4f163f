// Stand-in for MagicIndicator (not served here): supplies a CommonNavigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This stub has no notifyDataSetChanged, unlike the library's adapter.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title for page index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn over the titles (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
