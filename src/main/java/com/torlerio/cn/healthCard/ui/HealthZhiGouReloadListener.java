/*
 * Reload click handler that asks the ZhiGou fragment for its data again when
 * NetworkUtil.checkNetwork passes, and otherwise ignores the click.
 */
package com.torlerio.cn.healthCard.ui;

import android.view.View;

import com.torlerio.cn.util.NetworkUtil;

class HealthZhiGouReloadListener implements View.OnClickListener {
    final HealthZhiGouFragment fragment;

    HealthZhiGouReloadListener(HealthZhiGouFragment healthZhiGouFragment) {
        this.fragment = healthZhiGouFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetwork()) {
            this.fragment.requestData();
        }
    }
}
