/*
 * Binds views from a fragment layout into MineFragment's fields and sends clicks on selected views
 * to the fragment's single onClick method, using the ButterKnife runtime helpers. The constructor
 * runs once against a root view. It looks up every view it needs, casts each one to its declared
 * type, stores it in the fragment, and attaches debounced click listeners. Each clickable view is
 * also kept in a field of this class, so that unbind can later detach its listener. unbind is the
 * only teardown step and may run once: it clears the fragment's view fields, then removes and
 * drops every listener this class attached.
 */
package com.lanrarex.shopexpert.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.widget.CircleImageView;
import com.lanrarex.shopexpert.widget.MyScrollView;
import com.zk.banner.Banner;

/**
 * Holds one binding of one MineFragment. The binding is live from construction until unbind, and a
 * second unbind call fails instead of doing nothing.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null value marks the binding as already
   * torn down, and unbind checks it before doing anything else.
   */
  private MineFragment target;

  /**
   * This field and the similar fields below each keep one view that received a click listener.
   * Some of those views are also stored in a fragment field and some are not, so these references
   * are what lets unbind reach every listener, including those on views the fragment never holds.
   */
  private View view2131296716;

  private View view2131297959;

  private View view2131297061;

  private View view2131296909;

  private View view2131296908;

  private View view2131297049;

  private View view2131297048;

  private View view2131296997;

  private View view2131297032;

  private View view2131297011;

  private View view2131297025;

  private View view2131297021;

  private View view2131297023;

  private View view2131297033;

  private View view2131297016;

  private View view2131297063;

  private View view2131297065;

  private View view2131297017;

  private View view2131296911;

  private View view2131297010;

  private View view2131297015;

  private View view2131297024;

  private View view2131297056;

  private View view2131297028;

  private View view2131297036;

  private View view2131297034;

  private View view2131297035;

  private View view2131297037;

  private View view2131297027;

  /**
   * source must be a root that contains every id used below, each with a compatible view class.
   * Any failed lookup or cast throws at once, with the quoted description naming the field or
   * method involved, so the fragment is left partly bound and no Unbinder is returned to call
   * unbind on.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Kept so that unbind can clear the same fragment's fields later. The listeners below use the
    // final constructor parameter, not this field.
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that need a field but no listener.
    target.mMainTopBanner = Utils.findRequiredViewAsType(source, R.id.banner_mine, "field 'mMainTopBanner'", Banner.class);
    // Clickable views with a field are found first as a plain View and then cast, because the same
    // reference is needed for both the fragment field and setOnClickListener. The description
    // mentions both the field and onClick, so a lookup failure names both bindings.
    view2131296716 = Utils.findRequiredView(source, R.id.img_mine_shenqing, "field 'img_mine_shenqing' and method 'onClick'");
    target.img_mine_shenqing = Utils.castView(view2131296716, R.id.img_mine_shenqing, "field 'img_mine_shenqing'", ImageView.class);
    // A DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
    // thread has run. In ButterKnife its enabled flag is static, so two fast taps on two different
    // bound views also collapse to one onClick call.
    view2131296716.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, so that method has to tell the views
        // apart, for example by p0's id. Because the captured target stays reachable from the
        // listener, unbind must detach the listener as well as clearing fields.
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_franchiseename = Utils.findRequiredViewAsType(source, R.id.tv_franchiseename, "field 'tv_franchiseename'", TextView.class);
    // A TextView that is both stored and clickable. The field name mTvState does not follow the id
    // tv_state, so search for the field name when looking for its uses.
    view2131297959 = Utils.findRequiredView(source, R.id.tv_state, "field 'mTvState' and method 'onClick'");
    target.mTvState = Utils.castView(view2131297959, R.id.tv_state, "field 'mTvState'", TextView.class);
    view2131297959.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_vip is cast to RelativeLayout, not LinearLayout. The layout must declare this id as a
    // RelativeLayout or one of its subclasses, or castView throws here.
    view2131297061 = Utils.findRequiredView(source, R.id.ll_vip, "field 'mLlVip' and method 'onClick'");
    target.mLlVip = Utils.castView(view2131297061, R.id.ll_vip, "field 'mLlVip'", RelativeLayout.class);
    view2131297061.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only so the fragment can use it. It gets no listener, so unbind only nulls the
    // field.
    target.rel_mine_rukou = Utils.findRequiredViewAsType(source, R.id.rel_mine_rukou, "field 'rel_mine_rukou'", RelativeLayout.class);
    view2131296909 = Utils.findRequiredView(source, R.id.lin_iv_setting, "field 'lin_iv_setting' and method 'onClick'");
    target.lin_iv_setting = Utils.castView(view2131296909, R.id.lin_iv_setting, "field 'lin_iv_setting'", LinearLayout.class);
    view2131296909.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296908 = Utils.findRequiredView(source, R.id.lin_iv_message, "field 'lin_iv_message' and method 'onClick'");
    target.lin_iv_message = Utils.castView(view2131296908, R.id.lin_iv_message, "field 'lin_iv_message'", LinearLayout.class);
    view2131296908.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297049 = Utils.findRequiredView(source, R.id.ll_publish_mine, "field 'mLlPublishMine' and method 'onClick'");
    target.mLlPublishMine = Utils.castView(view2131297049, R.id.ll_publish_mine, "field 'mLlPublishMine'", LinearLayout.class);
    view2131297049.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297048 = Utils.findRequiredView(source, R.id.ll_pipei, "field 'mLlPipei' and method 'onClick'");
    target.mLlPipei = Utils.castView(view2131297048, R.id.ll_pipei, "field 'mLlPipei'", LinearLayout.class);
    view2131297048.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296997 = Utils.findRequiredView(source, R.id.ll_attention, "field 'mLlAttention' and method 'onClick'");
    target.mLlAttention = Utils.castView(view2131296997, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    view2131296997.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297032 = Utils.findRequiredView(source, R.id.ll_mine_infomtion, "field 'mLlMineInfomtion' and method 'onClick'");
    target.mLlMineInfomtion = Utils.castView(view2131297032, R.id.ll_mine_infomtion, "field 'mLlMineInfomtion'", LinearLayout.class);
    view2131297032.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297011 = Utils.findRequiredView(source, R.id.ll_find_needs, "field 'mLlFindNeeds' and method 'onClick'");
    target.mLlFindNeeds = Utils.castView(view2131297011, R.id.ll_find_needs, "field 'mLlFindNeeds'", LinearLayout.class);
    view2131297011.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297025 = Utils.findRequiredView(source, R.id.ll_kefu_zhuanshu, "field 'mLlKefuZhuanshu' and method 'onClick'");
    target.mLlKefuZhuanshu = Utils.castView(view2131297025, R.id.ll_kefu_zhuanshu, "field 'mLlKefuZhuanshu'", LinearLayout.class);
    view2131297025.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297021 = Utils.findRequiredView(source, R.id.ll_jiameng, "field 'mLlJiameng' and method 'onClick'");
    target.mLlJiameng = Utils.castView(view2131297021, R.id.ll_jiameng, "field 'mLlJiameng'", LinearLayout.class);
    view2131297021.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297023 = Utils.findRequiredView(source, R.id.ll_kefu, "field 'mLlKefu' and method 'onClick'");
    target.mLlKefu = Utils.castView(view2131297023, R.id.ll_kefu, "field 'mLlKefu'", LinearLayout.class);
    view2131297023.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the refresh and scroll views, the views are for display only: each is required
    // and type-checked, but none gets a listener.
    target.mIvHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvNumCanLook = Utils.findRequiredViewAsType(source, R.id.tv_num_can_look, "field 'mTvNumCanLook'", TextView.class);
    target.mTvNumLooked = Utils.findRequiredViewAsType(source, R.id.tv_num_looked, "field 'mTvNumLooked'", TextView.class);
    target.mTvNumAbout = Utils.findRequiredViewAsType(source, R.id.tv_num_about, "field 'mTvNumAbout'", TextView.class);
    // SmartRefreshLayout, MyScrollView and CircleImageView are checked by class like the platform
    // widgets. Changing the layout to a different widget class makes this constructor throw.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    // The no-login head image and information row are required alongside the logged-in versions
    // above. Both variants must therefore exist in the layout at the same time, whichever one the
    // fragment chooses to show.
    target.mIvHeadImageNologin = Utils.findRequiredViewAsType(source, R.id.iv_head_image_nologin, "field 'mIvHeadImageNologin'", CircleImageView.class);
    view2131297033 = Utils.findRequiredView(source, R.id.ll_mine_infomtion_nologin, "field 'mLlMineInfomtionNologin' and method 'onClick'");
    target.mLlMineInfomtionNologin = Utils.castView(view2131297033, R.id.ll_mine_infomtion_nologin, "field 'mLlMineInfomtionNologin'", LinearLayout.class);
    view2131297033.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297016 = Utils.findRequiredView(source, R.id.ll_has_looked, "field 'mLlHasLooked' and method 'onClick'");
    target.mLlHasLooked = Utils.castView(view2131297016, R.id.ll_has_looked, "field 'mLlHasLooked'", LinearLayout.class);
    view2131297016.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like ll_vip, this id and ll_zhuan_pave below are cast to RelativeLayout despite their ll
    // prefix.
    view2131297063 = Utils.findRequiredView(source, R.id.ll_zhao_pave, "field 'mLlZhaoPave' and method 'onClick'");
    target.mLlZhaoPave = Utils.castView(view2131297063, R.id.ll_zhao_pave, "field 'mLlZhaoPave'", RelativeLayout.class);
    view2131297063.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297065 = Utils.findRequiredView(source, R.id.ll_zhuan_pave, "field 'mLlZhuanPave' and method 'onClick'");
    target.mLlZhuanPave = Utils.castView(view2131297065, R.id.ll_zhuan_pave, "field 'mLlZhuanPave'", RelativeLayout.class);
    view2131297065.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // More display-only counters. They follow the same required-lookup rule and get no listener.
    target.mTvNumLookedQiu = Utils.findRequiredViewAsType(source, R.id.tv_num_looked_qiu, "field 'mTvNumLookedQiu'", TextView.class);
    target.mTvNumCanLookQiu = Utils.findRequiredViewAsType(source, R.id.tv_num_can_look_qiu, "field 'mTvNumCanLookQiu'", TextView.class);
    target.tv_num_yue = Utils.findRequiredViewAsType(source, R.id.tv_num_yue, "field 'tv_num_yue'", TextView.class);
    target.tv_num_search = Utils.findRequiredViewAsType(source, R.id.tv_num_search, "field 'tv_num_search'", TextView.class);
    view2131297017 = Utils.findRequiredView(source, R.id.ll_has_looked_qiu, "field 'mLlHasLookedQiu' and method 'onClick'");
    target.mLlHasLookedQiu = Utils.castView(view2131297017, R.id.ll_has_looked_qiu, "field 'mLlHasLookedQiu'", LinearLayout.class);
    view2131297017.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three parallel groups, numbered 1 to 3, each made of a Space, a LinearLayout, an ImageView
    // and a TextView. All twelve views are required, so the layout must always contain every slot,
    // even if the fragment hides some of them.
    target.space_mine_fuwuzhongxin1 = Utils.findRequiredViewAsType(source, R.id.space_mine_fuwuzhongxin1, "field 'space_mine_fuwuzhongxin1'", Space.class);
    target.space_mine_fuwuzhongxin2 = Utils.findRequiredViewAsType(source, R.id.space_mine_fuwuzhongxin2, "field 'space_mine_fuwuzhongxin2'", Space.class);
    target.space_mine_fuwuzhongxin3 = Utils.findRequiredViewAsType(source, R.id.space_mine_fuwuzhongxin3, "field 'space_mine_fuwuzhongxin3'", Space.class);
    target.ll_mine_fuwuzhongxin1 = Utils.findRequiredViewAsType(source, R.id.ll_mine_fuwuzhongxin1, "field 'll_mine_fuwuzhongxin1'", LinearLayout.class);
    target.ll_mine_fuwuzhongxin2 = Utils.findRequiredViewAsType(source, R.id.ll_mine_fuwuzhongxin2, "field 'll_mine_fuwuzhongxin2'", LinearLayout.class);
    target.ll_mine_fuwuzhongxin3 = Utils.findRequiredViewAsType(source, R.id.ll_mine_fuwuzhongxin3, "field 'll_mine_fuwuzhongxin3'", LinearLayout.class);
    target.img_mine_fuwuzhongxin1 = Utils.findRequiredViewAsType(source, R.id.img_mine_fuwuzhongxin1, "field 'img_mine_fuwuzhongxin1'", ImageView.class);
    target.img_mine_fuwuzhongxin2 = Utils.findRequiredViewAsType(source, R.id.img_mine_fuwuzhongxin2, "field 'img_mine_fuwuzhongxin2'", ImageView.class);
    target.img_mine_fuwuzhongxin3 = Utils.findRequiredViewAsType(source, R.id.img_mine_fuwuzhongxin3, "field 'img_mine_fuwuzhongxin3'", ImageView.class);
    target.tv_mine_fuwuzhongxin1 = Utils.findRequiredViewAsType(source, R.id.tv_mine_fuwuzhongxin1, "field 'tv_mine_fuwuzhongxin1'", TextView.class);
    target.tv_mine_fuwuzhongxin2 = Utils.findRequiredViewAsType(source, R.id.tv_mine_fuwuzhongxin2, "field 'tv_mine_fuwuzhongxin2'", TextView.class);
    target.tv_mine_fuwuzhongxin3 = Utils.findRequiredViewAsType(source, R.id.tv_mine_fuwuzhongxin3, "field 'tv_mine_fuwuzhongxin3'", TextView.class);
    // From here on, the views are bound for onClick only. No fragment field is assigned, so the
    // fragment cannot reach these views directly, and only this class holds them for unbind.
    view2131296911 = Utils.findRequiredView(source, R.id.lin_mine_myPurse, "method 'onClick'");
    view2131296911.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297010 = Utils.findRequiredView(source, R.id.ll_fanli, "method 'onClick'");
    view2131297010.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297015 = Utils.findRequiredView(source, R.id.ll_haoping, "method 'onClick'");
    view2131297015.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297024 = Utils.findRequiredView(source, R.id.ll_kefu_tuiguangma, "method 'onClick'");
    view2131297024.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message string names only the method, so a missing id here is reported as an onClick
    // binding failure.
    view2131297056 = Utils.findRequiredView(source, R.id.ll_spjl, "method 'onClick'");
    view2131297056.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297028 = Utils.findRequiredView(source, R.id.ll_mine_dianpugongl, "method 'onClick'");
    view2131297028.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297036 = Utils.findRequiredView(source, R.id.ll_mine_zdjc, "method 'onClick'");
    view2131297036.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297034 = Utils.findRequiredView(source, R.id.ll_mine_kzfw, "method 'onClick'");
    view2131297034.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297035 = Utils.findRequiredView(source, R.id.ll_mine_ppxz, "method 'onClick'");
    view2131297035.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297037 = Utils.findRequiredView(source, R.id.ll_mine_zxbk, "method 'onClick'");
    view2131297037.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last binding. If any earlier lookup threw, this listener and all listeners after the
    // failing view were never attached.
    view2131297027 = Utils.findRequiredView(source, R.id.ll_mine_ckzm, "method 'onClick'");
    view2131297027.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor's work and must be called exactly once.
   */
  @Override
  public void unbind() {
    // Copied to a local variable because the field is cleared on the next step, while the fragment
    // is still needed to null its fields.
    MineFragment target = this.target;
    // A second call, or a call after the target was already cleared, throws. This keeps unbind
    // from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other teardown. The binding then counts as spent even if a later step
    // throws.
    this.target = null;

    // After this block, every view field the constructor assigned in the fragment is null.
    // Fragment code that runs after unbind must not use them without a null check.
    target.mMainTopBanner = null;
    target.img_mine_shenqing = null;
    target.mTvName = null;
    target.tv_time = null;
    target.tv_franchiseename = null;
    target.mTvState = null;
    target.mLlVip = null;
    target.rel_mine_rukou = null;
    target.lin_iv_setting = null;
    target.lin_iv_message = null;
    target.mLlPublishMine = null;
    target.mLlPipei = null;
    target.mLlAttention = null;
    target.mLlMineInfomtion = null;
    target.mLlFindNeeds = null;
    target.mLlKefuZhuanshu = null;
    target.mLlJiameng = null;
    target.mLlKefu = null;
    target.mIvHeadImage = null;
    target.mTvSign = null;
    target.mTvNumCanLook = null;
    target.mTvNumLooked = null;
    target.mTvNumAbout = null;
    target.mRefresh = null;
    target.mScrollView = null;
    target.mIvHeadImageNologin = null;
    target.mLlMineInfomtionNologin = null;
    target.mLlHasLooked = null;
    target.mLlZhaoPave = null;
    target.mLlZhuanPave = null;
    target.mTvNumLookedQiu = null;
    target.mTvNumCanLookQiu = null;
    target.tv_num_yue = null;
    target.tv_num_search = null;
    target.mLlHasLookedQiu = null;
    target.space_mine_fuwuzhongxin1 = null;
    target.space_mine_fuwuzhongxin2 = null;
    target.space_mine_fuwuzhongxin3 = null;
    target.ll_mine_fuwuzhongxin1 = null;
    target.ll_mine_fuwuzhongxin2 = null;
    target.ll_mine_fuwuzhongxin3 = null;
    target.img_mine_fuwuzhongxin1 = null;
    target.img_mine_fuwuzhongxin2 = null;
    target.img_mine_fuwuzhongxin3 = null;
    target.tv_mine_fuwuzhongxin1 = null;
    target.tv_mine_fuwuzhongxin2 = null;
    target.tv_mine_fuwuzhongxin3 = null;

    // Each stored view is used here without a null check. That works because a constructor that
    // returned normally has set all of them. Removing the listener breaks the view's link to the
    // anonymous listener and to the fragment it captured.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297011.setOnClickListener(null);
    view2131297011 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    // Views from here on are bound for onClick only. This is the only place their listeners are
    // removed, because the fragment keeps no reference to them.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    // The last listener to be removed. After this line the binding holds no views and no fragment.
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
  }
}
