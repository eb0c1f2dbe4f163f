/*
 * Hosts four tab fragments in R.id.fl_main and switches among them by hiding the others and then
 * showing, or lazily adding, the chosen one. onCreate, onNewIntent and tab clicks all go through
 * showTab, which keeps mFragments, the selected state of mTabs and mCurrent in step. Fragments are
 * added under the tags "tab0" to "tab3", so after a recreation onCreate finds the restored ones
 * instead of adding duplicates. The release button opens FastReleaseActivity rather than a tab.
 */
package com.lanrarex.shopexpert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.shopexpert.base.BaseActivity;
import com.lanrarex.shopexpert.fragment.MainFragment;
import com.lanrarex.shopexpert.fragment.MineFragment;
import com.lanrarex.shopexpert.fragment.NewsFragment;
import com.lanrarex.shopexpert.fragment.PaveFragment;

/**
 * 主页: the bottom tabs 首页, 转铺, 消息 and 我的, with 发布 in the middle. The int extra "type"
 * picks a tab by its index; the screen is single-task, so starting it again shows that tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexed like mTabs; a null slot means that tab has not been added yet.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private TextView[] mTabs;
    /**
     * -1 means no tab is shown, so the first showTab call is never skipped as a repeat.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{findViewById(R.id.tv_main_home), findViewById(R.id.tv_main_pave),
                findViewById(R.id.tv_main_news), findViewById(R.id.tv_main_mine)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_main_release).setOnClickListener(this);
        if (savedInstanceState != null) {
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        showTab(getIntent().getIntExtra("type", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent sees the latest "type".
        setIntent(intent);
        showTab(intent.getIntExtra("type", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_main_release) {
            startActivity(new Intent(this, FastReleaseActivity.class));
            return;
        }
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Out-of-range extras such as 7 or -1 are ignored, and a tap on the current tab does
        // nothing.
        if (index < 0 || index >= mFragments.length || index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            // Created on first show only; later visits show the kept instance, so each tab keeps
            // its state.
            mFragments[index] = newTab(index);
            transaction.add(R.id.fl_main, mFragments[index], "tab" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        mCurrent = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MainFragment();
            case 1:
                return new PaveFragment();
            case 2:
                return new NewsFragment();
            default:
                // Any index other than 0 to 2 yields MineFragment; showTab only passes 3 here.
                return new MineFragment();
        }
    }
}
