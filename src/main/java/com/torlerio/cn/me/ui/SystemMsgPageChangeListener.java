package com.torlerio.cn.me.ui;

import android.support.v4.view.ViewPager;

class SystemMsgPageChangeListener implements ViewPager.OnPageChangeListener {
    final SystemMsgActivity activity;

    SystemMsgPageChangeListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * 滑动翻页时同步选中对应的标签
     */
    @Override
    public void onPageSelected(int i) {
        activity.tabLayout.setCurrentTab(i);
    }
}
