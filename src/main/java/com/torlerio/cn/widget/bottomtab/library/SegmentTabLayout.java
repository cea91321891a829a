/*
 * A horizontal bar of text segments: a rounded outline in the unselected color surrounds
 * equal-width text cells, and the current cell is filled with that color while its text uses the
 * select color. Both colors must be set before setTabData, because the outline is drawn there and
 * updateTabs reads them. A click maps the cell to its index and either selects it or reports a
 * reselect.
 */
package com.torlerio.cn.widget.bottomtab.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.cn.widget.bottomtab.library.listener.OnTabSelectListener;

/**
 * 分段文字选项卡：选中段以未选中文字颜色填充，文字用选中颜色
 */
public class SegmentTabLayout extends LinearLayout implements View.OnClickListener {
	private int textSelectColor;
	private int textUnselectColor;
	private OnTabSelectListener listener;
	private int currentTab;
	private float radius;

	public SegmentTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// A 4 dp corner radius in pixels, shared by the outline and the selected fill.
		radius = 4 * getResources().getDisplayMetrics().density;
		// 1 dp of padding, truncated to whole pixels, leaves room for the outline, whose stroke
		// width reads this padding back.
		int stroke = (int) getResources().getDisplayMetrics().density;
		setPadding(stroke, stroke, stroke, stroke);
	}

	public void setTextSelectColor(int color) {
		textSelectColor = color;
	}

	public void setTextUnselectColor(int color) {
		textUnselectColor = color;
	}

	public void setTabData(String[] titles) {
		removeAllViews();
		for (String title : titles) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(14);
			tab.setText(title);
			tab.setOnClickListener(this);
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		GradientDrawable frame = new GradientDrawable();
		frame.setCornerRadius(radius);
		// The stroke takes the unselected color as it is now, so setting that color later does not
		// redraw the frame.
		frame.setStroke(getPaddingTop(), textUnselectColor);
		setBackgroundDrawable(frame);
		updateTabs();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 只改变选中样式，不回调监听
	 */
	public void setCurrentTab(int position) {
		currentTab = position;
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			if (i == currentTab) {
				// A new drawable is built on each update, with corners that match the frame.
				GradientDrawable fill = new GradientDrawable();
				fill.setCornerRadius(radius);
				fill.setColor(textUnselectColor);
				tab.setBackgroundDrawable(fill);
				tab.setTextColor(textSelectColor);
			} else {
				// Unselected cells have no background, and the frame has no fill, so whatever is
				// behind the layout shows through.
				tab.setBackgroundDrawable(null);
				tab.setTextColor(textUnselectColor);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int position = indexOfChild(v);
		// Clicking the current cell only reports a reselect and does not restyle anything.
		if (position == currentTab) {
			listener.onTabReselect(position);
		} else {
			setCurrentTab(position);
			listener.onTabSelect(position);
		}
	}
}
