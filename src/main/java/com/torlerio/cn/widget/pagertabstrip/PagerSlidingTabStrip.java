/*
 * Sliding tab row for a ViewPager in which every tab, icon or text, uses TabStripClickListener.
 * Text colors are recomputed by updateTabStyles from selectedPosition. setViewPager rebuilds the
 * row from the adapter, marks the pager's current item as selected and colors the tabs. onDraw
 * draws a 2dp bar between the tab at currentPosition and the next one, in proportion to
 * positionOffset; this class only reads those two fields.
 */
package com.torlerio.cn.widget.pagertabstrip;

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
 * 与 ViewPager 联动的可横向滚动选项卡，选中页的文字变色，下方指示条随页面滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageListener;
	LinearLayout tabsContainer;
	int currentPosition;
	float positionOffset;
	int selectedPosition;
	private final Paint indicatorPaint = new Paint();
	private final float density;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		density = getResources().getDisplayMetrics().density;
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(getResources().getColor(R.color.widget_tab_selected));
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new TabStripPageChangeListener(this));
		PagerAdapter adapter = viewPager.getAdapter();
		tabsContainer.removeAllViews();
		// The adapter must already be set on the pager, since its count bounds the loop.
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab;
			if (adapter instanceof TabStripIconProvider) {
				tab = new ImageButton(getContext());
				((ImageButton) tab).setImageResource(((TabStripIconProvider) adapter).getPageIconResId(i));
			} else {
				tab = new TextView(getContext());
				((TextView) tab).setText(adapter.getPageTitle(i));
				((TextView) tab).setGravity(Gravity.CENTER);
			}
			tab.setOnClickListener(new TabStripClickListener(this, i));
			tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Read after the tabs exist, so updateTabStyles has children to color.
		selectedPosition = viewPager.getCurrentItem();
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
	}

	// 选中页的文字用选中颜色
	void updateTabStyles() {
		// Rerun this after changing selectedPosition. ImageButton tabs are skipped, and colors are
		// looked up from resources on every call.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(getResources().getColor(
						i == selectedPosition ? R.color.widget_tab_selected : R.color.widget_tab_unselected));
			}
		}
	}

	// 滚动到第 position 个选项卡，左侧留出一段
	void scrollToChild(int position, int offset) {
		// Leaves a 52dp margin left of the tab. At density 3, a tab at left 900 with offset 30
		// scrolls to 774, clamped by HorizontalScrollView.
		scrollTo(tabsContainer.getChildAt(position).getLeft() + offset - (int) (52 * density), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		// 指示条在当前与下一个选项卡之间按滑动比例插值
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// The last tab has no next tab, so it never interpolates, and an offset of 0 leaves the
		// bar exactly under the current tab.
		if (positionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += positionOffset * (next.getLeft() - left);
			right += positionOffset * (next.getRight() - right);
		}
		canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), indicatorPaint);
	}
}
