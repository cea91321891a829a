/*
 * Progress bar that passes the platform horizontal style as its default style attribute, so it
 * draws as a bar.
 */
package com.torlerio.cn.widget.progressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平下载进度条
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
