/*
 * Hosts one of two fragments in R.id.frame, chosen by the integer "state" extra, under a title bar
 * whose right action restarts the matching flow. The extra defaults to 0 when absent; only the
 * value 1 picks BasePaveFragment, and any other value picks BaseFindPaveFragment. The same state
 * is forwarded to MatchTagActivity when the user asks to match again.
 */
package com.lanrarex.shopexpert.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.BaseFindPaveFragment;
import com.lanrarex.shopexpert.fragment.BasePaveFragment;

public class ProperActivity extends BaseActivity {

    /**
     * Read once from the intent in onCreate, then used both to pick the fragment and to forward to
     * MatchTagActivity.
     */
    private int mVipState;

    FrameLayout mFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proper);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("专属匹配");
        mTvBaseTitleRight.setVisibility(View.VISIBLE);
        mTvBaseTitleRight.setText("重新匹配");
        mTvBaseTitleRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvDivider.setVisibility(View.VISIBLE);
        mVipState = getIntent().getIntExtra("state", 0);
        mTvBaseTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProperActivity.this, MatchTagActivity.class);
                intent.putExtra("state", mVipState);
                startActivity(intent);
                // Finishing keeps this screen off the back stack, so leaving MatchTagActivity does
                // not return to the old result.
                finish();
            }
        });
        setFragment();
    }

    /**
     * replace removes any fragment already in R.id.frame, such as one restored after recreation,
     * before adding the new one, so the two are never stacked.
     */
    private void setFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (mVipState == 1) {
            BasePaveFragment basePaveFragment = new BasePaveFragment();
            manager.beginTransaction().replace(R.id.frame, basePaveFragment).commit();
        } else {
            BaseFindPaveFragment baseFindPaveFragment = new BaseFindPaveFragment();
            manager.beginTransaction().replace(R.id.frame, baseFindPaveFragment).commit();
        }
    }
}
