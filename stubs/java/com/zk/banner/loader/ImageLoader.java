// Stand-in for the zk video Banner (not served here): makes and fills the view of an image page.
package com.zk.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.zk.banner.listener.OnVideoStateListener;

public abstract class ImageLoader {

    /** Shows the entry path (a URL, Uri, File, resource id...) in imageView. */
    public abstract void displayView(Context context, Object path, ImageView imageView, OnVideoStateListener listener);

    /** The view of one image page; a plain ImageView unless overridden. */
    public ImageView createView(Context context) {
        return new ImageView(context);
    }
}
