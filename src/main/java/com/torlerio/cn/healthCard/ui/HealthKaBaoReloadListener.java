/*
 * Reload click handler that asks the KaBao fragment for its data again when
 * NetworkUtil.checkNetwork passes, and otherwise ignores the click.
 */
package com.torlerio.cn.healthCard.ui;

import android.view.View;

import com.torlerio.cn.util.NetworkUtil;

class HealthKaBaoReloadListener implements View.OnClickListener {
    final HealthKaBaoFragment fragment;

    HealthKaBaoReloadListener(HealthKaBaoFragment healthKaBaoFragment) {
        this.fragment = healthKaBaoFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetwork()) {
            this.fragment.requestData();
        }
    }
}
