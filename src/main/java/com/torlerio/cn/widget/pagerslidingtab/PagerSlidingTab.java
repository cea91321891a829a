/*
 * Builds one tab per ViewPager page inside a horizontally scrolling row. Tabs are icon buttons
 * when the adapter is a PageIconProvider and text otherwise. Listener objects receive this view
 * for page changes, tab clicks and layout. onDraw slides a 2dp indicator under the tabs using
 * currentPosition and positionOffset, which this class only reads. The pager's adapter must be set
 * before setViewPager.
 */
package com.torlerio.cn.widget.pagerslidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.cn.R;

/**
 * 与 ViewPager 联动的可横向滚动选项卡，选中项文字变色，下方指示条随页面滑动
 */
public class PagerSlidingTab extends HorizontalScrollView {
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageListener;
	LinearLayout tabsContainer;
	int tabCount;
	int currentPosition;
	float positionOffset;
	int selectedTextColor;
	int unselectedTextColor;
	private final Paint indicatorPaint = new Paint();
	private final float density;

	public PagerSlidingTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the tab row to at least the view width when the tabs are narrow.
		// setWillNotDraw(false) makes this ViewGroup run onDraw for the indicator.
		setFillViewport(true);
		setWillNotDraw(false);
		density = getResources().getDisplayMetrics().density;
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		selectedTextColor = getResources().getColor(R.color.widget_tab_selected);
		unselectedTextColor = getResources().getColor(R.color.widget_tab_unselected);
		indicatorPaint.setColor(selectedTextColor);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		PagerAdapter adapter = viewPager.getAdapter();
		tabsContainer.removeAllViews();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			View tab;
			if (adapter instanceof PageIconProvider) {
				tab = new ImageButton(getContext());
				((ImageButton) tab).setImageResource(((PageIconProvider) adapter).getPageIconResId(i));
				tab.setOnClickListener(new TabItemClickListener(this, i));
			} else {
				tab = new TextView(getContext());
				((TextView) tab).setText(adapter.getPageTitle(i));
				((TextView) tab).setGravity(Gravity.CENTER);
				((TextView) tab).setTextColor(i == viewPager.getCurrentItem() ? selectedTextColor : unselectedTextColor);
				tab.setOnClickListener(new TabClickListener(this, i));
			}
			tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
	}

	// 滚动到第 position 个选项卡，左侧留出一段
	void scrollToChild(int position, int offset) {
		// The left edge of the tab plus offset, minus 52dp. At density 2, a tab at 600px with
		// offset 0 scrolls to 496, and HorizontalScrollView clamps the result to its scroll range.
		scrollTo(tabsContainer.getChildAt(position).getLeft() + offset - (int) (52 * density), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips drawing before setViewPager or with an empty adapter; otherwise currentPosition
		// must be a valid child index.
		if (tabCount == 0) {
			return;
		}
		// 指示条在当前与下一个选项卡之间按滑动比例插值
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (positionOffset > 0 && currentPosition < tabCount - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// E.g. current tab 0-100, next tab 100-260 and offset 0.5 give an indicator from 50 to
			// 180.
			left += positionOffset * (next.getLeft() - left);
			right += positionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), indicatorPaint);
	}
}
