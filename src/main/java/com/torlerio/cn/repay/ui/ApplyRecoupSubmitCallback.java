/*
 * Callback for the reimbursement submit request. The response body is logged and posted to the
 * activity's handler as message 3. On failure, the stored pay password is cleared.
 */
package com.torlerio.cn.repay.ui;

import android.app.Activity;
import android.os.Message;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.utils.OkLogger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class ApplyRecoupSubmitCallback extends StringCallback {

    final ApplyRecoupActivity activity;

    ApplyRecoupSubmitCallback(ApplyRecoupActivity owner, Activity activity) {
        super(activity);
        this.activity = owner;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // Clearing the password means the next submit needs it typed again.
        activity.payPassword = "";
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
        OkLogger.e("返回的成功数据", s);
        Message message = Message.obtain();
        message.what = 3;
        message.obj = s;
        activity.handler.sendMessage(message);
    }

}
