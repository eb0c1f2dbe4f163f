/*
 * Connects a MainFragment to the views inside an inflated layout and routes their clicks back to
 * it. The constructor looks up each view by resource id under source, casts it to the expected
 * class and stores it in a field of the fragment. For the sixteen clickable views it also keeps
 * its own reference and installs a debouncing listener that forwards to the fragment's onClick.
 * unbind must be called once, after construction, to null those fragment fields, detach every
 * listener and drop the stored views; a second call throws.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.widget.MyScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.zk.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here is how unbind detects that
   * bindings were already cleared.
   */
  private MainFragment target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener after the
   * fragment's own field is nulled, and for the three clickable views that have no fragment field
   * at all.
   */
  private View view2131297945;

  private View view2131297946;

  private View view2131297042;

  private View view2131297040;

  private View view2131297041;

  private View view2131297793;

  private View view2131297488;

  private View view2131297814;

  private View view2131296811;

  private View view2131297007;

  private View view2131297066;

  private View view2131297064;

  private View view2131296813;

  private View view2131297020;

  private View view2131297069;

  private View view2131296801;

  /**
   * Binds in a fixed order. Source must contain every id used here, because each lookup is
   * required: a missing id or a view of another class throws an IllegalStateException naming the
   * field, and the fields assigned before that point stay set on the fragment.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once into this variable, cast for the fragment
    // field, saved in its own field and then given a listener.
    View view;
    // Plain lookups like this one find and cast in a single call; the quoted text only feeds the
    // error message.
    target.mMainTopBanner = Utils.findRequiredViewAsType(source, R.id.main_top_banner, "field 'mMainTopBanner'", Banner.class);
    target.mMainTwoBanner = Utils.findRequiredViewAsType(source, R.id.main_two_banner, "field 'mMainTwoBanner'", Banner.class);
    target.mCategoryRcv = Utils.findRequiredViewAsType(source, R.id.rcv_sort, "field 'mCategoryRcv'", RecyclerView.class);
    // The description names both the field and the method, so a failure shows the view was also
    // needed for the click handler.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // Saved in its own field so unbind can later reach this exact view instance.
    view2131297945 = view;
    // The anonymous listener captures target, so the view holds the fragment until unbind clears
    // the listener. The debouncing base class drops a repeat click, on this or any other
    // debouncing view, that arrives before its posted reset runs. The fragment receives the tapped
    // view as v, which is the only thing that tells the sixteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'mRcvRecommend'", RecyclerView.class);
    target.mRcvAdressSelec = Utils.findRequiredViewAsType(source, R.id.rcv_adress_selec, "field 'mRcvAdressSelec'", RecyclerView.class);
    target.mRcvSucessStory = Utils.findRequiredViewAsType(source, R.id.rcv_sucess_story, "field 'mRcvSucessStory'", RecyclerView.class);
    target.mRcvCounsetor = Utils.findRequiredViewAsType(source, R.id.rcv_counsetor, "field 'mRcvCounsetor'", RecyclerView.class);
    target.mRcvBottomMain = Utils.findRequiredViewAsType(source, R.id.rcv_bottom_main, "field 'mRcvBottomMain'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_hind, "field 'mTvSearchHind' and method 'onClick'");
    target.mTvSearchHind = Utils.castView(view, R.id.tv_search_hind, "field 'mTvSearchHind'", TextView.class);
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlTopHint = Utils.findRequiredViewAsType(source, R.id.ll_top_hint, "field 'mLlTopHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_sucess, "field 'mLlMoreSucess' and method 'onClick'");
    target.mLlMoreSucess = Utils.castView(view, R.id.ll_more_sucess, "field 'mLlMoreSucess'", LinearLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_counsetor, "field 'mLlMoreCounsetor' and method 'onClick'");
    target.mLlMoreCounsetor = Utils.castView(view, R.id.ll_more_counsetor, "field 'mLlMoreCounsetor'", LinearLayout.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_pave, "field 'mLlMorePave' and method 'onClick'");
    target.mLlMorePave = Utils.castView(view, R.id.ll_more_pave, "field 'mLlMorePave'", LinearLayout.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view2131297793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adress_top, "field 'mTvAdressTop' and method 'onClick'");
    target.mTvAdressTop = Utils.castView(view, R.id.tv_adress_top, "field 'mTvAdressTop'", TextView.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_adress, "field 'mTvMoreAdress' and method 'onClick'");
    // This id is cast to LinearLayout, not TextView, so the view under it in the layout must be a
    // LinearLayout or castView throws.
    target.mTvMoreAdress = Utils.castView(view, R.id.tv_more_adress, "field 'mTvMoreAdress'", LinearLayout.class);
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These count and label views get no click handler, so this class keeps no field for them;
    // unbind only nulls them on the fragment.
    target.tv_zhuanTao_num = Utils.findRequiredViewAsType(source, R.id.tv_zhuanTao_num, "field 'tv_zhuanTao_num'", TextView.class);
    target.tv_haoping_num = Utils.findRequiredViewAsType(source, R.id.tv_haoping_num, "field 'tv_haoping_num'", TextView.class);
    target.tv_zhaoTao_num = Utils.findRequiredViewAsType(source, R.id.tv_zhaoTao_num, "field 'tv_zhaoTao_num'", TextView.class);
    target.tv_main_zhineng = Utils.findRequiredViewAsType(source, R.id.tv_main_zhineng, "field 'tv_main_zhineng'", TextView.class);
    target.mTvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'mTvDayNum'", TextView.class);
    target.mTvZhuanNum = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_num, "field 'mTvZhuanNum'", TextView.class);
    target.mTvZhaoNum = Utils.findRequiredViewAsType(source, R.id.tv_zhao_num, "field 'mTvZhaoNum'", TextView.class);
    // The refresh and loading containers are bound like any other view; listeners the fragment
    // sets on them itself are not removed by unbind, which clears only the sixteen listeners
    // installed here.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_day_shangxin, "field 'mLlDayShangxin' and method 'onClick'");
    target.mLlDayShangxin = Utils.castView(view, R.id.ll_day_shangxin, "field 'mLlDayShangxin'", LinearLayout.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuaning, "field 'mLlZhuaning' and method 'onClick'");
    target.mLlZhuaning = Utils.castView(view, R.id.ll_zhuaning, "field 'mLlZhuaning'", LinearLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhaoing, "field 'mLlZhaoing' and method 'onClick'");
    target.mLlZhaoing = Utils.castView(view, R.id.ll_zhaoing, "field 'mLlZhaoing'", LinearLayout.class);
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_hint, "field 'mIvSearchHint' and method 'onClick'");
    target.mIvSearchHint = Utils.castView(view, R.id.iv_search_hint, "field 'mIvSearchHint'", ImageView.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for the fragment only, with no listener, so it needs no field of its own here.
    target.mVfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'mVfNotice'", ViewFlipper.class);
    // From here on the clickable views have no fragment field, so the description names only the
    // method and the stored field is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.ll_hpqz, "method 'onClick'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zxzx, "method 'onClick'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; the fragment is fully bound only if this lookup succeeds.
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: detach the target, null the fragment's fields, then
   * clear and drop the sixteen stored views.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    // The first call nulls this.target, so a repeat throws here instead of calling methods on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the binding stops pointing at the fragment even if a later
    // step throws; the local copy is what the lines below use.
    this.target = null;

    // Nulls each field the constructor set on the fragment, including those that had no listener,
    // so the fragment keeps no view references afterwards.
    target.mMainTopBanner = null;
    target.mMainTwoBanner = null;
    target.mCategoryRcv = null;
    target.mTvSearch = null;
    target.mRcvRecommend = null;
    target.mRcvAdressSelec = null;
    target.mRcvSucessStory = null;
    target.mRcvCounsetor = null;
    target.mRcvBottomMain = null;
    target.mScrollView = null;
    target.mTvSearchHind = null;
    target.mLlTopHint = null;
    target.mLlMoreSucess = null;
    target.mLlMoreCounsetor = null;
    target.mLlMorePave = null;
    target.mTvLocation = null;
    target.mTvAdressTop = null;
    target.mTvMoreAdress = null;
    target.mIvSearch = null;
    target.tv_zhuanTao_num = null;
    target.tv_haoping_num = null;
    target.tv_zhaoTao_num = null;
    target.tv_main_zhineng = null;
    target.mTvDayNum = null;
    target.mTvZhuanNum = null;
    target.mTvZhaoNum = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.mLlDayShangxin = null;
    target.mLlZhuaning = null;
    target.mLlZhaoing = null;
    target.mIvSearchHint = null;
    target.mVfNotice = null;

    // Setting the listener to null drops the anonymous listener and the fragment it captured; the
    // field is then nulled so this binding no longer holds the view either.
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    // Last of the sixteen pairs; a clickable view bound in the constructor but left out of this
    // list would keep its listener, and with it the fragment, reachable from the view.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
  }
}
