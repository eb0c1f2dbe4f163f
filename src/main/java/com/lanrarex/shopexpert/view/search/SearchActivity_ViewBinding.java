/*
 * ButterKnife binding for SearchActivity. It looks up the back icon, edit box, search text,
 * container, clear icon and blank-search icon, and sends clicks on the four clickable views to
 * SearchActivity.onClick. It keeps those four views so unbind can detach their listeners and drop
 * every field reference.
 */
package com.lanrarex.shopexpert.view.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the clickable view only so unbind can remove its listener. The same holds for the three
   * fields below.
   */
  private View view2131296776;

  private View view2131297945;

  private View view2131296786;

  private View view2131296812;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view as the lookup root, which requires the content view to be set first, as
    // SearchActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws if the id is missing from the layout, so a layout change that
   * drops a view fails at bind time.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_search, "field 'mIvBackSearch' and method 'onClick'");
    target.mIvBackSearch = Utils.castView(view, R.id.iv_back_search, "field 'mIvBackSearch'", ImageView.class);
    view2131296776 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131297945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mFrameContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_blank, "field 'mIvSearchBlank' and method 'onClick'");
    target.mIvSearchBlank = Utils.castView(view, R.id.iv_search_blank, "field 'mIvSearchBlank'", ImageView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against double unbind, which would otherwise fail on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackSearch = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mFrameContainer = null;
    target.mIvDelete = null;
    target.mIvSearchBlank = null;

    // Clearing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
  }
}
