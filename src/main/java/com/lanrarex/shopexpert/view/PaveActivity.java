/*
 * Opens a search-result screen. It reads the keyword and thirteen filter strings from the
 * launching intent and hands them, under the same keys, to a FramePaveFragment placed in the
 * fragment container. getData runs before initFragment because setData copies the fields that
 * getData fills.
 */
package com.lanrarex.shopexpert.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.base.SerializableHashMap;
import com.lanrarex.shopexpert.fragment.FramePaveFragment;
import com.lanrarex.shopexpert.utils.StatusBarUtil;

/**
 * 搜索框（结果）
 */
public class PaveActivity extends BaseActivity {

    FrameLayout mFragment;
    //跳转页面传值
    private SerializableHashMap mSerializableHashMap;
    /**
     * getString overwrites these empty-string defaults and returns null for any key the intent
     * lacks, so the fragment can receive null filters.
     */
    private String mTitle, mKeyWord, mPriceId = "", mAllPriceId = "", mAreasId = "", mShopsId = "", mShopTypesId = "", mZhuangxiuId = "", mMatchingId = "", mLeaseTypeId = "", mIsFengId = "", mShopLxId = "", mLoucengId = "", mDirectionId = "", mFSCZId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pave);
        StatusBarUtil.setStatusBarColor(this,R.color.green29);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            mSerializableHashMap = (SerializableHashMap) bundle.get("map");
            mTitle = getIntent().getStringExtra("title");
            mKeyWord = getIntent().getStringExtra("data");
            getData(bundle);
        }
        initFragment();
    }

    private void getData(Bundle bundle) {
        // The keys read here are the same ones setData writes, so each value reaches the fragment
        // under its original name.
        mPriceId = bundle.getString("price");
        mAllPriceId = bundle.getString("total_price");
        mAreasId = bundle.getString("areas");
        mShopsId = bundle.getString("shops");
        mShopTypesId = bundle.getString("shoptype");
        mZhuangxiuId = bundle.getString("zhuangxiu");
        mMatchingId = bundle.getString("peitao");
        mLeaseTypeId = bundle.getString("xzpayfs");
        mIsFengId = bundle.getString("isfen");
        mShopLxId = bundle.getString("shoplx");
        mLoucengId = bundle.getString("louceng");
        mDirectionId = bundle.getString("chaoxiang");
        mFSCZId = bundle.getString("cztime");
    }

    private void initFragment() {
        FramePaveFragment framePaveFragment = new FramePaveFragment();
        Bundle bundle = new Bundle();
        // The keyword goes under "data", the same key it was read from.
        bundle.putString("data", mKeyWord);
        setData(bundle);
        framePaveFragment.setArguments(bundle);
        // replace puts the fragment into the container bound as mFragment. commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, framePaveFragment).commit();
    }

    private void setData(Bundle bundle) {
        bundle.putString("price", mPriceId);
        bundle.putString("total_price", mAllPriceId);
        bundle.putString("areas", mAreasId);
        bundle.putString("shops", mShopsId);
        bundle.putString("shoptype", mShopTypesId);
        bundle.putString("zhuangxiu", mZhuangxiuId);
        bundle.putString("peitao", mMatchingId);
        bundle.putString("xzpayfs", mLeaseTypeId);
        bundle.putString("isfen", mIsFengId);
        bundle.putString("shoplx", mShopLxId);
        bundle.putString("louceng", mLoucengId);
        bundle.putString("chaoxiang", mDirectionId);
        bundle.putString("cztime", mFSCZId);
    }
}
