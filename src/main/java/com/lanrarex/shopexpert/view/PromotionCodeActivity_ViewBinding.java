/*
 * Binds PromotionCodeActivity's gallery pager and loading layout, and routes clicks on tv_fans and
 * tv_invite to its onClick(View). The constructor finds each view under a root view and keeps the
 * two clicked views, so that unbind can later detach their listeners and null the activity's
 * fields; unbind may run only once.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.gallery.GalleryViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class PromotionCodeActivity_ViewBinding implements Unbinder {
  private PromotionCodeActivity target;

  private View view2131297623;

  private View view2131297662;

  public PromotionCodeActivity_ViewBinding(PromotionCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionCodeActivity_ViewBinding(final PromotionCodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: ButterKnife throws if the id is missing or the view has another type, and
    // the quoted text names the field in the message.
    target.galleryViewPager = Utils.findRequiredViewAsType(source, R.id.smallBanner, "field 'galleryViewPager'", GalleryViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.loading, "field 'mLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onClick'");
    view2131297623 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so
    // one quick double tap does not start the target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    view2131297662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionCodeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryViewPager = null;
    target.mLoading = null;

    // Removing the listeners means the retained views no longer call back into the activity.
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
  }
}
