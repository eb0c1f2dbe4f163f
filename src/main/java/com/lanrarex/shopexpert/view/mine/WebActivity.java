/*
 * Shows the page named by the "link" extra in an in-app WebView, under the title from the "title"
 * extra, with a progress bar that tracks loading. A "type" extra of 100 marks callers that get
 * RESULT_OK when the title-bar back button closes the screen. The back key first steps back
 * through the WebView's history before leaving.
 */
package com.lanrarex.shopexpert.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.utils.LogUtils;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webview_normal)
    WebView mWebViewBanner;
    @BindView(R.id.progress_web)
    ProgressBar mProgressWeb;
    private String mLink;
    private String mTitle;
    /**
     * 100 means the caller expects RESULT_OK on close; any other value, including the default 0,
     * closes without setting a result.
     */
    private int mType;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_link);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvDivider.setVisibility(View.VISIBLE);
        mLink = getIntent().getStringExtra("link");
        mType = getIntent().getIntExtra("type",0);
        LogUtils.e("===mLink=",mLink);
        // A missing or empty link falls back to a fixed default address, so the view never loads
        // an empty URL.
        if(TextUtils.isEmpty(mLink)){
            mLink = "https://www.baidu.com/";
        }
        mTitle = getIntent().getStringExtra("title");

        mIvBaseTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 100 sets RESULT_OK before closing; other types just finish.
                if(mType==100){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    finish();
                }
            }
        });
        mTvBaseTitle.setText(mTitle);
        WebSettings settings = mWebViewBanner.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(true); // 支持放大和缩小

        settings.setUseWideViewPort(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 排版适应屏幕
        settings.setDisplayZoomControls(true);
        settings.setDefaultFontSize(12);
        mWebViewBanner.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each navigated URL in this same view instead of handing it to another app;
                // returning true marks the navigation as handled.
                view.loadUrl(url);
                return true;
            }
        });

        mWebViewBanner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again with that progress, so
                // a new navigation brings it back.
                if (newProgress == 100) {//加载完毕
                    mProgressWeb.setVisibility(View.GONE);
                } else {
                    mProgressWeb.setVisibility(View.VISIBLE);
                    mProgressWeb.setProgress(newProgress);
                }
            }
        });
        mWebViewBanner.loadUrl(mLink);
    }
    @Override
    public boolean onKeyDown( int keyCode,  KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key walks the page history first and consumes the event while there is
            // history to go back to.
            if (mWebViewBanner.canGoBack()) {
                mWebViewBanner.goBack();
                return true;
            } else {
                // With no history left, type 100 only records RESULT_OK. The super call below then
                // does the default back handling, which closes the screen. Other types call
                // finish() here before reaching the same super call.
                if(mType==100){
                    setResult(RESULT_OK);
                }else{
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
