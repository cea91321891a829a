/*
 * Shared string callback for ApplyRecoupActivity requests. Each success posts the response body to
 * the activity's handler under the message code passed in at construction. One class can therefore
 * serve several requests, and the handler tells them apart by what.
 */
package com.torlerio.cn.repay.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class ApplyRecoupCallback extends StringCallback {

    final ApplyRecoupActivity activity;
    final int messageWhat;

    ApplyRecoupCallback(ApplyRecoupActivity owner, Activity activity, int messageWhat) {
        super(activity);
        this.activity = owner;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        // Failures only reach the base class and nothing is posted, so the handler never sees a
        // failed request.
        super.onError(isFromCache, call, response, e);
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

        Message message = Message.obtain();
        message.what = messageWhat;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
