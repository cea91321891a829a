package com.torlerio.cn.me.ui;

import android.util.Log;
import android.widget.Toast;

/**
 * Posted when a pull-to-refresh's list is in; redraws the list, shows a toast and stops the spinner.
 */
class CollectionRefreshTask implements Runnable {

    final CollectionActivity activity;

    CollectionRefreshTask(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "更新成功", Toast.LENGTH_SHORT).show();
        Log.d("RESULT", "更新成功");
        activity.refreshLayout.setRefreshing(false);
    }
}
