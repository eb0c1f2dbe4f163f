package com.lanrarex.shopexpert.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.lanrarex.shopexpert.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the four views of SucessStoryActivity by id, and unbind() drops them again.
 */
public class SucessStoryActivity_ViewBinding implements Unbinder {
  private SucessStoryActivity target;

  public SucessStoryActivity_ViewBinding(SucessStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SucessStoryActivity_ViewBinding(SucessStoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so all four ids must exist in the content view.
    target.mRcvSucessStory = Utils.findRequiredViewAsType(source, R.id.rcv_sucess_story, "field 'mRcvSucessStory'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SucessStoryActivity target = this.target;
    // A second unbind() throws, so call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvSucessStory = null;
    target.mLoading = null;
    target.mFooter = null;
    target.mRefresh = null;
  }
}
