// Stand-in for SmartRefreshLayout 1.0.x (not served here): the load-more footer, a line of text
// that SmartRefreshLayout sets for each state ("上拉加载更多", "正在加载...", "没有更多数据了", ...).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ClassicsFooter extends FrameLayout {

    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        // Only a text here; the library's footer also shows an arrow and a progress icon.
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(0xff666666);
        title.setText("上拉加载更多");
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Title text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Title text colour, from a colour resource. */
    public ClassicsFooter setAccentColorId(int colorId) {
        title.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** The text SmartRefreshLayout shows for the footer's current state. */
    public void setStateText(CharSequence text) {
        title.setText(text);
    }

    public CharSequence getStateText() {
        return title.getText();
    }
}
