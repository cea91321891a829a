/*
 * Callbacks for pull-to-refresh and load-more; SpringView here calls only onRefresh.
 */
package com.torlerio.cn.widget.pulltorefresh.widget;

/**
 * 下拉刷新、上拉加载回调
 */
public interface OnFreshListener {

	void onRefresh();

	void onLoadmore();
}
