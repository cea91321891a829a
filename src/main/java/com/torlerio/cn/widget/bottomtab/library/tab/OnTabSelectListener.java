/*
 * Same two callbacks for the common tab row: a new selection, or a tap on the tab already
 * selected.
 */
package com.torlerio.cn.widget.bottomtab.library.tab;

/**
 * CommonTabLayout 的选项卡点击监听
 */
public interface OnTabSelectListener {

	void onTabSelect(int position);

	void onTabReselect(int position);
}
