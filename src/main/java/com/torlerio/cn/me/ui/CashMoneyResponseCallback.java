package com.torlerio.cn.me.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Forwards the withdrawal response body to CashMoneyHandler as message 1; errors never reach the
 * handler, they only free the password pad for another entry.
 */
class CashMoneyResponseCallback extends StringCallback {
    final CashMoneyActivity activity;

    CashMoneyResponseCallback(CashMoneyActivity activity,Activity currentActivity) {
        super(currentActivity);
        this.activity = activity;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // The pad takes the next six digits again.
        activity.enteredPassword = "";
    }

    @Override
    public void onResponse(boolean isFromCache, String json, Request request, Response response) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = json;
        activity.handler.sendMessage(msg);
    }
}
