/*
 * Forwards a click on one row to the owning PlatformFragment, passing along the row's text view,
 * image view and two lists captured when the listener was built. It holds no logic of its own, so
 * one instance per row lets a single fragment method handle every row.
 */
package com.lanrarex.shopexpert.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class PlatformFragmentClickListener implements View.OnClickListener {
    private final PlatformFragment fragment;
    private final TextView textView;
    private final ImageView imageView;
    private final ArrayList firstList;
    private final ArrayList secondList;

    public PlatformFragmentClickListener(PlatformFragment fragment, TextView textView, ImageView imageView, ArrayList firstList, ArrayList secondList) {
        this.fragment = fragment;
        this.textView = textView;
        this.imageView = imageView;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended after the captured values, so the fragment receives the
        // row's own widgets and lists plus whatever view was actually tapped.
        this.fragment.onLeiXingRowClick(this.textView, this.imageView, this.firstList, this.secondList, view);
    }
}
