/*
 * Sets the search layout as its content and adds no behaviour of its own.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;

public class SearhActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searh);
    }
}
