// Stand-in for SmartRefreshLayout 1.0.x (not served here): a ViewGroup around one content child
// with a text header above it and a ClassicsFooter below it. Pulling down past the header's height
// at the top of the content calls onRefresh; pulling up past the footer's height at the end of the
// content calls onLoadmore (unless load-more is finished); finishRefresh / finishLoadmore end them.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /** How much of the finger's travel moves the content. */
    private static final float DRAG_RATE = 0.5f;
    private static final int SPRING_MILLIS = 250;

    private final int touchSlop;
    private final int headerHeight;

    private TextView header;
    private ClassicsFooter footer;

    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private boolean loadmoreFinished;
    private int state = IDLE;

    /** Current pull: positive shows the header, negative shows the footer. */
    private int offset;
    private ValueAnimator spring;

    private float downY;
    private float dragStartY;
    /** 0 while not dragging, +1 for a pull down, -1 for a pull up. */
    private int dragDirection;
    /** The view under the finger that scrolls vertically itself, or null. */
    private View scrollTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    // ---- RefreshLayout ----

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        loadmoreListener = null;
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (state != REFRESHING) {
            return;
        }
        state = IDLE;
        header.setText(success ? "刷新完成" : "刷新失败");
        springTo(0);
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(true);
    }

    @Override
    public void finishLoadmore(boolean success) {
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        footer.setStateText(loadmoreFinished ? "没有更多数据了" : success ? "加载完成" : "加载失败");
        springTo(0);
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        if (finished && state == LOADING) {
            finishLoadmore(true);
        } else if (state != LOADING && footer != null) {
            footer.setStateText(finished ? "没有更多数据了" : "上拉加载更多");
        }
    }

    @Override
    public boolean isLoadmoreFinished() {
        return loadmoreFinished;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spring != null) {
            spring.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Adds the text header, and a ClassicsFooter unless the layout declared one. */
    private void ensureHeaderAndFooter() {
        if (header == null) {
            header = new TextView(getContext());
            header.setGravity(Gravity.CENTER);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            header.setTextColor(0xff666666);
            header.setText("下拉刷新");
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        }
        if (footer == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ClassicsFooter) {
                    footer = (ClassicsFooter) getChildAt(i);
                    break;
                }
            }
            if (footer == null) {
                footer = new ClassicsFooter(getContext());
                addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            footer.setStateText(loadmoreFinished ? "没有更多数据了" : "上拉加载更多");
        }
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && !(child instanceof ClassicsFooter)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, unspecified);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + w, top + lp.topMargin + h);
            } else if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else {
                child.layout(left, bottom, left + w, bottom + h);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDragIfPulled(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                drag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        downY = ev.getY();
        dragDirection = 0;
        View content = content();
        scrollTarget = content == null ? null
                : findScrollTarget(content, ev.getX() + getScrollX() - content.getLeft(),
                ev.getY() + getScrollY() - content.getTop());
    }

    /** Starts a drag when the finger moved past the slop in a direction the content cannot scroll. */
    private boolean startDragIfPulled(float y) {
        if (state != IDLE || refreshListener == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && !canScroll(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadmoreListener != null && !canScroll(1)) {
            dragDirection = -1;
        } else {
            return false;
        }
        if (spring != null) {
            spring.cancel();
        }
        dragStartY = y - offset / DRAG_RATE;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void drag(float y) {
        int pulled = (int) ((y - dragStartY) * DRAG_RATE);
        if (dragDirection > 0) {
            setOffset(Math.max(0, pulled));
            header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
        } else {
            setOffset(Math.min(0, pulled));
            if (loadmoreFinished) {
                footer.setStateText("没有更多数据了");
            } else {
                footer.setStateText(-offset >= footerHeight() ? "释放立即加载" : "上拉加载更多");
            }
        }
    }

    private void release() {
        if (offset >= headerHeight && refreshListener != null) {
            state = REFRESHING;
            header.setText("正在刷新...");
            springTo(headerHeight);
            refreshListener.onRefresh(this);
        } else if (-offset >= footerHeight() && loadmoreListener != null && !loadmoreFinished) {
            state = LOADING;
            footer.setStateText("正在加载...");
            springTo(-footerHeight());
            loadmoreListener.onLoadmore(this);
        } else {
            springTo(0);
        }
    }

    private int footerHeight() {
        return Math.max(footer.getMeasuredHeight(), 1);
    }

    private boolean canScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    /**
     * The outermost view under (x, y), in v's coordinates, that can scroll vertically; null if none.
     */
    private static View findScrollTarget(View v, float x, float y) {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View target = findScrollTarget(child, cx, cy);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        return null;
    }

    private void setOffset(int value) {
        offset = value;
        scrollTo(0, -value);
    }

    private void springTo(int target) {
        if (spring != null) {
            spring.cancel();
        }
        if (offset == target) {
            return;
        }
        spring = ValueAnimator.ofInt(offset, target);
        spring.setDuration(SPRING_MILLIS);
        spring.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        spring.start();
    }
}
