/*
 * Screen that shows its fixed layout under the base title bar, with the title made visible and
 * set; it loads no data and handles no input.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.view.View;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;

public class MoreTeQuanVipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_te_quan_vip);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("会员特权说明");
    }
}
