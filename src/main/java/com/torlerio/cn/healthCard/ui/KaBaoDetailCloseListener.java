/*
 * Click handler that finishes the detail activity, taking the user back to the previous screen.
 */
package com.torlerio.cn.healthCard.ui;

import android.view.View;

class KaBaoDetailCloseListener implements View.OnClickListener {
    final KaBaoDetailActivity activity;

    KaBaoDetailCloseListener(KaBaoDetailActivity kaBaoDetailActivity) {
        this.activity = kaBaoDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
