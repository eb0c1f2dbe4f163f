/*
 * Connects PraiseActivity's annotated fields to views found by id and routes clicks on the date
 * and search views to its onClick. Lookups come from the window decor view unless a source view is
 * given. Each required view throws if it is missing, so layout and ids must match. unbind clears
 * every field and both click listeners, and only one unbind is allowed.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View searchDataClick;

  private View mSearchClick;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    target.mMainTopBanner = Utils.findRequiredViewAsType(source, R.id.main_top_banner, "field 'mMainTopBanner'", Banner.class);
    // The description string only appears in the exception raised when the view id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchData' and method 'onClick'");
    target.searchData = Utils.castView(view, R.id.et_search, "field 'searchData'", TextView.class);
    searchDataClick = view;
    // A debouncing listener drops extra clicks that arrive while one is still being handled, so a
    // double tap opens only one picker or search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.tv_search, "field 'mSearch'", TextView.class);
    mSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRcvPraise = Utils.findRequiredViewAsType(source, R.id.rcv_praise, "field 'mRcvPraise'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.classicsfooter, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.img_head_left = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'img_head_left'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.target;
    // Calling unbind a second time fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mMainTopBanner = null;
    target.searchData = null;
    target.searchName = null;
    target.mSearch = null;
    target.mRcvPraise = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.img_head_left = null;
    target.tv_head_title = null;

    searchDataClick.setOnClickListener(null);
    searchDataClick = null;
    mSearchClick.setOnClickListener(null);
    mSearchClick = null;
  }
}
