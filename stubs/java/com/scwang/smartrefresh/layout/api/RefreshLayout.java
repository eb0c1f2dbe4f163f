// Stand-in for SmartRefreshLayout 1.0.x (not served here): what a refresh layout offers to its
// listeners, which keep it to end a refresh or a load-more later.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Methods return void here; SmartRefreshLayout's return the layout, for chaining.
 */
public interface RefreshLayout {

    /** Pull-down refresh only; load-more stays off. */
    void setOnRefreshListener(OnRefreshListener listener);

    /** Pull-down refresh and pull-up load-more. */
    void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /** Ends a running refresh as a success. */
    void finishRefresh();

    /** Ends a running refresh, reporting success or failure in the header. */
    void finishRefresh(boolean success);

    /** Ends a running load-more as a success. */
    void finishLoadmore();

    /** Ends a running load-more, reporting success or failure in the footer. */
    void finishLoadmore(boolean success);

    /** True: there is no more data, a pull-up shows so and no longer calls onLoadmore. */
    void setLoadmoreFinished(boolean finished);

    boolean isLoadmoreFinished();
}
