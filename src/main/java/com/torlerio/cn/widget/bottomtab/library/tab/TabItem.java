/*
 * Supplies one bottom tab's title and the resource ids of its selected and unselected icons.
 */
package com.torlerio.cn.widget.bottomtab.library.tab;

/**
 * 底部选项卡的数据：标题、选中图标、未选中图标
 */
public interface TabItem {

	String getTabTitle();

	int getTabSelectedIcon();

	int getTabUnselectedIcon();
}
