// Stand-in for the zk video Banner (not served here): makes and fills the player view of a video page.
package com.zk.banner.loader;

import android.content.Context;
import android.view.View;

import com.zk.banner.listener.OnVideoStateListener;

public abstract class VideoLoader {

    /** Sets up view (the one createView returned) to play path; listener is the Banner's. */
    public abstract void displayView(Context context, Object path, View view, OnVideoStateListener listener);

    /** The player view of one video page. */
    public abstract View createView(Context context);
}
