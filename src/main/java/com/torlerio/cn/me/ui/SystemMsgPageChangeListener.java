/*
 * Keeps SystemMsgActivity's tab bar in step with its ViewPager by passing each newly selected page
 * index to the activity's tabLayout.
 */
package com.torlerio.cn.me.ui;

import android.support.v4.view.ViewPager;

class SystemMsgPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Kept for the listener's lifetime; its tabLayout is read on every page selection, so that
     * field must be set before paging starts.
     */
    final SystemMsgActivity activity;

    SystemMsgPageChangeListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final selected page matters, so scroll state and offsets are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 滑动翻页时同步选中对应的标签
     */
    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.setCurrentTab(position);
    }
}
