// Stand-in for hongyang's FlowLayout (not served here): makes the tag views of a TagFlowLayout from
// a list, hears which tags get selected or cleared, and can preset the selection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> preselected = new HashSet<>();
    /** The TagFlowLayout showing this adapter, told when the preset selection changes. */
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The view for one tag; TagFlowLayout sets its selected state and handles its taps. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called after the tag at position became selected; view is the one getView made. */
    public void onSelected(int position, View view) {
    }

    /** Called after the tag at position stopped being selected. */
    public void unSelected(int position, View view) {
    }

    /** Replaces the selection with these positions. */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    /** Replaces the selection with these positions. */
    public void setSelectedList(Set<Integer> positions) {
        preselected.clear();
        if (positions != null) {
            preselected.addAll(positions);
        }
        if (layout != null) {
            layout.applySelection(preselected);
        }
    }

    Set<Integer> getPreselected() {
        return preselected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
