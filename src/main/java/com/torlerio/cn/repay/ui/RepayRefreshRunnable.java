/*
 * Reloads the repayment list, then tells refreshView that the refresh and load are finished.
 */
package com.torlerio.cn.repay.ui;

class RepayRefreshRunnable implements Runnable {

    final RepayFragment fragment;
    RepayRefreshRunnable(RepayFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {
        fragment.loadRepayList();
        fragment.refreshView.onFinishFreshAndLoad();
    }
}
