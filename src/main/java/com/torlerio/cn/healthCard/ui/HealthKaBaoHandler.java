/*
 * Receives message 1 from the callback and renders it. The raw reply is stored under "kabaoData"
 * in the fragment's dataCache before showResult draws it, and any other message code is ignored.
 */
package com.torlerio.cn.healthCard.ui;

import android.os.Handler;
import android.os.Message;

class HealthKaBaoHandler extends Handler {
    final HealthKaBaoFragment fragment;

    HealthKaBaoHandler(HealthKaBaoFragment healthKaBaoFragment) {
        this.fragment = healthKaBaoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                String result = message.obj.toString();
                this.fragment.dataCache.put("kabaoData", result);
                this.fragment.showResult(result);
                return;
            default:
                return;
        }
    }
}
