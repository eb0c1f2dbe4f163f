/*
 * Binds views in a RecommendFragment layout to the fragment's fields and sends clicks on six
 * LinearLayout rows to the fragment's one onClick(View) method. The constructor finds each id
 * under the given source view, casts it to the field's type and stores it on the target. Clickable
 * rows are also kept in this object's own fields. This lets unbind detach their listeners after
 * the target's fields are nulled. unbind works once; a second call throws IllegalStateException.
 */
package com.lanrarex.shopexpert.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RecommendFragment target;

  /**
   * Each clickable row is held here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View clickedQuyuView;
  private View clickedAreaView;
  private View clickedZujinView;
  private View clickedMoreView;
  private View clickedLeixingView;
  private View clickedJueseView;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception if the id is missing from the layout or the view has
    // another type; the quoted description names the field in that error message.
    target.tv_base_pave_title = Utils.findRequiredViewAsType(source, R.id.tv_base_pave_title, "field 'tv_base_pave_title'", TextView.class);
    target.img_base_pave_finish = Utils.findRequiredViewAsType(source, R.id.img_base_pave_finish, "field 'img_base_pave_finish'", ImageView.class);
    target.mTvQuyu = Utils.findRequiredViewAsType(source, R.id.tv_quyu, "field 'mTvQuyu'", TextView.class);
    target.mIvQuyu = Utils.findRequiredViewAsType(source, R.id.iv_quyu, "field 'mIvQuyu'", ImageView.class);
    // findRequiredView followed by castView, not one typed lookup, because the same view is needed
    // both as the typed field and as the click source kept below.
    view = Utils.findRequiredView(source, R.id.ll_quyu, "field 'mLlQuyu' and method 'onClick'");
    target.mLlQuyu = Utils.castView(view, R.id.ll_quyu, "field 'mLlQuyu'", LinearLayout.class);
    clickedQuyuView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six rows call the same method, so the fragment must tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onClick'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    clickedAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvZujin = Utils.findRequiredViewAsType(source, R.id.tv_zujin, "field 'mTvZujin'", TextView.class);
    target.mIvZujin = Utils.findRequiredViewAsType(source, R.id.iv_zujin, "field 'mIvZujin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zujin, "field 'mLlZujin' and method 'onClick'");
    target.mLlZujin = Utils.castView(view, R.id.ll_zujin, "field 'mLlZujin'", LinearLayout.class);
    clickedZujinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLlMore' and method 'onClick'");
    target.mLlMore = Utils.castView(view, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    clickedMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mode row, list, footer, refresh and loading views are bound as fields only; no listener
    // is attached to them here.
    target.mLlMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'mLlMode'", LinearLayout.class);
    target.mRcvPave = Utils.findRequiredViewAsType(source, R.id.rcv_pave, "field 'mRcvPave'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    // The leixing and juese rows are wired the same way as the four filter rows above; each lookup
    // is independent, so their place in this sequence does not matter.
    view = Utils.findRequiredView(source, R.id.ll_leixing, "field 'll_leixing' and method 'onClick'");
    target.ll_leixing = Utils.castView(view, R.id.ll_leixing, "field 'll_leixing'", LinearLayout.class);
    clickedLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
    target.iv_leixing = Utils.findRequiredViewAsType(source, R.id.iv_leixing, "field 'iv_leixing'", ImageView.class);
    target.edt_platform_search = Utils.findRequiredViewAsType(source, R.id.edt_platform_search, "field 'edt_platform_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_juese, "field 'll_juese' and method 'onClick'");
    target.ll_juese = Utils.castView(view, R.id.ll_juese, "field 'll_juese'", LinearLayout.class);
    clickedJueseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_juese = Utils.findRequiredViewAsType(source, R.id.tv_juese, "field 'tv_juese'", TextView.class);
    target.iv_juese = Utils.findRequiredViewAsType(source, R.id.iv_juese, "field 'iv_juese'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a second call fails
    // fast instead of touching views again.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field is nulled, so the fragment keeps no references to a view hierarchy
    // that has been torn down.
    target.tv_base_pave_title = null;
    target.img_base_pave_finish = null;
    target.mTvQuyu = null;
    target.mIvQuyu = null;
    target.mLlQuyu = null;
    target.mTvArea = null;
    target.mIvArea = null;
    target.mLlArea = null;
    target.mTvZujin = null;
    target.mIvZujin = null;
    target.mLlZujin = null;
    target.mTvMore = null;
    target.mIvMore = null;
    target.mLlMore = null;
    target.mLlMode = null;
    target.mRcvPave = null;
    target.mFooter = null;
    target.mRefresh = null;
    target.mLoading = null;
    target.ll_leixing = null;
    target.tv_leixing = null;
    target.iv_leixing = null;
    target.edt_platform_search = null;
    target.ll_juese = null;
    target.tv_juese = null;
    target.iv_juese = null;

    // Removing each listener stops later clicks from reaching the fragment, and nulling the field
    // drops this object's own reference to the view.
    clickedQuyuView.setOnClickListener(null);
    clickedQuyuView = null;
    clickedAreaView.setOnClickListener(null);
    clickedAreaView = null;
    clickedZujinView.setOnClickListener(null);
    clickedZujinView = null;
    clickedMoreView.setOnClickListener(null);
    clickedMoreView = null;
    clickedLeixingView.setOnClickListener(null);
    clickedLeixingView = null;
    clickedJueseView.setOnClickListener(null);
    clickedJueseView = null;
  }
}
