/*
 * Connects SettingActivity's views and clicks: the constructor looks up each required view in the
 * given root, assigns the view fields the activity declares, and gives ten clickable views a
 * debouncing listener that forwards to the activity's onClick. It keeps its own references to
 * those ten views so that unbind can detach their listeners and drop them after clearing the
 * activity's fields. It must be built on the UI thread once the layout is set, and unbind works
 * only once.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already released.
   */
  private SettingActivity target;

  /**
   * Views that own a listener, kept only so unbind can remove those listeners; for rows with no
   * field in the activity, these are the only references.
   */
  private View rlAboutUsView;

  private View tvExitView;

  private View linSettingYinsixieyiView;

  private View linSettingsCachingView;

  private View linSettingJubaoView;

  private View linSettingZhaqView;

  private View linSettingGnfkView;

  private View linSettingTeseView;

  private View linSettingXinbanbenView;

  private View linSettingBzzxView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.img_head_left = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'img_head_left'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", LinearLayout.class);
    rlAboutUsView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_settings_caching = Utils.findRequiredViewAsType(source, R.id.tv_settings_caching, "field 'tv_settings_caching'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_setting_yinsixieyi, "field 'lin_setting_yinsixieyi' and method 'onClick'");
    target.lin_setting_yinsixieyi = Utils.castView(view, R.id.lin_setting_yinsixieyi, "field 'lin_setting_yinsixieyi'", LinearLayout.class);
    linSettingYinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row and those after it have no field in the activity, so only the listener is set and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.lin_settings_caching, "method 'onClick'");
    linSettingsCachingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_jubao, "method 'onClick'");
    linSettingJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_zhaq, "method 'onClick'");
    linSettingZhaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_gnfk, "method 'onClick'");
    linSettingGnfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_tese, "method 'onClick'");
    linSettingTeseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_xinbanben, "method 'onClick'");
    linSettingXinbanbenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting_bzzx, "method 'onClick'");
    linSettingBzzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: target is cleared first so a second call throws, then the activity's fields are
   * nulled, then each listener is removed so the views no longer refer to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head_left = null;
    target.tv_head_title = null;
    target.mRlAboutUs = null;
    target.mTvExit = null;
    target.mIvImage = null;
    target.tv_nickname = null;
    target.tv_settings_caching = null;
    target.lin_setting_yinsixieyi = null;

    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    linSettingYinsixieyiView.setOnClickListener(null);
    linSettingYinsixieyiView = null;
    linSettingsCachingView.setOnClickListener(null);
    linSettingsCachingView = null;
    linSettingJubaoView.setOnClickListener(null);
    linSettingJubaoView = null;
    linSettingZhaqView.setOnClickListener(null);
    linSettingZhaqView = null;
    linSettingGnfkView.setOnClickListener(null);
    linSettingGnfkView = null;
    linSettingTeseView.setOnClickListener(null);
    linSettingTeseView = null;
    linSettingXinbanbenView.setOnClickListener(null);
    linSettingXinbanbenView = null;
    linSettingBzzxView.setOnClickListener(null);
    linSettingBzzxView = null;
  }
}
