/*
 * Callback for the repayment list request in RepayFragment. On success it restores the refresh
 * helper and posts the body as message 1 to the fragment's handler for parsing.
 */
package com.torlerio.cn.repay.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class RepayCallback extends StringCallback {

    final RepayFragment fragment;

    RepayCallback(RepayFragment owner, Activity activity) {
        super(activity);
        this.fragment = owner;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        // restore runs only on success; the error path does not call it.
        fragment.refreshHelper.restore();
        Message message = Message.obtain();
        message.what = 1;
        message.obj = s;
        fragment.handler.sendMessage(message);
    }

}
