/*
 * Three of the views get both a field and a click listener. Their View references are also kept in
 * the binding, so unbind() can detach the listeners later; the other four views are only stored.
 * All three listeners forward to the same target.onClick with the clicked view, so one method
 * serves the input box, the commit button and the back arrow, and DebouncingOnClickListener
 * filters out rapid repeat clicks.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds SearchFragment's views from its inflated layout and routes the input box, the commit
 * button and the back arrow to onClick; unbind() clears them again and can run only once.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  private SearchFragment target;
  /**
   * Kept only so unbind() can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View tvInputView;
  private View btnCommitView;
  private View ivBackView;

  /**
   * target is final because the anonymous listeners capture it, so they reach the fragment through
   * it rather than through this.target.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    // findRequiredView followed by castView splits the lookup, so the same View can also get the
    // listener below; the message names both the field and the method that need the id.
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'mTvInput' and method 'onClick'");
    target.mTvInput = Utils.castView(view, R.id.tv_input, "field 'mTvInput'", TextView.class);
    tvInputView = view;
    // p0 is the clicked view, which lets onClick tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcvSearchList = Utils.findRequiredViewAsType(source, R.id.rcv_search_list, "field 'mRcvSearchList'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTop = null;
    target.mTvInput = null;
    target.mRcvSearchList = null;
    target.mLlBottom = null;
    target.mBtnCommit = null;
    target.mIvBack = null;
    target.mLoading = null;

    // The listeners are removed after the fields are cleared. Without this, the views would keep
    // the captured fragment reachable through their listeners.
    tvInputView.setOnClickListener(null);
    tvInputView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
