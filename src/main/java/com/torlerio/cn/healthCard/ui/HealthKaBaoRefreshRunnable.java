/*
 * Pull-to-refresh job that starts a new request and then ends the spring view's refresh animation
 * right after requestData returns, not when the reply arrives.
 */
package com.torlerio.cn.healthCard.ui;

class HealthKaBaoRefreshRunnable implements Runnable {
    final HealthKaBaoFragment fragment;

    HealthKaBaoRefreshRunnable(HealthKaBaoFragment healthKaBaoFragment) {
        this.fragment = healthKaBaoFragment;
    }

    @Override
    public void run() {
        this.fragment.requestData();
        this.fragment.springView.onFinishFreshAndLoad();
    }
}
