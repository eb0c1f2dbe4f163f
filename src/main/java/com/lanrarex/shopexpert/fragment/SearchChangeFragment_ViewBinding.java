/*
 * Binds SearchChangeFragment's six view fields and sends clicks on the back, blank, delete and
 * search views to the fragment's onClick(View). Clickable views are also kept in this object's
 * fields so unbind can remove their listeners after the target's fields are nulled. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.lanrarex.shopexpert.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class SearchChangeFragment_ViewBinding implements Unbinder {
  private SearchChangeFragment target;

  private View ivBackSearchView;
  private View ivSearchBlankView;
  private View ivDeleteView;
  private View tvSearchView;

  public SearchChangeFragment_ViewBinding(final SearchChangeFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped, then cast, because it serves both as the typed field and as the
    // click source kept below.
    view = Utils.findRequiredView(source, R.id.iv_back_search, "field 'mIvBackSearch' and method 'onClick'");
    target.mIvBackSearch = Utils.castView(view, R.id.iv_back_search, "field 'mIvBackSearch'", ImageView.class);
    ivBackSearchView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so one tap
    // starts at most one search or back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_blank, "field 'mIvSearchBlank' and method 'onClick'");
    target.mIvSearchBlank = Utils.castView(view, R.id.iv_search_blank, "field 'mIvSearchBlank'", ImageView.class);
    ivSearchBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field gets no listener here; the fragment attaches its own text watcher and
    // editor action listener after binding.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mFrameContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchChangeFragment target = this.target;
    // The fragment creates a new binding on every onCreateView and unbinds it in onDestroyView, so
    // each binding is expected to be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackSearch = null;
    target.mIvSearchBlank = null;
    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mTvSearch = null;
    target.mFrameContainer = null;

    // Clearing each listener stops clicks from reaching the fragment once its view is destroyed.
    ivBackSearchView.setOnClickListener(null);
    ivBackSearchView = null;
    ivSearchBlankView.setOnClickListener(null);
    ivSearchBlankView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
