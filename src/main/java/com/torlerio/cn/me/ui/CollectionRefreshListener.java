package com.torlerio.cn.me.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 * <p>
 * 在setOnRefreshListener中设置监听事件ListView的刷新事件通过SwipeRefreshLayout的setOnRefreshListener方法来处理
 */
class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CollectionActivity activity;

    CollectionRefreshListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner stops through refreshTask once loadCollection's list is in, or at once when
        // the load fails (CollectionHandler, CollectionLoadCallback).
        //真正的业务处理
        activity.loadCollection();
    }
}
