/*
 * Activity that only shows the activity_search_input layout, with no behaviour of its own.
 */
package com.lanrarex.shopexpert.view.search;

import android.os.Bundle;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;

public class SearchInputActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
    }
}
