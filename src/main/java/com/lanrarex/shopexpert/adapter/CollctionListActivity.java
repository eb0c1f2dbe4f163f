/*
 * Activity that sets the collection list layout and shows the title bar inherited from
 * BaseActivity with its title text; no list or adapter is wired in this code.
 */
package com.lanrarex.shopexpert.adapter;

import android.os.Bundle;
import android.view.View;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;

public class CollctionListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collction_list);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("收藏列表");
    }
}
