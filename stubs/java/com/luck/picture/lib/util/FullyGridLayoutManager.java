// Stand-in for PictureSelector 1.x (not served here): a grid that shows all of its rows inside a
// scrolling parent. RecyclerView 28 measures a wrap_content list to its full height already, so a
// plain GridLayoutManager does the work.
package com.luck.picture.lib.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

}
