// Stand-in for MagicIndicator (not served here): a row of titles from a CommonNavigatorAdapter with
// its indicator over them; in adjust mode the titles share the width, otherwise they keep their own
// width and the row scrolls sideways to keep the selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;

    private final List<IPagerTitleView> titles = new ArrayList<>();
    private LinearLayout titleRow;
    private HorizontalScrollView scroller;
    private IPagerIndicator indicator;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** True: the titles share the width equally; false: each keeps its width and the row scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) {
            build();
        }
    }

    /** Builds the titles and the indicator from the adapter (it is read now). */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // No observer is registered, so later adapter changes are never seen; in the library, the
        // adapter's notifyDataSetChanged rebuilds the navigator.
        build();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            // Titles get only a 0-to-1 share (position 2, offset 0.25: title 2 gets 0.75, title 3
            // gets 0.25, the rest 0), unlike the library, whose titles get onEnter and onLeave
            // calls with a direction.
            float fraction = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            titles.get(i).onSelectionFraction(i, count, fraction);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // The row scrolls only on selection and after layout, centring the selected title; the
        // library's navigator can also follow the pager while it scrolls.
        scrollToSelected(true);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void build() {
        removeAllViews();
        titles.clear();
        titleRow = null;
        scroller = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleRow.addView((View) title, lp);
            titles.add(title);
        }
        indicator = adapter.getIndicator(context);

        FrameLayout stack = new FrameLayout(context);
        stack.addView(titleRow, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (indicator instanceof View) {
            stack.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(stack, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.setFillViewport(true);
            scroller.addView(stack, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        titleRow.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                reportTitleBounds();
                scrollToSelected(false);
            }
        });
        if (count > 0) {
            onPageSelected(Math.max(0, Math.min(selectedIndex, count - 1)));
        }
    }

    /** Tells the indicator where each title and its text are. */
    private void reportTitleBounds() {
        if (indicator == null || titleRow == null) {
            return;
        }
        List<Rect> titleBounds = new ArrayList<>();
        List<Rect> textBounds = new ArrayList<>();
        int dx = titleRow.getLeft();
        int dy = titleRow.getTop();
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            View title = titleRow.getChildAt(i);
            Rect bounds = new Rect(title.getLeft() + dx, title.getTop() + dy, title.getRight() + dx, title.getBottom() + dy);
            titleBounds.add(bounds);
            Rect text = new Rect(bounds);
            if (title instanceof TextView) {
                TextView textView = (TextView) title;
                CharSequence s = textView.getText();
                int textWidth = (int) Math.ceil(textView.getPaint().measureText(s, 0, s.length()));
                int contentLeft = bounds.left + title.getPaddingLeft();
                int contentRight = bounds.right - title.getPaddingRight();
                int center = (contentLeft + contentRight) / 2;
                int half = Math.min(textWidth, Math.max(0, contentRight - contentLeft)) / 2;
                text.left = center - half;
                text.right = center + half;
            }
            textBounds.add(text);
        }
        // The indicator receives plain Rects here, where the library passes PositionData objects
        // through onPositionDataProvide.
        indicator.onTitlesLaidOut(titleBounds, textBounds);
    }

    private void scrollToSelected(boolean smooth) {
        if (scroller == null || titleRow == null || selectedIndex < 0 || selectedIndex >= titleRow.getChildCount()) {
            return;
        }
        View title = titleRow.getChildAt(selectedIndex);
        int x = (title.getLeft() + title.getRight()) / 2 - scroller.getWidth() / 2;
        if (smooth) {
            scroller.smoothScrollTo(x, 0);
        } else {
            scroller.scrollTo(x, 0);
        }
    }
}
