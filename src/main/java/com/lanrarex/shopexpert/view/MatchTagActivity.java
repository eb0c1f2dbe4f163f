/*
 * Shows a titled screen whose frame holds one of two fragments, chosen by the int extra state.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.ExclusiveMatchFragment;
import com.lanrarex.shopexpert.fragment.PaveMatchFragment;

public class MatchTagActivity extends BaseActivity {

    @BindView(R.id.frame)
    FrameLayout mFrame;
    private int mVipState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proper);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("匹配标签");
        // The title bar views are inherited from BaseActivity and are made visible here.
        mTvDivider.setVisibility(View.VISIBLE);

        mVipState = getIntent().getIntExtra("state",0);

        setFragment();

    }

    private void setFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only state 2 selects ExclusiveMatchFragment; any other value, including the default 0
        // when the extra is absent, shows PaveMatchFragment.
        if(mVipState==2){
            ExclusiveMatchFragment exclusiveMatchFragment=new ExclusiveMatchFragment();
            // replace swaps out any fragment the frame already holds, so only one is shown at a
            // time.
            fragmentManager.beginTransaction().replace(R.id.frame, exclusiveMatchFragment).commit();
        }else {

            PaveMatchFragment paveMatchFragment=new PaveMatchFragment();
            fragmentManager.beginTransaction().replace(R.id.frame, paveMatchFragment).commit();
        }
    }


}
