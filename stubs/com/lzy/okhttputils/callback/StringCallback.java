// Stand-in for okhttputils' StringCallback, with the (Activity) constructor the app's callbacks call; called on the main thread.
package com.lzy.okhttputils.callback;

import android.app.Activity;

import com.lzy.okhttputils.utils.OkLogger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {

    public StringCallback(Activity activity) {
    }

    /** 2xx 的响应体 */
    public abstract void onResponse(boolean isFromCache, String s, Request request, Response response);

    /** 网络错误或非 2xx 响应（此时 response 不为 null） */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        OkLogger.e("StringCallback", call.request().url() + " " + e);
    }
}
