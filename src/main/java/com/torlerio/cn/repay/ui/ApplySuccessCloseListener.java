/*
 * Click listener that finishes ApplySuccessActivity, closing the success screen.
 */
package com.torlerio.cn.repay.ui;

import android.view.View;

class ApplySuccessCloseListener implements View.OnClickListener {

    final ApplySuccessActivity activity;
    ApplySuccessCloseListener(ApplySuccessActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
