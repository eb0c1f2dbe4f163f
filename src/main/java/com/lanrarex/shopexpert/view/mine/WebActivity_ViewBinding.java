/*
 * ButterKnife binding for WebActivity that assigns its web view and progress bar from the inflated
 * layout, and clears both references again on unbind.
 */
package com.lanrarex.shopexpert.view.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Resolves views from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mWebViewBanner = Utils.findRequiredViewAsType(source, R.id.webview_normal, "field 'mWebViewBanner'", WebView.class);
    target.mProgressWeb = Utils.findRequiredViewAsType(source, R.id.progress_web, "field 'mProgressWeb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails fast instead of silently nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewBanner = null;
    target.mProgressWeb = null;
  }
}
