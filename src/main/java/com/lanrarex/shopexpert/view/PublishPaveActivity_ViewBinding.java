/*
 * Binds PublishPaveActivity's tab strip, pager and back icon, and makes a click on the back icon
 * call the activity's onClick(). The lookups are required and typed, so a missing or mistyped id
 * fails at bind time. unbind nulls the three fields, detaches the back listener and throws if it
 * is called twice.
 */
package com.lanrarex.shopexpert.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublishPaveActivity_ViewBinding implements Unbinder {
  private PublishPaveActivity target;

  private View view2131296775;

  public PublishPaveActivity_ViewBinding(PublishPaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishPaveActivity_ViewBinding(final PublishPaveActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
    target.mVpPublish = Utils.findRequiredViewAsType(source, R.id.vp_publish, "field 'mVpPublish'", ViewPager.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296775 = view;
    // Debouncing drops a quick repeat tap, so a double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PublishPaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicindicator = null;
    target.mVpPublish = null;
    target.mIvBack = null;

    // Detaching the listener stops the retained back icon from calling into the unbound activity.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
