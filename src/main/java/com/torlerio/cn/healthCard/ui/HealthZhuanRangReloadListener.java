/*
 * Reload click handler that asks the ZhuanRang fragment for its data again when
 * NetworkUtil.checkNetwork passes, and otherwise ignores the click.
 */
package com.torlerio.cn.healthCard.ui;

import android.view.View;

import com.torlerio.cn.util.NetworkUtil;

class HealthZhuanRangReloadListener implements View.OnClickListener {
    final HealthZhuanRangFragment fragment;

    HealthZhuanRangReloadListener(HealthZhuanRangFragment healthZhuanRangFragment) {
        this.fragment = healthZhuanRangFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetwork()) {
            this.fragment.requestData();
        }
    }
}
