/*
 * Callback for banner clicks, given the page index.
 */
package com.torlerio.cn.widget.banner.base;

/**
 * 轮播图点击回调
 */
public interface OnBannerItemClickListener {

	void onItemClick(int position);
}
