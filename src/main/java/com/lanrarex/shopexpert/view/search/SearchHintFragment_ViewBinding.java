/*
 * ButterKnife binding for SearchHintFragment that finds the suggestion RecyclerView in the
 * fragment's view and nulls it on unbind.
 */
package com.lanrarex.shopexpert.view.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class SearchHintFragment_ViewBinding implements Unbinder {
  private SearchHintFragment target;

  public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
    this.target = target;

    target.mRcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'mRcvSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHintFragment target = this.target;
    // Unbinding twice throws, so each bind must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvSearch = null;
  }
}
