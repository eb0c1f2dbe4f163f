/*
 * Hosts a single HisFindPaveFragment in the frame container beneath a titled header, adding it in
 * onCreate after the layout and bindings exist.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.HisFindPaveFragment;

/**
 * 已看找铺记录
 */
public class HisFindPaveActivity extends BaseActivity {
    FrameLayout mFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_find_pave);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("已看找铺记录");
        mTvDivider.setVisibility(View.VISIBLE);
        setFragment();
    }

    private void setFragment(){
        HisFindPaveFragment findPaveFragment=new HisFindPaveFragment();
        // replace swaps out whatever fragment is in R.id.frame. Because onCreate runs this each
        // time, a recreated activity gets a fresh fragment in place of any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame,findPaveFragment).commit();
    }
}
