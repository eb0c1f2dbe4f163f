/*
 * Binds VipActivity's views and click handling. The constructor looks up each view by id under the
 * source view and casts it into the matching field of the activity. Clicks on eight of these views
 * are routed to the activity's single onClick(View), which must tell them apart by the clicked
 * view. The clickable views are also kept in this object so that unbind() can detach their
 * listeners, and unbind() then drops every reference to the activity and its views. The
 * constructor needs the layout to be in place, and unbind() may be called only once.
 */
package com.lanrarex.shopexpert.view;

import android.support.v7.widget.RecyclerView;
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
import com.weavey.loading.lib.LoadingLayout;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() is
   * detected.
   */
  private VipActivity target;

  /**
   * Each of the View fields below holds one clickable view so that unbind() can remove its
   * listener. Three of them (kefu, xieyi, buy) have no matching field on the activity.
   */
  private View linSuperVipListView;

  private View imgSuperVipFinishView;

  private View rlZhuanView;

  private View rlQiuView;

  private View llMoreVipTequanView;

  private View imgSuperVipKefuView;

  private View tvVipXieyiView;

  private View btnVipBuyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field and method description if the id is not in the
    // hierarchy. castView then checks the class, so a layout that changes the view type fails here
    // rather than where the field is used.
    view = Utils.findRequiredView(source, R.id.lin_super_vip_list, "field 'lin_super_vip_list' and method 'onClick'");
    target.lin_super_vip_list = Utils.castView(view, R.id.lin_super_vip_list, "field 'lin_super_vip_list'", LinearLayout.class);
    linSuperVipListView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first one, so a fast double tap reaches onClick once. Every clickable view shares the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_super_vip_finish, "field 'img_super_vip_finish' and method 'onClick'");
    target.img_super_vip_finish = Utils.castView(view, R.id.img_super_vip_finish, "field 'img_super_vip_finish'", ImageView.class);
    imgSuperVipFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that the activity only reads or updates are found and type-checked in one call, with
    // no listener attached.
    target.tv_super_vip_finish = Utils.findRequiredViewAsType(source, R.id.tv_super_vip_finish, "field 'tv_super_vip_finish'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mRcvVipMeal = Utils.findRequiredViewAsType(source, R.id.rcv_vip_meal, "field 'mRcvVipMeal'", RecyclerView.class);
    target.mIvHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mTvZhuan = Utils.findRequiredViewAsType(source, R.id.tv_zhuan, "field 'mTvZhuan'", TextView.class);
    target.mTvDividerZhuan = Utils.findRequiredViewAsType(source, R.id.tv_divider_zhuan, "field 'mTvDividerZhuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhuan, "field 'mRlZhuan' and method 'onClick'");
    target.mRlZhuan = Utils.castView(view, R.id.rl_zhuan, "field 'mRlZhuan'", RelativeLayout.class);
    rlZhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvQiu = Utils.findRequiredViewAsType(source, R.id.tv_qiu, "field 'mTvQiu'", TextView.class);
    target.mTvDividerQiu = Utils.findRequiredViewAsType(source, R.id.tv_divider_qiu, "field 'mTvDividerQiu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qiu, "field 'mRlQiu' and method 'onClick'");
    target.mRlQiu = Utils.castView(view, R.id.rl_qiu, "field 'mRlQiu'", RelativeLayout.class);
    rlQiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlZhuanList = Utils.findRequiredViewAsType(source, R.id.rl_zhuan_list, "field 'mRlZhuanList'", RelativeLayout.class);
    target.mRcvVipQiu = Utils.findRequiredViewAsType(source, R.id.rcv_vip_qiu, "field 'mRcvVipQiu'", RecyclerView.class);
    target.mRlQiuList = Utils.findRequiredViewAsType(source, R.id.rl_qiu_list, "field 'mRlQiuList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_vip_tequan, "field 'mLlMoreVipTequan' and method 'onClick'");
    target.mLlMoreVipTequan = Utils.castView(view, R.id.ll_more_vip_tequan, "field 'mLlMoreVipTequan'", LinearLayout.class);
    llMoreVipTequanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound for its click only: the view is not stored on the activity, only in this object so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.img_super_vip_kefu, "method 'onClick'");
    imgSuperVipKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_xieyi, "method 'onClick'");
    tvVipXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vip_buy, "method 'onClick'");
    btnVipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled, so a repeated unbind() throws instead of
    // clearing twice.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view tree be collected even while the activity
    // object lives on. Any code that touches these fields after unbind() gets null.
    target.lin_super_vip_list = null;
    target.img_super_vip_finish = null;
    target.tv_super_vip_finish = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mLoading = null;
    target.mRcvVipMeal = null;
    target.mIvHeadImage = null;
    target.tv_time = null;
    target.mTvZhuan = null;
    target.mTvDividerZhuan = null;
    target.mRlZhuan = null;
    target.mTvQiu = null;
    target.mTvDividerQiu = null;
    target.mRlQiu = null;
    target.mRlZhuanList = null;
    target.mRcvVipQiu = null;
    target.mRlQiuList = null;
    target.mLlMoreVipTequan = null;

    // The anonymous listeners capture the activity, so removing them breaks the reference from
    // each view back to it.
    linSuperVipListView.setOnClickListener(null);
    linSuperVipListView = null;
    imgSuperVipFinishView.setOnClickListener(null);
    imgSuperVipFinishView = null;
    rlZhuanView.setOnClickListener(null);
    rlZhuanView = null;
    rlQiuView.setOnClickListener(null);
    rlQiuView = null;
    llMoreVipTequanView.setOnClickListener(null);
    llMoreVipTequanView = null;
    imgSuperVipKefuView.setOnClickListener(null);
    imgSuperVipKefuView = null;
    tvVipXieyiView.setOnClickListener(null);
    tvVipXieyiView = null;
    btnVipBuyView.setOnClickListener(null);
    btnVipBuyView = null;
  }
}
