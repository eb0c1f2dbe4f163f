/*
 * Every subclass gets its layout wrapped in R.layout.activity_base by the layout-id
 * setContentView, which also fills the protected title-bar fields and wires the back arrow.
 * onCreate registers a receiver for the finish broadcast and onDestroy unregisters it, so one
 * broadcast closes each live screen. The title fields stay null until a subclass calls
 * setContentView(int).
 */
package com.lanrarex.shopexpert.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrarex.shopexpert.R;

/**
 * 基类Activity: the shared title bar above each screen's own layout. The bar, its back arrow and
 * its divider start hidden; a screen shows what it needs. The back arrow finishes the screen.
 * Every screen finishes on the broadcast {@link #ACTION_FINISH_ACTIVITY} (log out, password reset).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 结束全部的activity
     */
    public static final String ACTION_FINISH_ACTIVITY = "com.lanrarex.myshop.ACTION_FINISH_ACTIVITY";

    protected RelativeLayout mRlBaseTitle;
    protected TextView mTvBaseTitle;
    protected ImageView mIvBaseTitleBack;
    protected TextView mTvBaseTitleRight;
    protected ImageView mIvBaseTitleRight;
    protected View mTvDivider;

    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregisterReceiver in onDestroy; a subclass that skips super.onCreate would
        // make that call throw.
        registerReceiver(mFinishReceiver, new IntentFilter(ACTION_FINISH_ACTIVITY));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, as it becomes the window content itself.
        View base = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        ViewGroup content = base.findViewById(R.id.fl_base_content);
        // attachToRoot true places the screen's own layout inside fl_base_content.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        super.setContentView(base);
        mRlBaseTitle = base.findViewById(R.id.rl_base_title);
        mTvBaseTitle = base.findViewById(R.id.tv_base_title);
        mIvBaseTitleBack = base.findViewById(R.id.iv_base_title_back);
        mTvBaseTitleRight = base.findViewById(R.id.tv_base_title_right);
        mIvBaseTitleRight = base.findViewById(R.id.iv_base_title_right);
        mTvDivider = base.findViewById(R.id.tv_base_divider);
        mIvBaseTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }
}
