/*
 * Pull-to-refresh job that starts a new request and then ends the spring view's refresh animation
 * right after requestData returns, not when the reply arrives.
 */
package com.torlerio.cn.healthCard.ui;

class HealthZhuanRangRefreshRunnable implements Runnable {
    final HealthZhuanRangFragment fragment;

    HealthZhuanRangRefreshRunnable(HealthZhuanRangFragment healthZhuanRangFragment) {
        this.fragment = healthZhuanRangFragment;
    }

    @Override
    public void run() {
        this.fragment.requestData();
        this.fragment.springView.onFinishFreshAndLoad();
    }
}
