// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), written for this app:
// told when the list inside a SmartRefreshLayout has been scrolled to its end and the next page
// should be loaded.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
