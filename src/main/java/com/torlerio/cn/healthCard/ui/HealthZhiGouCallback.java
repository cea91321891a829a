/*
 * Handles the reply to the ZhiGou fragment's data request. On failure it shows the error view with
 * a reload button, whose retry listener asks for the data again. On success it clears the error
 * view and posts the raw reply text to the fragment's handler as message 1.
 */
package com.torlerio.cn.healthCard.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class HealthZhiGouCallback extends StringCallback {
    final HealthZhiGouFragment fragment;

    HealthZhiGouCallback(HealthZhiGouFragment healthZhiGouFragment, Activity activity) {
        super(activity);
        this.fragment = healthZhiGouFragment;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        this.fragment.errorView.showError("请检查网络设置，重新刷新", "重新加载", new HealthZhiGouRetryListener(this));
    }

    @Override
    public void onResponse(boolean isFromCache, String result, Request request, Response response) {
        // The error view is restored first, so an earlier failure screen no longer covers the new
        // content.
        this.fragment.errorView.restore();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        this.fragment.handler.sendMessage(msg);
    }
}
