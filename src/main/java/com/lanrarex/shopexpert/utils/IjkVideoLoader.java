/*
 * Banner video loader: createView makes a MyJzvdStd player, and displayView, given that same view,
 * sets its video, cover image and state listener.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanrarex.shopexpert.R;
import com.zk.banner.listener.OnVideoStateListener;
import com.zk.banner.loader.VideoLoader;

public class IjkVideoLoader extends VideoLoader {

    @Override
    public void displayView(Context context, Object path, View view, OnVideoStateListener listener) {
        //初始化播放器，设置视频和视频封面
        ((MyJzvdStd) view).setUp((String) path, "");
        // The cover is loaded from one fixed address, not from path, so every video gets the same
        // thumbnail.
        Glide.with(context).load("http://images.shop-app.example/2e6d320190823120222416.mp4")
                .placeholder(R.mipmap.loading_banner).into(((MyJzvdStd) view).thumbImageView);
        ((MyJzvdStd) view).setOnVideoStateListener(listener);
    }

    @Override
    public View createView(Context context) {
        //返回的这个view就会在displayView得到
        MyJzvdStd jzvdStd = new MyJzvdStd(context);
        return jzvdStd;
    }
}
