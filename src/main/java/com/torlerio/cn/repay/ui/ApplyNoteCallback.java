/*
 * HTTP string callback for ApplyNoteActivity. A successful response body is wrapped in a Message
 * with what = 1 and posted to the activity's handler, so parsing happens on that handler's thread.
 * Errors go only to the base class.
 */
package com.torlerio.cn.repay.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class ApplyNoteCallback extends StringCallback {

    final ApplyNoteActivity activity;

    ApplyNoteCallback(ApplyNoteActivity owner,Activity activity) {
        super(activity);
        this.activity = owner;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

        Message message = Message.obtain();
        message.what = 1;
        message.obj = s;
        activity.handler.sendMessage(message);
    }

}
