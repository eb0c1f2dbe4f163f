/*
 * Connects an EntrustPaveActivity to the views of its inflated layout. The constructor looks each
 * view up by id, casts it to the field's type and stores it on the activity. Six of those views
 * also get a debounced click listener that forwards to target.onClick(View), and this class keeps
 * its own reference to each of them. unbind reverses both steps and can run once per instance. A
 * missing id or a view of the wrong class throws during construction instead of leaving a null
 * field.
 */
package com.lanrarex.shopexpert.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * ButterKnife binding for EntrustPaveActivity: fills the form's view fields and routes clicks on
 * the two type tabs, the area, trade and decoration pickers and the publish button to
 * target.onClick.
 */
public class EntrustPaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to refuse a second call.
   */
  private EntrustPaveActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity field holds the same view cast to
   * TextView.
   */
  private View mTvChuzuView;
  private View mTvZhuanrangView;
  private View mTvAreaView;
  private View mTvHouseTypeView;
  private View mTvZhuangxiuView;
  /**
   * Same role for the publish button.
   */
  private View mBtnPublishView;

  @UiThread
  public EntrustPaveActivity_ViewBinding(EntrustPaveActivity target) {
    // Looks the views up in the whole window, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against source, which may be any view that contains these ids, not only the window's
   * decor view.
   */
  @UiThread
  public EntrustPaveActivity_ViewBinding(final EntrustPaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another class.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // Clickable views are fetched untyped first so the same object can both fill the field and be
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_chuzu, "field 'mTvChuzu' and method 'onClick'");
    target.mTvChuzu = Utils.castView(view, R.id.tv_chuzu, "field 'mTvChuzu'", TextView.class);
    mTvChuzuView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler; the activity tells them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    // The divider and section views are bound without listeners; only the tab text itself is
    // clickable.
    target.mTvDividerChuzu = Utils.findRequiredViewAsType(source, R.id.tv_divider_chuzu, "field 'mTvDividerChuzu'", TextView.class);
    target.mLlChuzu = Utils.findRequiredViewAsType(source, R.id.ll_chuzu, "field 'mLlChuzu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuanrang, "field 'mTvZhuanrang' and method 'onClick'");
    target.mTvZhuanrang = Utils.castView(view, R.id.tv_zhuanrang, "field 'mTvZhuanrang'", TextView.class);
    mTvZhuanrangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDividerZhuanrang = Utils.findRequiredViewAsType(source, R.id.tv_divider_zhuanrang, "field 'mTvDividerZhuanrang'", TextView.class);
    target.mLlZhuanrang = Utils.findRequiredViewAsType(source, R.id.ll_zhuanrang, "field 'mLlZhuanrang'", LinearLayout.class);
    // Plain input fields: only looked up and cast, with no listener attached here.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    mTvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAdressDetails = Utils.findRequiredViewAsType(source, R.id.et_adress_details, "field 'mEtAdressDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType' and method 'onClick'");
    target.mTvHouseType = Utils.castView(view, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    mTvHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtMianji = Utils.findRequiredViewAsType(source, R.id.et_mianji, "field 'mEtMianji'", EditText.class);
    target.mEtPriceZujin = Utils.findRequiredViewAsType(source, R.id.et_price_zujin, "field 'mEtPriceZujin'", EditText.class);
    target.mEtPriceZhuanrang = Utils.findRequiredViewAsType(source, R.id.et_price_zhuanrang, "field 'mEtPriceZhuanrang'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zhuangxiu, "field 'mTvZhuangxiu' and method 'onClick'");
    target.mTvZhuangxiu = Utils.castView(view, R.id.tv_zhuangxiu, "field 'mTvZhuangxiu'", TextView.class);
    mTvZhuangxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tag groups, media lists and the switch are bound as views only; nothing here attaches
    // adapters or listeners to them.
    target.mFlowlayoutPeitao = Utils.findRequiredViewAsType(source, R.id.flowlayout_peitao, "field 'mFlowlayoutPeitao'", TagFlowLayout.class);
    target.mFlowlayoutTese = Utils.findRequiredViewAsType(source, R.id.flowlayout_tese, "field 'mFlowlayoutTese'", TagFlowLayout.class);
    target.mRcvImageList = Utils.findRequiredViewAsType(source, R.id.rcv_image_list, "field 'mRcvImageList'", RecyclerView.class);
    // The field name does not follow the id: planSwitch is read from R.id.switch1.
    target.planSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'planSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onClick'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    mBtnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtMiao = Utils.findRequiredViewAsType(source, R.id.et_miao, "field 'mEtMiao'", EditText.class);
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", LinearLayout.class);
    target.mRcvImageZhengmian = Utils.findRequiredViewAsType(source, R.id.rcv_image_zhengmian, "field 'mRcvImageZhengmian'", RecyclerView.class);
    target.mRcvVideo = Utils.findRequiredViewAsType(source, R.id.rcv_video, "field 'mRcvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be reached.
    EntrustPaveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the window's views.
    target.mLoading = null;
    target.mTvChuzu = null;
    target.mTvDividerChuzu = null;
    target.mLlChuzu = null;
    target.mTvZhuanrang = null;
    target.mTvDividerZhuanrang = null;
    target.mLlZhuanrang = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtTitle = null;
    target.mTvArea = null;
    target.mEtAdressDetails = null;
    target.mTvHouseType = null;
    target.mEtMianji = null;
    target.mEtPriceZujin = null;
    target.mEtPriceZhuanrang = null;
    target.mTvZhuangxiu = null;
    target.mFlowlayoutPeitao = null;
    target.mFlowlayoutTese = null;
    target.mRcvImageList = null;
    target.planSwitch = null;
    target.mBtnPublish = null;
    target.mEtMiao = null;
    target.mLlView = null;
    target.mRcvImageZhengmian = null;
    target.mRcvVideo = null;

    // Listeners are removed too, since each anonymous listener holds target and would otherwise
    // keep the activity reachable from these views.
    mTvChuzuView.setOnClickListener(null);
    mTvChuzuView = null;
    mTvZhuanrangView.setOnClickListener(null);
    mTvZhuanrangView = null;
    mTvAreaView.setOnClickListener(null);
    mTvAreaView = null;
    mTvHouseTypeView.setOnClickListener(null);
    mTvHouseTypeView = null;
    mTvZhuangxiuView.setOnClickListener(null);
    mTvZhuangxiuView = null;
    mBtnPublishView.setOnClickListener(null);
    mBtnPublishView = null;
  }
}
