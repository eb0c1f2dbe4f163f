/*
 * Static helpers that load an image address into an ImageView with Glide. They differ only in
 * placeholder and error drawables. Only displayImage rewrites its url, by prefixing relative paths
 * with Global.BASE_URL and turning null into an empty string. The other methods hand url to Glide
 * as given. Every method disables Glide's animation.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrarex.shopexpert.R;

public class GlideLoader {

    /**
     * 设置bannner图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayBannerImage(Context context, String url, ImageView imageView) {
        // No error drawable is set here, unlike the other helpers.
        Glide.with(context).load(url)
                .dontAnimate()
                .placeholder(R.mipmap.loading)
                .into(imageView);
    }

    /**
     * 设置图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        if (url != null) {
            // Any url containing "http" anywhere is left alone. For example "upload/a.jpg" becomes
            // BASE_URL + "upload/a.jpg", while a path that merely contains "http" inside it is not
            // prefixed.
            if (!url.contains("http")) {
                url = Global.BASE_URL + url;
            }
        }else{
            url="";
        }

        Glide.with(context).load(url)
                .error(R.mipmap.erro)
                .dontAnimate()
                .placeholder(R.mipmap.loading)
                .into(imageView);
    }

    /**
     * 设置海报图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayPosterImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .error(R.mipmap.erro)
                .dontAnimate()
                .placeholder(R.mipmap.loading_poster)
                .into(imageView);
    }

    /**
     * 设置底图图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayDiTuImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .error(R.mipmap.erro)
                .dontAnimate()
                .placeholder(R.mipmap.loading_banner)
                .into(imageView);
    }

    /**
     * 设置个人中心我的图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void displayHeadImage(Context context, String url, ImageView imageView) {
        // The same drawable serves as placeholder and error image, so a pending load and a failed
        // load both show the default head picture.
        Glide.with(context).load(url)
                .error(R.mipmap.vip_head_image)
                .dontAnimate()
                .placeholder(R.mipmap.vip_head_image)
                .into(imageView);
    }
}
