/*
 * Shows a titled vertical list with no data fetch: ten generated strings are rendered by
 * ConsetorMoreAdapter using the item_counselor_more layout.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.adapter.ConsetorMoreAdapter;
import com.lanrarex.shopexpert.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CounsetorActivity extends BaseActivity {


    @BindView(R.id.rcv_counsetor)
    RecyclerView mRcvCounsetor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counsetor);
        ButterKnife.bind(this);
        mTvBaseTitle.setText("铺专家明星顾问团");
        mIvBaseTitleBack.setVisibility(View.VISIBLE);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvDivider.setVisibility(View.VISIBLE);
        initRcv();
    }

    /**
     * The loop appends i after a plus sign, giving ten items from "+0" through "+9".
     */
    private void initRcv() {
        List<String> list = new ArrayList<>();
        for (int i=0;i<10;i++){
            list.add("+"+i);
        }
        ConsetorMoreAdapter moreAdapter = new ConsetorMoreAdapter(this,R.layout.item_counselor_more,list);
        mRcvCounsetor.setLayoutManager(new LinearLayoutManager(this));
        mRcvCounsetor.setAdapter(moreAdapter);
    }
}
