package com.torlerio.cn.me.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Storage upload response of one feedback image. Errors only reach the superclass, and no message
 * is sent for them.
 */
class FeedBackSubmitCallback extends StringCallback {
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        Message msg = Message.obtain();
        // FeedBackActivity's handler goes on to the next image by what 4.
        msg.what = 4;
        msg.obj = s;
        activity.handler.sendMessage(msg);
    }
}
