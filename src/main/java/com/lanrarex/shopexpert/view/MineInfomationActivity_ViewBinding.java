/*
 * Connects MineInfomationActivity to its layout by assigning thirteen view fields and making eight
 * views forward their clicks to the activity's single onClick(View). Six of the clickable views
 * are also stored in typed fields, while rl_sex and lin_zhuye get only a listener. The binder
 * keeps its own reference to each clickable view. unbind() clears the activity's fields first and
 * then removes the listeners, which capture the activity. After that the instance cannot be used
 * again.
 */
package com.lanrarex.shopexpert.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.widget.CircleImageView;

public class MineInfomationActivity_ViewBinding implements Unbinder {
  private MineInfomationActivity target;

  /**
   * Untyped handles to the clicked views, held only until unbind() detaches their listeners.
   */
  private View rlHeadImageView;

  private View rlNicknameView;

  private View tvPhoneView;

  private View tvAddressView;

  private View tvBirthdayView;

  private View tvQianmingView;

  private View rlSexView;

  private View linZhuyeView;

  public MineInfomationActivity_ViewBinding(MineInfomationActivity target) {
    // Binds against the window's decor view, which holds the content only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public MineInfomationActivity_ViewBinding(final MineInfomationActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields take two steps. findRequiredView returns a plain View that is kept for the
    // listener, then castView checks that it is a RelativeLayout before it goes into the field.
    // Either step throws if the layout disagrees, naming the quoted field and method.
    view = Utils.findRequiredView(source, R.id.rl_head_image, "field 'mRlHeadImage' and method 'onClick'");
    target.mRlHeadImage = Utils.castView(view, R.id.rl_head_image, "field 'mRlHeadImage'", RelativeLayout.class);
    rlHeadImageView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it with a posted runnable. A second tap on any of these views before that
    // runnable runs is dropped, so onClick sees only one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
    target.mRlNickname = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickname'", LinearLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", CircleImageView.class);
    target.img_head_left = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'img_head_left'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qianming, "field 'tv_qianming' and method 'onClick'");
    target.tv_qianming = Utils.castView(view, R.id.tv_qianming, "field 'tv_qianming'", TextView.class);
    tvQianmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_sex and lin_zhuye have no field in the activity. They are looked up only to attach the
    // click listener, which is why the message mentions just the method.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_zhuye, "method 'onClick'");
    linZhuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfomationActivity target = this.target;
    // unbind() may run once. The target is nulled before its fields, so a repeated call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHeadImage = null;
    target.mRlNickname = null;
    target.mIvMore = null;
    target.mTvPhone = null;
    target.mTvNickname = null;
    target.mIvImage = null;
    target.img_head_left = null;
    target.tv_head_title = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_address = null;
    target.tv_birthday = null;
    target.tv_qianming = null;

    // Listeners are removed because each anonymous listener references the activity, and the views
    // could otherwise keep it reachable after the fields are cleared.
    rlHeadImageView.setOnClickListener(null);
    rlHeadImageView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvQianmingView.setOnClickListener(null);
    tvQianmingView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    linZhuyeView.setOnClickListener(null);
    linZhuyeView = null;
  }
}
