/*
 * A tab description that cannot change after construction: a title plus selected and unselected
 * icons, read by CommonTabLayout when it styles its tabs.
 */
package com.torlerio.cn.widget.bottomtab.entity;

import com.torlerio.cn.widget.bottomtab.library.tab.TabItem;

public class TabItemEntity implements TabItem {
	private String title;
	/**
	 * Icon values are drawable resource ids passed to setImageResource.
	 */
	private int selectedIcon;
	private int unselectedIcon;

	public TabItemEntity(String title, int selectedIcon, int unselectedIcon) {
		this.title = title;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
	}

	@Override
	public String getTabTitle() {
		return title;
	}

	@Override
	public int getTabSelectedIcon() {
		return selectedIcon;
	}

	@Override
	public int getTabUnselectedIcon() {
		return unselectedIcon;
	}
}
