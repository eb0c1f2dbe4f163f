/*
 * A JzvdStd video player that reports playback changes to one optional OnVideoStateListener.
 * Entering the playing state calls onVideoStarted; pausing, finishing on its own and failing all
 * go through stopped() and call onVideoStopped. Each override runs the player's own state handling
 * first, so the listener hears of a state only after the player has entered it.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.zk.banner.listener.OnVideoStateListener;

import cn.jzvd.JzvdStd;

/**
 * The banner's video player: tells the banner when playback starts and stops, so the banner
 * holds still while a video plays.
 */
public class MyJzvdStd extends JzvdStd {

    private OnVideoStateListener mOnVideoStateListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStateListener(OnVideoStateListener listener) {
        mOnVideoStateListener = listener;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (mOnVideoStateListener != null) {
            mOnVideoStateListener.onVideoStarted();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        stopped();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        stopped();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        stopped();
    }

    /**
     * The three stop states share this method; it does nothing while no listener is set.
     */
    private void stopped() {
        if (mOnVideoStateListener != null) {
            mOnVideoStateListener.onVideoStopped();
        }
    }
}
