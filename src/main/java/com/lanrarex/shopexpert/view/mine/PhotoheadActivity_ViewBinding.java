/*
 * Connects PhotoheadActivity's four view fields to their layout views and sends clicks on the
 * back, filter and save views to the activity's onClick. unbind reverses both, clearing the fields
 * and removing the listeners.
 */
package com.lanrarex.shopexpert.view.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.ScaleView.ScaleView;

public class PhotoheadActivity_ViewBinding implements Unbinder {
  private PhotoheadActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View ivFilterView;
  private View tvSavePhotoView;

  @UiThread
  public PhotoheadActivity_ViewBinding(PhotoheadActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoheadActivity_ViewBinding(final PhotoheadActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, naming the field in the message.
    target.mPhotoHeadView = Utils.findRequiredViewAsType(source, R.id.photo_head_view, "field 'mPhotoHeadView'", ScaleView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onClick'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_photo, "field 'mTvSavePhoto' and method 'onClick'");
    target.mTvSavePhoto = Utils.castView(view, R.id.tv_save_photo, "field 'mTvSavePhoto'", TextView.class);
    tvSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoheadActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoHeadView = null;
    target.mIvBack = null;
    target.mIvFilter = null;
    target.mTvSavePhoto = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    tvSavePhotoView.setOnClickListener(null);
    tvSavePhotoView = null;
  }
}
