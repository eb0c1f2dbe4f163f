/*
 * Fills SearchNormalFragment's four view fields by id from the given root view and fails if a
 * required view is missing or of the wrong type. Debounced clicks on the delete icon are routed to
 * target.onClick. unbind nulls those fields, detaches the click listener, and may run only once; a
 * second call throws IllegalStateException.
 */
package com.lanrarex.shopexpert.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class SearchNormalFragment_ViewBinding implements Unbinder {
    private SearchNormalFragment target;

    /**
     * Kept so unbind can remove the click listener from the same delete-icon view.
     */
    private View view2131296787;

    public SearchNormalFragment_ViewBinding(final SearchNormalFragment target, View source) {
        this.target = target;

        View view;
        target.mRcvHotListSearch = Utils.findRequiredViewAsType(source, R.id.rcv_hot_list_search, "field 'mRcvHotListSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'mIvDeleteSearch' and method 'onClick'");
        target.mIvDeleteSearch = Utils.castView(view, R.id.iv_delete_search, "field 'mIvDeleteSearch'", ImageView.class);
        view2131296787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.mRcvHistoryListSearch = Utils.findRequiredViewAsType(source, R.id.rcv_history_list_search, "field 'mRcvHistoryListSearch'", RecyclerView.class);
        target.mLlHistrory = Utils.findRequiredViewAsType(source, R.id.ll_histrory, "field 'mLlHistrory'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchNormalFragment target = this.target;
        // Clearing target right after this check marks the binding as used, so a repeated unbind
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcvHotListSearch = null;
        target.mIvDeleteSearch = null;
        target.mRcvHistoryListSearch = null;
        target.mLlHistrory = null;

        view2131296787.setOnClickListener(null);
        view2131296787 = null;
    }
}
