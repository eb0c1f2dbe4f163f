// Stand-in for hongyang's FlowLayout (not served here): a FlowLayout of tags made by a TagAdapter
// that a tap selects or clears (at most setMaxSelectCount tags: -1 no limit, 1 single choice, 0
// none). A selected tag view has its selected (and, if Checkable, checked) state set for selectors.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** Called after a tap on a tag has updated the selection; the result is not used. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the tags with the adapter's, selecting those the adapter presets. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Added as is; the library wraps each tag view in a TagView, which getChildAt then
            // returns.
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
        }
        applySelection(adapter.getPreselected());
    }

    /** How many tags may be selected: -1 (the default) no limit, 1 single choice, 0 none. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        // Drops the earliest selections down to count; the library clears the whole selection when
        // it exceeds count.
        if (count >= 0) {
            while (selected.size() > count) {
                Iterator<Integer> it = selected.iterator();
                int position = it.next();
                setTagSelected(position, false);
            }
        }
    }

    /** The selected positions, in the order they were selected (a copy). */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void onTagTapped(View view, int position) {
        if (selected.contains(position)) {
            setTagSelected(position, false);
        } else if (maxSelectCount == 1 && !selected.isEmpty()) {
            setTagSelected(selected.iterator().next(), false);
            setTagSelected(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setTagSelected(position, true);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    /** Makes exactly these positions (within the tag count and the limit) selected. */
    void applySelection(Set<Integer> positions) {
        for (Integer position : new LinkedHashSet<>(selected)) {
            if (!positions.contains(position)) {
                setTagSelected(position, false);
            }
        }
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount() && !selected.contains(position)
                    && (maxSelectCount < 0 || selected.size() < maxSelectCount)) {
                setTagSelected(position, true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setTagSelected(int position, boolean isSelected) {
        View tag = getChildAt(position);
        if (isSelected) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        tag.setSelected(isSelected);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(isSelected);
        }
        if (isSelected) {
            adapter.onSelected(position, tag);
        } else {
            adapter.unSelected(position, tag);
        }
    }
}
