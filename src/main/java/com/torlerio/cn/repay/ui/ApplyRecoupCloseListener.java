/*
 * Click listener that closes ApplyRecoupActivity by finishing it, with no confirmation step.
 */
package com.torlerio.cn.repay.ui;

import android.view.View;

class ApplyRecoupCloseListener implements View.OnClickListener {

    final ApplyRecoupActivity activity;

    ApplyRecoupCloseListener(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
