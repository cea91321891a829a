/*
 * Retry button handler created by the callback's onError. It reaches the fragment through the
 * callback's field and asks for the data again only when a network is available.
 */
package com.torlerio.cn.healthCard.ui;

import android.view.View;

import com.torlerio.cn.util.NetworkUtil;

class HealthZhuanRangRetryListener implements View.OnClickListener {
    final HealthZhuanRangCallback callback;

    HealthZhuanRangRetryListener(HealthZhuanRangCallback healthZhuanRangCallback) {
        this.callback = healthZhuanRangCallback;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetwork()) {
            this.callback.fragment.requestData();
        }
    }
}
