package com.lanrarex.shopexpert.base;

import com.lanrarex.shopexpert.view.mine.WebActivity;

/**
 * 网页: the in-app browser for a "link" extra, with the "title" extra in the title bar. It is
 * WebActivity under the name most screens start; WebActivity_ViewBinding binds its views.
 */
public class WebLinkActivity extends WebActivity {
}
