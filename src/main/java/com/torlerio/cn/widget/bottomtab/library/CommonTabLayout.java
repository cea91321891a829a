/*
 * A bottom tab bar that builds one vertical icon-and-title cell per TabItem, spaces the cells
 * evenly, and restyles them whenever the current tab changes. updateTabs finds each cell's TabItem
 * by index, so the child views and tabItems must stay in the same order and count. A click becomes
 * the cell's child index: a new index selects it and calls onTabSelect, while the current one
 * calls onTabReselect.
 */
package com.torlerio.cn.widget.bottomtab.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlerio.cn.R;
import com.torlerio.cn.widget.bottomtab.library.tab.OnTabSelectListener;
import com.torlerio.cn.widget.bottomtab.library.tab.TabItem;

import java.util.ArrayList;

/**
 * 底部选项卡：每项一个图标加标题，选中项用选中图标和选中文字颜色
 */
public class CommonTabLayout extends LinearLayout implements View.OnClickListener {
	private ArrayList<TabItem> tabItems = new ArrayList<>();
	private OnTabSelectListener listener;
	/**
	 * Starts at 0, so the first tab shows as selected after setTabData.
	 */
	private int currentTab;

	public CommonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setTabData(ArrayList<TabItem> tabItems) {
		this.tabItems = tabItems;
		// Old cells are removed first so a second call does not add duplicates.
		removeAllViews();
		for (int i = 0; i < tabItems.size(); i++) {
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			tab.setGravity(Gravity.CENTER);
			// The icon sits at index 0 and the title at index 1, and updateTabs relies on that
			// order.
			tab.addView(new ImageView(getContext()));
			TextView title = new TextView(getContext());
			title.setTextSize(12);
			title.setGravity(Gravity.CENTER);
			title.setText(tabItems.get(i).getTabTitle());
			tab.addView(title);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 gives each cell an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		updateTabs();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 只改变选中样式，不回调监听
	 */
	public void setCurrentTab(int position) {
		// The position is not range-checked; a value outside the tabs leaves none of them shown as
		// selected.
		currentTab = position;
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup tab = (ViewGroup) getChildAt(i);
			TabItem item = tabItems.get(i);
			boolean selected = i == currentTab;
			((ImageView) tab.getChildAt(0)).setImageResource(selected ? item.getTabSelectedIcon() : item.getTabUnselectedIcon());
			((TextView) tab.getChildAt(1)).setTextColor(getResources().getColor(
					selected ? R.color.widget_tab_selected : R.color.widget_tab_unselected));
		}
	}

	@Override
	public void onClick(View v) {
		// The clicked cell's index among this layout's children.
		int position = indexOfChild(v);
		if (position == currentTab) {
			// A listener must be set before the first click.
			listener.onTabReselect(position);
		} else {
			setCurrentTab(position);
			listener.onTabSelect(position);
		}
	}
}
