/*
 * Finds the title and the two publish rows by id and assigns them to the fragment's fields. Each
 * gets a debouncing listener that forwards taps to the fragment's onClick, and private copies of
 * the views are kept so that unbind can detach those listeners. unbind works once; a second call
 * throws.
 */
package com.lanrarex.shopexpert.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class FreePublishFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value signals that the bindings were already cleared.
   */
  private FreePublishFragment target;

  private View rightTitleView;
  private View publishQiuView;
  private View publishZhuanView;

  public FreePublishFragment_ViewBinding(final FreePublishFragment target, View source) {
    this.target = target;

    View view;
    // The single lookup provides both the typed field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one onClick, which tells them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_qiu, "field 'mLlPublishQiu' and method 'onClick'");
    target.mLlPublishQiu = Utils.castView(view, R.id.ll_publish_qiu, "field 'mLlPublishQiu'", LinearLayout.class);
    publishQiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_zhuan, "field 'mLlPublishZhuan' and method 'onClick'");
    target.mLlPublishZhuan = Utils.castView(view, R.id.ll_publish_zhuan, "field 'mLlPublishZhuan'", LinearLayout.class);
    publishZhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreePublishFragment target = this.target;
    // Rejects a repeated unbind rather than touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRightTitle = null;
    target.mLlPublishQiu = null;
    target.mLlPublishZhuan = null;

    // Listeners are detached via the private copies because the fragment's fields are already
    // null.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    publishQiuView.setOnClickListener(null);
    publishQiuView = null;
    publishZhuanView.setOnClickListener(null);
    publishZhuanView = null;
  }
}
