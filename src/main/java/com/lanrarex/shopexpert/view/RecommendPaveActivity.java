/*
 * Shows the recommended shops screen. It inflates its layout, then makes the inherited title bar
 * and back arrow visible and sets the screen's title.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.view.View;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;

/**
 * description：推荐商铺
 */
public class RecommendPaveActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_pave);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("推荐旺铺");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);

    }
}
