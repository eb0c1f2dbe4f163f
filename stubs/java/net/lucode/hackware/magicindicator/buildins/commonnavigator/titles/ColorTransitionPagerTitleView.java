// Stand-in for MagicIndicator (not served here): a SimplePagerTitleView whose colour blends from the
// normal to the selected colour as its page scrolls into view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private final ArgbEvaluator argb = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelectionFraction(int index, int totalCount, float fraction) {
        setTextColor((Integer) argb.evaluate(fraction, mNormalColor, mSelectedColor));
    }
}
