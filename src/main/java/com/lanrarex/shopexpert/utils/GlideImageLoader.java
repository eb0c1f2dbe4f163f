/*
 * One loader class used by two libraries. The banner side uses createView and displayView, where
 * createView returns a rounded-corner RoundAngleImageView for the banner to fill. The image-picker
 * side uses displayImage and displayImagePreview, and both load a path with Glide and no
 * crossfade.
 */
package com.lanrarex.shopexpert.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrarex.shopexpert.widget.RoundAngleImageView;
import com.zk.banner.listener.OnVideoStateListener;
import com.zk.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayView(Context context, Object path, ImageView imageView, OnVideoStateListener listener) {
        // The video-state listener is not used for image slides.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createView(Context context) {
        //圆角
        RoundAngleImageView angleImageView = new RoundAngleImageView(context);
        return angleImageView;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight are ignored, so Glide sizes the image from the target view.
        Glide.with(activity).load(path).dontAnimate().into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int maxWidth, int maxHeight) {
        Glide.with(activity).load(path).dontAnimate().into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
