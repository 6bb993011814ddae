// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written for this app:
// the load-more side of a refresh layout, as the app's screens call it. SmartRefreshLayout
// implements it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {

    /** The listener called when the list is scrolled to its end. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the current load, so the next scroll to the end loads again. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends the current load and stops all further loads. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
