/*
 * Centered text view with 16dp vertical padding; SpringView uses its height as the pull threshold
 * and changes its text through the pull states.
 */
package com.torlerio.cn.widget.pulltorefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下拉刷新头部，文字随下拉状态变化
 */
public class PullRefreshHeader extends TextView {

	public PullRefreshHeader(Context context) {
		super(context);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setGravity(Gravity.CENTER);
		setText("下拉刷新");
	}
}
