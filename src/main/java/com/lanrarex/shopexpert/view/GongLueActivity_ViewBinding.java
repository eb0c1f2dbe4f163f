/*
 * Assigns GongLueActivity's indicator, pager and loading views from a root view and clears them in
 * unbind. The one-argument constructor uses the activity's decor view as the root. Each lookup
 * throws if its id is missing or the view has a different type. A second unbind throws
 * IllegalStateException, because the first one sets target to null.
 */
package com.lanrarex.shopexpert.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GongLueActivity_ViewBinding implements Unbinder {
  private GongLueActivity target;

  public GongLueActivity_ViewBinding(GongLueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GongLueActivity_ViewBinding(GongLueActivity target, View source) {
    this.target = target;

    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mVpGonglue = Utils.findRequiredViewAsType(source, R.id.vp_gonglue, "field 'mVpGonglue'", ViewPager.class);
    // After this lookup, the activity's initLoading can use mLoading.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    GongLueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagic = null;
    target.mVpGonglue = null;
    target.mLoading = null;
  }
}
